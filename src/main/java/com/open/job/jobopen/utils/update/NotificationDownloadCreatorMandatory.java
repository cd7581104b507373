/*
 * Like NotificationDownloadCreator, but built for a mandatory update. The dialog cannot be
 * cancelled, and onDownloadError does nothing, so the dialog stays on screen after a failed
 * download. The dialog closes only when the download completes. Progress is turned into whole
 * percents in the same way, and the size text comes from this class's own FormetFileSize.
 */
package com.open.job.jobopen.utils.update;

import android.app.Activity;

import com.open.job.jobopen.R;

import java.io.File;
import java.text.DecimalFormat;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

public class NotificationDownloadCreatorMandatory extends DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, Activity context) {
        return new NotificationCB(context);
    }

    private static class NotificationCB implements DownloadCallback {
        private final Dialog_updateProgress customPopWindow_updateProgress;
        NotificationCB(Activity activity) {
            customPopWindow_updateProgress = new Dialog_updateProgress(activity, R.style.CustomDialogOne);
            // Turning off cancelling means the back key and outside touches cannot close the
            // dialog.
            customPopWindow_updateProgress.setCancelable(false);
            customPopWindow_updateProgress.show();
        }

        @Override
        public void onDownloadStart() {
        }

        /**
         * The last percent drawn; the bar is updated only when the new percent is higher.
         */
        int preProgress = 0;

        @Override
        public void onDownloadProgress(long newProgress, long maxProgress) {
            customPopWindow_updateProgress.setmText(FormetFileSize(maxProgress));
            // 300 of 1000 gives 30; if maxProgress is 0, the cast gives 0 or Integer.MAX_VALUE, as
            // in the non-mandatory callback.
            int progress = (int) (((float) newProgress * 1.0f / maxProgress) * 100);
            if (preProgress < progress) {
                preProgress = progress;
                customPopWindow_updateProgress.setProgress(progress);
            }
        }
        /**
         * Nothing happens on error: no toast and no dismiss, so the non-cancellable dialog remains
         * showing.
         */
        @Override
        public void onDownloadError(Throwable error) {
        }
        @Override
        public void onDownloadComplete(File file) {
            customPopWindow_updateProgress.dismiss();
        }
    }


    /**
     * The same byte formatter as in NotificationDownloadCreator; for example, 5242880 bytes gives
     * "5.00M" and 1023 gives "1023.00B".
     */
    public static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");

        String fileSizeString = "";
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "M";
        } else
            fileSizeString = df.format((double) fileS / 1073741824) + "G";

        return fileSizeString;
    }
}
