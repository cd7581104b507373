/*
 * Checks the demand detail screen against the test backend. One test seeds a published company
 * demand and opens it by id. It then asserts the demand's fields, follows the footprint that
 * opening records into the footprint screen, and toggles the follow heart twice. The other test
 * closes the screen before any reply arrives and checks only that the late replies are handled
 * without error.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.view.fragment.menu.FromMeFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.PeopleApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J35: a demand's detail; opening it leaves a footprint, the heart collects it. */
public class DemandDetailActivityTest extends DemandTest {

    private static String text(DemandDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCollectsAndLeavesAFootprint() {
        Users.User me = signIn("13800000001", "王强", 0);
        Users.User boss = user("13800000002", "星光公司", 1);
        ImApi.Order demand = demand(boss, "官网改版", 1);
        demand.certificate = "前端开发证书";
        // The screen learns which demand to load only from the demandid extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class)
                .putExtra("demandid", demand.demandid);
        DemandDetailActivity detail = Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().get();
        // The detail arrives asynchronously, so the title is awaited first; the remaining fields
        // are then asserted without waiting.
        await(() -> text(detail, R.id.tvTitle).equals("官网改版"));
        assertEquals("星光公司", text(detail, R.id.tvName));
        // Status 1, passed to demand(), shows as 已发布.
        assertEquals("已发布", text(detail, R.id.tvStatus));
        assertEquals("暂无", text(detail, R.id.tvOrderId));
        // Spacing is part of the expected text: two spaces around the dash for days and one for
        // prices, which carry two decimals.
        assertEquals("10天  -  20天", text(detail, R.id.tvTime));
        assertEquals("1000.00元 - 3000.00元", text(detail, R.id.tvMoney));
        assertEquals("前端开发证书", text(detail, R.id.tvCertificate));
        // No beizhu is set on this demand, so the remarks block stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rlRemarks).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlBottom).getVisibility());
        assertEquals("0人", text(detail, R.id.tvFollowed));

        // the footprint, in my footprints as a company's demand
        await(() -> backend.people.foots.size() == 1);
        PeopleApi.Foot foot = backend.people.foots.get(0);
        assertEquals(me.id, foot.uid);
        assertEquals(demand.demandid, foot.toid);
        // Type 2 is also the code the follow record must carry for this demand.
        assertEquals(2, foot.type);
        FootprintActivity footprints = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        // The footprint must also be listed on the FromMeFragment tab of a freshly opened
        // footprint screen, not only stored.
        RecyclerView mine = list(footprints, FromMeFragment.class);
        await(() -> rows(mine, R.id.tvTitle).equals(List.of("官网改版")));

        // The first click follows, giving 1人, one follower row and a type 2 follow in the backend;
        // a second click on the same heart unfollows back to 0人.
        click(detail.findViewById(R.id.ivCollection));
        await(() -> text(detail, R.id.tvFollowed).equals("1人"));
        assertEquals("关注成功", toast());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rvFollowed)).getAdapter().getItemCount());
        assertTrue(backend.people.follows.stream().anyMatch(f -> f.uid == me.id && f.toid == demand.demandid && f.type == 2));
        click(detail.findViewById(R.id.ivCollection));
        await(() -> text(detail, R.id.tvFollowed).equals("0人"));
        assertEquals("取消关注成功", toast());
    }

    @Test
    public void repliesThatComeAfterTheScreenClosedAreDropped() {
        signIn("13800000001", "王强", 0);
        ImApi.Order demand = demand(user("13800000002", "星光公司", 1), "官网改版", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class)
                .putExtra("demandid", demand.demandid);
        // the stand-in answers only once the screen is closed: first the detail, then a follow
        synchronized (backend) {
            // setup() sends the detail request, and pause, stop and destroy all run before the
            // backend can answer it.
            Robolectric.buildActivity(DemandDetailActivity.class, intent).setup().pause().stop().destroy();
        }
        // Once OkHttp has no running calls, the late reply has been delivered, so the second pass
        // starts from a quiet client.
        await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // The second pass lets the detail load, then holds the backend while the heart is clicked
        // and the screen destroyed, so the follow reply is the late one.
        ActivityController<DemandDetailActivity> controller = Robolectric.buildActivity(DemandDetailActivity.class, intent).setup();
        await(() -> text(controller.get(), R.id.tvTitle).equals("官网改版"));
        synchronized (backend) {
            click(controller.get().findViewById(R.id.ivCollection));
            controller.pause().stop().destroy();
        }
        await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // No assertion follows: the test passes when handling the late replies throws nothing.
        await(() -> true);
    }
}
