/*
 * Tests the call-package settings flow. The settings row refuses until the signed-in user has an
 * ID card number, then opens PhoneSettingActivity, whose add button starts AddPhoneSettingActivity
 * for a result. add walks the child screen: the missing-duration toast, a wheel pick in
 * IndustryDialog, an optional too-low price, then the accepted price. Because the two activities
 * are built separately, add hands the child's result code back to the list screen through
 * receiveResult. The test then checks row labels and price formatting, and that deleting a row
 * also removes the package from the fake backend.
 */
package com.open.job.jobopen.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.Menu.SettingActivity;
import com.open.job.jobopen.view.widget.IndustryDialog;

import jobopen.backend.PhoneApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J41: a verified user sets call packages (a duration at no less than its minimum price) and deletes one. */
public class PhoneSettingActivityTest extends AppTest {

    /**
     * The id must name a TextView inside the given row, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From the list's "add" to a package of the duration at that wheel row with that price. */
    private static void add(PhoneSettingActivity screen, int wheelRow, String price, String refused) {
        click(screen.findViewById(R.id.rl_add));
        // The for-result record is taken instead of the plain started intent; its intent builds
        // the child screen and is passed back to receiveResult at the end.
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        AddPhoneSettingActivity add = Robolectric.buildActivity(AddPhoneSettingActivity.class, forResult.intent).setup().get();
        click(add.findViewById(R.id.tvNext));
        // Pressing next before any duration is chosen must be refused with this toast.
        assertEquals("请选择您的咨询时长", toast());

        click(add.findViewById(R.id.rl_select_time));
        await(() -> ShadowDialog.getLatestDialog() instanceof IndustryDialog);
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The wheel's row views are the children of smartWheelView's first child. add(screen, 1,
        // ...) clicks child 2, which the test treats as 30 minutes.
        ViewGroup rows = (ViewGroup) ((ViewGroup) wheel.findViewById(R.id.smartWheelView)).getChildAt(0);
        // one blank row above the first duration
        click(rows.getChildAt(wheelRow + 1));
        click(wheel.findViewById(R.id.tv_ok));
        EditText money = add.findViewById(R.id.etMoney);
        // refused is the toast expected for a price of 1, below each minimum used here; null skips
        // that check.
        if (refused != null) {
            money.setText("1");
            click(add.findViewById(R.id.tvNext));
            assertEquals(refused, toast());
        }
        money.setText(price);
        click(add.findViewById(R.id.tvNext));
        await(add::isFinishing);
        // The child must finish with result code 9001, and the same code is then handed to the
        // list screen.
        assertEquals(9001, shadowOf(add).getResultCode());
        // The item-count awaits after each add depend on the list screen receiving this result.
        shadowOf(screen).receiveResult(forResult.intent, 9001, null);
    }

    @Test
    public void twoPackagesAddedAndOneDeleted() {
        Users.User me = signIn("13800000001", "李雷", 0);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.rlPhoneSetting));
        // Without an ID card number the row only shows the refusal toast and starts nothing, as
        // the next assertion checks.
        await(() -> "未达到条件,暂不可开通".equals(toast()));
        assertNull(shadowOf(setting).getNextStartedActivity());

        // The same click is expected to pass once the backend user has an ID card number.
        me.idCard = "110101199003074514";
        click(setting.findViewById(R.id.rlPhoneSetting));
        // peek waits without consuming the intent, so getNextStartedActivity below still returns
        // it.
        await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(PhoneSettingActivity.class.getName(), intent.getComponent().getClassName());
        PhoneSettingActivity screen = Robolectric.buildActivity(PhoneSettingActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_pay);

        // 30 minutes, at least 20 yuan; then 60 minutes, at least 50
        add(screen, 1, "25", "请您输入20.0元以上咨询价格");
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        add(screen, 2, "88.5", null);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Rows are named in order, and prices show two decimals: 25 becomes ￥25.00元 and 88.5
        // becomes ￥88.50元.
        assertEquals("套餐一", text(laidOut(list, 0), R.id.tv_meal));
        assertEquals("30分钟", text(laidOut(list, 0), R.id.tv_minute));
        assertEquals("￥25.00元", text(laidOut(list, 0), R.id.tv_price));
        assertEquals("60分钟", text(laidOut(list, 1), R.id.tv_minute));
        assertEquals("￥88.50元", text(laidOut(list, 1), R.id.tv_price));

        // Deleting the first row must remove it from both the list and the backend, leaving the
        // 60-minute package first.
        click(laidOut(list, 0).findViewById(R.id.tv_delete));
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("60分钟", text(laidOut(list, 0), R.id.tv_minute));
        assertEquals(1, backend.phone.packages.size());
        PhoneApi.Package left = backend.phone.packages.get(0);
        assertEquals(60, left.time);
        // A delta of 0 requires exactly 88.5, which the typed text converts to without rounding.
        assertEquals(88.5, left.price, 0);
    }
}
