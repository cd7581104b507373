/*
 * Drives the trading hall screen end to end against the in-process backend and checks what reaches
 * it and what the list shows. One test releases two demands through the "+" form and reads the
 * stored orders back. Another seeds published and unpublished demands, then checks the list order,
 * the title search and the two-level category filter. The last two check paging: a pull-down
 * refresh restarts at page 1, and pulling up on an empty hall loads page 2 on its own. Helpers
 * such as signIn, demand, rows, pick and await come from DemandTest.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;

import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TradingHallActivityTest extends DemandTest {

    /**
     * Fills every text field of the release form; the demand text is built from the title, so each
     * order's description differs with its title. The category pickers are not touched here;
     * callers pick them before or after, as each test needs.
     */
    private static void fill(ReleaseActivity form, String title, String min, String max, String start, String end) {
        ((EditText) form.findViewById(R.id.etTitle)).setText(title);
        ((EditText) form.findViewById(R.id.etDemand)).setText(title + "，要求两周内上线");
        ((EditText) form.findViewById(R.id.etBottom)).setText(min);
        ((EditText) form.findViewById(R.id.etTop)).setText(max);
        ((EditText) form.findViewById(R.id.etStart)).setText(start);
        ((EditText) form.findViewById(R.id.etEnd)).setText(end);
    }

    /** J31: two demands released from the hall's "+", each under review. */
    @Test
    public void releasesTwoDemands() {
        // Identity 0 is the signed-in releaser; the stored orders must carry this user's id as
        // userid.
        Users.User me = signIn("13800000001", "李雷", 0);
        TradingHallActivity hall = Robolectric.buildActivity(TradingHallActivity.class).setup().get();

        click(hall.findViewById(R.id.ivAdd));
        // next is expected to return the ReleaseActivity that the "+" started, so the test can
        // drive the form directly.
        ReleaseActivity form = next(hall, ReleaseActivity.class);
        fill(form, "官网改版", "1000", "3000", "10", "20");
        click(form.findViewById(R.id.tvRelease));
        // The text fields are filled but no category is chosen, so the form rejects the release
        // before sending anything.
        assertEquals("请选择二级分类", toast());
        click(form.findViewById(R.id.rlTwoTag));
        // The level-2 picker refuses to open while level 1 is empty, so the picks below must go in
        // this order: level 1, then level 2.
        assertEquals("请先选择一级分类", toast());
        click(form.findViewById(R.id.rlOneTag));
        pick(0);
        click(form.findViewById(R.id.rlTwoTag));
        pick(2);
        click(form.findViewById(R.id.tvRelease));
        // Releasing closes the form once the backend answers, so waiting for isFinishing is what
        // makes the toast and the stored order readable.
        await(form::isFinishing);
        assertEquals("发布成功", toast());

        click(hall.findViewById(R.id.ivAdd));
        form = next(hall, ReleaseActivity.class);
        // In this second release the categories are picked before the fields are filled, showing
        // that fill does not reset a chosen category.
        click(form.findViewById(R.id.rlOneTag));
        pick(1);
        click(form.findViewById(R.id.rlTwoTag));
        pick(0);
        // A decimal lower price is kept as 500.5 in the stored order, not rounded.
        fill(form, "品牌设计", "500.5", "800", "3", "7");
        click(form.findViewById(R.id.tvRelease));
        await(form::isFinishing);

        // Orders are kept in release order, so index 0 is the first form and index 1 the second.
        assertEquals(2, backend.im.orders.size());
        ImApi.Order first = backend.im.orders.get(0);
        assertEquals(me.id, first.userid);
        assertEquals("官网改版", first.title);
        // Level-1 row 0 followed by level-2 row 2 must store level-2 id 13.
        assertEquals(13, first.classtwoid);
        // Status 0 is the under-review state that a new release starts in.
        assertEquals(0, first.status);
        assertEquals(3000, first.maxprice, 0);
        assertEquals(20, first.endday);
        ImApi.Order second = backend.im.orders.get(1);
        assertEquals("品牌设计", second.title);
        assertEquals(500.5, second.minprice, 0);
        assertEquals(0, second.status);
    }

    /** J33: the hall lists the published demands; the title search and the category filter narrow them. */
    @Test
    public void searchesAndFiltersTheDemands() {
        signIn("13800000001", "李雷", 0);
        Users.User boss = user("13800000002", "星光公司", 1);
        // The last argument is the published status; only status 1 demands appear in the hall, so
        // the status 0 one further down must stay hidden.
        demand(boss, "官网改版", 1);
        demand(boss, "安卓应用开发", 1).classtwoid = 11;
        demand(boss, "品牌设计", 1).classtwoid = 21;
        ImApi.Order dear = demand(boss, "小程序开发", 1);
        dear.classtwoid = 14;
        dear.maxprice = 8000;
        demand(boss, "官网维护", 0);
        TradingHallActivity hall = Robolectric.buildActivity(TradingHallActivity.class).setup().get();
        // The list sits in the hall's first fragment, not in the activity's own layout.
        RecyclerView list = hall.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        await(() -> rows(list, R.id.tvTitle).size() == 4);
        // Newest first: the four published demands come back in the reverse of their creation
        // order, and 官网维护 is absent because its status is 0.
        assertEquals(List.of("小程序开发", "品牌设计", "安卓应用开发", "官网改版"), rows(list, R.id.tvTitle));

        ((EditText) hall.findViewById(R.id.etSearch)).setText("官网");
        // Both 官网 titles match the search, but only the published one is listed.
        await(() -> rows(list, R.id.tvTitle).equals(List.of("官网改版")));
        ((EditText) hall.findViewById(R.id.etSearch)).setText("");
        // Clearing the search brings back all four rows.
        await(() -> rows(list, R.id.tvTitle).size() == 4);

        // the filter: category 开发 and a top price, then its level-2 category Java
        click(hall.findViewById(R.id.llScreen));
        // Opening the filter panel loads the level-1 categories asynchronously, so the adapter is
        // awaited before tapping a row.
        RecyclerView ones = hall.findViewById(R.id.recyclerViewOne);
        await(() -> ones.getAdapter() != null);
        // Tapping level-1 row 0 fills the level-2 list, which must exist before the panel is
        // submitted.
        click(row(ones, 0, R.id.tvText));
        RecyclerView twos = hall.findViewById(R.id.recyclerViewTwo);
        await(() -> twos.getAdapter() != null);
        ((EditText) hall.findViewById(R.id.etMaxPrice)).setText("3000");
        click(hall.findViewById(R.id.tvSubmit));
        // A top price of 3000 removes 小程序开发, whose maxprice is 8000. The level-1 choice removes
        // 品牌设计, whose level-2 id is 21, leaving the two demands in that category, newest first.
        await(() -> rows(list, R.id.tvTitle).equals(List.of("安卓应用开发", "官网改版")));

        click(hall.findViewById(R.id.llScreen));
        click(row(ones, 0, R.id.tvText));
        // Reopening the panel and tapping the same level-1 row reloads its four level-2 rows; the
        // third of them is chosen next.
        await(() -> rows(twos, R.id.tvText).size() == 4);
        click(row(twos, 2, R.id.tvText));
        click(hall.findViewById(R.id.tvSubmit));
        // The level-2 choice leaves only 官网改版; 安卓应用开发, with level-2 id 11, is outside it.
        await(() -> rows(list, R.id.tvTitle).equals(List.of("官网改版")));

        click(row(list, 0, 0));
        // Tapping the remaining row opens the detail screen with the demand id in the "demandid"
        // extra; 官网改版 was created first, and the test expects its id to be 1.
        assertEquals(1, next(hall, DemandDetailActivity.class).getIntent().getIntExtra("demandid", 0));
    }

    /** J33: after a pull-down refresh, scrolling to the end loads page 2 again. */
    @Test
    public void aRefreshStartsThePagesAgain() {
        signIn("13800000001", "李雷", 0);
        Users.User boss = user("13800000002", "星光公司", 1);
        // 25 demands give two full pages of 10 and a partial third, so the page size shows in the
        // adapter counts below.
        for (int i = 1; i <= 25; i++) {
            demand(boss, "需求" + i, 1);
        }
        TradingHallActivity hall = Robolectric.buildActivity(TradingHallActivity.class).setup().get();
        View page = hall.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The first load holds exactly one page of 10 rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        rows(list, R.id.tvTitle);
        // Scrolling far past the end triggers loading more, which appends page 2 for 20 rows.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 20);

        list.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        View pull = page.findViewById(R.id.rl_refresh);
        // A drag on the refresh layout from y 100 down to y 1000 in 50 pixel steps, with
        // timestamps that grow with y, acts as a pull-down gesture and fires a refresh.
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 100, 0));
        for (int y = 150; y <= 1000; y += 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 1000, 0));
        // The refresh replaces the list with page 1 only, so the count drops back to 10.
        await(() -> list.getAdapter().getItemCount() == 10);
        rows(list, R.id.tvTitle);
        list.scrollBy(0, 100000);
        // The wait ends on any change from 10, and the assert then requires exactly 20. A paging
        // counter that survived the refresh would fetch page 3 and leave 15 rows instead.
        await(() -> list.getAdapter().getItemCount() != 10);
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void demandsLoadedIntoAnEmptyHallShowTheirRows() {
        signIn("13800000001", "李雷", 0);
        Users.User boss = user("13800000002", "星光公司", 1);
        TradingHallActivity hall = Robolectric.buildActivity(TradingHallActivity.class).setup().get();
        View page = hall.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The hall loads while no demand exists, so page 1 comes back empty.
        await(() -> list.getAdapter() != null);
        rows(list, R.id.tvTitle);
        // Eleven are published after the hall loaded: pulling up brings page 2, the oldest one
        for (int i = 1; i <= 11; i++) {
            demand(boss, "需求" + i, 1);
        }
        // pullUp is expected to perform the load-more gesture on the refresh layout.
        pullUp(page.findViewById(R.id.rl_refresh));
        // Waiting on tvContent counts rows that show their content. The list ends with one row
        // because the hall asks for page 2, and with 11 demands, newest first, that page holds
        // only the oldest one.
        await(() -> rows(list, R.id.tvContent).size() == 1);
        assertEquals(List.of("需求1"), rows(list, R.id.tvTitle));
    }
}
