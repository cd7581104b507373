// Replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): the outcome of an update check.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {

    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable t);

    void onUserCancel();
}
