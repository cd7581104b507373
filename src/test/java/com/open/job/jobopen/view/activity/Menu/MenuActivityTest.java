/*
 * Checks the menu screen's summary for two kinds of signed-in user, and the flow for picking a
 * background picture. The first two tests seed users, a follow relation and wallet points. They
 * then compare text views and section visibility: a type-0 user sees the team and trade sections,
 * while a type-1 member sees the badge and the demand sections instead. The third test grants the
 * camera and storage permissions and opens the picture dialog from the background view. It answers
 * the started get-content request with a temp file, then checks that the bytes reached the upload
 * backend and that the stored background is the download URL for that key.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import java.io.File;
import java.nio.file.Files;

import jobopen.backend.Users;
import jobopen.backend.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J42: the menu's summary and a new background. */
public class MenuActivityTest extends AppTest {

    /**
     * Casts without a null check, so an id missing from the layout fails with a
     * NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void talentSeesTheirNumbersAndTeam() {
        Users.User me = signIn("13800000001", "李雷", 0);
        me.code = "100001";
        Users.User friend = user("13800000002", "韩梅梅", 0);
        // Only this user has pid set to me, which gives the team count of 1.
        user("13800000003", "王强", 0).pid = me.id;
        // A single follow relation, matched by the expected tv_follow_num of "1".
        backend.people.add(me.id, friend.id, 1);
        // The 30 added here is the value tvValueNum must show.
        backend.wallet.add(me.id, WalletApi.POINTS, 1, 30, "充值积分");

        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The name showing is the sign that the profile data has been applied before the other
        // fields are compared.
        await(() -> text(activity, R.id.tv_user_name).equals("李雷"));
        assertEquals("100001", text(activity, R.id.tvNumber));
        assertEquals("30", text(activity, R.id.tvValueNum));
        assertEquals("1", text(activity, R.id.tv_follow_num));
        assertEquals("1", text(activity, R.id.tv_team_num));
        assertEquals(View.GONE, activity.findViewById(R.id.ivVip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlTeam).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_trade).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_demand).getVisibility());
    }

    @Test
    public void vipEnterpriseSeesItsDemandsAndBadge() {
        Users.User me = signIn("13800000001", "远景科技", 1);
        // A user of type 1 with memberStatus 1 is the case that expects the company badge drawable
        // below.
        me.memberStatus = 1;

        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        await(() -> text(activity, R.id.tv_user_name).equals("远景科技"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivVip).getVisibility());
        // getCreatedFromResId checks which resource the drawable was built from, not only that a
        // drawable is set.
        assertEquals(R.mipmap.company_vip_icon, shadowOf(((ImageView) activity.findViewById(R.id.ivVip)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.rlTeam).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_trade).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_demand).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_success).getVisibility());
    }

    @Test
    public void pickedPictureBecomesTheBackground() throws Exception {
        Users.User me = signIn("13800000001", "李雷", 0);
        // The camera and storage permissions are granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A short fixed byte array written to a temp file; the end of the test checks that the
        // upload backend holds exactly these bytes.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 7};
        File file = File.createTempFile("background", ".png");
        Files.write(file.toPath(), picture);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        await(() -> text(activity, R.id.tv_user_name).equals("李雷"));

        click(activity.findViewById(R.id.ivBg));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tvPhoto));
        // Choosing the photo option must close the dialog before the pick request is read.
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the pick with RESULT_OK and the temp file's file URI as the chosen content.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        await(() -> "修改成功".equals(toast()));

        // Takes the first key of the upload map; the byte comparison below requires it to be this
        // file's upload.
        String key = backend.upload.files.keySet().iterator().next();
        assertArrayEquals(picture, backend.upload.files.get(key));
        // The stored background is the backend base URL, then "files?key=", then the upload key.
        assertEquals(backend.url() + "files?key=" + key, backend.profile.backgrounds.get(me.id));
    }
}
