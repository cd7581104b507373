/*
 * Pairs six amount views with the amount strings at the same index; each tap starts ChargeActivity
 * with that string and then dismisses the popup. The view comes from popup_charge, ll_charge
 * scales in on show, and the whole popup view is the area that dismisses on tap.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.Menu.ChargeActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 充值金额弹框: tapping an amount opens ChargeActivity with it (whole yuan, as "money_charge")
 * and closes the popup. A tap outside the amounts closes it too.
 */
public class ChargePopup extends BasePopupWindow {

    /**
     * Must keep the same length and order as AMOUNTS, since index i of one matches index i of the
     * other: tv_charge_30 sends "30".
     */
    private static final int[] AMOUNT_IDS = {R.id.tv_charge_10, R.id.tv_charge_30, R.id.tv_charge_50,
            R.id.tv_charge_100, R.id.tv_charge_200, R.id.tv_charge_500};
    private static final String[] AMOUNTS = {"10", "30", "50", "100", "200", "500"};

    public ChargePopup(final Context context) {
        super(context);
        for (int i = 0; i < AMOUNT_IDS.length; i++) {
            // Copied to a final local on each pass so each listener keeps its own amount.
            final String money = AMOUNTS[i];
            findViewById(AMOUNT_IDS[i]).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    Intent intent = new Intent(context, ChargeActivity.class);
                    intent.putExtra("money_charge", money);
                    context.startActivity(intent);
                    dismiss();
                }
            });
        }
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_charge);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_charge);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }
}
