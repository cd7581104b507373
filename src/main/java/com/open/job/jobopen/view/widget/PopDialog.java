/*
 * Presents a dialog at the bottom of the screen that offers image, video and cancel, and reports
 * the choice as a numeric mode to an IModeSelection listener. Only the themed constructor inflates
 * dialog_pop, sets this class as the click handler for all three text views and sizes the window.
 * Callers then register the receiver with setModeListener before the user can tap.
 */
package com.open.job.jobopen.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.open.job.jobopen.R;

public class PopDialog extends Dialog implements View.OnClickListener {

    private IModeSelection iModeSelection;
    private TextView tvImage,tvVideo, tvCancel;

    public PopDialog(Context context) {
        super(context);
    }

    public PopDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected PopDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {//当Dialog消失是，是否可以取消、以及取消监听
        super(context, cancelable, cancelListener);
    }

    /**
     * The three views are found in the freshly inflated view rather than through the dialog,
     * because the content view is only set after the listeners are attached.
     */
    private void initView() {
        Context context = getContext();
        getOwnerActivity();//获取上下文的Activity
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_pop , null);
        tvImage = (TextView) view.findViewById(R.id.tvImage);
        tvVideo = (TextView) view.findViewById(R.id.tvVideo);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvImage.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setContentView(view);
        // 设置窗口的属性
        getWindow().setGravity(Gravity.BOTTOM);// 底部水平位置显示
        // The params are read, set to full width and content height, and then passed back with
        // setAttributes so the window applies them.
        WindowManager.LayoutParams lp =  getWindow().getAttributes();//获得属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setModeListener(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Codes: tvImage 1, tvVideo 2, tvCancel 3; onClick does not dismiss the dialog, not even for
     * tvCancel.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvImage:
                iModeSelection.getMode(1);
                break;
            case R.id.tvVideo:
                iModeSelection.getMode(2);
                break;
            case R.id.tvCancel:
                iModeSelection.getMode(3);
                break;
            default:
                break;
        }
    }

    public interface IModeSelection {
        void getMode(int mode);
    }
}
