package com.open.job.jobopen.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.view.activity.Menu.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** J6: the update check every screen starts. */
public class UpdateCheckTest extends AppTest {

    private void openScreenAndWaitForCheck() {
        MyApplication.getInstance().update = null;
        Robolectric.buildActivity(FeedbackActivity.class).setup();
        await(() -> MyApplication.getInstance().update != null);
    }

    @Test
    public void sameVersionShowsNoDialog() {
        openScreenAndWaitForCheck();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerForcedVersionShowsTheUpdateDialog() {
        backend.system.versionCode = 6;
        backend.system.versionName = "1.1.4";
        backend.system.content = "修复了已知问题";
        backend.system.forced = true;
        openScreenAndWaitForCheck();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }
}
