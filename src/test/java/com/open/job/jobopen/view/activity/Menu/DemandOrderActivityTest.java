/*
 * Checks the screen listing the orders the signed-in talent took, reached through the trading
 * hall's more popup. One test agrees to, refuses and delivers three of the talent's orders. It
 * checks both the rows and the backend order fields that each action changes. The other test
 * checks that a tab loaded while empty shows a later page after a pull-up.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;

import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J38: the orders I took, from the trading hall's menu: agree, refuse, hand in the work. */
public class DemandOrderActivityTest extends DemandTest {

    @Test
    public void agreesRefusesAndDelivers() {
        Users.User me = signIn("13800000001", "王强", 0);
        Users.User boss = user("13800000002", "星光公司", 1);
        ImApi.Order agreed = order(boss, me, "官网改版", 1500, 1);
        ImApi.Order refused = order(boss, me, "品牌设计", 800, 1);
        ImApi.Order delivered = order(boss, me, "安卓应用开发", 3000, 3);
        // An order taken by someone else, which must not appear in my list.
        order(boss, user("13800000003", "赵敏", 0), "小程序开发", 2000, 1);

        TradingHallActivity hall = Robolectric.buildActivity(TradingHallActivity.class).setup().get();
        click(hall.findViewById(R.id.ivMore));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llShield));
        DemandOrderActivity orders = next(hall, DemandOrderActivity.class);
        RecyclerView ongoing = tab(orders, 0);
        // Rows run newest first, the reverse of creation, so agreed is row 2 and delivered is row
        // 0.
        await(() -> rows(ongoing, R.id.tvTitle).equals(List.of("安卓应用开发", "品牌设计", "官网改版")));
        assertEquals("￥3000.00", rows(ongoing, R.id.tvMenoy).get(0));

        // Agreeing moves agreed's sts from 1 to 2 and its row text to 等待发布人付款.
        click(row(ongoing, 2, R.id.tvAgree));
        await(() -> rows(ongoing, R.id.tvText).get(2).equals("等待发布人付款"));
        assertEquals("同意成功", toast());
        assertEquals(2, agreed.sts);

        // Refusing sets status, not sts, to 6 and drops the row, leaving two; the order then shows
        // on the cancelled tab.
        click(row(ongoing, 1, R.id.rvRefuse));
        await(() -> rows(ongoing, R.id.tvTitle).size() == 2);
        assertEquals("拒绝成功", toast());
        assertEquals(6, refused.status);

        // Delivering moves sts from 3 to 4, so the row waits for the publisher's acceptance.
        click(row(ongoing, 0, R.id.vComplete));
        await(() -> rows(ongoing, R.id.tvText).get(0).equals("等待发布人验收"));
        assertEquals("交付订单成功", toast());
        assertEquals(4, delivered.sts);

        RecyclerView cancelled = tab(orders, 2);
        await(() -> rows(cancelled, R.id.tvTitle).equals(List.of("品牌设计")));
    }

    @Test
    public void ordersLoadedIntoAnEmptyTabShowTheirRows() {
        Users.User me = signIn("13800000001", "王强", 0);
        Users.User boss = user("13800000002", "星光公司", 1);
        DemandOrderActivity orders = Robolectric.buildActivity(DemandOrderActivity.class).setup().get();
        RecyclerView cancelled = tab(orders, 2);
        assertEquals(List.of("暂无数据"), FollowActivityTest.rows(cancelled, R.id.tvTitle));
        // Eleven are cancelled after the tab loaded: pulling up brings page 2, the oldest one
        for (int i = 1; i <= 11; i++) {
            // Status 6 files each order as cancelled; with ten per page and newest first, page 2
            // holds only the oldest, 订单1.
            order(boss, me, "订单" + i, 1000, 1).status = 6;
        }
        pullUp((View) cancelled.getParent());
        await(() -> rows(cancelled, R.id.tvTitle).equals(List.of("订单1")));
    }
}
