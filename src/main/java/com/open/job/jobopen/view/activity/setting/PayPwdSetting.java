/*
 * Sets the payment password after verifying an SMS code sent to the number stored under
 * "user_phone". The send action starts a 60-second countdown on the button and asks
 * SendCodePresenter for a code, which comes back through showCode into code. The confirm action
 * validates the fields, requires the typed code to equal that stored code, and then calls
 * PayPwdSettingPresenter.setPayPwd. showResult reports success and finishes.
 */
package com.open.job.jobopen.view.activity.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.iView.login.SendCodeIView;
import com.open.job.jobopen.presenter.Login.SendCodePresenter;
import com.open.job.jobopen.presenter.setting.PayPwdSettingPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

/**
 * 支付密码设置界面
 */
public class PayPwdSetting extends BaseActivity implements View.OnClickListener,ResultIView,SendCodeIView{

    private View view_back_icon;
    private TextView actionbar_title;
    private TextView right_icon_text;
    private TextView tvPhone;
    private EditText etCode;
    private TextView tvSend;
    private RelativeLayout rlSend;
    private EditText etPayPwd1;
    private EditText etPayPwd2;
    /**
     * Built once in onCreate. Calling start again during a countdown restarts it from 60 seconds.
     */
    private TimeCount time;
    private PayPwdSettingPresenter payPwdSettingPresenter;
    private SendCodePresenter sendCodePresenter;
    /**
     * Filled only by showCode. While it is still null no typed code can equal it, so confirmation
     * stops at the code check.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pay_pwd);
        initViews();
        initListeners();
        // 60000 ms lasting 60 seconds, with a tick every 1000 ms to refresh the seconds label.
        time = new TimeCount(60000, 1000);
        // The phone shown here is the same value later sent to sendCode and setPayPwd.
        tvPhone.setText(SpUtil.getInstance(PayPwdSetting.this).getString("user_phone",""));
        payPwdSettingPresenter = new PayPwdSettingPresenter();
        payPwdSettingPresenter.attachView(this);
        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);
    }


    private void initViews(){
        view_back_icon = (View) findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("支付密码设置");
        actionbar_title.getPaint().setFakeBoldText(true);
        right_icon_text = (TextView) findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("确定");
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        etCode = (EditText) findViewById(R.id.etCode);
        tvSend = (TextView) findViewById(R.id.tvSend);
        rlSend = (RelativeLayout) findViewById(R.id.rlSend);
        etPayPwd1 = (EditText) findViewById(R.id.etPayPwd1);
        etPayPwd2 = (EditText) findViewById(R.id.etPayPwd2);
    }

    private void initListeners(){
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // The countdown is started before the request, independent of its outcome.
                    time.start();
                    sendCodePresenter.sendCode(tvPhone.getText().toString().trim());
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // Validation order decides which toast appears. An empty code is reported
                    // before an empty or mismatched password.
                    if (etCode.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入验证码");
                    }else if (etPayPwd1.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入新支付密码");
                    }else if (etPayPwd2.getText().toString().trim().equals("")){
                        ToastUtils.show("请再次输入新密码");
                    }else if (!etPayPwd1.getText().toString().trim().equals(etPayPwd2.getText().toString().trim())){
                        ToastUtils.show("两次密码输入不一致");
                    }else if (etCode.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入验证码");
                    }else if (!etCode.getText().toString().trim().equals(code)){
                        ToastUtils.show("请输入正确的验证码");
                    }else {
                        // Sends the displayed phone number, the code received through showCode and
                        // the trimmed new password.
                        payPwdSettingPresenter.setPayPwd(tvPhone.getText().toString().trim(),code,etPayPwd1.getText().toString().trim());
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showResult() {
        ToastUtils.show("设置支付密码成功");
        finish();
    }

    @Override
    public void showCode(String code) {
        this.code = code;
    }

    /**
     * Countdown for the send button. It only updates tvSend and rlSend of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // rlSend is unclickable for the whole countdown and is re-enabled in onFinish.
            rlSend.setClickable(false);
            // Whole seconds by integer division, for example 12900 ms left gives "12S".
            tvSend.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            tvSend.setText("获取验证码");
            rlSend.setClickable(true);
        }

    }
}
