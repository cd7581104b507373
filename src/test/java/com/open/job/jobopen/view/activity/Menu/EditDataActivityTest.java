/*
 * Edits the profile through the edit screen and checks the backend's stored user, the preferences
 * and the profile screen. The talent case opens the editor from the profile screen, rejects a
 * blank name, drops a tag through the tag screen and adds a work with an uploaded picture. It then
 * saves and resumes the profile screen to see the reload. The enterprise case uploads a logo and
 * picks a region and an industry from dialogs. Results of started activities are handed back by
 * hand with receiveResult.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.rows;
import static com.open.job.jobopen.view.activity.Menu.MyInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.login.SkillTagActivity;
import com.open.job.jobopen.view.single.TagSingle;
import com.open.job.jobopen.view.single.WorksSingle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import jobopen.backend.Users;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J44: edit my profile. */
public class EditDataActivityTest extends AppTest {

    @Before
    public void clearPicks() {
        TagSingle.getInstance().clearList();
        WorksSingle.getInstance().clearList();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Picks a picture in the gallery the screen opened; returns its URL once uploaded. */
    private static String pick(Activity activity) throws IOException {
        // The gallery intent must be the next one started, so this helper is called right after
        // the click that opens the gallery.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The wait expects the upload store to hold exactly one file, so this helper works once
        // per test; the URL is built from that single key.
        await(() -> backend.upload.files.size() == 1);
        return backend.url() + "files?key=" + backend.upload.files.keySet().iterator().next();
    }

    @Test
    public void talentEditIsStoredAndShownOnMyProfile() throws IOException {
        Users.User me = signIn("13800000001", "李雷", 0);
        MyInfoActivityTest.fill(me);
        ActivityController<MyInfoActivity> info = Robolectric.buildActivity(MyInfoActivity.class).setup();
        await(() -> text(info.get(), R.id.tvName).equals("李雷"));
        click(info.get().findViewById(R.id.edit));
        ActivityController<EditDataActivity> controller = Robolectric.buildActivity(EditDataActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup();
        EditDataActivity activity = controller.get();
        EditText name = activity.findViewById(R.id.etName);
        await(() -> name.getText().toString().equals("李雷"));
        assertEquals("13800000001", text(activity, R.id.tvPhone));
        assertEquals("互联网", text(activity, R.id.tvIndustry));

        // A name of one space must be refused with a toast, and nothing reaches the backend, which
        // still holds the old name.
        name.setText(" ");
        click(activity.findViewById(R.id.right_icon_text));
        assertEquals("请输入姓名", toast());
        assertEquals("李雷", me.name);

        name.setText("李雷雷");
        ((EditText) activity.findViewById(R.id.etIntroduction)).setText("十年安卓开发");
        // drop the tag Android, keep UI设计
        click(activity.findViewById(R.id.rlTag));
        // The tag screen is started for a result; its result code is passed back by hand after its
        // confirm button is clicked.
        Intent tagsIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SkillTagActivity tags = Robolectric.buildActivity(SkillTagActivity.class, tagsIntent).setup().get();
        // Row 0 of the selected list is the tag being dropped; clicking it deselects it.
        click(row((RecyclerView) tags.findViewById(R.id.rvSelect), 0, 0));
        click(tags.findViewById(R.id.right_icon_text));
        shadowOf(activity).receiveResult(tagsIntent, shadowOf(tags).getResultCode(), null);
        // a second work case, from the list's add row
        RecyclerView works = activity.findViewById(R.id.rvWorks);
        click(row(works, 1, 0).findViewById(R.id.rlAddImg));
        String url = pick(activity);
        // The title is set only once the list shows two work rows.
        await(() -> rows(works, R.id.etTitle).size() == 2);
        ((EditText) row(works, 1, R.id.etTitle)).setText("新作品");
        click(activity.findViewById(R.id.right_icon_text));
        await(activity::isFinishing);
        assertEquals("修改资料成功", toast());
        controller.destroy();

        assertEquals("李雷雷", me.name);
        assertEquals("十年安卓开发", me.profile);
        assertEquals("21", me.label);
        // Besides the edits, the saved user keeps the city and type that this test never touched,
        // and the avatar URL is written to preferences.
        assertEquals(302, me.cityId);
        assertEquals(1, me.type);
        assertEquals(url, backend.profile.works.get(me.id).get(1).url);
        assertEquals(backend.url() + "files?key=avatar", SpUtil.getInstance(activity).getString("user_image", ""));

        // Pausing and resuming the profile screen makes it load again, so the edits show without a
        // new activity.
        info.pause().resume();
        await(() -> text(info.get(), R.id.tvName).equals("李雷雷"));
        assertEquals("十年安卓开发", text(info.get(), R.id.tvSynopsis));
        assertEquals("#UI设计  ", text(info.get(), R.id.tvTag));
        assertEquals(List.of("外卖App", "新作品"), rows(info.get().findViewById(R.id.recyclerView), R.id.tvTitle));
    }

    @Test
    public void enterpriseGivesLogoRegionAndIndustry() throws IOException {
        Users.User me = signIn("13800000001", "远景科技", 1);
        // Opened for an enterprise, the editor needs no intent; the name row is labelled for a
        // company and the tag row is hidden.
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        await(() -> text(activity, R.id.etName).equals("远景科技"));
        assertEquals("企业名称", text(activity, R.id.tvName));
        assertEquals(View.GONE, activity.findViewById(R.id.rlTag).getVisibility());

        click(activity.findViewById(R.id.rlPhoto));
        String logo = pick(activity);
        await(() -> activity.findViewById(R.id.ivImage).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.rlAddress));
        Dialog address = ShadowDialog.getLatestDialog();
        RecyclerView list = address.findViewById(R.id.rvList);
        await(() -> list.getAdapter() != null);
        // The first list holds provinces; clicking row 2 swaps in a new adapter, which is how the
        // wait knows that the city list is in, and row 1 of that list is picked.
        RecyclerView.Adapter<?> provinces = list.getAdapter();
        click(row(list, 2, R.id.itemTvTitle));
        await(() -> list.getAdapter() != provinces);
        click(row(list, 1, R.id.itemTvTitle));
        click(activity.findViewById(R.id.rlIndustry));
        await(() -> ShadowDialog.getLatestDialog() != address);
        // The industry dialog is confirmed without scrolling, so it keeps its current item.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        click(activity.findViewById(R.id.right_icon_text));
        await(activity::isFinishing);

        assertEquals(logo, me.img);
        assertEquals(302, me.cityId);
        assertEquals(1, me.type);
        // The label is saved empty, as no tags were chosen.
        assertEquals("", me.label);
        assertEquals(logo, SpUtil.getInstance(activity).getString("user_image", ""));
    }
}
