/*
 * Requests storage, camera and microphone permissions and then logs the current user into the
 * EMClient chat service, optionally going on to open ChatActivity. Both public entry points follow
 * the same flow. RxPermissions asks for all four permissions, and a refusal calls showAlert, which
 * points at the app's system settings page. A grant calls EMClient.login with the password from
 * the im_pwd string resource. intoChat skips the login when EMClient is already connected, and
 * otherwise calls startChat only from the login success callback. A static CustomDialog is shared
 * by both flows but shown only by intoChat.
 */
package com.open.job.jobopen.im.imUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.permissions.RxPermissions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.im.ChatActivity;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.widget.CustomDialog;

import io.reactivex.functions.Consumer;

public class Permisson {
    /***
     *
     * 摘要描述：
     * 1.请求存储、相机、录音权限
     * 2.登录环信
     *
     */
    private static CustomDialog customDialog;

    /**
     * Logs in as useID. On success it loads groups and conversations into memory; on failure it
     * only logs and closes any dialog intoChat left showing.
     */
    public static void requestPermisson(Activity activity, String useID) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The result is one Boolean that is true only when all four permissions are granted, so a
        // single refusal leads to showAlert.
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // The password comes from a string resource, so every user logs in
                            // with the same one and only the id differs.
                            EMClient.getInstance().login(useID, Mutils.getResources().getString(R.string.im_pwd), new EMCallBack() {
                                //回调
                                @Override
                                public void onSuccess() {
                                    Log.d("ImLogin", "登录聊天服务器成功");
                                    EMClient.getInstance().groupManager().loadAllGroups();
                                    EMClient.getInstance().chatManager().loadAllConversations();
                                }

                                @Override
                                public void onProgress(int progress, String status) {

                                }

                                @Override
                                public void onError(int code, String message) {
                                    // The dialog is static and may still be on screen from
                                    // intoChat, so it is closed here as well.
                                    if (customDialog != null && customDialog.isShowing()) {
                                        customDialog.dismiss();
                                    }
                                    Log.d("ImLogin", "登录聊天服务器失败" + message);
                                }
                            });
                        } else {
                            showAlert(activity, "请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    /**
     * Shows a cancelable dialog whose positive button opens this app's details page in system
     * settings, where refused permissions can be granted by hand; the negative button only closes
     * the dialog.
     */
    public static void showAlert(Activity activity, String s) {
        new AlertDialog.Builder(activity)
                .setMessage(s)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The package URI selects this app's own settings page rather than a
                        // general list.
                        intent.setData(Uri.fromParts("package",
                                activity.getApplicationContext().getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Logs in first if not connected, then opens the chat. The chat screen opens only once
     * connected or after the login succeeds.
     */
    public static void intoChat(Activity activity, String chatID, String userName, String pic) {
        // Asks for the same four permissions as requestPermisson; chatID, userName and pic are
        // only passed through to startChat.
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // When already connected, no dialog is shown and no login is
                            // attempted.
                            if (!EMClient.getInstance().isConnected()) {
                                // The dialog is built once, kept in the static field and reused by
                                // later calls.
                                if (customDialog == null) {
                                    customDialog = new CustomDialog(activity, R.style.CustomDialog);
                                }if (!customDialog.isShowing()) {
                                    customDialog.show();
                                }
                                //            登录环信
                                EMClient.getInstance().login(SpUtil.getInstance(activity).getString("user_id", ""), Mutils.getResources().getString(R.string.im_pwd), new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // The loads run after the dialog closes and before
                                        // startChat, so ChatActivity opens with groups and
                                        // conversations already in memory.
                                        customDialog.dismiss();
                                        //加载所有群组到内存
                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        // 加载所有的会话到内存
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        startChat(activity, chatID, userName, pic);
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        // On failure the chat screen is not opened; the user only
                                        // sees the dialog close.
                                        Log.d("ImLogin", "登录聊天服务器失败" + message);
                                        customDialog.dismiss();
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            } else {
                                startChat(activity, chatID, userName, pic);
                            }

                        } else {
                            showAlert(activity, "请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    /**
     * Opens ChatActivity with the extras chatID, userName and userPic; that screen must read the
     * same keys.
     */
    private static void startChat(Activity activity, String chatID, String userName, String pic) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatID", chatID);
        intent.putExtra("userName", userName);
        intent.putExtra("userPic", pic);
        activity.startActivity(intent);
    }
}
