/*
 * Checks the team-setting screen against the signed-in user's backend record. Each visit builds a
 * new screen through the settings screen, so what a reopened screen shows comes from what the last
 * save stored. Turning the switch on enables the price field. Saving it on with 99.5 stores status
 * 1 and that price, and reopening shows the switch on with "99.50". Saving it off stores status 0.
 * A save with nothing entered stores a price of 0, which reopens as an empty field.
 */
package com.open.job.jobopen.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.Menu.SettingActivity;
import com.suke.widget.SwitchButton;

import java.time.Duration;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

/** J48: team settings. */
public class TeamSettingActivityTest extends AppTest {

    /**
     * Clicks the team row on a new settings screen, then builds the team screen from the intent
     * that click started, so it gets whatever extras the settings screen puts there.
     */
    private static TeamSettingActivity open() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.rlTeamSetting));
        return Robolectric.buildActivity(TeamSettingActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    /** A short tap on the switch, as a finger gives it, then its animation. */
    private static void tap(SwitchButton view) {
        long now = SystemClock.uptimeMillis();
        // The centre of the switch, so both touch events land inside it.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Moving the fake clock a second on and idling the main looper lets the work the tap
        // posted finish before the test checks the result.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onWithAPriceThenOff() {
        Users.User me = signIn("13800000001", "李雷", 0);
        TeamSettingActivity activity = open();
        SwitchButton on = activity.findViewById(R.id.switchButton);
        EditText money = activity.findViewById(R.id.etMoney);
        assertFalse(on.isChecked());
        assertFalse(money.isEnabled());
        assertEquals("", money.getText().toString());

        tap(on);
        assertTrue(money.isEnabled());
        money.setText("99.5");
        click(activity.findViewById(R.id.right_icon_text));
        await(activity::isFinishing);
        assertEquals("团队设置成功", toast());
        assertEquals(1, me.apprenticeStatus);
        assertEquals(99.5, me.apprenticeMoney, 0);

        activity = open();
        on = activity.findViewById(R.id.switchButton);
        money = activity.findViewById(R.id.etMoney);
        assertTrue(on.isChecked());
        // The saved 99.5 comes back shown with two decimals.
        assertEquals("99.50", money.getText().toString());
        tap(on);
        assertFalse(money.isEnabled());
        click(activity.findViewById(R.id.right_icon_text));
        await(activity::isFinishing);
        assertEquals(0, me.apprenticeStatus);

        activity = open();
        assertFalse(((SwitchButton) activity.findViewById(R.id.switchButton)).isChecked());
    }

    @Test
    public void savedWithNoPriceOpensAgain() {
        Users.User me = signIn("13800000001", "李雷", 0);
        TeamSettingActivity activity = open();
        click(activity.findViewById(R.id.right_icon_text));
        await(activity::isFinishing);
        assertEquals(0, me.apprenticeMoney, 0);

        // A stored price of 0 shows as an empty field, not as "0.00".
        assertEquals("", ((EditText) open().findViewById(R.id.etMoney)).getText().toString());
    }
}
