/*
 * Walks the report flow from a chat: the more menu's popup opens ReportActivity. Send is tried
 * first with no reason and then with no picture, and each attempt gives a toast and no report. A
 * picture is then chosen by answering the started picker intent with a file Uri. The final send is
 * checked against the report and the upload the backend recorded.
 */
package com.open.job.jobopen.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.open.job.jobopen.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J22: reporting the user of a chat. */
public class ReportActivityTest extends ImTest {

    @Test
    public void aReasonAndAPictureAreReported() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 1));
        imLogin(me);
        ChatActivity chat = ChatActivityTest.open(li).get();
        click(chat.findViewById(R.id.ivMore));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(menu.findViewById(R.id.llReport));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();

        click(report.findViewById(R.id.tv_send));
        assertEquals("请输入举报理由", toast());
        ((EditText) report.findViewById(R.id.et_report)).setText("冒充客服骗取定金");
        click(report.findViewById(R.id.tv_send));
        assertEquals("请选择图片", toast());
        assertTrue(backend.im.reports.isEmpty());

        File picture = File.createTempFile("chat", ".png");
        // The test needs only an existing file to choose and upload.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // Granted first, so that the tap on the add-image area can go on to start the intent that
        // receiveResult answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(report.findViewById(R.id.rlAddImg));
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The chosen picture is handled asynchronously, so the test waits until the image view
        // shows before sending.
        await(() -> report.findViewById(R.id.ivImage).getVisibility() == View.VISIBLE);

        click(report.findViewById(R.id.tv_send));
        await(report::isFinishing);
        assertEquals("举报成功", toast());
        Map<String, Object> sent = backend.im.reports.get(0);
        assertEquals(me.id, sent.get("uid"));
        assertEquals(li.id, sent.get("toid"));
        assertEquals("冒充客服骗取定金", sent.get("content"));
        assertEquals(1, backend.upload.files.size());
        // The report's img field is the address the backend gave back for the one uploaded file.
        assertTrue(((String) sent.get("img")).startsWith(backend.url() + "files?key="));
    }
}
