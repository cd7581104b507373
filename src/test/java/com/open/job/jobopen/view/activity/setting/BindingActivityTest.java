/*
 * Checks enterprise verification opened from settings. A code of the wrong length or with a wrong
 * character is refused with a toast and leaves the account unchanged. A valid code is stored on
 * the server and closes the screen with result 40. First, the settings screen of an account signed
 * in with identity 1 must show the enterprise verification title on that row.
 */
package com.open.job.jobopen.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.Menu.SettingActivity;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J46: enterprise verification with the organisation code. */
public class BindingActivityTest extends AppTest {

    @Test
    public void validCodeBindsTheEnterprise() {
        Users.User me = signIn("13800000001", "远景科技", 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("企业认证", ((TextView) setting.findViewById(R.id.text)).getText().toString());
        click(setting.findViewById(R.id.rlBinding));
        BindingActivity activity = Robolectric.buildActivity(BindingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        EditText number = activity.findViewById(R.id.etNumber);

        // One character shorter than the accepted code.
        number.setText("91350100M000100Y4");
        click(activity.findViewById(R.id.right_icon_text));
        assertEquals("请输入正确的组织机构代码", toast());
        // Right length, but one letter differs from the accepted code, so the check goes beyond
        // length.
        number.setText("91350100I000100Y43");
        click(activity.findViewById(R.id.right_icon_text));
        assertEquals("请输入正确的组织机构代码", toast());
        assertFalse(activity.isFinishing());
        // After both refusals the account still has no business number.
        assertEquals("", me.businessNum);

        number.setText("91350100M000100Y43");
        click(activity.findViewById(R.id.right_icon_text));
        // The screen finishes only after the server accepts the code.
        await(activity::isFinishing);
        assertEquals("绑定企业成功", toast());
        assertEquals(40, shadowOf(activity).getResultCode());
        assertEquals("91350100M000100Y43", me.businessNum);
    }
}
