/*
 * Checks the version check that opening a screen triggers: the helper opens a screen and waits
 * until the application's update field is filled. With the backend's default version no dialog is
 * shown. With a newer forced version, the update dialog shows its content, and its button leads to
 * an install prompt. Confirming that prompt hands the downloaded APK to the package installer.
 */
package com.open.job.jobopen.utils.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.view.activity.Menu.FeedbackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J6: the update check every screen starts. */
public class UpdateCheckTest extends AppTest {

    private void openScreenAndWaitForCheck() {
        // Clearing the field first lets the wait below tell a fresh check from a result left by an
        // earlier test.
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
    public void newerForcedVersionShowsTheUpdateDialogAndOffersTheDownloadForInstall() {
        backend.system.versionCode = 6;
        backend.system.versionName = "1.1.4";
        backend.system.content = "修复了已知问题";
        backend.system.forced = true;
        openScreenAndWaitForCheck();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        click(dialog.findViewById(R.id.btn_update));
        // A different latest dialog means that the install prompt has appeared after the download.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(install.isShowing());
        click(install.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("application/vnd.android.package-archive", started.getType());
        // The file name carries the version code 6 that was set on the backend above.
        assertTrue(started.getData().getPath().endsWith("update_6.apk"));
    }
}
