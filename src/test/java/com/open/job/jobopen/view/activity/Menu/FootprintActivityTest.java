/*
 * Records visits by opening people's page screens while the stored user id names the visitor, then
 * checks both lists of the footprint screen. The visitor is switched by writing the user id to
 * preferences. Each visit is awaited in the backend's footprint list before the next one, so the
 * stored order follows the visit order.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.list;
import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;
import com.open.job.jobopen.view.fragment.menu.FromMeFragment;
import com.open.job.jobopen.view.fragment.menu.FromOtherFragment;

import java.util.List;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J49: footprints, who I looked at and who looked at me. */
public class FootprintActivityTest extends AppTest {

    /** The logged-in user opens that person's page. */
    private static void visit(Users.User person) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyTrendActivity.class)
                .putExtra("id", String.valueOf(person.id)).putExtra("type", "1");
        Robolectric.buildActivity(MyTrendActivity.class, intent).setup();
    }

    @Test
    public void bothListsShowTheVisits() {
        Users.User me = signIn("13800000001", "李雷", 0);
        Users.User talent = user("13800000002", "王强", 0);
        Users.User company = user("13800000003", "星光公司", 1);
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        // The company visits the signed-in user first, which gives the list of who looked at me
        // its single row.
        sp.putString("user_id", String.valueOf(company.id));
        visit(me);
        await(() -> backend.people.foots.size() == 1);
        sp.putString("user_id", String.valueOf(me.id));
        visit(talent);
        await(() -> backend.people.foots.size() == 2);
        visit(company);
        await(() -> backend.people.foots.size() == 3);
        visit(talent);
        // The repeat visit is awaited through the entry at index 2 naming the talent, not through
        // the list size.
        await(() -> backend.people.foots.get(2).toid == talent.id);

        FootprintActivity activity = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        RecyclerView mine = list(activity, FromMeFragment.class);
        RecyclerView others = list(activity, FromOtherFragment.class);
        // Newest first, one row a person: a person's row and a company's row.
        await(() -> rows(mine, R.id.tvName).equals(List.of("王强")) && rows(mine, R.id.tvCompanyName).equals(List.of("星光公司"))
                && rows(others, R.id.tvCompanyName).equals(List.of("星光公司")));
        // Two visits to the talent still give one row in my list, so it holds two rows in all.
        assertEquals(2, mine.getAdapter().getItemCount());
        assertEquals(1, others.getAdapter().getItemCount());

        // Row 1 of my list is the company, visited before the talent's latest visit.
        click(row(mine, 1, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(company.id), page.getStringExtra("id"));
        // The single row in the other list opens the company's page too, since the company looked
        // at me.
        click(row(others, 0, 0));
        page = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(company.id), page.getStringExtra("id"));
    }
}
