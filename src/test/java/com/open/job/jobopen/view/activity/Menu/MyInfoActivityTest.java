/*
 * Checks the profile screen in three cases: a verified talent reached from the menu avatar, a
 * company with an empty profile, and a screen closed before its profile reply arrives. fill()
 * seeds the profile fields and one work case in the backend, which the first and last tests read.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import jobopen.backend.ProfileApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J43: my profile page. */
public class MyInfoActivityTest extends AppTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A talent's full profile: 广东 深圳, 互联网, tags Android and UI设计, one work case. */
    static void fill(Users.User user) {
        user.code = "100001";
        user.img = backend.url() + "files?key=avatar";
        user.cityId = 302;
        user.type = 1;
        // Two tag ids make two tags, each rendered as # plus the name plus two spaces, hence the
        // trailing spaces in the expected tvTag.
        user.label = "11,21";
        user.profile = "五年安卓开发";
        user.quaName = "高级工程师";
        // The work belongs to the user through uid and is stored under the same id key.
        ProfileApi.Work work = new ProfileApi.Work();
        work.id = 1;
        work.uid = user.id;
        work.title = "外卖App";
        work.url = backend.url() + "files?key=work";
        // Wrapped in an ArrayList so the stored list can be changed, which List.of alone would not
        // allow.
        backend.profile.works.put(user.id, new ArrayList<>(List.of(work)));
    }

    @Test
    public void verifiedTalentSeesTheirProfileAndCanEdit() {
        Users.User me = signIn("13800000001", "李雷", 0);
        fill(me);
        // With an idCard set the ivSelf badge shows; the company test, which sets none, expects it
        // hidden.
        me.idCard = "110101199003074518";
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The screen is built from the intent the avatar click started, so it gets exactly the
        // extras the menu sends.
        click(menu.findViewById(R.id.iv_headimg));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class, intent).setup().get();

        await(() -> text(activity, R.id.tvName).equals("李雷"));
        assertEquals("ID:100001", text(activity, R.id.tvId));
        assertEquals("广东 深圳", text(activity, R.id.tvAddress));
        assertEquals("#Android  #UI设计  ", text(activity, R.id.tvTag));
        // A talent's synopsis is titled 个人简介; the company in the next test gets 企业简介.
        assertEquals("个人简介", text(activity, R.id.synopsisTitle));
        assertEquals("五年安卓开发", text(activity, R.id.tvSynopsis));
        assertEquals("高级工程师", text(activity, R.id.tvCertificateTitle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSelf).getVisibility());
        assertEquals(List.of("外卖App"), rows(activity.findViewById(R.id.recyclerView), R.id.tvTitle));

        click(activity.findViewById(R.id.edit));
        assertEquals(EditDataActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unverifiedEnterpriseWithNoIntroShowsNoEmptyBlocks() {
        // Kind 1 with nothing filled in: every optional block must be hidden rather than shown
        // empty.
        signIn("13800000001", "远景科技", 1);
        MyInfoActivity activity = Robolectric.buildActivity(MyInfoActivity.class).setup().get();

        await(() -> text(activity, R.id.tvName).equals("远景科技"));
        assertEquals("企业简介", text(activity, R.id.synopsisTitle));
        assertEquals(View.GONE, activity.findViewById(R.id.llTag).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivSelf).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llSynopsisTitle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llCertificate).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llWork).getVisibility());
    }

    @Test
    public void aProfileThatComesAfterTheScreenClosedIsDropped() {
        fill(signIn("13800000001", "李雷", 0));
        // The profile request is sent during setup, and all lifecycle steps finish before the
        // backend can answer it.
        synchronized (backend) {
            Robolectric.buildActivity(MyInfoActivity.class).setup().pause().stop().destroy();
        }
        // With no running calls left the reply has been handled; the test passes if that throws
        // nothing.
        await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        await(() -> true);
    }
}
