/*
 * Shows a popup with two payment rows and reports which one the user tapped. The constructor looks
 * up both rows in the pay_popup layout built by onCreatePopupView and routes their clicks to
 * onClick. onClick passes a numeric code to the IPaySelection set through setPayListener, and the
 * whole popup view is given as the click-to-dismiss view.
 */
package com.open.job.jobopen.view.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.open.job.jobopen.R;

import razerdp.basepopup.BasePopupWindow;

public class PayPopup extends BasePopupWindow implements View.OnClickListener {

    private RelativeLayout llWeChat,llAliPay;
    private IPaySelection iPaySelection;
    private Activity activity;

    public PayPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        llWeChat = (RelativeLayout) findViewById(R.id.llWeChat);
        llAliPay = (RelativeLayout) findViewById(R.id.llAliPay);
        llWeChat.setOnClickListener(this);
        llAliPay.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pay_popup);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.llPay);
    }


    /**
     * Returning null leaves the popup without a show animation.
     */
    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public void setPayListener(IPaySelection iPaySelection) {
        this.iPaySelection = iPaySelection;
    }

    /**
     * Codes: llWeChat gives 1 and llAliPay gives 2; setPayListener must run before either row is
     * tapped, since the listener is called without a null check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAliPay: {
                iPaySelection.getPay(2);
                break;
            }
            case R.id.llWeChat: {
                iPaySelection.getPay(1);
                break;
            }
            default:
                break;
        }
    }

    public interface IPaySelection {
        void getPay(int payType);
    }
}
