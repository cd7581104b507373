// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    /** One of ConstantsAPI.COMMAND_*. */
    public abstract int getType();
}
