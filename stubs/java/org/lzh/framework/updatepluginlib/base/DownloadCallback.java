// Replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): a download's progress.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);

    void onDownloadComplete(File file);
}
