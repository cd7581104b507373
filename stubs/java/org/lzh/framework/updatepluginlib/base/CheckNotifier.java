// Replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): shows a found version and passes the user's answer on.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {

    public UpdateBuilder builder;
    public Update update;
    public Activity activity;

    /** The dialog to show, or null when the notifier shows its own. */
    public abstract Dialog create(Activity context);

    protected void sendDownloadRequest() {
        builder.download(update, activity);
    }

    protected void sendUserCancel() {
        builder.userCancel();
    }
}
