/*
 * Checks the follow and fans lists and their counts while the user follows a fan back and
 * unfollows someone. The static helpers find a fragment's list by class and force a layout so the
 * list has child views to read. They also pick a row by position, and several tests in this
 * package import them.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.fragment.menu.FansFragment;
import com.open.job.jobopen.view.fragment.menu.FollowFragment;

import java.util.ArrayList;
import java.util.List;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J13: my follows and fans, following back and unfollowing from the lists. */
public class FollowActivityTest extends AppTest {

    /** The list of the activity's fragment of that class. */
    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> kind) {
        // The first fragment of that class is used; if none is attached, the test fails rather
        // than getting null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    /** The text of the view with that id in each row, after a layout pass. */
    static List<String> rows(RecyclerView list, int id) {
        // The list is measured and laid out at a fixed 1080 by 1920 size so that it creates child
        // rows; without a layout pass there are no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            TextView text = list.getChildAt(k).findViewById(id);
            // Rows without a view of that id are skipped, so the result can be shorter than the
            // row count.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The row at that position, or its view with that id (0: the row itself). */
    static View row(RecyclerView list, int position, int id) {
        rows(list, id);
        // The position is a child index, which matches the adapter position only while the list is
        // scrolled to the top; an id of 0 returns the row itself.
        View row = list.getChildAt(position);
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void followBackAndUnfollowFromTheListsAndTheCountsFollow() {
        Users.User me = signIn("13800000001", "李雷", 0);
        Users.User wang = user("13800000002", "王强", 0);
        Users.User zhao = user("13800000003", "赵敏", 1);
        // The signed-in user follows one user and is followed by the other, so each list starts
        // with one person.
        backend.people.add(me.id, wang.id, 1);
        backend.people.add(zhao.id, me.id, 1);

        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        TextView follows = activity.findViewById(R.id.tvFollow);
        TextView fans = activity.findViewById(R.id.tvFans);
        RecyclerView followList = list(activity, FollowFragment.class);
        RecyclerView fansList = list(activity, FansFragment.class);
        await(() -> rows(followList, R.id.tvName).equals(List.of("王强")) && rows(fansList, R.id.tvName).equals(List.of("赵敏")));
        assertEquals("1", follows.getText().toString());
        assertEquals("1", fans.getText().toString());
        assertEquals(List.of("已关注"), rows(followList, R.id.tvStatus));
        assertEquals(List.of("关注"), rows(fansList, R.id.tvStatus));

        // A fan's row opens their page; its button follows them back.
        click(row(fansList, 0, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(zhao.id), page.getStringExtra("id"));
        assertEquals("1", page.getStringExtra("type"));
        // Following the fan back turns that row's status to mutual, raises the follow count to 2
        // and puts the fan at the top of the follow list.
        click(row(fansList, 0, R.id.tvStatus));
        await(() -> rows(fansList, R.id.tvStatus).equals(List.of("相互关注")));
        assertEquals("关注成功", toast());
        await(() -> "2".equals(follows.getText().toString()));
        await(() -> rows(followList, R.id.tvName).equals(List.of("赵敏", "王强")));
        assertEquals(List.of("相互关注", "已关注"), rows(followList, R.id.tvStatus));

        // Row 1 of the follow list is the user followed from the start; unfollowing removes that
        // row and brings the count back to 1, while the fan count stays 1.
        click(row(followList, 1, R.id.tvStatus));
        await(() -> rows(followList, R.id.tvName).equals(List.of("赵敏")));
        assertEquals("取消关注成功", toast());
        await(() -> "1".equals(follows.getText().toString()));
        assertEquals("1", fans.getText().toString());
    }
}
