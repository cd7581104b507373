/*
 * Offers to dial a given phone number from the popup_pay_phone layout: cancel dismisses the popup
 * and call opens the dialer. The number is captured when the popup is built. The context is kept
 * in a field so callPhone can start the intent later.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;

import razerdp.basepopup.BasePopupWindow;

public class PayPhonePopup extends BasePopupWindow {

    private Context context;
    private final TextView tvCancek;
    private final TextView tvCall;

    public PayPhonePopup(Context context, final String phoneNumber) {
        super(context);
        this.context = context;

        tvCancek = findViewById(R.id.tv_cancel);
        tvCall = findViewById(R.id.tv_call);

        tvCancek.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                PayPhonePopup.this.dismiss();
            }
        });

        tvCall.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                callPhone(phoneNumber);
            }
        });
    }

    /**
     * Hands the library the whole popup view as the click-to-dismiss view.
     */
    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_pay_phone);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_pay_phone);
    }

    private void callPhone(String phoneNum){
        // ACTION_DIAL with a tel: URI such as "tel:12345" opens the dialer with the number filled
        // in but does not place the call. The popup stays open afterwards.
        Uri parse = Uri.parse("tel:" + phoneNum);
        Intent intent = new Intent(Intent.ACTION_DIAL, parse);
        context.startActivity(intent);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
}
