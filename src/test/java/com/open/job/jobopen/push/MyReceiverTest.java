/*
 * Checks that pushes sent by the backend reach MyReceiver and drive the app. In the first case,
 * paying an order notifies the expert, and tapping the notification opens the expert's phone
 * orders. In the second, a login on another device logs this one out of the IM client, clears the
 * stored user id, closes the open screens and opens login. Each case sets the signed-in user's
 * msgId to this device's push registration ID.
 */
package com.open.job.jobopen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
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

import jobopen.backend.PhoneApi;
import jobopen.backend.Users;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import cn.jpush.android.api.JPushInterface;

/** J7, J8: what the backend pushes reaches MyReceiver. */
public class MyReceiverTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPaidBookingNotifiesTheExpertAndTappingOpensTheirOrders() throws Exception {
        Users.User expert = signIn("13800000002", "王专家", 0);
        // the expert's last login was on this device
        expert.msgId = JPushInterface.getRegistrationID(app);
        Users.User caller = user("13800000001", "李雷", 0);
        PhoneApi.Order order = new PhoneApi.Order();
        order.orderid = 1;
        order.userid = expert.id;
        order.launchuserid = caller.id;
        order.payNo = "ZX1";
        // The order names the expert as its receiver and carries the pay number that the paid call
        // below looks up.
        backend.phone.orders.add(order);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        backend.phone.paid("ZX1");
        // The push is delivered through the main looper, so the looper is drained before the
        // notification manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("您有新的电话咨询预约，请及时处理", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent acts like a tap; draining again lets the resulting activity
        // start be recorded.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("type"));
    }

    @Test
    public void aLoginElsewhereLogsOutAndOpensLogin() throws Exception {
        Users.User me = signIn("13800000001", "小王", 0);
        me.msgId = JPushInterface.getRegistrationID(app);
        // The IM account is created and logged in so that the test can later see the logout clear
        // the current user.
        EMClient.getInstance().createAccount(String.valueOf(me.id), "pwd");
        EMClient.getInstance().login(String.valueOf(me.id), "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        // Two screens are left open to check that the forced logout finishes both of them, not
        // just the top one.
        SystemMsgActivity system = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        PhoneOrderActivity orders = Robolectric.buildActivity(PhoneOrderActivity.class,
                new Intent(app, PhoneOrderActivity.class).putExtra("type", "1")).setup().get();
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));

        // the account logs in on another device
        backend.account.codes.put(me.tel, "123456");
        // Logging in again with a different msgid plays the second device; its effect on this
        // device arrives asynchronously, hence the wait for a started activity.
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url() + "login?tel=" + me.tel + "&yzm=123456&type=0&pid=&msgid=another").build()).execute().close();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent login = shadowOf(app).getNextStartedActivity();

        assertNull(EMClient.getInstance().getCurrentUser());
        SpUtil sp = SpUtil.getInstance(app);
        assertEquals("", sp.getString("user_id", ""));
        // firstLogin is read with a default of true, so false shows the flag is still stored and
        // was not wiped along with the user id.
        assertFalse(sp.getBoolean("firstLogin", true));
        assertTrue(system.isFinishing());
        assertTrue(orders.isFinishing());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("您的账号意见在其他设备上登录", toast());
    }
}
