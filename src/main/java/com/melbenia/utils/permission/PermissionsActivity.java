/*
 * Runs a chain of runtime permission requests through a base activity, one row of a
 * two-dimensional permission array at a time. setPermission resets a progress counter, stores the
 * rows and the activity, and fetches a PermissionUtil whose results callback writes its state into
 * that counter; the util it returns is what the caller uses to start requesting. When the system
 * delivers a result, onRequestPermissionsResult uses the request code as a row index, switches on
 * that row's first string, and on a grant calls applyForPermission with the counter plus one,
 * reporting true to the registered listener once the counter equals the row count. A denial
 * reports false to the listener, if one is set, and shows a toast for that permission; any
 * exception inside the handler is only logged.
 */
package com.melbenia.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Subclasses inherit the result handling, so setPermission must have run before a permission
 * result arrives: the handler reads the stored rows, the counter and the listener, and without
 * rows the switch throws and the result is only logged.
 */
public class PermissionsActivity extends AppCompatActivity {
    /**
     * Log tag used by the catch block at the end of onRequestPermissionsResult.
     */
    private String TAG = "PermissionsActivity";

    /**
     * Public fields: activity is assigned from the argument of setPermission, and mContext is
     * assigned in onCreate and is the context every denial toast is shown with.
     */
    public Activity activity;
    public Context mContext;
    //权限数组
    String[][] permission;

    /**
     * Returns the rows last passed to setPermission, or null before that call; the handler treats
     * element 0 of each row as the permission name it switches on.
     */
    public String[][] getPermission() {
        return permission;
    }


    //权限任务数量
    private int permissionsAmount=0;

    /*
     * 总权限任务调用类
     * */
    public PermissionUtil setPermission(Activity activity, String[][]permission) {
        // Reset first so a counter left over from an earlier chain cannot satisfy the handler's
        // completion check (counter equal to the row count) for the new rows.
        permissionsAmount=0;
        this.activity=activity;
        // Kept because onRequestPermissionsResult indexes these rows with the request code and
        // fetches the util again with the same array.
        this.permission=permission;
        PermissionUtil permissionUtil = PermissionUtil.getInstance(activity,permission);
        // The util reports progress through this callback; the stored state is both the base for
        // the next step (state plus one) and the value compared with the row count.
        permissionUtil.setPermissionUtilI(new PermissionUtil.PermissionUtilI() {
            @Override
            public void results(int state) {
                // Overwrites rather than adds, so the counter always holds whatever state the util
                // reported last.
                permissionsAmount=state;
            }
        });

        // Returned so the caller can start the first request; this method registers the callback
        // but requests nothing itself.
        return permissionUtil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed before any result arrives, because every denial branch builds its toast from
        // mContext.
        mContext=this;
    }


    //权限申请类
    public interface PermissionsActivityI {
        /**
         * Called with true when a grant leaves the counter equal to the row count, and with false
         * on each denial.
         */
        void results(boolean state);
    }

    //权限申请结果回调
    private PermissionsActivityI permissionsActivityI;

    /**
     * Returns null until setPermissionsActivityI has been called.
     */
    public PermissionsActivityI getPermissionsActivityI() {
        return permissionsActivityI;
    }

    /**
     * A null listener is tolerated on the denial path, which checks for null before calling; the
     * grant path calls it without that check.
     */
    public void setPermissionsActivityI(PermissionsActivityI permissionsActivityI) {
        this.permissionsActivityI = permissionsActivityI;
    }

