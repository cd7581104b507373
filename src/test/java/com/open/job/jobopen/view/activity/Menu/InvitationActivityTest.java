/*
 * Checks the invitation screen and its record screen against seeded backend data: a signed-in
 * user, two users whose pid is that user's id, one unrelated user, and three rewards placed in
 * backend.wallet.rewards. The test first reads the summary counters on InvitationActivity. It then
 * opens InvitationRecordActivity with the intent that the record button started. Finally it walks
 * all four tabs, comparing each title and the row strings built by rows(). Reads go through
 * text(), which turns a missing view into "", so rows with different layouts can all be compared
 * as one string form.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jobopen.backend.Users;
import jobopen.backend.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InvitationActivityTest extends AppTest {

    /**
     * Returns "" instead of throwing when the row has no view with this id, so rows() can build
     * one string shape for every tab layout.
     */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Appends the reward to the shared backend list before returning it, so fields the caller sets
     * afterwards (bonus, member) land on the stored object.
     */
    private static WalletApi.Reward reward(int uid, int type, String name, String content) {
        WalletApi.Reward reward = new WalletApi.Reward();
        reward.uid = uid;
        reward.type = type;
        reward.name = name;
        reward.content = content;
        backend.wallet.rewards.add(reward);
        return reward;
    }

    /** The rows of the record tab shown now, as "name content time" (the parts the row has). */
    private static List<String> rows(InvitationRecordActivity screen) {
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // The adapter's instantiateItem hands back the fragment for the page the pager currently
        // shows, so setCurrentItem must run before this.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // A RecyclerView creates child rows only in a layout pass, so the list is measured and
        // laid out at 1080x1920 first. Only the rows that fit in that area are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // trim removes the space left by an empty part; for the share row, "王五" plus empty
            // content becomes "王五", and the time is then appended after one space.
            rows.add((text(row, R.id.tvName) + " " + text(row, R.id.tvContent)).trim() + " " + text(row, R.id.tvTime));
        }
        return rows;
    }

    @Test
    public void showsTheInvitationDataAndEachRecordTab() {
        Users.User me = signIn("13800000001", "张三", 0);
        Users.User friend = user("13900000002", "李四", 0);
        // Setting pid ties an invitee to the signed-in user; the fourth user gets no pid and must
        // not appear in the first tab.
        friend.pid = me.id;
        Users.User company = user("13900000003", "王五", 1);
        company.pid = me.id;
        user("13900000004", "赵六", 0);
        WalletApi.Reward bonus = reward(me.id, 4, "李四", "邀请奖励10元");
        bonus.bonus = 10;
        bonus.integral = 100;
        WalletApi.Reward member = reward(me.id, 2, "李四", "获得VIP会员30天");
        member.member = 30;
        WalletApi.Reward share = reward(me.id, 3, "王五", "获得鲸享");

        InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // "2" is the count of users whose pid is me.id; the other fields are read only once this
        // value has appeared.
        await(() -> text(screen.getWindow().getDecorView(), R.id.tvSuccess).equals("2"));
        // Expected values come from the seeded rewards: 30 from member.member, 100 from
        // bonus.integral, and bonus.bonus of 10 shown with two decimals.
        assertEquals("30", text(screen.getWindow().getDecorView(), R.id.tvDay));
        assertEquals("100", text(screen.getWindow().getDecorView(), R.id.tvIntegral));
        assertEquals("10.00", text(screen.getWindow().getDecorView(), R.id.tvMoney));

        click(screen.findViewById(R.id.tvRecord));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        InvitationRecordActivity records = Robolectric.buildActivity(InvitationRecordActivity.class, intent).setup().get();
        TabLayout tabs = records.findViewById(R.id.tabLayout);
        ViewPager pager = records.findViewById(R.id.viewPager);
        // One list per tab, in tab order; each entry follows the string form of rows() and uses
        // the addtime of the stored objects.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("13900000002 " + friend.addtime, "13900000003 " + company.addtime),
                Arrays.asList("李四 邀请奖励10元 " + bonus.addtime),
                Arrays.asList("李四 获得VIP会员30天 " + member.addtime),
                Arrays.asList("王五 " + share.addtime));
        String[] titles = {"邀请成功", "邀请奖励", "获得会员", "获得鲸享"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            pager.setCurrentItem(i);
            List<String> want = expected.get(i);
            // want is a fresh local in each loop turn, so the lambda captures an effectively final
            // value.
            await(() -> rows(records).equals(want));
        }
    }
}
