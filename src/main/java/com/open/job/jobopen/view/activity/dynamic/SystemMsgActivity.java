/*
 * Shows system messages in a list with pull-to-refresh and load-more paging. onCreate attaches the
 * presenter and requests the first page. The presenter calls back showSystemMsg with a page,
 * notifyAdapter with a new last id, and stopRefresh to end the spinners. lastid tracks the id of
 * the last shown record and is the cursor passed to getSystemMsgMore. Tapping a message of type 3
 * or 4 opens PhoneOrderActivity with "1" or "2".
 */
package com.open.job.jobopen.view.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.SystemAdapter;
import com.open.job.jobopen.bean.dynamic.SystemBean;
import com.open.job.jobopen.iView.dynamic.SystemMsgIView;
import com.open.job.jobopen.presenter.dynamic.SystemMsgPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.PhoneOrderActivity;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 平台消息
 */
public class SystemMsgActivity extends BaseActivity implements View.OnClickListener, SystemMsgIView {

    private View view_back_icon; //返回图标
    private TextView actionbar_title; //标题
    private RecyclerView recyclerView; //列表
    private SystemMsgPresenter systemMsgPresenter; //presenter
    private SystemAdapter systemAdapter; //适配器
    private SmartRefreshLayout rl_refresh; //刷新加载
    /**
     * Paging cursor; stays 0 until a non-empty page arrives.
     */
    private int lastid; //最后一条ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        initViews();
        initRefreshLoad();
        systemMsgPresenter = new SystemMsgPresenter();
        systemMsgPresenter.attachView(this);
        // The first load passes false and pull-to-refresh passes true, both starting from 0.
        systemMsgPresenter.getSystemMsg(false, 0);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("系统消息");
        actionbar_title.getPaint().setFakeBoldText(true);
        recyclerView = findViewById(R.id.recyclerView);
        rl_refresh = findViewById(R.id.rl_refresh);
    }

    //刷新加载
    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                systemMsgPresenter.getSystemMsg(true, 0);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for records after the last id seen so far.
                systemMsgPresenter.getSystemMsgMore(lastid);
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
    public void showSystemMsg(final List<SystemBean.RetvalueBean.RecordsBean> list) {
        // A null or empty page keeps the previous cursor rather than resetting it.
        if (list != null && list.size() != 0) {
            lastid = list.get(list.size() - 1).getId();
        }
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Each call rebuilds the layout manager and adapter; notifyAdapter works on this adapter,
        // so showSystemMsg must have run before it.
        systemAdapter = new SystemAdapter(this, list);
        recyclerView.setAdapter(systemAdapter);
        systemAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // The network check comes first; message types other than 3 and 4 do nothing
                    // on tap.
                    if (list.get(position).getType() == 3) {
                        Intent intent = new Intent(SystemMsgActivity.this, PhoneOrderActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if (list.get(position).getType() == 4) {
                        Intent intent2 = new Intent(SystemMsgActivity.this, PhoneOrderActivity.class);
                        intent2.putExtra("type", "2");
                        startActivity(intent2);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter(int lastid) {
        this.lastid = lastid;
        systemAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished because this one callback serves refresh and load-more alike.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
