// Stand-in for the WeChat OpenSDK (served, but it only talks to the WeChat app, which is not here): a shared web page.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements IMediaObject {

    public String webpageUrl;
}
