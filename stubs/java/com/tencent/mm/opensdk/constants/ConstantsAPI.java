// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): the kinds of request and answer.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {

    int COMMAND_SENDAUTH = 1;
    int COMMAND_SENDMESSAGE_TO_WX = 2;
    int COMMAND_PAY_BY_WX = 5;
}
