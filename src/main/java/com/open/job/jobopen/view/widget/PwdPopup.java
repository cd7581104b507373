/*
 * Asks for a payment password before a withdrawal of a given amount and hands the entry to a
 * ShowPwdPopup listener. The constructor fills in the amount and the destination label from its
 * count and type arguments, wires the close and confirm views, and schedules the soft keyboard for
 * the password field. Confirming checks network availability and then password length. Only a
 * password of six or more characters after trimming reaches showPwd, together with the original
 * count and type.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import razerdp.basepopup.BasePopupWindow;

public class PwdPopup extends BasePopupWindow implements View.OnClickListener {
    private ShowPwdPopup showPwdPopup;
    private TextView tv_money, tv_ok, tv_where;
    private EditText et_pay_psd;
    private ImageView iv_close;
    private Context context;
    private String count, type;

    public PwdPopup(Context context, String count, String type) {
        super(context);
        this.context = context;
        this.count = count;
        this.type = type;
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_money = (TextView) findViewById(R.id.tv_money);
        et_pay_psd = (EditText) findViewById(R.id.et_pay_psd);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_where = (TextView) findViewById(R.id.tv_where);
        // count is parsed as a double and shown with two decimals, rounded half-up, so "3" shows
        // as ¥3.00 and "12.5" as ¥12.50. A count that is not a number makes parseDouble throw
        // here.
        tv_money.setText("¥" + new BigDecimal(Double.parseDouble(count)).setScale(2, RoundingMode.HALF_UP));
        // type "1" selects the first label and any other non-null value selects the second; a null
        // type throws here.
        if (type.equals("1")){
            tv_where.setText("提现到微信余额");
        }else {
            tv_where.setText("提现到支付宝余额");
        }
        iv_close.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        getit();
    }

    /**
     * The Handler is bound to the looper of the thread running the constructor, so the runnable
     * runs on that thread 300 ms later.
     */
    private void getit() {
        // 延迟弹出软键盘，等待弹窗布局完成
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showKeyboard(et_pay_psd);
            }
        }, 300);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_pwd);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_pay_pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissWithOutAnima();
                break;
            case R.id.tv_ok:
                if (Mutils.isNetworkAvailable()) {
                    // A trimmed length below 6 is rejected: " 12345 " trims to five characters and
                    // shows a toast, while "123456" is passed on.
                    if (et_pay_psd.getText().toString().trim().length() < 6) {
                        ToastUtils.show("请输入正确的支付密码");
                    } else {
                        showPwdPopup.showPwd(et_pay_psd.getText().toString().trim(), count, type);
                    }
                } else {
                    ToastUtils.show(context.getResources().getString(R.string.no_network));
                }
                break;
            default:
                break;
        }
    }

    public void showKeyboard(final EditText editText) {

        //其中editText为dialog中的输入框的 View

        if (editText != null) {

            //设置可获得焦点

            editText.setFocusable(true);

            editText.setFocusableInTouchMode(true);

            //请求获得焦点

            editText.requestFocus();

            //调用系统输入法

            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.showSoftInput(editText, 0);

        }

    }

    public interface ShowPwdPopup {
        void showPwd(String pwd, String count, String type);
    }

    public void setPwdListener(ShowPwdPopup showPwdPopup) {
        this.showPwdPopup = showPwdPopup;
    }
}
