/*
 * An update strategy that always shows the update prompt and the download dialog, and never
 * installs automatically when the download ends.
 */
package com.open.job.jobopen.utils.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class AllDialogShowStrategy extends UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }
    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }
    @Override
    public boolean isAutoInstall() {
        return false;
    }

}
