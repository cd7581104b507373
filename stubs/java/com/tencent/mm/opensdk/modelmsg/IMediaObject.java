// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): the content of a shared message.
package com.tencent.mm.opensdk.modelmsg;

public interface IMediaObject {
}
