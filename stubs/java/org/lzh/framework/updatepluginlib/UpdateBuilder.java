// Replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): one update check and the download that may follow it.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadWorker;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * check() runs the check worker off the main thread; a found version goes to the check callback and,
 * as the strategy says, to the check notifier's dialog on the screen in front. Its download request
 * runs the download worker and reports to the download notifier and the download callback; the finished
 * package goes to the installer, straight away or, as the strategy says, when the user agrees to it.
 */
public class UpdateBuilder {

    private final Handler main = new Handler(Looper.getMainLooper());
    private CheckCallback checkCallback;
    private DownloadCallback downloadCallback;
    private Class<? extends CheckWorker> checkWorker;
    private Class<? extends DownloadWorker> downloadWorker;
    private UpdateStrategy strategy;
    private CheckNotifier checkNotifier;
    private DownloadNotifier downloadNotifier;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
        return this;
    }

    public UpdateBuilder setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateBuilder setDownloadWorker(Class<? extends DownloadWorker> downloadWorker) {
        this.downloadWorker = downloadWorker;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy strategy) {
        this.strategy = strategy;
        return this;
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
        return this;
    }

    public void check() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Update update = checkWorker.newInstance().check();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            onChecked(update);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            checkCallback.onCheckError(e);
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private void onChecked(Update update) {
        if (update == null) {
            checkCallback.noUpdate();
            return;
        }
        checkCallback.hasUpdate(update);
        Activity activity = UpdateConfig.topActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (strategy.isShowUpdateDialog(update)) {
            checkNotifier.builder = this;
            checkNotifier.update = update;
            checkNotifier.activity = activity;
            Dialog dialog = checkNotifier.create(activity);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            download(update, activity);
        }
    }

    public void userCancel() {
        checkCallback.onUserCancel();
    }

    public void download(final Update update, final Activity activity) {
        final List<DownloadCallback> callbacks = new ArrayList<>();
        if (strategy.isShowDownloadDialog()) {
            callbacks.add(downloadNotifier.create(update, activity));
        }
        callbacks.add(downloadCallback);
        final File file = new File(activity.getCacheDir(), "update_" + update.getVersionCode() + ".apk");
        final DownloadWorker worker;
        try {
            worker = downloadWorker.newInstance();
        } catch (Exception e) {
            for (DownloadCallback callback : callbacks) {
                callback.onDownloadError(e);
            }
            return;
        }
        worker.callbacks = callbacks;
        worker.main = main;
        final Runnable installer = new Runnable() {
            @Override
            public void run() {
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(install);
            }
        };
        worker.installer = strategy.isAutoInstall() ? installer : new Runnable() {
            @Override
            public void run() {
                Activity top = UpdateConfig.topActivity();
                if (top == null || top.isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(top).setTitle("安装包下载完成").setMessage("是否立即安装？")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                installer.run();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        };
        for (DownloadCallback callback : callbacks) {
            callback.onDownloadStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                worker.run(update.getUpdateUrl(), file);
            }
        }).start();
    }
}
