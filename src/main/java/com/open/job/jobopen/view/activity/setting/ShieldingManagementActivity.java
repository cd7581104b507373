/*
 * Lists the current user's shielding entries and lets each one be lifted. onCreate binds the views
 * and attaches a ShieldingManagementPresenter, whose getShieldingList result arrives in
 * showShieldingList, where the RecyclerView and its adapter are built. Tapping an item's tvRelieve
 * view sends that item's id and position to cancelShielding, but only while a network is
 * available. The presenter then calls cancelResult with the same position, which drops the row
 * from the list and the adapter.
 */
package com.open.job.jobopen.view.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.ShieldingManagementAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.ShieldingListBean;
import com.open.job.jobopen.iView.setting.ShieldingManagementIView;
import com.open.job.jobopen.presenter.setting.ShieldingManagementPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

import java.util.List;

public class ShieldingManagementActivity extends BaseActivity implements View.OnClickListener, ShieldingManagementIView {
    private View view_back_icon;//返回
    private TextView actionbar_title;//标题

    private RecyclerView recyclerView;

    private ShieldingManagementPresenter shieldingManagementPresenter;
    private ShieldingManagementAdapter adapter;
    /**
     * Holds the last non-empty list from showShieldingList; it is the same object the adapter was
     * built from, so removing from it in cancelResult changes what the adapter shows.
     */
    private List<ShieldingListBean.RetvalueBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shielding_management);

        initViews();

        shieldingManagementPresenter = new ShieldingManagementPresenter();
        shieldingManagementPresenter.attachView(this);
        //请求屏蔽信息列表
        shieldingManagementPresenter.getShieldingList();

    }

    private void initViews() {
        // 点击返回事件
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        // 标题
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("屏蔽管理");
        actionbar_title.getPaint().setFakeBoldText(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showShieldingList(final List<ShieldingListBean.RetvalueBean> list) {
        // A null or empty result leaves the field as it was, while the adapter below is still
        // built from the list passed in.
        if (list != null && list.size() != 0) {
            this.list = list;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(ShieldingManagementActivity.this,
                OrientationHelper.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ShieldingManagementAdapter(ShieldingManagementActivity.this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tvRelieve:
                        if (Mutils.isNetworkAvailable()) {
                            // The position is the tapped row's adapter position; it passes through
                            // the presenter unchanged so cancelResult knows which row to drop.
                            shieldingManagementPresenter.cancelShielding(String.valueOf(list.get(position).getId()), position);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void cancelResult(int position) {
        ToastUtils.show("取消屏蔽成功");
        // The rows after the removed one are then rebound so their positions line up again; for
        // example, with five rows and position 1 removed, list.size() is 4 and rows 1 to 3 are
        // refreshed.
        adapter.notifyItemRemoved(position);
        list.remove(position);
        adapter.notifyItemRangeChanged(position, (list.size() - position));
    }
}
