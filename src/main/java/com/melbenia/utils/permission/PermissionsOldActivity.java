/*
 * Requests runtime permissions in groups and tells a listener whether every group was granted. A
 * caller passes a two-dimensional array of permission names to setPermission. That method clears a
 * counter, stores the array, gets a PermissionUtil for it and registers a callback that adds one
 * to the counter on each report. When the system delivers a result, onRequestPermissionsResult
 * uses the request code as a row index and switches on that row's first name. On a grant it asks
 * the utility to apply again and reports whether the counter equals the row count; on a denial it
 * reports false and shows a toast.
 */
package com.melbenia.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

/**
 * Holds the permission array, the counter and the listener that setPermission and the result
 * handler share. On a grant, the handler passes this activity's own instance as the context to
 * PermissionUtil.getInstance.
 */
public class PermissionsOldActivity extends Activity {
    
    /**
     * Assigned in onCreate. The denial toasts use it, so it is still null if a result arrives
     * before onCreate has run.
     */
    public Context mContext;
    /**
     * Stores the activity passed to setPermission. The result handler passes this, not this field,
     * to PermissionUtil.getInstance.
     */
    public Activity activity;
    /**
     * Tag for the single log line written when the result handler throws.
     */
    private String TAG="PermissionsActivity";
    /**
     * One row per request. Element 0 of the row picked by requestCode selects the switch case, and
     * the number of rows is the total the counter must reach before the listener is told true. It
     * is null until setPermission runs.
     */
    String[][] permission;
    /**
     * Incremented by the PermissionUtil callback and compared with permission.length after each
     * grant. For example, with three rows the listener gets true only once three callbacks have
     * been counted.
     */
    private int permissionsAmount=0;
    /**
     * Returns the stored array reference, so any edits made through it are seen by the result
     * handler.
     */
    public String[][] getPermission() {
        return permission;
    }

    /**
     * Must be called before any result is handled, because the handler indexes the array stored
     * here. The PermissionUtil is returned to the caller; nothing in this method starts a request
     * itself.
     */
    public PermissionUtil setPermission(Activity activity,String[][] permission){
        //重置一下
        permissionsAmount=0;
        // Clearing the counter above keeps reports counted for an earlier array from adding to the
        // row total of the new one.
        this.activity=activity;
        this.permission=permission;
        // The utility is built from the caller's activity and the same array that the result
        // handler will index by requestCode.
        PermissionUtil permissionUtil=PermissionUtil.getInstance(activity,permission);
        // The int handed to results is never read, so every report adds one to the counter
        // whatever its value.
        permissionUtil.setPermissionUtilI(new PermissionUtil.PermissionUtilI() {
            @Override
            public void results(int result) {
                permissionsAmount++;
            }
        });
        // Returns the instance from getInstance after the callback has been registered on it.
        return permissionUtil;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs after the superclass call, so mContext refers to this activity when the toasts are
        // shown later.
        super.onCreate(savedInstanceState);
        mContext=this;
    }
    /**
     * The listener is typed with the interface nested in PermissionsActivity, not the one declared
     * in this class.
     */
    public PermissionsActivity.PermissionsActivityI getPermissionsActivityI() {
        return permissionsActivityI;
    }

