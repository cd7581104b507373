/*
 * Shows a confirm-or-cancel popup from the popup_more_person layout: confirming opens
 * TalentMarketActivity, and both buttons dismiss the popup. Clicks pass through the project's
 * NoDoubleClickListener.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.Menu.TalentMarketActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * 多选人才弹框
 */
public class MorePersonPopup extends BasePopupWindow {
    /**
     * The context is final because the confirm listener uses it later to start the activity.
     */
    public MorePersonPopup(final Context context) {
        super(context);

        findViewById(R.id.tv_enter).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Starts the activity from the constructor's context before dismissing the popup.
                context.startActivity(new Intent(context, TalentMarketActivity.class));
                MorePersonPopup.this.dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MorePersonPopup.this.dismiss();
            }
        });
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_more_person);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_select_person);
    }

    /**
     * Returning null registers no click-to-dismiss view, unlike the other popups, so closing is
     * left to the two buttons.
     */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }


}
