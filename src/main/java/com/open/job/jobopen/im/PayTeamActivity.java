/*
 * Payment screen for joining a team: it shows the price passed by the launching intent and, when
 * submit is tapped, asks PayTeamPresenter to pay. The presenter reports success through
 * showResult, which sets result code 888 and closes the screen.
 */
package com.open.job.jobopen.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

public class PayTeamActivity extends BaseActivity implements View.OnClickListener, ResultIView {

    private View view_back_icon;
    private TextView actionbar_title, tvMoney, tvSubmit;
    private PayTeamPresenter payPresenter;
    private int type = 0;
    private String uid, price, pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initViews();
        initListeners();
        // uid, pid and price come in as string extras; price is displayed as given and passed to
        // the presenter unchanged.
        uid = getIntent().getStringExtra("uid");
        pid = getIntent().getStringExtra("pid");
        price = getIntent().getStringExtra("price");
        tvMoney.setText(price);
        payPresenter = new PayTeamPresenter();
        // pay only sends while a view is attached, so attaching here in onCreate means the submit
        // button works from the first tap.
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
                // Connectivity is checked first; when offline, the no-network string is shown and
                // nothing is sent.
                if (Mutils.isNetworkAvailable()) {
                    // From this screen the type argument is always 0.
                    payPresenter.pay(uid, pid, price, 0);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showResult() {
        ToastUtils.show("加入团队成功");
        // Result 888 lets the caller tell a successful join apart from leaving through the back
        // icon, which finishes without setting a result.
        setResult(888);
        finish();
    }
}
