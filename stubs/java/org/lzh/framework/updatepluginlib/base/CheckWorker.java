// Replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): asks the server for the newest version.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckWorker {

    /** Runs off the main thread; the newest version, or null when there is none. */
    public abstract Update check() throws Exception;
}
