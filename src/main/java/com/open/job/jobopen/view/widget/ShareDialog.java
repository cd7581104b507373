/*
 * Offers two share targets and a cancel option in a dialog pinned to the bottom of the screen, and
 * reports the tapped choice as a numeric mode to an IShare listener. Only the constructor that
 * takes a theme id inflates share_dialog, wires the three click targets and sizes the window.
 * setShareListener supplies the receiver, and onClick does not close the dialog itself.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;

public class ShareDialog extends BaseDialog implements View.OnClickListener{

    private IShare iShare;
    private LinearLayout ll_wx_friend,ll_pyq;
    private TextView tv_cancel_share;

    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {//当Dialog消失是，是否可以取消、以及取消监听
        super(context, cancelable, cancelListener);
    }

    /**
     * Click handlers are attached to views from the inflated layout before it becomes the content
     * view. The window is then widened to match its parent, with a height that fits the content.
     */
    private void initView() {
        Context context = getContext();
        getOwnerActivity();//获取上下文的Activity
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_dialog , null);
        ll_wx_friend = (LinearLayout) view.findViewById(R.id.ll_wx_friend);
        ll_pyq = (LinearLayout) view.findViewById(R.id.ll_pyq);
        tv_cancel_share = (TextView) view.findViewById(R.id.tv_cancel_share);
        ll_wx_friend.setOnClickListener(this);
        ll_pyq.setOnClickListener(this);
        tv_cancel_share.setOnClickListener(this);
        setContentView(view);
        // 设置窗口的属性
        getWindow().setGravity(Gravity.BOTTOM);// 底部水平位置显示
        WindowManager.LayoutParams lp =  getWindow().getAttributes();//获得属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setShareListener(IShare iShare) {
        this.iShare = iShare;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Codes: ll_wx_friend 1, ll_pyq 2, tv_cancel_share 3; iShare is called without a null check,
     * so it must be set before the dialog is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wx_friend:
                iShare.getShareMode(1);
                break;
            case R.id.ll_pyq:
                iShare.getShareMode(2);
                break;
            case R.id.tv_cancel_share:
                iShare.getShareMode(3);
                break;
            default:
                break;
        }
    }

    public interface IShare {
        void getShareMode(int shareMode);
    }
}
