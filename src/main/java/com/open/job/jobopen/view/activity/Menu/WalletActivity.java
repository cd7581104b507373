/*
 * Shows the user's wallet. A MoneyPresenter fetches the balance, and showMoney stores the returned
 * bean and raw balance, then fills the balance, frozen amount, points and coin fields rounded to
 * two decimals. Buttons open the detail list, a charge popup, a help popup, the withdrawal screen
 * and a web page for coin withdrawal. Withdrawal and coin withdrawal are gated on the stored
 * balance, the saved payment-password value and the bean's type. Returning from the withdrawal
 * screen with result 10000 fetches the balance again.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.MoneyBean;
import com.open.job.jobopen.iView.menu.MoneyIView;
import com.open.job.jobopen.im.imUtils.Popup;
import com.open.job.jobopen.presenter.menu.MoneyPresenter;
import com.open.job.jobopen.utils.Base64Utils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.StatusBarUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.setting.H5Activity;
import com.open.job.jobopen.view.widget.ChargePopup;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity implements MoneyIView {

    private TextView tvDetailed, tvMoney, tvFrozen, tvWithdrawMoney, tv_point,tv_coin;
    private LinearLayout llCharge, llDeposit;
    /**
     * Holds the raw balance from the last showMoney call. It stays 0 until data arrives, so before
     * then the withdrawal button refuses with the under-10 toast.
     */
    private double money;
    private MoneyPresenter moneyPresenter;
    private ImageView ivWen;
    private PopupWindow mPopupWindow;
    /**
     * Holds the last bean delivered by showMoney, or null before the first delivery; the coin
     * withdrawal handler reads its type.
     */
    private MoneyBean.RetvalueBean bean;
    private View viewBack;
    private ChargePopup popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        mPopupWindow = new PopupWindow(WalletActivity.this);
        initViews();
        initListeners();
        moneyPresenter = new MoneyPresenter();
        moneyPresenter.attachView(this);
        moneyPresenter.getMoney();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvDetailed = (TextView) findViewById(R.id.tvDetailed);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvFrozen = (TextView) findViewById(R.id.tvFrozen);
        ivWen = (ImageView) findViewById(R.id.iv_question);
        tvWithdrawMoney = (TextView) findViewById(R.id.tvWithdrawMoney);
        llCharge = (LinearLayout) findViewById(R.id.ll_charge);
        tv_point = (TextView) findViewById(R.id.tv_point);
        tv_coin = (TextView) findViewById(R.id.tv_coin);
        llDeposit = (LinearLayout) findViewById(R.id.ll_deposit);

    }

    private void initListeners() {
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivWen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPop();

            }
        });
        tvDetailed.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(WalletActivity.this, DetailedActivity.class);
                startActivity(intent);
            }
        });
        tvWithdrawMoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The check uses the unrounded balance: 9.999 is shown as 10.00 but still fails
                // here.
                if (money < 10) {
                    ToastUtils.show("可提现金额不足10");
                    return;
                }
                // Only a stored empty string stops here; when the key is absent, the default "0"
                // lets the user through.
                if (SpUtil.getInstance(WalletActivity.this).getString("set_pwd", "0").equals("")) {
                    //先设置支付密码
                    ToastUtils.show("请先设置支付密码");
                    return;
                }
                Intent intent = new Intent(WalletActivity.this, WithdrawalActivity.class);
                intent.putExtra("money", money);
                // Request code 10000 pairs with the check in onActivityResult that reloads the
                // balance.
                startActivityForResult(intent, 10000);
            }
        });
        llCharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new ChargePopup is built on every tap instead of reusing the previous one.
                popup = new ChargePopup(WalletActivity.this);
                popup.showPopupWindow();
            }
        });
        llDeposit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 余额信息尚未加载
                if (bean == null) {
                    return;
                }
                // Type 1 is the only value that opens the coin withdrawal page; any other type
                // asks for real-name verification.
                if (bean.getType() == 1) {
                    if (SpUtil.getInstance(WalletActivity.this).getString("set_pwd", "0").equals("")) {
                        //先设置支付密码
                        ToastUtils.show("请先设置支付密码");
                        return;
                    }
                    // The page receives the Base64 encoding of "id=" followed by the stored user
                    // id as its whole query string, with no key name.
                    String mTitle = "id=" + SpUtil.getInstance(WalletActivity.this).getString("user_id", "");
                    String mUrl = Base64Utils.encodeToString(mTitle);
                    Intent intent3 = new Intent(WalletActivity.this, H5Activity.class);
                    intent3.putExtra("name", "鲸币提现");
                    intent3.putExtra("url", "http://www.app.example/testproject/H5/pages/cashEarnings.html" + "?" + mUrl);
                    startActivity(intent3);
                } else {
                    ToastUtils.show("请先进行实名认证");
                }

            }
        });
    }

    private void showPop() {
        Popup.popup(3, this, mPopupWindow, ivWen);
    }

    @Override
    public void showMoney(MoneyBean.RetvalueBean bean) {
        if (bean != null) {
            // The field is assigned before the local BigDecimal named money is declared, so this
            // line still writes the field that the withdrawal check reads.
            money = bean.getMoney();
            this.bean = bean;
            // Each amount passes through BigDecimal at scale 2 with HALF_UP for display; for
            // example, 10.5 is shown as 10.50.
            BigDecimal money = new BigDecimal(bean.getMoney()).setScale(2, RoundingMode.HALF_UP);
            tvMoney.setText(money + "");
            BigDecimal freezemoney = new BigDecimal(bean.getFreezemoney()).setScale(2, RoundingMode.HALF_UP);
            tvFrozen.setText("冻结:" + freezemoney);
            BigDecimal consume = new BigDecimal(bean.getConsume()).setScale(2, RoundingMode.HALF_UP);
            tv_point.setText(consume+"");
            BigDecimal gold = new BigDecimal(bean.getGold()).setScale(2, RoundingMode.HALF_UP);
            tv_coin.setText(gold+"");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10000; cancelling or any other result leaves the shown balance
        // unchanged.
        if (resultCode == 10000 && requestCode == 10000) {
            moneyPresenter.getMoney();
        }
    }
}
