/*
 * Shows a VIP membership payment screen. The amount in the "credit" extra is displayed rounded to
 * two decimals, and the submit button asks PayMemberPresenter to pay for the "memberId" extra. The
 * presenter is attached in onCreate and detached in onDestroy. It reports success through
 * showResult, which shows a toast, sets result code 2000 and closes the screen so the caller can
 * react.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.presenter.menu.PayMemberPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * vip会员的支付
 */
public class PayMemberActivity extends BaseActivity implements View.OnClickListener,ResultIView {

    //ToolBar部分
    private TextView actionbar_title;
    private View view_back_icon;
    private TextView tvMoney,tvSubmit;
    private PayMemberPresenter payPresenter;
    private int memberId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initViews();
        initListeners();
        // The "credit" extra must be present and numeric: a missing value throws from
        // requireNonNull and a non-number throws from parseDouble. The value is rounded half-up to
        // two places, so "12.5" shows as 12.50 and "7" as 7.00.
        tvMoney.setText(""+new BigDecimal(Double.parseDouble(Objects.requireNonNull(getIntent().getStringExtra("credit")))).setScale(2, RoundingMode.HALF_UP));
        // Without a "memberId" extra, -1 is the id later sent to the presenter.
        memberId = getIntent().getIntExtra("memberId",-1);
        payPresenter = new PayMemberPresenter();
        payPresenter.attachView(this);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("支付");

        tvMoney = findViewById(R.id.tvMoney);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Payment is requested only while a network is available; otherwise just a
                // no-network toast appears and nothing is sent.
                if(Mutils.isNetworkAvailable()){
                    payPresenter.pay(memberId);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        payPresenter.detachView();
    }

    @Override
    public void showResult() {
        showToast("充值成功");
        // Result code 2000 is set before finish so the launching screen receives it when this one
        // closes.
        setResult(2000);
        finish();
    }
}
