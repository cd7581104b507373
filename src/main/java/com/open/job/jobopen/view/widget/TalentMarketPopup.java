/*
 * Shows a popup with three text options and reports which one was tapped as a numeric mode to a
 * listener. The constructor looks up the three views and registers the popup itself as their click
 * handler. onClick maps each view to a mode and calls the listener, so setMarketModeListener must
 * be called before any tap.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.open.job.jobopen.R;

import razerdp.basepopup.BasePopupWindow;

public class TalentMarketPopup extends BasePopupWindow implements View.OnClickListener {
    private TextView tvMoney;
    private TextView tvMyself;
    private TextView tvIntegral;
    private IModeMarket iModeMarket;
    public TalentMarketPopup(Context context) {
        super(context);
        // These views come from the popup_talent_market layout that onCreatePopupView supplies.
        tvMoney = (TextView)findViewById(R.id.tvMoney);
        tvMyself = (TextView)findViewById(R.id.tvMyself);
        tvIntegral = (TextView)findViewById(R.id.tvIntegral);
        tvMoney.setOnClickListener(this);
        tvMyself.setOnClickListener(this);
        tvIntegral.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        // The base class dismisses the popup on taps on the returned root view.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_talent_market);
    }

    @Override
    public View initAnimaView() {
        // The llTalent container is the view the show animation would apply to.
        return findViewById(R.id.llTalent);
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null sets no show animation.
        return null;
    }


    @Override
    public void onClick(View v) {
        // A click from any other view id matches no case and does nothing.
        switch (v.getId()){
            case R.id.tvMoney:
                iModeMarket.getMode(1);
                break;

            case R.id.tvMyself:
                iModeMarket.getMode(2);
                break;

            case R.id.tvIntegral:
                iModeMarket.getMode(3);
                break;


        }
    }

    /**
     * Receives 1 for tvMoney, 2 for tvMyself and 3 for tvIntegral.
     */
    public interface IModeMarket{
        void getMode(int mode);
    }

    public void setMarketModeListener(IModeMarket modeListener){
        this.iModeMarket = modeListener;
    }
}
