/*
 * Shows a non-cancelable update prompt when the server's version code is higher than the installed
 * one and the update is forced. In every other case it hands control back through the callback
 * interface. create registers a broadcast receiver for the two update actions and then builds the
 * dialog. Both the dialog's button and an update broadcast lead to the inherited download request.
 * The update data is read from the application singleton, not passed in by the plugin.
 */
package com.open.job.jobopen.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.CleanUtil;

public class NotificationUpdateCreatorMandatory extends CheckNotifier {

    private static final String ACTION_UPDATE = "action.update.shot";
    private static final String ACTION_CANCEL = "action.update.cancel";
    /**
     * manager and id are read only by the receiver, and the notification is cancelled only when
     * manager has been assigned.
     */
    NotificationManager manager;
    int id;
    private String mCurVersionName;
    private int mCurVersionCode;
    NotificationUpdateCreatorI notificationUpdateCreatorI;

    private UpdateBuilder builderWM;
    private RequestUpdateReceiver requestUpdateReceiver;
    private Update update;

    public NotificationUpdateCreatorMandatory(UpdateBuilder builder, String mCurVersionName, int mCurVersionCode, NotificationUpdateCreatorI notificationUpdateCreatorI) {
        this.builderWM = builder;
        this.notificationUpdateCreatorI = notificationUpdateCreatorI;
        this.mCurVersionName = mCurVersionName;
        this.mCurVersionCode = mCurVersionCode;
    }

    @Override
    public Dialog create(Activity context) {
        // The receiver must exist before registerReceiver runs, and this same instance is what
        // unregisterReceiver later removes.
        requestUpdateReceiver = new RequestUpdateReceiver();
        registerReceiver(context);
        createNotification(context);

        this.update = this.update;
        // Returning null gives the plugin no dialog of its own, so the AlertDialog built in
        // createNotification is the only prompt shown.
        return null;
    }

    private void createNotification(final Context context) {

        final AlertDialog.Builder builderDialog = new AlertDialog.Builder(context, R.style.CustomDialogOne);
        View view = View.inflate(context, R.layout.pop_layout_update_version, null);
        // Integer division runs first: a 1080-pixel display gives 1080 / 100 = 10, then 10 * 80 =
        // 800, so the minimum width is rounded down to a multiple of 80.
        view.setMinimumWidth(((WindowManager) context
                .getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 100 * 80);

        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        Button btn_update = (Button) view.findViewById(R.id.btn_update);
        tv_content.setText(MyApplication.getInstance().update.getUpdateContent());
        builderDialog.setView(view);
        // Back and outside touches cannot close the dialog, so only the update button dismisses
        // it.
        builderDialog.setCancelable(false);
        final AlertDialog dialogWhiteList = builderDialog.create();

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback hears the click, with argument 1, before the download request is
                // sent and the dialog closes.
                notificationUpdateCreatorI.onClick(1);
                sendDownloadRequest();
                dialogWhiteList.dismiss();
            }
        });

        // With an installed code of 5 and a server code of 6, the forced branch decides. With an
        // installed code of 6, the codes are equal, so the else branch calls isNotMandatory.
        if (mCurVersionCode < MyApplication.getInstance().update.getVersionCode()) {
//          如果是强制版本更新
            if (MyApplication.getInstance().update.isForced()) {
//                 清除用户数据，并弹出强制更新弹窗
                try {
                    // Exceptions here are only printed, so the forced dialog is still shown even
                    // if clearing data or writing preferences fails.
                    CleanUtil.cleanApplicationData(MyApplication.getInstance());

                    // The preferences are rewritten right after the data wipe, in the "is_first"
                    // file with mode 0 (private), so the isFirstUse flag is set to false after the
                    // wipe.
                    SharedPreferences preferences = context.getSharedPreferences("is_first", 0);
                    // 通过edit()方法获取到Editor, putBoolean()对需要写入的数据内容进行存储,
                    // 最后调用commit()方法对组件内容进行提交, 完成数据写入操作
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isFirstUse", false);
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogWhiteList.show();
            } else {
                //                 如果不是强制版本更新
                notificationUpdateCreatorI.isNotMandatory();

            }
        } else {
            notificationUpdateCreatorI.isNotMandatory();

        }

    }

    private void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_UPDATE);
        filter.addAction(ACTION_CANCEL);
        // The receiver is registered on the activity passed to create, and it stays registered
        // until a broadcast arrives.
        context.registerReceiver(requestUpdateReceiver, filter);
    }

    private void unregisterReceiver(Context context) {
        context.unregisterReceiver(requestUpdateReceiver);
    }

    public class RequestUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println(intent);
            // The receiver unregisters itself on the first broadcast it gets, so it handles one
            // action per create call.
            unregisterReceiver(context);
            if (ACTION_UPDATE.equals(intent.getAction())) {
                sendDownloadRequest();
            } else {
                sendUserCancel();
            }
            if (manager != null) {
                manager.cancel(id);
            }
        }
    }

    public interface NotificationUpdateCreatorI {
        void isNotMandatory();

        void onClick(int args);
    }
}
