/*
 * Adapts the update plugin's check and download callbacks to one two-method listener. A found
 * version, no update and a finished download go to succeed; a failed check or download goes to
 * Failure. Cancel, start and progress events are ignored.
 */
package com.open.job.jobopen.utils.update;

import android.content.Context;

import com.open.job.jobopen.utils.ToastUtils;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Passes the update check and download outcomes to a listener, and toasts a failed download.
 * Codes: 1 a version found, 0 none, 2 downloaded; -1 the check failed, -2 the download failed.
 */
public class ToastCallback implements CheckCallback, DownloadCallback {

    private final Context context;
    /**
     * Every outcome except the three ignored ones calls this, so it must not be null.
     */
    private final ToastCallbackI listener;

    public ToastCallback(Context context, ToastCallbackI listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void hasUpdate(Update update) {
        listener.succeed(1, update.getVersionName());
    }

    @Override
    public void noUpdate() {
        listener.succeed(0, "");
    }

    @Override
    public void onCheckError(Throwable t) {
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        listener.Failure(-1, String.valueOf(t.getMessage()));
    }

    @Override
    public void onUserCancel() {
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadProgress(long current, long total) {
    }

    @Override
    public void onDownloadError(Throwable t) {
        ToastUtils.show(context, "下载失败");
        listener.Failure(-2, String.valueOf(t.getMessage()));
    }

    @Override
    public void onDownloadComplete(File file) {
        listener.succeed(2, file.getPath());
    }

    /**
     * The second argument of succeed carries the version name (code 1), an empty string (0) or the
     * file path (2), not an error.
     */
    public interface ToastCallbackI {
        void Failure(int code, String err);

        void succeed(int code, String err);
    }
}
