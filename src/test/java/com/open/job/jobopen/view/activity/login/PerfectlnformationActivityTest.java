/*
 * Tests the profile screen that follows a first login. A talent must also give skill tags and work
 * years, while an enterprise does not see those fields. fill picks an avatar through a faked
 * picker result and waits for its upload. It then chooses a province and a city from a two-step
 * dialog and an industry from a wheel dialog. submit expects the main screen; each test then
 * checks the saved user and SpUtil.
 */
package com.open.job.jobopen.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.main.MainActivity;
import com.open.job.jobopen.view.single.TagSingle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J5: the new user's profile, after a login answered 202. */
public class PerfectlnformationActivityTest extends AppTest {

    /**
     * The screen reads the user id, phone and identity from string extras.
     */
    private static PerfectlnformationActivity open(Users.User user) {
        Intent intent = new Intent().putExtra("id", String.valueOf(user.id)).putExtra("phone", user.tel)
                .putExtra("type", String.valueOf(user.identity));
        return Robolectric.buildActivity(PerfectlnformationActivity.class, intent).setup().get();
    }

    /** A list's row, once laid out. */
    /** Name, avatar, region (广东 深圳) and industry (the wheel's first, 互联网), as both identities give them. */
    private static void fill(PerfectlnformationActivity activity, String name) throws IOException {
        ((EditText) activity.findViewById(R.id.etName)).setText(name);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.rlPhoto));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // A small temporary file is returned as the picked image; the picture is uploaded right
        // away, so the upload count is awaited.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> backend.upload.files.size() == 1);

        click(activity.findViewById(R.id.rlAddress));
        Dialog address = ShadowDialog.getLatestDialog();
        RecyclerView list = address.findViewById(R.id.rvList);
        // The address dialog loads provinces first; tapping one swaps in a new adapter with that
        // province's cities, so the test waits for the adapter to change.
        await(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> provinces = list.getAdapter();
        click(laidOut(list, 2).findViewById(R.id.itemTvTitle));
        await(() -> list.getAdapter() != provinces);
        click(laidOut(list, 1).findViewById(R.id.itemTvTitle));
        assertEquals("广东 深圳", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());

        click(activity.findViewById(R.id.rlIndustry));
        // The industry dialog is a new dialog, so the test waits until the latest dialog is no
        // longer the address one.
        await(() -> ShadowDialog.getLatestDialog() != address);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertEquals("互联网", ((TextView) activity.findViewById(R.id.tvIndustry)).getText().toString());
    }

    private static void submit(PerfectlnformationActivity activity) {
        click(activity.findViewById(R.id.tvSubmit));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void talentGivesSkillTagsAndWorkYears() throws IOException {
        // TagSingle is a singleton, so tags chosen in an earlier test are cleared first.
        TagSingle.getInstance().clearList();
        Users.User user = backend.users.add("13800000006", 0);
        PerfectlnformationActivity activity = open(user);
        fill(activity, "李四");
        ((EditText) activity.findViewById(R.id.etWorkYear)).setText("5");
        click(activity.findViewById(R.id.tvSubmit));
        // With every other field filled, the missing skill tag is the one field the talent is
        // refused for.
        assertEquals("请选择技能标签", toast());

        click(activity.findViewById(R.id.rlTag));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        SkillTagActivity tags = Robolectric.buildActivity(SkillTagActivity.class, pick).setup().get();
        RecyclerView all = tags.findViewById(R.id.recyclerView);
        await(() -> all.getAdapter() != null);
        // The tag screen nests a list of level-2 tags inside each level-1 row; the first tag of
        // row 1 is chosen and confirmed.
        click(laidOut(laidOut(all, 1).findViewById(R.id.rvTwo), 0));
        click(tags.findViewById(R.id.right_icon_text));
        // The tag screen's own result code is passed back to the profile screen, which reads the
        // chosen tags from the shared singleton.
        shadowOf(activity).receiveResult(pick, shadowOf(tags).getResultCode(), null);

        submit(activity);
        assertEquals("李四", user.name);
        // 302 is the city id stored for the 深圳 pick; type becomes 1 once the profile is complete.
        assertEquals(302, user.cityId);
        assertEquals(1, user.type);
        assertEquals("21", user.label);
        assertEquals("5", backend.account.workYears.get(user.id));
        // The avatar URL is the backend URL plus "files?key=" and the key of the single uploaded
        // file.
        assertEquals(backend.url() + "files?key=" + backend.upload.files.keySet().iterator().next(), user.img);
        SpUtil sp = SpUtil.getInstance(activity);
        assertEquals(String.valueOf(user.id), sp.getString("user_id", ""));
        assertEquals("0", sp.getString("user_identity", ""));
        assertEquals("李四", sp.getString("user_name", ""));
    }

    @Test
    public void enterpriseGivesNoSkillTags() throws IOException {
        Users.User user = backend.users.add("13800000007", 1);
        PerfectlnformationActivity activity = open(user);
        // For an enterprise the self section with tags and work years is hidden, so no tag is
        // needed.
        assertEquals(View.GONE, activity.findViewById(R.id.llSelf).getVisibility());
        fill(activity, "远景科技");

        submit(activity);
        assertEquals("远景科技", user.name);
        assertEquals(302, user.cityId);
        assertEquals(1, user.type);
        // An enterprise is saved with an empty label.
        assertEquals("", user.label);
        SpUtil sp = SpUtil.getInstance(activity);
        assertEquals("1", sp.getString("user_identity", ""));
        assertEquals("远景科技", sp.getString("user_name", ""));
    }
}
