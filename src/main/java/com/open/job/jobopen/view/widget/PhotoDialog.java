/*
 * Builds a dialog anchored to the bottom at full width with two text options, and forwards the
 * tapped option as a numeric mode to an IPhoto listener. Only the constructor taking a theme id
 * inflates photo_dialog and wires the clicks; the other two constructors leave the dialog without
 * this layout. setPhotoListener supplies the receiver that onClick calls.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.open.job.jobopen.R;

public class PhotoDialog extends BaseDialog implements View.OnClickListener{

    private IPhoto iPhoto;
    private TextView tv_cancel_share,tvPhoto;

    public PhotoDialog(Context context) {
        super(context);
    }

    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected PhotoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {//当Dialog消失是，是否可以取消、以及取消监听
        super(context, cancelable, cancelListener);
    }

    /**
     * Views are looked up in the inflated view before setContentView. The window attributes are
     * then read, changed and written back, so the dialog spans the screen width and its height
     * fits the content.
     */
    private void initView() {
        Context context = getContext();
        getOwnerActivity();//获取上下文的Activity
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.photo_dialog , null);
        tvPhoto = (TextView) view.findViewById(R.id.tvPhoto);
        tv_cancel_share = (TextView) view.findViewById(R.id.tv_cancel_share);
        tv_cancel_share.setOnClickListener(this);
        tvPhoto.setOnClickListener(this);
        setContentView(view);
        // 设置窗口的属性
        getWindow().setGravity(Gravity.BOTTOM);// 底部水平位置显示
        WindowManager.LayoutParams lp =  getWindow().getAttributes();//获得属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
    /**
     * tvPhoto sends 2 and tv_cancel_share sends 1; the listener has to be set before a tap because
     * it is called directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhoto:
                iPhoto.getPhotoMode(2);
                break;
            case R.id.tv_cancel_share:
                iPhoto.getPhotoMode(1);
                break;
            default:
                break;
        }
    }

    public void setPhotoListener(IPhoto iPhoto) {
        this.iPhoto = iPhoto;
    }

    public interface IPhoto {
        void getPhotoMode(int photoMode);
    }
}
