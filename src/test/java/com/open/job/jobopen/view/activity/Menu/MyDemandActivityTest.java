/*
 * Checks the publisher's own demand screen, whose tabs the tests reach by index: 0 under review, 1
 * published, 2 ongoing, 4 cancelled. One test cancels a demand under review and a paid order, then
 * accepts a handed-in order, checking order fields, refund and payout in the backend. Another
 * republishes a cancelled demand through the prefilled release form. The last checks paging into a
 * tab that loaded empty.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;

import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.Users;
import jobopen.backend.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyDemandActivityTest extends DemandTest {

    /** J37: a demand under review and a paid order are cancelled, a handed-in order is accepted. */
    @Test
    public void cancelsAndCompletes() {
        Users.User boss = signIn("13800000001", "星光公司", 1);
        Users.User talent = user("13800000002", "王强", 0);
        // The last argument is the status, and 0 puts the demand on the under-review tab.
        ImApi.Order review = demand(boss, "官网改版", 0);
        ImApi.Order paid = order(boss, talent, "品牌设计", 800, 3);
        ImApi.Order done = order(boss, talent, "安卓应用开发", 2000, 4);
        MyDemandActivity mine = Robolectric.buildActivity(MyDemandActivity.class).setup().get();

        RecyclerView examine = tab(mine, 0);
        await(() -> rows(examine, R.id.tvTitle).equals(List.of("官网改版")));
        // Cancelling from review sets status 6 and empties the tab.
        click(row(examine, 0, R.id.tvCancel));
        await(() -> rows(examine, R.id.tvTitle).isEmpty());
        assertEquals("取消订单成功", toast());
        assertEquals(6, review.status);

        RecyclerView ongoing = tab(mine, 2);
        await(() -> rows(ongoing, R.id.tvTitle).size() == 2);
        assertEquals(List.of("安卓应用开发", "品牌设计"), rows(ongoing, R.id.tvTitle));
        // Row 1 is the older order, 品牌设计, seeded with 3 as its last argument, which reads 等待需求交付.
        assertEquals("等待需求交付", rows(ongoing, R.id.tvStatus).get(1));
        // Cancelling the paid order sets status 6 and writes an 800 订单退款 record as the newest
        // entry in the boss's ledger.
        click(row(ongoing, 1, R.id.rvCancel1));
        await(() -> rows(ongoing, R.id.tvTitle).size() == 1);
        assertEquals(6, paid.status);
        WalletApi.Record refund = backend.wallet.ledger(boss.id).records.get(0);
        assertEquals("订单退款", refund.content);
        assertEquals(800, refund.price, 0);

        // Accepting the handed-in order sets status 5 and credits its 2000 price to the talent's
        // balance.
        click(row(ongoing, 0, R.id.vComplete));
        await(() -> rows(ongoing, R.id.tvTitle).isEmpty());
        assertEquals("需求已完成", toast());
        assertEquals(5, done.status);
        assertEquals(2000, backend.wallet.ledger(talent.id).money, 0);

        RecyclerView cancelled = tab(mine, 4);
        // Both cancelled demands appear, the one created last first.
        await(() -> rows(cancelled, R.id.tvTitle).equals(List.of("品牌设计", "官网改版")));
    }

    /** J32: a cancelled demand, released again from the form it fills, is a new demand under review. */
    @Test
    public void republishesACancelledDemand() {
        Users.User boss = signIn("13800000001", "星光公司", 1);
        ImApi.Order old = demand(boss, "官网改版", 6);
        old.beizhu = "需要响应式";
        MyDemandActivity mine = Robolectric.buildActivity(MyDemandActivity.class).setup().get();
        RecyclerView cancelled = tab(mine, 4);
        await(() -> rows(cancelled, R.id.tvTitle).equals(List.of("官网改版")));
        // tvAgain opens ReleaseActivity prefilled from the cancelled demand.
        click(row(cancelled, 0, R.id.tvAgain));
        ReleaseActivity form = next(mine, ReleaseActivity.class);
        EditText title = form.findViewById(R.id.etTitle);
        await(() -> title.getText().toString().equals("官网改版"));
        assertEquals("开发", ((TextView) form.findViewById(R.id.tvOneTag)).getText().toString());
        assertEquals("Java", ((TextView) form.findViewById(R.id.tvTwoTag)).getText().toString());
        // The top price shows as 3000.0, a double's plain string form, not a formatted amount.
        assertEquals("3000.0", ((EditText) form.findViewById(R.id.etTop)).getText().toString());
        assertEquals("10", ((EditText) form.findViewById(R.id.etStart)).getText().toString());
        assertEquals("需要响应式", ((EditText) form.findViewById(R.id.etRemarks)).getText().toString());

        // Changing the title shows that the release saves the form's current values.
        title.setText("官网改版二期");
        click(form.findViewById(R.id.tvRelease));
        await(form::isFinishing);
        assertEquals("发布成功", toast());
        // Releasing appends a new order with status 0 and the form's fields, while the old demand
        // stays cancelled at 6.
        assertEquals(2, backend.im.orders.size());
        ImApi.Order again = backend.im.orders.get(1);
        assertEquals("官网改版二期", again.title);
        assertEquals(0, again.status);
        assertEquals(13, again.classtwoid);
        assertEquals(3000, again.maxprice, 0);
        assertEquals("需要响应式", again.beizhu);
        assertEquals(6, old.status);
    }

    @Test
    public void demandsLoadedIntoAnEmptyTabShowTheirRows() {
        Users.User boss = signIn("13800000001", "星光公司", 1);
        MyDemandActivity mine = Robolectric.buildActivity(MyDemandActivity.class).setup().get();
        RecyclerView published = tab(mine, 1);
        assertEquals(List.of("暂无数据"), FollowActivityTest.rows(published, R.id.tvTitle));
        // Eleven are published after the tab loaded: pulling up brings page 2, the oldest one
        for (int i = 1; i <= 11; i++) {
            // Status 1 puts each demand on the published tab; with ten per page, page 2 holds only
            // the oldest, 需求1.
            demand(boss, "需求" + i, 1);
        }
        pullUp((View) published.getParent());
        await(() -> rows(published, R.id.tvTitle).equals(List.of("需求1")));
    }
}
