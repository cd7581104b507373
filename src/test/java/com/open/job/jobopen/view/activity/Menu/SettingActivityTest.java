/*
 * Covers the logout and customer-service actions of the settings screen. For logout, the signed-in
 * user has a push id and a chat account logged in through EMClient. Cancelling the confirm dialog
 * must start nothing. Confirming must start LoginActivity, finish the screen, empty the stored
 * user id and name, store firstLogin as false, leave the chat client with no current user, and
 * finally clear msgId on the backend user. The phone entry must start a dial intent carrying the
 * service number.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.login.LoginActivity;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J9: log out; J62: call customer service. */
public class SettingActivityTest extends AppTest {

    @Test
    public void logoutAfterConfirmingClearsTheUserAndOpensLogin() throws Exception {
        Users.User user = signIn("13800000008", "孙七", 0);
        user.msgId = "jpush-1";
        EMClient.getInstance().createAccount(String.valueOf(user.id), "pwd");
        // Both callbacks ignore the outcome; the later check expects getCurrentUser to be null
        // once logout has run.
        EMClient.getInstance().login(String.valueOf(user.id), "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(activity.findViewById(R.id.tvLoginOut));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出登录", ((TextView) dialog.findViewById(R.id.tv_txt)).getText().toString());
        click(dialog.findViewById(R.id.tv_cancel));
        assertFalse(dialog.isShowing());
        // After a cancel, no activity may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.tvLoginOut));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SpUtil sp = SpUtil.getInstance(activity);
        assertEquals("", sp.getString("user_id", ""));
        assertEquals("", sp.getString("user_name", ""));
        // The default passed is true, so a false result shows the flag was written as false, not
        // merely missing.
        assertFalse(sp.getBoolean("firstLogin", true));
        assertNull(EMClient.getInstance().getCurrentUser());
        // Polled with await, unlike the checks above, which hold as soon as the click returns.
        await(() -> user.msgId.isEmpty());
    }

    @Test
    public void customerServiceNumberOpensTheDialler() {
        signIn("13800000001", "李雷", 0);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        click(activity.findViewById(R.id.tvPhone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
    }
}
