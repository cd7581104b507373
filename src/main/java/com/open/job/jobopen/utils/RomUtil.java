package com.open.job.jobopen.utils;

import android.os.Build;

public class RomUtil {

    /** Whether the phone runs Huawei's EMUI (a Huawei or Honor phone). */
    public static boolean isEmui() {
        // Maker and brand are checked together with case ignored, so an Honor brand also matches.
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }
}
