/*
 * Checks real-name verification opened from settings for a talent account. ID numbers of the wrong
 * length or content are refused with a toast and change nothing. A valid number is saved and also
 * replaces the user's name on the server and in local storage, closing the screen with result 30.
 * A second test checks that an enterprise account sees neither the real-name row nor the
 * team-setting row.
 */
package com.open.job.jobopen.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.Menu.SettingActivity;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J45: real-name verification. */
public class CertificationActivityTest extends AppTest {

    @Test
    public void validIdVerifiesTheTalentUnderThatName() {
        Users.User me = signIn("13800000001", "小李", 0);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.rlRealname));
        CertificationActivity activity = Robolectric.buildActivity(CertificationActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        EditText name = activity.findViewById(R.id.etName);
        EditText card = activity.findViewById(R.id.etCardNumber);

        name.setText("李雷");
        // One character shorter than the accepted number.
        card.setText("11010119900307451");
        click(activity.findViewById(R.id.right_icon_text));
        assertEquals("请输入正确的身份证号", toast());
        // Full length but with different digits, and still refused, so the check is not on length
        // alone.
        card.setText("110101199013074518");
        click(activity.findViewById(R.id.right_icon_text));
        assertEquals("请输入正确的身份证号", toast());
        assertFalse(activity.isFinishing());
        assertEquals("", me.idCard);

        // A trailing X is accepted as the last character.
        card.setText("11010119900307451X");
        click(activity.findViewById(R.id.right_icon_text));
        await(activity::isFinishing);
        assertEquals("实名认证成功", toast());
        assertEquals(30, shadowOf(activity).getResultCode());
        assertEquals("11010119900307451X", me.idCard);
        // The entered name replaces the name the account signed in with.
        assertEquals("李雷", me.name);
        // The locally saved user name is updated as well.
        assertEquals("李雷", SpUtil.getInstance(activity).getString("user_name", ""));
    }

    @Test
    public void enterpriseHasNoRealNameEntry() {
        signIn("13800000001", "远景科技", 1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // GONE rather than INVISIBLE, so the hidden rows take no space.
        assertEquals(View.GONE, setting.findViewById(R.id.rlRealname).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.rlTeamSetting).getVisibility());
    }
}