    /**
     * 请求码是权限数组的下标，根据对应的权限处理申请结果：
     * 成功则继续申请下一个权限，失败则回调并提示用户
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        // Called first so the superclass's own result handling still runs before the switch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The whole switch sits inside try, so any runtime exception ends in a log entry instead
        // of propagating out of the system callback.
        try {
            // requestCode picks the row; for example, code 1 with rows {READ_CONTACTS} and
            // {CAMERA} reaches the CAMERA case. A name that matches no case leaves the switch
            // without a callback or a toast.
            switch (permission[requestCode][0]) {
                // Every case has the same shape: only grantResults[0] is examined, and an empty
                // results array, as Android delivers for an interrupted request, is treated as a
                // denial.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    //重新申请结果回调
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //读取外部存储器的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.READ_EXTERNAL_STORAGE){
                            // With two or more rows this block always runs; with a single row it
                            // runs only when that row's first string is not the identical object
                            // as the case constant, since the comparison is by reference.
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            // Requests the step after the counter: with the counter at 0 this
                            // calls applyForPermission(1). The counter itself changes only through
                            // the util's results callback.
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        // Evaluated after applyForPermission returns, so any state the util's
                        // callback stored during that call is what gets compared. Example: with
                        // three rows, a stored 3 reports true, while a stored 1 reports nothing
                        // yet.
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    } else {
                        // Checked so that a chain started without a listener still reaches the
                        // toast below.
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取读取外部存储器的权限失败，提示用户
                        Toast.makeText(mContext,"请打开读取外部存储器权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    // No case falls through, so each result is handled by exactly one permission
                    // name.
                    break;
                // Same flow as the read-storage case, keyed on the write-storage name, with its
                // own toast on denial.
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    //重新申请结果回调
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //写外部存储器的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.WRITE_EXTERNAL_STORAGE){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    } else {
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取写外部存储器的权限失败，提示用户
                        Toast.makeText(mContext,"请打开写外部存储器权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Like the other cases, a denial shows the toast, and the listener is called with
                // false.
                case Manifest.permission.READ_PHONE_STATE:
                    //重新申请结果回调
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //读取手机状态的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.READ_PHONE_STATE){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    } else {
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取读取手机状态的权限失败，提示用户
                        Toast.makeText(mContext,"请打开发送短信权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                case Manifest.permission.RECEIVE_SMS:
                    //重新申请结果回调
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Same guard as the other cases: more than one row, or a single row whose
                        // string is not this constant object.
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.RECEIVE_SMS){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        // As in every case, true is sent only on the result whose processing
                        // leaves the counter equal to the row count; earlier grants only advance
                        // the chain.
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    } else {
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取接收短信的权限失败，提示用户
                        Toast.makeText(mContext,"请打开收到短信权限!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Handled the same way; a grant advances to the next row and a denial ends with
                // false and the toast.
                case Manifest.permission.READ_SMS:
                    //重新申请结果回调
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.READ_SMS){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    } else {
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取读短信的权限失败，提示用户
                        Toast.makeText(mContext,"请打开读短信权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same pattern for the WAP push name; on denial the listener gets false before the
                // toast is shown.
                case Manifest.permission.RECEIVE_WAP_PUSH:
                    //重新申请结果回调
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.RECEIVE_WAP_PUSH){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    } else {
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取接收WAP推送的权限失败，提示用户
                        Toast.makeText(mContext,"请打开收到WAP推权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same pattern for the MMS name.
                case Manifest.permission.RECEIVE_MMS:
                    //重新申请结果回调
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.RECEIVE_MMS){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    } else {
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取接收彩信的权限失败，提示用户
                        Toast.makeText(mContext,"请打开接收彩信权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // From here the cases use the compact if/else layout, but the logic matches the
                // cases above line for line.
                case Manifest.permission.BODY_SENSORS:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.BODY_SENSORS){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取传感器权限失败，提示用户
                        Toast.makeText(mContext,"请打开传感器权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Fine and coarse location each have their own case, but a denial of either shows
                // the same toast text.
                case Manifest.permission.ACCESS_FINE_LOCATION:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.ACCESS_FINE_LOCATION){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取定位权限失败，提示用户
                        Toast.makeText(mContext,"请打开定位权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Reached when the row names coarse location; the flow is identical to the
                // fine-location case above.
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.ACCESS_COARSE_LOCATION){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取定位权限失败，提示用户
                        Toast.makeText(mContext,"请打开定位权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same pattern for the accounts name; a grant advances with the counter plus one.
                case Manifest.permission.GET_ACCOUNTS:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.GET_ACCOUNTS){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取获得账户权限失败，提示用户
                        Toast.makeText(mContext,"请打开获得账户权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Write contacts and read contacts are separate rows with separate cases, so a
                // chain that needs both receives one result per row.
                case Manifest.permission.WRITE_CONTACTS:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        //写联系人的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.WRITE_CONTACTS){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取写联系人权限失败，提示用户
                        Toast.makeText(mContext,"请打开写联系人权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same pattern for read contacts.
                case Manifest.permission.READ_CONTACTS:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                        //读取联系人的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.READ_CONTACTS){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        //获取读取联系人的权限失败，提示用户
                        Toast.makeText(mContext,"请打开读取联系人权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same pattern for the camera; a denial shows the camera toast and stops the chain
                // here, because no further request is made on that path.
                case Manifest.permission.CAMERA:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                        //相机的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.CAMERA){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext,"请打开相机权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Same pattern for audio recording.
                case Manifest.permission.RECORD_AUDIO:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.RECORD_AUDIO){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext,"请打开麦克风权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Read calendar has no leading comment, but it behaves like every other case.
                case Manifest.permission.READ_CALENDAR:
                    // As elsewhere, only the first grant result decides between advancing the
                    // chain and reporting a denial.
                    if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                        //读取日历的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.READ_CALENDAR){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext,"请打开日历读权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Write calendar is the last name handled; a row whose first string is not one of
                // these cases gets no response at all.
                case Manifest.permission.WRITE_CALENDAR:
                    //重新申请结果回调
                    if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
                        //写日历的权限获取成功，执行任务
                        if(permission.length>1||permission[permission.length-1][0]!=Manifest.permission.WRITE_CALENDAR){
                            PermissionUtil permissionUtil = PermissionUtil.getInstance(this,permission);
                            permissionUtil.applyForPermission(permissionsAmount+1);
                        }
                        if(permissionsAmount==permission.length){
                            permissionsActivityI.results(true);
                        }
                    }else{
                        if(permissionsActivityI!=null){
                            permissionsActivityI.results(false);
                        }
                        Toast.makeText(mContext,"请打开日历写权限，确保APP正常运行!", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }catch (Exception e){
            // Reached, for example, when the rows are still null, when the request code is outside
            // 0 to length minus 1, or when a null value is met along the way; the result is then
            // dropped with only this log entry, with no callback and no toast.
            Log.i(TAG,"权限获取失败!");
        }
    }
}
