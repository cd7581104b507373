/*
 * Supplies the update plugin with a download callback that drives a progress dialog. create builds
 * a new callback for each download, and that callback opens the dialog at once. Each progress
 * event refreshes the size text and advances the bar by whole percents. A download error shows a
 * toast and closes the dialog; completion only closes it. FormetFileSize turns a byte count into a
 * B/K/M/G string with two decimals.
 */
package com.open.job.jobopen.utils.update;

import android.app.Activity;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

public class NotificationDownloadCreator extends DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, Activity context) {
        return new NotificationCB(context);
    }

    /**
     * Holds one dialog for the lifetime of a single download.
     */
    private static class NotificationCB implements DownloadCallback {
        private final Dialog_updateProgress customPopWindow_updateProgress;
        NotificationCB(Activity activity) {
            customPopWindow_updateProgress = new Dialog_updateProgress(activity, R.style.CustomDialogOne);
            customPopWindow_updateProgress.show();
        }

        @Override
        public void onDownloadStart() {
        }

        /**
         * Holds the last percent drawn, so the bar only moves forward and only redraws when the
         * whole percent rises.
         */
        int preProgress = 0;

        @Override
        public void onDownloadProgress(long newProgress, long maxProgress) {
            customPopWindow_updateProgress.setmText(FormetFileSize(maxProgress));
            // 512000 of 1024000 gives 0.5*100 = 50. When maxProgress is 0, the float division
            // gives NaN for 0/0, which casts to 0, or Infinity, which casts to Integer.MAX_VALUE.
            int progress = (int) (((float) newProgress * 1.0f / maxProgress) * 100);
            if (preProgress < progress) {
                preProgress = progress;
                customPopWindow_updateProgress.setProgress(progress);
            }
        }
        @Override
        public void onDownloadError(Throwable error) {
            // The toast sits in a try block so that a failure there still lets the dialog be
            // dismissed below.
            try {
                ToastUtils.show("下载失败");
            }catch (Exception E){
                E.printStackTrace();
            }
            customPopWindow_updateProgress.dismiss();
        }
        @Override
        public void onDownloadComplete(File file) {
            customPopWindow_updateProgress.dismiss();
        }
    }


    /**
     * Each range is divided by its unit and formatted with "#.00", rounding half-even. 1536 gives
     * "1.50K", 1048576 gives "1.00M", and 0 gives ".00B" because the pattern drops the leading
     * zero.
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