    public void setPermissionsActivityI(PermissionsActivity.PermissionsActivityI permissionsActivityI) {
        this.permissionsActivityI = permissionsActivityI;
    }
    /**
     * The denial branches check this listener for null, but the grant branches call it directly. A
     * listener therefore has to be set before a permission can be granted, or the call throws and
     * the catch at the end only logs it.
     */
    private PermissionsActivity.PermissionsActivityI permissionsActivityI;
    /**
     * Declares a callback that takes one boolean, the same shape as the listener field's type.
     */
    public interface PermissionsActivityI {
        void results(boolean result);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to the superclass first, before the stored array is read.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any exception raised here is caught and only logged, and the listener hears nothing from
        // that path. Examples are a requestCode outside the array's rows, a null array because
        // setPermission was never called, or a null listener on a grant.
        try {
            // requestCode is the index of the permission group that was requested
            switch (permission[requestCode][0]) {
                //日历类
                case Manifest.permission.READ_CALENDAR:
                    // Only the first grant result is checked. An empty results array, as for an
                    // interrupted request, falls into the denial branch.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Applies again whenever the array has more than one row. The second test
                        // uses != on strings, which compares references, not contents. For a
                        // single row holding the same READ_CALENDAR constant object both tests are
                        // false, so no further request is made.
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.READ_CALENDAR) {
                            //处理日历权限
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        // This comparison runs after applyForPermission returns, so any callbacks
                        // the utility fires during that call are already counted. For example,
                        // rows {{READ_CALENDAR},{CAMERA}} with one callback counted give 1==2, so
                        // the listener is told false.
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        // On a denial the listener is told false if one is set, and the toast is
                        // shown either way.
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开日历读权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Follows the READ_CALENDAR pattern with WRITE_CALENDAR as the key: on a grant it
                // applies again and reports the counter against the row count; on a denial it
                // reports false and shows a toast.
                case Manifest.permission.WRITE_CALENDAR:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.WRITE_CALENDAR) {
                            //处理日历权限
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开日历写权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                //相机类
                case Manifest.permission.CAMERA:
                    // Only the first name of the row is matched, so a row such as {CAMERA,
                    // RECORD_AUDIO} is handled here by the CAMERA name alone.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.CAMERA) {
                            //处理相机权限
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开相机权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                //通讯录类
                case Manifest.permission.READ_CONTACTS:
                    // The contact and account cases below repeat the same grant and denial steps,
                    // and each shows its own toast text.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.READ_CONTACTS) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开读取联系人权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case Manifest.permission.WRITE_CONTACTS:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.WRITE_CONTACTS) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开写联系人权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case Manifest.permission.GET_ACCOUNTS:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.GET_ACCOUNTS) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开获得账户权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // The two location cases are separate switch labels, so each is reached only when
                // its own name is the first element of the requested row.
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.ACCESS_FINE_LOCATION) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开写同步设置权限!", Toast.LENGTH_LONG).show();
                    }
                    break;

                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.ACCESS_COARSE_LOCATION) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开写同步设置权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // A one-row array holding the RECORD_AUDIO constant gets no further request on a
                // grant, but the listener is still told whether the counter has reached 1.
                case Manifest.permission.RECORD_AUDIO:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.RECORD_AUDIO) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开麦克风权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                //信息类
                case Manifest.permission.READ_PHONE_STATE:
                    // Like every grant branch, this one calls the listener without a null check.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.READ_PHONE_STATE) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开发送短信权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // The SMS, WAP push and MMS cases differ from one another only in the constant
                // they test and the toast text.
                case Manifest.permission.RECEIVE_SMS:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.RECEIVE_SMS) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开收到短信权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case Manifest.permission.READ_SMS:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.READ_SMS) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开读短信权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case Manifest.permission.RECEIVE_WAP_PUSH:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.RECEIVE_WAP_PUSH) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开收到WAP推权限!", Toast.LENGTH_LONG).show();
                    }
                    break;

                case Manifest.permission.RECEIVE_MMS:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.RECEIVE_MMS) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开接收彩信权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Each storage case compares its own constant in the re-apply test, so a single
                // row whose first name is this constant makes no further request.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.READ_EXTERNAL_STORAGE) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开读取外部存储器权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开写外部存储器权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // BODY_SENSORS is the last handled name. A row whose first element matches no case
                // leaves the switch without telling the listener or showing a toast.
                case Manifest.permission.BODY_SENSORS:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.length>1||permission[permission.length-1][0]!= Manifest.permission.BODY_SENSORS) {
                            PermissionUtil.getInstance(this,permission).applyForPermission();
                        }
                        permissionsActivityI.results(permissionsAmount==permission.length);
                    } else {
                        if (this.permissionsActivityI != null) {
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext, "请打开写外部存储器权限!", Toast.LENGTH_LONG).show();
                    }
                    break;

            }
        }catch (Exception e){
            // Reached for any exception thrown inside the switch, including one thrown by
            // applyForPermission. It logs at info level and does not rethrow.
            Log.i(TAG,"权限获取失败!");
        }
    }
}
