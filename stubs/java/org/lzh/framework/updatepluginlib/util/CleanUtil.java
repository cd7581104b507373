// Replacement for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): clears the app's own data before a forced update.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import java.io.File;

public class CleanUtil {

    /** Deletes the app's cache, files, databases and preferences. */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getFilesDir());
        deleteContents(new File(context.getApplicationInfo().dataDir, "databases"));
        deleteContents(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
