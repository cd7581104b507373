/*
 * Serves as the base activity that WithdrawalActivity extends, giving every subclass the BaseIView
 * helpers (loading dialog, toasts, context) and an EMClient connection listener. onCreate builds
 * the dialog, tints the window, registers the screen with the app's finishManager and EMClient,
 * starts JPush and stores its registration ID, then runs an UpdateBuilder check. onDestroy undoes
 * both registrations. finish is overridden so no closing animation plays.
 */
package com.open.job.jobopen.view.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;
import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.iView.base.BaseIView;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.update.AllDialogShowStrategy;
import com.open.job.jobopen.utils.update.NotificationDownloadCreatorMandatory;
import com.open.job.jobopen.utils.update.NotificationUpdateCreatorMandatory;
import com.open.job.jobopen.utils.update.OkhttpCheckWorker;
import com.open.job.jobopen.utils.update.OkhttpDownloadWorker;
import com.open.job.jobopen.utils.update.ToastCallback;
import com.open.job.jobopen.view.widget.CustomDialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

public class BaseActivity extends AppCompatActivity implements BaseIView, EMConnectionListener {

    protected CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be created here because showLoading and hideLoading call into it without a null
        // check.
        customDialog = new CustomDialog(this, R.style.CustomDialog);
        Mutils.changeTitleColor(getWindow());
        // Paired with removeActivity in onDestroy, so the manager holds each screen only while it
        // exists.
        MyApplication.getInstance().finishManager.addActivity(this);
        // Matched by removeConnectionListener in onDestroy, so each created screen is registered
        // for disconnect events while it exists.
        EMClient.getInstance().addConnectionListener(this);


        // Runs for every subclass created, so "jpush_id" is rewritten on each new screen with the
        // current registration ID.
        JPushInterface.init(this);
        String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
        SpUtil.getInstance(this).putString("jpush_id", registrationID);


        String versionName = Mutils.getLocalVersionName(this);
        int versionCode = Mutils.getLocalVersion(this);
        // Both callbacks are empty, so this class adds no handling of its own to check or download
        // results.
        ToastCallback callback = new ToastCallback(this,new ToastCallback.ToastCallbackI() {
            @Override
            public void Failure(int code, String err) {
            }
            @Override
            public void succeed(int code, String err) {

            }
        });
        // Check for an app update and show the mandatory update dialogs
        UpdateBuilder builder = UpdateBuilder.create();
        builder.setCheckCallback(callback);
        builder.setDownloadCallback(callback);
        builder.setCheckWorker(OkhttpCheckWorker.class);
        builder.setUpdateStrategy(new AllDialogShowStrategy());
        builder.setDownloadNotifier(new NotificationDownloadCreatorMandatory());
        // The local version name and code are handed to the mandatory update notifier together
        // with the builder.
        builder.setCheckNotifier(new NotificationUpdateCreatorMandatory(builder,versionName,versionCode, new NotificationUpdateCreatorMandatory.NotificationUpdateCreatorI() {
            @Override
            public void onClick(int code) {
            }

            @Override
            public void isNotMandatory() {
            }
        }));
        builder.setDownloadWorker(OkhttpDownloadWorker.class);
        // Starts the check only after every worker, notifier and strategy above is set. It runs on
        // each subclass onCreate.
        builder.check();
    }

    @Override
    public void showLoading() {
        // The guard keeps a second show call from acting on a dialog already visible. hideLoading
        // likewise only dismisses when it is showing.
        if (!customDialog.isShowing()) {
            customDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (customDialog.isShowing()) {
            customDialog.dismiss();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        // Presenters get the activity itself as their Context.
        return this;
    }

    @Override
    public void showErr() {
        Toast.makeText(this, "网络请求失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishManager.removeActivity(this);
        EMClient.getInstance().removeConnectionListener(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero resource ids after super.finish turn off the exit transition for all subclasses.
        overridePendingTransition(0,0);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected(final int error) {
        // The disconnect callback's thread isn't fixed, so the work is posted to the UI thread
        // before touching the activity.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Account removed or logged in elsewhere needs no network check
                if (error != EMError.USER_REMOVED && error != EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    NetUtils.hasNetwork(BaseActivity.this);
                }
            }
        });
    }

}
