package com.open.job.jobopen.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    /** The text's UTF-8 bytes in Base64, on one line (it goes into a URL). */
    public static String encodeToString(String text) {
        // NO_WRAP stops the line breaks Base64 would otherwise insert every 76 characters; "abc"
        // gives "YWJj".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
