package com.melbenia.utils.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * 权限申请工具: asks for the rows of a permission array one at a time (a row's permissions in one
 * request whose request code is the row index) and tells the listener how many rows are granted so
 * far. There is one shared instance, so the listener set in setPermission also hears the requests
 * made later from onRequestPermissionsResult.
 */
public class PermissionUtil {

    /**
     * One instance per process; it keeps the last activity given until getInstance is called
     * again.
     */
    private static PermissionUtil permissionUtil;

    private Activity activity;
    private String[][] permission;
    //applyForPermission() 下一个申请的行
    private int next;
    private PermissionUtilI permissionUtilI;

    /**
     * The shared instance, now asking through this activity. A different array starts a new chain.
     */
    public static PermissionUtil getInstance(Activity activity, String[][] permission) {
        if (permissionUtil == null) {
            permissionUtil = new PermissionUtil();
        }
        // Compared by reference: the same array keeps its place, but an equal copy restarts at row
        // 0.
        if (permissionUtil.permission != permission) {
            permissionUtil.next = 0;
        }
        permissionUtil.activity = activity;
        permissionUtil.permission = permission;
        return permissionUtil;
    }

    public void setPermissionUtilI(PermissionUtilI permissionUtilI) {
        this.permissionUtilI = permissionUtilI;
    }

    /**
     * 申请第 index 行权限. The rows before it count as granted, so the listener hears index; past
     * the last row it hears the row count and nothing is asked.
     */
    public void applyForPermission(int index) {
        if (index >= permission.length) {
            results(permission.length);
            return;
        }
        results(index);
        next = index + 1;
        // The row index is the request code, so onRequestPermissionsResult can tell which row
        // answered.
        ActivityCompat.requestPermissions(activity, permission[index], index);
    }

    /**
     * 申请下一行权限. Each call after the first follows a grant of the row asked last, so the
     * listener first hears the number of rows granted; then the next row, if any, is asked for.
     */
    public void applyForPermission() {
        // next is 0 only before the first request for this array.
        if (next > 0) {
            results(next);
        }
        if (next < permission.length) {
            ActivityCompat.requestPermissions(activity, permission[next], next);
            // Advanced after asking, so next counts the rows asked so far.
            next++;
        }
    }

    private void results(int state) {
        if (permissionUtilI != null) {
            permissionUtilI.results(state);
        }
    }

    public interface PermissionUtilI {
        /**
         * @param state 已获得的权限行数
         */
        void results(int state);
    }
}
