/*
 * Lists the signed-in user's direct invitees on the team screen and opens a person's page from a
 * row. Two users point their pid at the signed-in user and a third points at one of them. Only the
 * first two must appear, in creation order. Each row's date is the paytime entry when one exists
 * and addtime otherwise.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import java.util.List;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J47: my team. */
public class TeamActivityTest extends AppTest {

    @Test
    public void myTwoApprenticesAreListedAndOpenTheirPages() {
        Users.User me = signIn("13800000001", "李雷", 0);
        Users.User first = user("13800000002", "王强", 0);
        Users.User second = user("13800000003", "赵敏", 0);
        Users.User other = user("13800000004", "孙悟", 0);
        first.pid = me.id;
        second.pid = me.id;
        // Pointing at first rather than me keeps this user off the list.
        other.pid = first.id;
        // Only the second user gets a paytime; that row shows this value, while the first falls
        // back to its addtime.
        backend.people.paytime.put(second.id, "2024-03-08 10:00:00");

        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> rows(list, R.id.tvName).equals(List.of("王强", "赵敏")));
        assertEquals(List.of(first.addtime, "2024-03-08 10:00:00"), rows(list, R.id.tvDate));

        click(row(list, 1, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(second.id), page.getStringExtra("id"));
        assertEquals("1", page.getStringExtra("type"));
    }
}
