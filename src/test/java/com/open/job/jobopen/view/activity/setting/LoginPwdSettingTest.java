/*
 * Drives the login-password screen against one signed-in user's backend record. It sends an SMS
 * code, then submits mismatched passwords and then a wrong code; each is refused with its toast,
 * the screen stays open and the stored password stays as it was. It then submits the right code
 * and proves the new password by logging in with it on the login screen.
 */
package com.open.job.jobopen.view.activity.setting;

import static com.open.job.jobopen.view.activity.setting.PayPwdSettingTest.open;
import static com.open.job.jobopen.view.activity.setting.PayPwdSettingTest.sendCode;
import static com.open.job.jobopen.view.activity.setting.PayPwdSettingTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.login.LoginActivity;
import com.open.job.jobopen.view.activity.main.MainActivity;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J59: set the login password, then log in with it. */
public class LoginPwdSettingTest extends AppTest {

    @Test
    public void newPasswordLogsIn() {
        Users.User me = signIn("13800000001", "李雷", 0);
        // A known old password, so the test can show that the refused submits leave it unchanged.
        me.pwd = "old123";
        LoginPwdSetting activity = open(R.id.rlLogin, LoginPwdSetting.class);
        String code = sendCode(activity, "13800000001");

        submit(activity, code, "new123", "new124");
        assertEquals("两次密码输入不一致", toast());
        // A code that must differ from the one sent: "111111" when the sent code happens to be
        // "000000", otherwise "000000".
        submit(activity, code.equals("000000") ? "111111" : "000000", "new123", "new123");
        assertEquals("请输入正确的验证码", toast());
        assertFalse(activity.isFinishing());
        assertEquals("old123", me.pwd);

        submit(activity, code, "new123", "new123");
        // The test waits for the screen to finish and only then reads its toast.
        await(activity::isFinishing);
        assertEquals("登录密码修改成功", toast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", "0")).setup().get();
        click(login.findViewById(R.id.tvSwitch));
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPwd)).setText("new123");
        click(login.findViewById(R.id.tvLogin));
        // Success shows as the login screen starting MainActivity, so the test waits for any
        // started activity and then checks that it is that one.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
