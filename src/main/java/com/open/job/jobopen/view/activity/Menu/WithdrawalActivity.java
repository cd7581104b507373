/*
 * Runs a withdrawal of the balance passed in the launching Intent's "money" extra, paid out to
 * WeChat or Alipay. onCreate binds views and listeners, attaches a WithdrawalPresenter, then
 * initData shows the balance and sets which payout options are visible from SpUtil values. The
 * submit listener checks the amount and the chosen method, then opens a PwdPopup. Its password
 * callback calls the presenter, whose success callbacks close the screen with result code 10000
 * and whose error callbacks dismiss the popup.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.setting.WithdrawalIView;
import com.open.job.jobopen.presenter.setting.WithdrawalPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.setting.BindingWChatPayActivity;
import com.open.job.jobopen.view.widget.PwdPopup;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener, WithdrawalIView  {
    private TextView actionbar_title;
    private View view_back_icon;

    private TextView tvMoney, tvAll, tvBindingWeChat, tvSubmit;
    private EditText etMoney,etName, etNumber;
    private RelativeLayout rlWeChat, rlAliPay;
    private ImageView ivWeChat, ivAliPay;
    private LinearLayout llPay;

    private WithdrawalPresenter withdrawalPresenter;
    /**
     * Payout method: 0 until a row is tapped, 1 for WeChat and 2 for Alipay; submit reads it to
     * pick the branch.
     */
    private int type = 0;
    private PwdPopup pwdPopup;
    /**
     * Balance kept as text; all later comparisons re-parse it with Double.parseDouble.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initViews();
        initListeners();
        withdrawalPresenter = new WithdrawalPresenter();
        withdrawalPresenter.attachView(this);
        // A missing extra gives 0, stored as "0.0". Any value becomes Double's string form, e.g.
        // 12.5 becomes "12.5".
        money = String.valueOf(getIntent().getDoubleExtra("money", 0));
        initData();
    }

    private void initViews() {
        view_back_icon = (View) this.findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) this.findViewById(R.id.actionbar_title);
        actionbar_title.setText("提现");

        tvMoney=findViewById(R.id.tvMoney);
        etMoney=findViewById(R.id.etMoney);
        tvAll=findViewById(R.id.tvAll);
        rlWeChat=findViewById(R.id.rlWeChat);
        ivWeChat=findViewById(R.id.ivWeChat);
        tvBindingWeChat=findViewById(R.id.tvBindingWeChat);
        rlAliPay=findViewById(R.id.rlAliPay);
        ivAliPay=findViewById(R.id.ivAliPay);
        tvSubmit=findViewById(R.id.tvSubmit);
        llPay = findViewById(R.id.llPay);
        // Alipay account fields stay hidden until the Alipay row is chosen.
        llPay.setVisibility(View.GONE);

        etName = findViewById(R.id.etName);
        etNumber = findViewById(R.id.etNumber);
    }

    private void initData() {
        // The balance is shown rounded HALF_UP to two decimals, e.g. "12.5" displays as 12.50.
        tvMoney.setText(""+new BigDecimal(Double.parseDouble(money)).setScale(2, RoundingMode.HALF_UP));

        // With no stored openid, the WeChat check icon is hidden and the bind link is shown
        // instead.
        if (SpUtil.getInstance(this).getString("wx_openid", "").equals("")){
            ivWeChat.setVisibility(View.GONE);
            tvBindingWeChat.setVisibility(View.VISIBLE);
        }else{
            ivWeChat.setVisibility(View.VISIBLE);
            tvBindingWeChat.setVisibility(View.GONE);
        }
        // Identity "1" hides the Alipay row, so it can't be tapped and type never becomes 2.
        if (SpUtil.getInstance(this).getString("user_identity", "").equals("1")){
            rlAliPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so initData runs twice on first display. Re-reading the
        // preferences here shows a binding made on the bind screen once the user comes back.
        initData();
    }

    private void initListeners() {
        rlWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Swaps the check images so only one method appears selected. The Alipay listener
                // below does the same in reverse.
                ivWeChat.setImageResource(R.mipmap.cb_select);
                ivAliPay.setImageResource(R.mipmap.cb_unselect);
                type=1;
                llPay.setVisibility(View.GONE);
            }
        });
        rlAliPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ivWeChat.setImageResource(R.mipmap.cb_unselect);
                ivAliPay.setImageResource(R.mipmap.cb_select);
                type=2;
                llPay.setVisibility(View.VISIBLE);
            }
        });
        tvAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fills the field with the full balance, formatted the same way as the display.
                etMoney.setText(""+new BigDecimal(Double.parseDouble(money)).setScale(2, RoundingMode.HALF_UP));
            }
        });
        tvBindingWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(new Intent(WithdrawalActivity.this,BindingWChatPayActivity.class));
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order and the first failure shows its toast and stops, e.g. an
                // empty field is reported before the method choice.
                String mgoney = etMoney.getText().toString().trim();
                if (Mutils.isNetworkAvailable()){
                    if (mgoney.equals("")){
                        ToastUtils.show("请输入提现金额");
                    }else if (mgoney.endsWith(".")){
                        ToastUtils.show("请输入正确的金额");
                    }else if (Double.parseDouble(mgoney)<1){
                        ToastUtils.show("最少提现1元");
                    }else if (Double.parseDouble(mgoney)>Double.parseDouble(money)){
                        ToastUtils.show("余额不足");
                    }else if (type==0){
                        ToastUtils.show("请选择微信还是支付宝");
                    }else if (type==1){
                        // A missing key gives "", the same as an explicitly stored empty openid,
                        // and both block the popup.
                        if (SpUtil.getInstance(WithdrawalActivity.this).getString("wx_openid", "").equals("")){
                            ToastUtils.show("请先绑定微信");
                        }else{
                            showPwdPopup("1");
                        }
                    }else if(type==2) {
                        // Both Alipay fields must be non-blank. Either one empty shows the same
                        // toast.
                        if (etName.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入支付宝账号");
                        } else if (etNumber.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入支付宝账号");
                        } else {
                            showPwdPopup("2");
                        }
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_back_icon) {
            finish();
        }
    }

    private void showPwdPopup(String type){
        // The amount text and the method string go to the popup. The popup is kept in a field so
        // the error callbacks can dismiss it.
        pwdPopup = new PwdPopup(this,etMoney.getText().toString().trim(),type);
        pwdPopup.setPopupWindowFullScreen(true);
        pwdPopup.showPopupWindow();
        pwdPopup.setPwdListener(new PwdPopup.ShowPwdPopup() {
            @Override
            public void showPwd(String pwd,String value,String type) {
                if (Mutils.isNetworkAvailable()){
                    if (type.equals("1")){
                        withdrawalPresenter.withdrawalWeChat(value,pwd);
                    }else {
                        withdrawalPresenter.fromAlipay(etMoney.getText().toString().trim(),etNumber.getText().toString().trim(),etName.getText().toString().trim(),pwd);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showWeChatResult() {
        ToastUtils.show("提现成功");
        // The result is set before finish so the calling activity gets 10000 on success.
        setResult(10000);
        finish();
    }

    @Override
    public void showWeChatError(String msg) {
        // Closing the popup lets the user correct input and submit again after reading the error.
        pwdPopup.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void showAliPayResult() {
        ToastUtils.show("提现成功");
        setResult(10000);
        finish();
    }

    @Override
    public void showAliPayError(String msg) {
        pwdPopup.dismiss();
        ToastUtils.show(msg);
    }
}
