/*
 * Checks the talent market list against backend users. Only kind-0 users are listed, the search
 * box and a tag narrow them, and sorting by good reviews reorders them. Scrolling or pulling up
 * loads people not yet shown. Ratings come from finished orders seeded with star counts.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.presenter.menu.TalentMarketPresenter;

import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J14: the talent market's search, tag filter, sorting and paging. */
public class TalentMarketActivityTest extends AppTest {

    @Test
    public void searchAndTagFilterNarrowTheTalents() {
        signIn("13800000001", "星光公司", 1);
        user("13800000002", "张三", 0).label = "12";
        user("13800000003", "张伟", 0).label = "15,20";
        user("13800000004", "李四", 0).label = "20";
        // A company whose name matches 张, which must stay out of every talent list.
        user("13800000005", "张氏集团", 1);

        TalentMarketActivity activity = Robolectric.buildActivity(TalentMarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // All three talents show in creation order, and 张氏集团 is absent because it is kind 1.
        await(() -> rows(list, R.id.tvName).equals(List.of("张三", "张伟", "李四")));

        ((EditText) activity.findViewById(R.id.etSearch)).setText("张");
        // Setting the text alone triggers the search, with no submit, and 李四 drops out.
        await(() -> rows(list, R.id.tvName).equals(List.of("张三", "张伟")));

        // The popup lists its tags from getOntTwoTag (home); a tag's choice makes this call.
        click(activity.findViewById(R.id.llTag));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        TalentMarketPresenter choice = new TalentMarketPresenter();
        choice.attachView(activity);
        // Tag 20 matches the labels 15,20 and 20 but not 12; 李四 comes back though the box still
        // holds 张, so this call does not apply the box's text.
        choice.getTalentMarket(false, "0", "0", "20", "");
        await(() -> rows(list, R.id.tvName).equals(List.of("张伟", "李四")));
    }

    @Test
    public void sortingByGoodReviewsPutsTheBetterRatedFirst() {
        Users.User boss = signIn("13800000001", "星光公司", 1);
        Users.User zhang = user("13800000002", "张三", 0);
        Users.User li = user("13800000003", "李四", 0);
        // 张三 gets one 3-star rating, while 李四 gets a 5 and a 4.
        finished(boss, zhang, 3);
        finished(boss, li, 5);
        finished(boss, li, 4);

        TalentMarketActivity activity = Robolectric.buildActivity(TalentMarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> rows(list, R.id.tvName).equals(List.of("张三", "李四")));
        click(activity.findViewById(R.id.llGood));
        await(() -> rows(list, R.id.tvName).equals(List.of("李四", "张三")));
        // 李四 counts 2 good reviews and 张三 0, so 4 and 5 stars count as good while 3 does not.
        assertEquals(List.of("2", "0"), rows(list, R.id.tvGood));
    }

    /** A demand of boss's that talent did, accepted and rated with stars. */
    private static void finished(Users.User boss, Users.User talent, int stars) {
        // The order is created through the backend, then marked as taken by the talent, accepted
        // with status 5 and rated.
        ImApi.Order order = backend.im.add(boss.id, "海报设计", "活动海报", "", 2, 500, 500);
        order.receiptuserid = talent.id;
        order.status = 5;
        order.personalstarclass = stars;
    }

    @Test
    public void scrollingToTheEndLoadsThePeopleNotYetShown() {
        signIn("13800000001", "星光公司", 1);
        for (int k = 1; k <= 12; k++) {
            // Numbers run from 13800000111 to 13800000122, giving twelve distinct accounts.
            user("138000001" + (10 + k), "人才" + k, 0);
        }
        TalentMarketActivity activity = Robolectric.buildActivity(TalentMarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first load stops at ten, one page.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Called only for its effect on the list before scrolling; the result is discarded.
        rows(list, R.id.tvName);
        // A scroll far past the end reaches the last row, which loads the remaining two.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aTalentLoadedIntoAnEmptyListShowsTheirRow() {
        signIn("13800000001", "星光公司", 1);
        TalentMarketActivity activity = Robolectric.buildActivity(TalentMarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        rows(list, R.id.tvName);
        // A talent registers after the list loaded: pulling up brings the people not yet shown
        user("13800000002", "张三", 0);
        // The pull-up goes to the refresh layout, not the list, and brings the people not yet
        // shown, here only 张三.
        pullUp(activity.findViewById(R.id.rl_refresh));
        await(() -> rows(list, R.id.tvName).equals(List.of("张三")));
    }
}
