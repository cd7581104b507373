/*
 * Checks binding and unbinding WeChat from the settings screen. Binding is driven the way WeChat
 * would answer: the tap starts the intent that WXEntryActivity handles while this screen is
 * paused, and the openid comes back through a receiver registered for the openid action. The tests
 * also check that the screen keeps a single receiver across repeated binds and drops it on
 * destroy, and that a missing WeChat client only produces a toast.
 */
package com.open.job.jobopen.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.StandInWXAPI;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J57: bind / unbind WeChat. */
public class BindingWChatPayActivityTest extends AppTest {

    /** Taps 绑定: WeChat answers with a code through WXEntryActivity while this screen waits. */
    private void bind(ActivityController<BindingWChatPayActivity> screen, Users.User me) {
        click(screen.get().findViewById(R.id.tvWeChat));
        // The intent the tap starts is the one WXEntryActivity receives as WeChat's answer.
        Intent answer = shadowOf(screen.get()).getNextStartedActivity();
        // Pausing matches leaving the app for WeChat; resume brings this screen back before the
        // wait.
        screen.pause();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        await(entry::isFinishing);
        screen.resume();
        // Binding is done when the account holds an openid and the button has switched to the
        // unbind label.
        await(() -> !me.wx.isEmpty() && "解绑".contentEquals(((TextView) screen.get().findViewById(R.id.tvWeChat)).getText()));
    }

    @Test
    public void bindThenUnbind() {
        Users.User me = signIn("13800000001", "张三", 0);
        ActivityController<BindingWChatPayActivity> screen = Robolectric.buildActivity(BindingWChatPayActivity.class).setup();
        TextView tvWeChat = screen.get().findViewById(R.id.tvWeChat);
        assertEquals("绑定", tvWeChat.getText().toString());

        bind(screen, me);
        assertEquals("绑定微信成功", toast());
        // The backend issued exactly one openid, and it became both the account's wx value and the
        // locally saved copy.
        assertEquals(1, backend.wx.openids.size());
        String openid = backend.wx.openids.values().iterator().next();
        assertEquals(openid, me.wx);
        assertEquals(openid, SpUtil.getInstance(screen.get()).getString("wx_openid", ""));

        click(tvWeChat);
        // Unbinding clears the account's openid and, as checked next, the locally saved copy.
        await(() -> me.wx.isEmpty() && "绑定".contentEquals(tvWeChat.getText()));
        assertEquals("解绑微信成功", toast());
        assertEquals("", SpUtil.getInstance(screen.get()).getString("wx_openid", ""));

        // Binding again on the same screen: one openid receiver, so the server is asked once; it goes with the screen.
        bind(screen, me);
        // A second bind makes the backend issue a second openid.
        assertEquals(2, backend.wx.openids.size());
        assertEquals(1, openidReceivers());
        screen.destroy();
        assertEquals(0, openidReceivers());
    }

    private static int openidReceivers() {
        // Counts the receivers registered for the openid broadcast action.
        return shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.open.job.bind.wx.get.openid")).size();
    }

    @Test
    public void weChatNotInstalled() {
        signIn("13800000001", "张三", 0);
        // With WeChat reported as not installed, the tap must only toast and start nothing.
        StandInWXAPI.setInstalled(RuntimeEnvironment.getApplication(), false);
        BindingWChatPayActivity activity = Robolectric.buildActivity(BindingWChatPayActivity.class).setup().get();
        click(activity.findViewById(R.id.tvWeChat));
        assertEquals("您还没有安装微信客户端", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
