/*
 * Checks that the success-case list shows only finished demands (status 5), sorted by end time
 * with the latest first, and shows each one's end date. Clicking a row opens its demand detail.
 * The trading hall's second tab lists the same cases and filters them by title. A second test
 * loads the list empty, then finishes eleven demands and pulls up to fetch the next page.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;

import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J34: the success cases are the finished demands, latest finished first. */
public class CompanySuccessActivityTest extends DemandTest {

    @Test
    public void listsAndSearchesTheFinishedDemands() {
        signIn("13800000001", "星光公司", 1);
        Users.User boss = user("13800000002", "老李", 1);
        Users.User talent = user("13800000003", "王强", 0);
        // Only these two orders are set to status 5. The status-3 order and the status-1 demand
        // are left out of the list.
        ImApi.Order site = order(boss, talent, "官网改版", 2000, 4);
        site.status = 5;
        site.endtime = "2024-05-02 10:00:00";
        ImApi.Order logo = order(boss, talent, "品牌设计", 800, 4);
        logo.status = 5;
        logo.endtime = "2024-06-01 09:30:00";
        order(boss, talent, "安卓应用开发", 3000, 3);
        demand(boss, "小程序开发", 1);

        CompanySuccessActivity cases = Robolectric.buildActivity(CompanySuccessActivity.class).setup().get();
        RecyclerView list = cases.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        assertEquals(List.of("品牌设计", "官网改版"), rows(list, R.id.tvTitle));
        // Only the date part of endtime is shown, after the 完成时间 prefix. The 06-01 case comes
        // first because it finished later.
        assertEquals(List.of("完成时间: 2024-06-01", "完成时间: 2024-05-02"), rows(list, R.id.tvTime));
        click(row(list, 1, 0));
        // The second row is 官网改版, so the detail screen gets that order's demand id.
        assertEquals(site.demandid, next(cases, DemandDetailActivity.class).getIntent().getIntExtra("demandid", 0));

        // the trading hall's tab searches them
        TradingHallActivity hall = Robolectric.buildActivity(TradingHallActivity.class).setup().get();
        // Tab 1 of the trading hall is the success-case list, whose fragment holds the search
        // field.
        RecyclerView tab = tab(hall, 1);
        await(() -> rows(tab, R.id.tvTitle).size() == 2);
        EditText search = hall.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.etSearch);
        // Typing filters the tab by title: only 品牌设计 contains 品牌.
        search.setText("品牌");
        await(() -> rows(tab, R.id.tvTitle).equals(List.of("品牌设计")));
    }

    @Test
    public void casesLoadedIntoAnEmptyListShowTheirRows() {
        signIn("13800000001", "星光公司", 1);
        Users.User boss = user("13800000002", "老李", 1);
        CompanySuccessActivity cases = Robolectric.buildActivity(CompanySuccessActivity.class).setup().get();
        RecyclerView list = cases.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null);
        rows(list, R.id.tvTitle);
        // Eleven are finished after the list loaded: pulling up brings page 2, the earliest one
        for (int i = 1; i <= 11; i++) {
            // End dates run from 05-11 to 05-21, so with the latest first, 案例1 is the eleventh and
            // last.
            demand(boss, "案例" + i, 5).endtime = "2024-05-" + (10 + i) + " 10:00:00";
        }
        pullUp(cases.findViewById(R.id.rl_refresh));
        // Only one row appears, because page 1 was fetched while nothing was finished. The pull
        // brings just page 2.
        await(() -> rows(list, R.id.tvTime).size() == 1);
        assertEquals(List.of("案例1"), rows(list, R.id.tvTitle));
    }
}
