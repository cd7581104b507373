/*
 * Checks the phone booking screen from both sides, switching the current user between caller and
 * expert. Bookings are seeded straight into the backend. open() shows the caller's side with type
 * 2 and the expert's side with type 1, and tab() selects a ViewPager page and waits for its list.
 * The main test walks one booking through agree, call, payout and both evaluations while
 * cancelling another; the second checks paging into a tab loaded empty.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.willy.ratingbar.ScaleRatingBar;

import jobopen.backend.PhoneApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J40: the expert agrees to one booking, the caller cancels another; after the call both evaluate. */
public class PhoneOrderActivityTest extends AppTest {

    /** A booking the caller has paid for, waiting for the expert. */
    private static PhoneApi.Order booked(Users.User expert, Users.User caller, String content) {
        PhoneApi.Order order = new PhoneApi.Order();
        // Ids follow the list size, so they stay distinct as long as orders are only appended.
        order.orderid = backend.phone.orders.size() + 1;
        order.userid = expert.id;
        order.launchuserid = caller.id;
        order.minutes = 30;
        order.price = 25;
        order.content = content;
        order.subscribetime = "2030-01-05 14:30";
        // Paystatus 1 is the paid, waiting state; the test later expects 2 after agreeing and 4
        // after cancelling.
        order.paystatus = 1;
        backend.phone.orders.add(order);
        return order;
    }

    private static void as(Users.User user) {
        // Only the stored user id is rewritten, so screens opened afterwards act as that user.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("user_id", String.valueOf(user.id));
    }

