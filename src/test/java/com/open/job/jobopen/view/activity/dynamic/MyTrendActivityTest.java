/*
 * Checks a person's page, which is opened with an id extra and a type extra. For another user, the
 * page must show their profile text, dynamics and fan count, and show the bottom bar. It must also
 * record one footprint from the signed-in user to that user, and toggle follow on and off with
 * matching fan counts and backend follows. For the user's own page, opened with type "2", the
 * bottom bar is hidden and no footprint is recorded.
 */
package com.open.job.jobopen.view.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import java.util.ArrayList;

import jobopen.backend.PeopleApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J12: a person's page; following from it (J13). */
public class MyTrendActivityTest extends AppTest {

    /**
     * Puts the person's id as a string and the given type into the intent, then waits until tvName
     * shows person.name, so callers start from a loaded page.
     */
    static MyTrendActivity open(Users.User person, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTrendActivity.class)
                .putExtra("id", String.valueOf(person.id)).putExtra("type", type);
        MyTrendActivity activity = Robolectric.buildActivity(MyTrendActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvName);
        await(() -> name.getText().toString().equals(person.name));
        return activity;
    }

    private static String text(MyTrendActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersPageRecordsAFootprintShowsTheirDataAndFollows() {
        Users.User me = signIn("13800000001", "李雷", 0);
        Users.User other = user("13800000002", "韩梅梅", 0);
        other.profile = "十年平面设计经验";
        // One dynamic with an empty picture list, which is why the list must reach exactly one
        // item.
        backend.dynamic.add(other.id, 1, "新作品上线", new ArrayList<>());
        MyTrendActivity activity = open(other, "1");
        RecyclerView dynamics = activity.findViewById(R.id.recyclerView);
        await(() -> dynamics.getAdapter() != null && dynamics.getAdapter().getItemCount() == 1);

        TextView intro = activity.findViewById(R.id.tvBriefIntroduction);
        await(() -> intro.getText().toString().equals("十年平面设计经验"));
        assertEquals("0", text(activity, R.id.tvFans));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBottom).getVisibility());
        // Exactly one footprint is expected, and it goes from the signed-in user to the page
        // owner.
        await(() -> backend.people.foots.size() == 1);
        PeopleApi.Foot foot = backend.people.foots.get(0);
        assertEquals(me.id, foot.uid);
        assertEquals(other.id, foot.toid);

        click(activity.findViewById(R.id.tvFollow));
        await(() -> "已关注".equals(text(activity, R.id.tvFollow)));
        assertEquals("关注成功", toast());
        assertEquals("1", text(activity, R.id.tvFans));
        // The backend follow count moves with the fans text: one after following, none after
        // unfollowing.
        assertEquals(1, backend.people.follows.size());

        click(activity.findViewById(R.id.tvFollow));
        await(() -> "关注".equals(text(activity, R.id.tvFollow)));
        assertEquals("取消关注成功", toast());
        assertEquals("0", text(activity, R.id.tvFans));
        assertTrue(backend.people.follows.isEmpty());
    }

    @Test
    public void myOwnPageLeavesNoFootprintAndOffersNoFollow() {
        Users.User me = signIn("13800000001", "李雷", 0);
        MyTrendActivity activity = open(me, "2");
        assertEquals(View.GONE, activity.findViewById(R.id.llBottom).getVisibility());
        // Checked as soon as open() returns, that is once the name is shown.
        assertTrue(backend.people.foots.isEmpty());
    }
}
