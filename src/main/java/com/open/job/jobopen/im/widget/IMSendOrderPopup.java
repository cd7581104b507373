/*
 * Offers three choices: a new order, a copy of an existing one, or cancel. Both order choices go
 * through open, which starts the chosen activity with userID and chatID as extras and then
 * dismisses the popup; cancel only dismisses. A tap on the popup's view also dismisses it, and no
 * show animation is given.
 */
package com.open.job.jobopen.im.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.open.job.jobopen.R;
import com.open.job.jobopen.im.CopyOrderActivity;
import com.open.job.jobopen.im.NewOrderActivity;
import com.open.job.jobopen.utils.NoDoubleClickListener;

import razerdp.basepopup.BasePopupWindow;

/**
 * 发送订单: a new order (NewOrderActivity) or a copy of one of my orders (CopyOrderActivity),
 * both for the chat between userID (me) and chatID.
 */
public class IMSendOrderPopup extends BasePopupWindow {

    public IMSendOrderPopup(final Context context, final String userID, final String chatID) {
        super(context);
        findViewById(R.id.tv_new_order).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                open(context, NewOrderActivity.class, userID, chatID);
            }
        });
        findViewById(R.id.tv_copy_order).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                open(context, CopyOrderActivity.class, userID, chatID);
            }
        });
        findViewById(R.id.tv_cancel_order).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Shared by both order choices so the extras' keys are the same for either screen.
     */
    private void open(Context context, Class<?> activity, String userID, String chatID) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("userID", userID);
        intent.putExtra("chatID", chatID);
        context.startActivity(intent);
        dismiss();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_im_send_order);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_send_order);
    }

    @Override
    public View getClickToDismissView() {
        // Unlike the edit-order popup, which returns null, a tap on this popup's view closes it;
        // it holds no input that could be lost.
        return getPopupWindowView();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
}
