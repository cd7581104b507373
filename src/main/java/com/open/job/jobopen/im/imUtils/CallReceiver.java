/*
 * Turns an incoming-call broadcast into the voice call screen. It reads the caller from the from
 * extra and opens VoiceCallActivity as an incoming call unless the type extra is video.
 */
package com.open.job.jobopen.im.imUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.open.job.jobopen.im.VoiceCallActivity;

public class CallReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        // A missing type extra reads as null and therefore also opens the voice screen; a video
        // type starts nothing here.
        if(!"video".equals(type)) {//非视频来电按语音通话处理
            Intent callIntent = new Intent(context, VoiceCallActivity.class).putExtra("username", from).putExtra("isComingCall", true);
            // This flag is required because a receiver's context is not an Activity.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
        }
    }
}
