/*
 * Drives the pay-password screen from the settings list through Robolectric. open builds
 * SettingActivity, clicks a row and builds whatever activity that click started; sendCode checks
 * the shown phone and reads the issued code from the fake backend; submit fills the three fields
 * and presses confirm. The test submits mismatched passwords, then a wrong code, and checks the
 * user's stored pay password is still empty before the correct submission finishes the screen and
 * stores it on the backend user and in preferences.
 */
package com.open.job.jobopen.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.Menu.SettingActivity;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J58: set the pay password. */
public class PayPwdSettingTest extends AppTest {

    /** The screen the setting row opens. */
    static <T extends Activity> T open(int row, Class<T> screen) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(row));
        // The row click must have started an activity. getNextStartedActivity pops that intent, so
        // the opened screen receives the same extras as a real launch.
        return Robolectric.buildActivity(screen, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    /** Asks for a code and waits until it is back (the loading dialog closes). */
    static String sendCode(Activity activity, String phone) {
        assertEquals(phone, ((TextView) activity.findViewById(R.id.tvPhone)).getText().toString());
        click(activity.findViewById(R.id.tvSend));
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The code is taken from the backend's per-phone map rather than the screen, so the test
        // can type the code that was actually issued.
        return backend.account.codes.get(phone);
    }

    /** Types the code and the two passwords, then confirms. */
    static void submit(Activity activity, String code, String pwd1, String pwd2) {
        ((EditText) activity.findViewById(R.id.etCode)).setText(code);
        ((EditText) activity.findViewById(R.id.etPayPwd1)).setText(pwd1);
        ((EditText) activity.findViewById(R.id.etPayPwd2)).setText(pwd2);
        click(activity.findViewById(R.id.right_icon_text));
    }

    @Test
    public void codeAndTwoEqualPasswordsSetIt() {
        Users.User me = signIn("13800000001", "李雷", 0);
        PayPwdSetting activity = open(R.id.rlPwdSetting, PayPwdSetting.class);
        String code = sendCode(activity, "13800000001");

        submit(activity, code, "123456", "654321");
        assertEquals("两次密码输入不一致", toast());
        // Picks a code sure to differ from the issued one: 111111 when the issued code is 000000,
        // otherwise 000000.
        submit(activity, code.equals("000000") ? "111111" : "000000", "123456", "123456");
        assertEquals("请输入正确的验证码", toast());
        assertFalse(activity.isFinishing());
        // Still empty, so neither refused submission changed the backend user.
        assertEquals("", me.payPwd);

        submit(activity, code, "123456", "123456");
        await(activity::isFinishing);
        assertEquals("设置支付密码成功", toast());
        assertEquals("123456", me.payPwd);
        assertEquals("1", SpUtil.getInstance(activity).getString("set_pwd", ""));
    }
}
