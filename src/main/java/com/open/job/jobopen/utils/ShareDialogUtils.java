/*
 * Sends share messages to WeChat through its open SDK. Three gate methods each create an API
 * instance, check that the app is installed and that its support API level reaches a fixed
 * constant, and show a toast and stop if either check fails. If both pass, the gate hands its
 * arguments to a matching builder. The builder fills a media message with a title and a thumbnail,
 * then sends a SendMessageToWX request. The boolean mFrineds picks the chat-session scene when
 * true and the timeline scene when false. The builders are public, so calling one directly skips
 * both checks.
 */
package com.open.job.jobopen.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.open.job.jobopen.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareDialogUtils {

    /*分享*/
    public static void shareTextToWeChat(String msgTip, int shareSwitch, Activity activity, int type, String mShareTxt, String mRoom, boolean mFrineds) {
        // Shared by every gate method: a fresh API instance is created from this app id on each
        // call, and nothing is cached between calls.
        String APP_ID = "YOUR_WECHAT_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // Not installed: a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled()) {
            //提醒用户没有安装微信
            ToastUtils.show("您还没有安装微信");
            return;
        }
        final int WX_SUPPORT_MINI_APP = 0x25010500;
        int wxSdkVersion = api.getWXAppSupportAPI();
        // A support level below the constant also stops here with a toast, so shareType runs only
        // after both checks pass.
        if (wxSdkVersion < WX_SUPPORT_MINI_APP) {
            ToastUtils.show("请您升级到最新的微信版本，当前版本不支持打开小程序");
            return;
        }
        shareType(msgTip, shareSwitch, activity, type, mShareTxt, mRoom, mFrineds);

    }

    public static void shareType(String msgTip, int shareSwitch, Activity activity, int type, String mShareTxt, String mRoom, boolean mFrineds) {
        // Types 1 and 2 send a web page card; every other type sends a video card that has no
        // transaction set.
        if (type == 1 || type == 2) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mRoom;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            // shareSwitch 1 and 2 pick different title suffixes after msgTip; any other value
            // leaves the title unset.
            if (shareSwitch == 1) {
                msg.title = msgTip+"发了一条有趣的动态，快来看一下";
            } else if (shareSwitch==2) {
                msg.title = msgTip+"不仅有趣更有料，快来勾搭";
            }

            // Both branches set an empty description, so mShareTxt does not change what is sent.
            if (mShareTxt != null && mShareTxt.length() > 50) {
                String new1 = mShareTxt.substring(0, 49);
                msg.description = "";
            } else {
                msg.description = "";
            }

            // 缩略图，解析失败时使用应用图标
            Bitmap bmp = BitmapFactory.decodeFile(mRoom);
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon1);
            }
            msg.setThumbImage(bmp);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds is used as the transaction string that tags this
            // request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // true sends to a chat session, false posts to the timeline.
            req.scene = mFrineds ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
            final String APP_ID = "YOUR_WECHAT_APP_ID";
            // The sending instance is separate from the one used for the checks and is created
            // with the extra boolean set to true.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
            api.sendReq(req);
        } else {
            // The video card uses mRoom as its video URL and a fixed title, so msgTip and
            // shareSwitch have no effect in this branch.
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = mRoom;
            final String APP_ID = "YOUR_WECHAT_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title = "每个人都渴望与他人交流，我们通过职畅，做到两者兼顾。";
            if (mShareTxt != null && mShareTxt.length() > 50) {
                String new1 = mShareTxt.substring(0, 49);
                msg.description = "";
            } else {
                msg.description = "";
            }

            // 缩略图，解析失败时使用应用图标
            Bitmap bmp = BitmapFactory.decodeFile(mRoom);
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon1);
            }
            msg.setThumbImage(bmp);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.scene = mFrineds ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }

    }

    /**
     * The gate checks match shareTextToWeChat, but there is no type or switch argument, and
     * success leads to shareTypeOrder.
     */
    public static void shareTextToWeChatOrder(String msgTip, Activity activity, String mShareTxt, String mRoom, boolean mFrineds) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        if (!api.isWXAppInstalled()) {
            //提醒用户没有安装微信
            ToastUtils.show("您还没有安装微信");
            return;
        }
        final int WX_SUPPORT_MINI_APP = 0x25010500;
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion < WX_SUPPORT_MINI_APP) {
            ToastUtils.show("请您升级到最新的微信版本，当前版本不支持打开小程序");
            return;
        }
        shareTypeOrder(msgTip, activity, mShareTxt, mRoom, mFrineds);

    }

    /**
     * Always sends a web page card. The title wraps msgTip in 【】; for example, msgTip "设计" gives
     * "需要【设计】，点击查看".
     */
    public static void shareTypeOrder(String msgTip, Activity activity, String mShareTxt, String mRoom, boolean mFrineds) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mRoom;
            WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "需要【"+msgTip+"】，点击查看";

            if (mShareTxt != null && mShareTxt.length() > 50) {
                String new1 = mShareTxt.substring(0, 49);
                msg.description = "";
            } else {
                msg.description = "";
            }

            // 缩略图，解析失败时使用应用图标
            Bitmap bmp = BitmapFactory.decodeFile(mRoom);
            if (bmp == null) {
                bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon1);
            }
            msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mFrineds ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.sendReq(req);

    }


    /**
     * The gate checks are the same as above; on success the caller's title is passed through to
     * shareTypeInvitation.
     */
    public static void shareTextToWeChatInvitation( Activity activity, String title, String mShareTxt, String mRoom, boolean mFrineds) {
        String APP_ID = "YOUR_WECHAT_APP_ID";
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        if (!api.isWXAppInstalled()) {
            //提醒用户没有安装微信
            ToastUtils.show("您还没有安装微信");
            return;
        }
        final int WX_SUPPORT_MINI_APP = 0x25010500;
        int wxSdkVersion = api.getWXAppSupportAPI();
        if (wxSdkVersion < WX_SUPPORT_MINI_APP) {
            ToastUtils.show("请您升级到最新的微信版本，当前版本不支持打开小程序");
            return;
        }
        shareTypeInvitation( activity, title, mShareTxt, mRoom, mFrineds);

    }


    /**
     * Same card as shareTypeOrder, except the title is taken exactly as given.
     */
    public static void shareTypeInvitation(Activity activity, String title, String mShareTxt, String mRoom, boolean mFrineds) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mRoom;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        if (mShareTxt != null && mShareTxt.length() > 50) {
            String new1 = mShareTxt.substring(0, 49);
            msg.description = "";
        } else {
            msg.description = "";
        }

        // 缩略图，解析失败时使用应用图标
        Bitmap bmp = BitmapFactory.decodeFile(mRoom);
        if (bmp == null) {
            bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon1);
        }
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mFrineds ? SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        final String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
        api.sendReq(req);

    }

}
