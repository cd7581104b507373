package com.open.job.jobopen.utils;

import java.io.File;

public class FileUtils {

    /** The last part of the path: "/a/b/report.pdf" gives "report.pdf". */
    public static String getFileName(String path) {
        // A trailing separator is dropped first, so "/a/b/" gives "b".
        return new File(path).getName();
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static long getFileLength(String path) {
        return new File(path).length();
    }
}
