/*
 * Drives the publish-dynamic screen end to end against the test backend. The text test starts from
 * the plaza, so the release screen is built from the intent the plaza started for a result. After
 * publishing, the release screen's result code goes back to the plaza, which must reload and show
 * the new post first. The picture test builds the screen on its own, feeds a local file through
 * the picker result, and checks that the upload is stored before the dynamic that links to it.
 */
package com.open.job.jobopen.view.activity.dynamic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jobopen.backend.DynamicApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J26: publish a dynamic. */
public class ReleaseDynamicActivityTest extends AppTest {

    @Test
    public void textDynamicIsPublishedAndThePlazaReloads() {
        Users.User me = signIn("13800000001", "小王", 0);
        DynamicPlazaActivity plaza = DynamicPlazaActivityTest.open();
        click(plaza.findViewById(R.id.btn_send));
        ShadowActivity.IntentForResult started = shadowOf(plaza).getNextStartedActivityForResult();
        // The plaza asks for a result with request code 10000; the same intent is later passed to
        // receiveResult so the plaza can match the reply.
        assertEquals(10000, started.requestCode);
        ActivityController<ReleaseDynamicActivity> controller = Robolectric.buildActivity(ReleaseDynamicActivity.class, started.intent).setup();
        ReleaseDynamicActivity release = controller.get();

        // Sending with neither text nor media must only toast; the backend list staying empty
        // shows that no dynamic was stored.
        click(release.findViewById(R.id.tvSend));
        assertEquals("请输入内容或者添加图片视频", toast());
        assertTrue(backend.dynamic.dynamics.isEmpty());
        ((EditText) release.findViewById(R.id.etContent)).setText("  第一条动态 ");
        // The text was entered with spaces around it; the stored content has none, so the screen
        // trims before sending.
        click(release.findViewById(R.id.tvSend));
        // The screen finishes only after the server answers, so waiting on isFinishing also waits
        // for the request.
        await(release::isFinishing);
        assertEquals("发布动态成功", toast());
        DynamicApi.Dynamic d = backend.dynamic.dynamics.get(0);
        assertEquals(me.id, d.uid);
        // A text-only post is stored with type 1; the picture test below expects 2.
        assertEquals(1, d.type);
        assertEquals("第一条动态", d.content);
        controller.destroy();

        // Hands the release screen's result code back to the plaza as if it had returned; no data
        // intent is needed.
        shadowOf(plaza).receiveResult(started.intent, shadowOf(release).getResultCode(), null);
        RecyclerView rv = plaza.findViewById(R.id.rvCircle);
        // The row exists only after the plaza's reload request completes, so the test waits for
        // its content view before reading it.
        await(() -> DynamicPlazaActivityTest.row(rv, 0).findViewById(R.id.tvContent) != null);
        assertEquals("第一条动态", DynamicPlazaActivityTest.text(DynamicPlazaActivityTest.row(rv, 0), R.id.tvContent));
    }

    @Test
    public void pictureIsUploadedThenPublished() throws Exception {
        Users.User me = signIn("13800000001", "小王", 0);
        // Granted before the screen is built, so the picture flow runs with these permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A few arbitrary bytes are enough; the test only checks that they reach the upload store
        // unchanged.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File file = File.createTempFile("picture", ".png");
        Files.write(file.toPath(), picture);
        ActivityController<ReleaseDynamicActivity> controller = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup();
        ReleaseDynamicActivity release = controller.get();
        RecyclerView grid = release.findViewById(R.id.recyclerView);

        click(DynamicPlazaActivityTest.row(grid, 0).findViewById(R.id.addImg));
        Dialog pop = ShadowDialog.getLatestDialog();
        click(pop.findViewById(R.id.tvImage));
        // Choosing the gallery entry closes the dialog before the picker is started.
        assertFalse(pop.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Replies to the picker with a file URI, the way a gallery app returns its choice.
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A count of two means the chosen picture has joined the grid.
        await(() -> grid.getAdapter().getItemCount() == 2);
        click(release.findViewById(R.id.tvSend));
        await(release::isFinishing);

        DynamicApi.Dynamic d = backend.dynamic.dynamics.get(0);
        assertEquals(me.id, d.uid);
        assertEquals(2, d.type);
        assertEquals("", d.content);
        // Only one file is uploaded, so the first key in the store is the picture's.
        String key = backend.upload.files.keySet().iterator().next();
        // The stored image link is the backend's base URL plus the upload key, so the dynamic
        // points at the file that was just uploaded.
        assertEquals(List.of(backend.url() + "files?key=" + key), d.imgs);
        assertArrayEquals(picture, backend.upload.files.get(key));
        controller.destroy();
    }
}
