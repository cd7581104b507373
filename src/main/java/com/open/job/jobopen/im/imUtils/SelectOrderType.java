/*
 * Keeps one lazily created Integer list shared by all callers; getInstance is synchronized, but
 * the list itself is not.
 */
package com.open.job.jobopen.im.imUtils;

import java.util.ArrayList;

public class SelectOrderType {
    private SelectOrderType() {
    }

    private static ArrayList<Integer> list;

    public static synchronized ArrayList<Integer> getInstance() {
        if (list == null) {
            list = new ArrayList<Integer>();
        }
        return list;
    }
}
