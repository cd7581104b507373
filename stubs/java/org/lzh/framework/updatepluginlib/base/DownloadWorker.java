// Replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): downloads the new version's package and reports to the callbacks on the main thread.
package org.lzh.framework.updatepluginlib.base;

import android.os.Handler;

import java.io.File;
import java.util.List;

public abstract class DownloadWorker {

    public List<DownloadCallback> callbacks;
    public Handler main;
    public Runnable installer;

    protected abstract void download(String url, File target) throws Exception;

    public void run(String url, File target) {
        try {
            download(url, target);
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    for (DownloadCallback callback : callbacks) {
                        callback.onDownloadError(e);
                    }
                }
            });
        }
    }

    protected void sendDownloadProgress(final long current, final long total) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCallback callback : callbacks) {
                    callback.onDownloadProgress(current, total);
                }
            }
        });
    }

    protected void sendDownloadComplete(final File file) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadCallback callback : callbacks) {
                    callback.onDownloadComplete(file);
                }
                if (installer != null) {
                    installer.run();
                }
            }
        });
    }
}
