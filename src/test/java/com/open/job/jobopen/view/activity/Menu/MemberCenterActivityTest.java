/*
 * Drives a membership purchase from the member centre. The signed-in user is given a balance of
 * 100, the screen loads two plan lists and a membership line, and picking a plan and pressing pay
 * starts PayMemberActivity with the intent the centre fired. A plan above the balance must leave
 * the ledger unchanged. A plan within it must lower the balance, write a ledger record and set
 * memberStatus. The payment result is then fed back to the centre, which must show an expiry date
 * 30 days ahead.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import jobopen.backend.Users;
import jobopen.backend.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MemberCenterActivityTest extends AppTest {

    /** The plan rows of one list, laid out. */
    private static RecyclerView plans(MemberCenterActivity screen, int id) {
        // Lays the list out at 1080x400 so its rows exist as children; every read calls this again
        // rather than keeping an earlier layout.
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list;
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText() + " "
                + ((TextView) list.getChildAt(row).findViewById(R.id.tvMoney)).getText();
    }

    private static String time(MemberCenterActivity screen) {
        return ((TextView) screen.findViewById(R.id.tvTime)).getText().toString();
    }

    /** Picks a plan and opens the payment screen for it. */
    private static PayMemberActivity pay(MemberCenterActivity screen, RecyclerView list, int row) {
        // A row must be selected before tvPay; with no selection the centre only shows the
        // choose-type toast, as the test checks first.
        click(list.getChildAt(row));
        click(screen.findViewById(R.id.tvPay));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(PayMemberActivity.class, intent).setup().get();
    }

    @Test
    public void buysAMembershipFromTheBalance() {
        Users.User me = signIn("13800000001", "张三", 0);
        backend.wallet.add(me.id, WalletApi.MONEY, 1, 100, "任务收入");
        MemberCenterActivity screen = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        // Both plan lists must have three rows and the time text must be non-empty before any
        // assert runs.
        await(() -> plans(screen, R.id.rvVip).getChildCount() == 3 && plans(screen, R.id.rvSVip).getChildCount() == 3
                && !time(screen).isEmpty());
        assertEquals("您不是会员,请开通会员", time(screen));
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        assertEquals("VIP月卡 30.00", title(plans(screen, R.id.rvVip), 0));
        assertEquals("SVIP年卡 599.00", title(plans(screen, R.id.rvSVip), 2));

        click(screen.findViewById(R.id.tvPay));
        assertEquals("请选择会员类型", toast());

        // more than the balance: the server's answer
        PayMemberActivity payment = pay(screen, plans(screen, R.id.rvSVip), 2);
        assertEquals("599.00", ((TextView) payment.findViewById(R.id.tvMoney)).getText().toString());
        click(payment.findViewById(R.id.tvSubmit));
        await(() -> "余额不足".equals(toast()));
        // Delta 0 compares the doubles exactly; the balance stays 100 after the rejected 599.00
        // plan.
        assertEquals(100, backend.wallet.ledger(me.id).money, 0);

        payment = pay(screen, plans(screen, R.id.rvVip), 0);
        assertEquals("30.00", ((TextView) payment.findViewById(R.id.tvMoney)).getText().toString());
        click(payment.findViewById(R.id.tvSubmit));
        await(payment::isFinishing);
        assertEquals("充值成功", toast());
        // 100 minus the 30.00 monthly plan leaves 70.
        assertEquals(70, backend.wallet.ledger(me.id).money, 0);
        assertEquals("开通VIP月卡", backend.wallet.ledger(me.id).records.get(0).content);
        assertEquals(1, me.memberStatus);

        // back in the member centre, which reloads the membership
        shadowOf(screen).receiveResult(payment.getIntent(), shadowOf(payment).getResultCode(), null);
        // 30 days of 86,400,000 ms is 2,592,000,000, which is more than int can hold, so the L
        // suffix keeps the product in long arithmetic.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86_400_000L));
        await(() -> time(screen).equals("您的VIP到期时间:" + end));
    }
}
