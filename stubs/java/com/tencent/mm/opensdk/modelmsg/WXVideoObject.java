// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): a shared video.
package com.tencent.mm.opensdk.modelmsg;

public class WXVideoObject implements IMediaObject {

    public String videoUrl;
}