    private static PhoneOrderActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneOrderActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(PhoneOrderActivity.class, intent).setup().get();
    }

    /** The list of that tab, shown, once it holds that many rows. */
    private static RecyclerView tab(PhoneOrderActivity screen, int position, int rows) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(position);
        // The page's fragment is found under the tag format FragmentPagerAdapter uses, built from
        // the pager id and the position; setCurrentItem runs first so that page exists.
        View page = screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Evaluates the completed row from its tab: the EvaluateActivity it opens, with that type. */
    private static void evaluate(PhoneOrderActivity screen, RecyclerView done, String type, int stars, String words) {
        click(laidOut(done, 0).findViewById(R.id.tvEvaluate));
        // The row starts EvaluateActivity for a result, and its type extra says which side is
        // rating: 3 from the expert's screen, 4 from the caller's.
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(type, forResult.intent.getStringExtra("type"));
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, forResult.intent).setup().get();
        ((ScaleRatingBar) evaluate.findViewById(R.id.srb_number)).setRating(stars);
        ((EditText) evaluate.findViewById(R.id.etEvaluate)).setText(words);
        click(evaluate.findViewById(R.id.right_icon_text));
        await(evaluate::isFinishing);
        assertEquals("评论成功", toast());
        // The two activities are built separately, so the result is handed back by hand; only then
        // does the row show tvAlready in place of tvEvaluate.
        shadowOf(screen).receiveResult(forResult.intent, shadowOf(evaluate).getResultCode(), null);
        await(() -> laidOut(done, 0).findViewById(R.id.tvAlready).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, laidOut(done, 0).findViewById(R.id.tvEvaluate).getVisibility());
    }

    @Test
    public void expertAgreesCallerCancelsAnotherAndBothEvaluate() {
        Users.User caller = signIn("13800000001", "李雷", 0);
        Users.User expert = user("13800000002", "王专家", 0);
        // memberStatus 1 is what the ivVip badge on the caller's rows reflects.
        expert.memberStatus = 1;
        PhoneApi.Order first = booked(expert, caller, "想请教一下安卓开发岗位的面试应该怎么准备");
        PhoneApi.Order second = booked(expert, caller, "想了解一下产品经理转行需要补哪些基础知识");

        // The caller's side: both wait for the expert, newest first; the caller cancels the second
        PhoneOrderActivity mine = open("2");
        // The newer booking, second, is row 0 because lists run newest first.
        RecyclerView waiting = tab(mine, 0, 2);
        View row = laidOut(waiting, 0);
        assertEquals(second.content, text(row, R.id.tvContent));
        assertEquals("￥25.00", text(row, R.id.tvMoney));
        // the expert's VIP badge
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivVip).getVisibility());
        // Cancelling sets paystatus 4 and refunds the 25 price to the caller's wallet, leaving one
        // waiting row, and the cancelled tab names the canceller 用户取消.
        click(row.findViewById(R.id.tvCancel));
        await(() -> "取消成功".equals(toast()));
        assertEquals(4, second.paystatus);
        assertEquals(25, backend.wallet.ledger(caller.id).money, 0);
        await(() -> waiting.getAdapter().getItemCount() == 1);
        assertEquals("用户取消", text(laidOut(tab(mine, 3, 1), 0), R.id.tvCancelName));

        // The expert's side: the first waits; the expert agrees
        as(expert);
        PhoneOrderActivity theirs = open("1");
        RecyclerView asked = tab(theirs, 0, 1);
        assertEquals(first.content, text(laidOut(asked, 0), R.id.tvContent));
        // Agreeing sets paystatus 2, sends the caller a system message of type 4 and moves the
        // booking to tab 1.
        click(laidOut(asked, 0).findViewById(R.id.tvAgree));
        await(() -> "同意成功".equals(toast()));
        assertEquals(2, first.paystatus);
        assertEquals(4, backend.dynamic.system.get(caller.id).get(0).type);
        assertEquals(first.content, text(laidOut(tab(theirs, 1, 1), 0), R.id.tvContent));

        // The call takes place; the expert is paid and rates the caller
        backend.phone.called(first.orderid);
        // The call credits the 25 price to the expert's wallet; the screen is then reopened so its
        // lists reload the changed booking.
        assertEquals(25, backend.wallet.ledger(expert.id).money, 0);
        theirs = open("1");
        // The expert's rating lands in the enterprise fields, and the caller's rating further on
        // lands in the personal ones.
        evaluate(theirs, tab(theirs, 2, 1), "3", 5, "问题清楚，沟通顺畅");
        assertEquals("问题清楚，沟通顺畅", first.enterpriseevaluation);
        assertEquals(5, first.enterprisestarclass);

        // The caller rates the expert, and the detail shows both
        as(caller);
        mine = open("2");
        RecyclerView done = tab(mine, 2, 1);
        evaluate(mine, done, "4", 4, "讲解很细致，很有帮助");
        assertEquals("讲解很细致，很有帮助", first.personalevaluation);
        assertEquals(4, first.personalstarclass);
        // Clicking the row starts PhoneDetailActivity, which is built from that intent and shows
        // both names and both evaluations.
        click(laidOut(done, 0));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        PhoneDetailActivity detail = Robolectric.buildActivity(PhoneDetailActivity.class, intent).setup().get();
        await(() -> "订单完成".equals(text(detail.getWindow().getDecorView(), R.id.tvStatus)));
        assertEquals("李雷", text(detail.getWindow().getDecorView(), R.id.tvName));
        assertEquals("王专家", text(detail.getWindow().getDecorView(), R.id.tvOrderName));
        assertEquals("问题清楚，沟通顺畅", text(detail.getWindow().getDecorView(), R.id.mContent));
        assertEquals("讲解很细致，很有帮助", text(detail.getWindow().getDecorView(), R.id.oContent));
    }

    @Test
    public void bookingsLoadedIntoAnEmptyTabShowTheirRows() {
        Users.User caller = signIn("13800000001", "李雷", 0);
        Users.User expert = user("13800000002", "王专家", 0);
        PhoneOrderActivity mine = open("2");
        // With no cancelled bookings the tab still counts one row, which is the count tab() waits
        // for.
        RecyclerView cancelled = tab(mine, 3, 1);
        // Laid out once so the empty state is on screen before the new bookings exist.
        laidOut(cancelled, 0);
        // Eleven are cancelled after the tab loaded: pulling up brings page 2, the oldest one
        for (int i = 1; i <= 11; i++) {
            // Paystatus 4 files each booking as cancelled; with ten per page, page 2 holds only
            // the oldest, 预约1.
            booked(expert, caller, "预约" + i).paystatus = 4;
        }
        pullUp((View) cancelled.getParent());
        // Waits until the first row carries a tvContent view before reading it.
        await(() -> laidOut(cancelled, 0).findViewById(R.id.tvContent) != null);
        assertEquals("预约1", text(laidOut(cancelled, 0), R.id.tvContent));
    }
}
