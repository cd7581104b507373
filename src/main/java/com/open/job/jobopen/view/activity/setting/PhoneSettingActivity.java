/*
 * Shows the signed-in user's phone consultation fee entries in a vertical list and lets them add
 * new ones. onCreate builds the views, attaches a PhoneSettingPresenter to this activity and asks
 * it for the list, using the "user_id" stored in SpUtil. The presenter hands the entries back
 * through showList, which builds the RecyclerView adapter from them. Tapping an item, or coming
 * back from the add screen with result 9001, asks the presenter for the list again. The presenter
 * is detached in onDestroy.
 */
package com.open.job.jobopen.view.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.PayPhoneAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.iView.setting.PhoneSettingIView;
import com.open.job.jobopen.presenter.setting.PhoneSettingPresenter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.base.BaseActivity;

import java.util.List;

public class PhoneSettingActivity extends BaseActivity implements PhoneSettingIView {
    private PhoneSettingPresenter presenter;
    private View view_back_icon;//返回
    private TextView actionbar_title;//标题
    private RecyclerView rvPay;
    private PayPhoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_setting);
        initView();
        presenter = new PhoneSettingPresenter();
        presenter.attachView(this);
        // An empty string is passed as the user id when no "user_id" value has been stored.
        presenter.searchPayList(SpUtil.getInstance(this).getString("user_id", ""));
    }

    /**
     * Runs for every list delivered by showList, so each reload sets a new layout manager and
     * adapter instead of updating the old adapter's data.
     */
    private void initRecycler(List<PayPhoneListBean.RetvalueBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        rvPay.setLayoutManager(linearLayoutManager);

        adapter = new PayPhoneAdapter(this, list);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap does not open the entry; it repeats the same user_id query, which ends in
                // a fresh adapter through showList.
                presenter.searchPayList(SpUtil.getInstance(PhoneSettingActivity.this).getString("user_id", ""));
            }
        });
        rvPay.setAdapter(adapter);

    }

    /**
     * 初始视图
     */
    private void initView() {

        // 点击返回事件
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // 标题
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("电话咨询费");

        actionbar_title.getPaint().setFakeBoldText(true);

        rvPay = findViewById(R.id.rv_pay);
        findViewById(R.id.rl_add).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(PhoneSettingActivity.this, AddPhoneSettingActivity.class);
                // onActivityResult checks for request code 9001, and the add screen must also
                // return result code 9001 for the list to reload.
                startActivityForResult(intent, 9001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001 && resultCode == 9001) {
            presenter.searchPayList(SpUtil.getInstance(this).getString("user_id", ""));
            // adapter is still null if no list has arrived yet; in that case only the new query is
            // made.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, so the presenter is not left attached to a finished
        // screen.
        presenter.detachView();
    }

    @Override
    public void showList(List<PayPhoneListBean.RetvalueBean> list) {
        initRecycler(list);
    }
}
