package com.open.job.jobopen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.Menu.PhoneOrderActivity;
import com.open.job.jobopen.view.activity.dynamic.SystemMsgActivity;
import com.open.job.jobopen.view.activity.login.LoginActivity;

import java.time.Duration;

import jobopen.backend.Users;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import cn.jpush.android.service.JPushMessageReceiver;

/** J7, J8: what the push service delivers to MyReceiver. */
public class MyReceiverTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push of the given kind whose extras carry {"msg": "{\"type\": type}"}. */
    private Intent push(String kind, String type) throws Exception {
        String msg = new JSONObject().put("type", type).toString();
        app.sendBroadcast(JPushMessageReceiver.intent(app, kind, new JSONObject().put("msg", msg).toString()));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openingANotificationOpensTheScreenOfItsType() throws Exception {
        Intent system = push(JPushMessageReceiver.NOTIFICATION_OPENED, "2");
        assertEquals(SystemMsgActivity.class.getName(), system.getComponent().getClassName());
        Intent expert = push(JPushMessageReceiver.NOTIFICATION_OPENED, "3");
        assertEquals(PhoneOrderActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals("1", expert.getStringExtra("type"));
        Intent caller = push(JPushMessageReceiver.NOTIFICATION_OPENED, "4");
        assertEquals(PhoneOrderActivity.class.getName(), caller.getComponent().getClassName());
        assertEquals("2", caller.getStringExtra("type"));
        // Type 1, and a notification that only arrives, open nothing.
        assertNull(push(JPushMessageReceiver.NOTIFICATION_OPENED, "1"));
        assertNull(push(JPushMessageReceiver.NOTIFICATION_ARRIVED, "2"));
    }

    @Test
    public void aLoginElsewhereLogsOutAndOpensLogin() throws Exception {
        Users.User me = signIn("13800000001", "小王", 0);
        EMClient.getInstance().createAccount(String.valueOf(me.id), "pwd");
        EMClient.getInstance().login(String.valueOf(me.id), "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        SystemMsgActivity system = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        PhoneOrderActivity orders = Robolectric.buildActivity(PhoneOrderActivity.class,
                new Intent(app, PhoneOrderActivity.class).putExtra("type", "1")).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));

        Intent login = push(JPushMessageReceiver.MESSAGE, "1");

        assertNull(EMClient.getInstance().getCurrentUser());
        SpUtil sp = SpUtil.getInstance(app);
        assertEquals("", sp.getString("user_id", ""));
        assertFalse(sp.getBoolean("firstLogin", true));
        assertTrue(system.isFinishing());
        assertTrue(orders.isFinishing());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("您的账号意见在其他设备上登录", toast());
    }
}
