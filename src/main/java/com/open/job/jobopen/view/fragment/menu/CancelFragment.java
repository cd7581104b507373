/*
 * Lists orders of one fixed status value, 6, in a pull-to-refresh list. initView attaches the
 * order presenter and requests the first page. The pull and load-more gestures ask the presenter
 * to reload or to fetch the next page. The presenter calls back showAllOrder with the list,
 * notifyAdapter after the list changes, and stopRefresh when a request ends. Tapping an order
 * opens its detail screen when the network is available.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.CancelOrderAdapter;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.iView.menu.MyOrderIView;
import com.open.job.jobopen.presenter.menu.MyOrderPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CancelFragment extends BaseFragment implements MyOrderIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    private CancelOrderAdapter adapter;

    private MyOrderPresenter myOrderPresenter;

    public CancelFragment() {
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built without newInstance; both params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);

        myOrderPresenter = new MyOrderPresenter();
        myOrderPresenter.attachView(this);
        // The first load passes false and a pull-to-refresh passes true; the status 6 is the same
        // in all three presenter calls, so refreshed and appended pages come from the same list.
        myOrderPresenter.getMyOrder(false, 6);

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myOrderPresenter.getMyOrder(true, 6);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more takes only the status; the presenter keeps track of paging.
                myOrderPresenter.getMyOrderMore(6);
            }
        });
    }

    public static CancelFragment newInstance(String param1, String param2) {
        CancelFragment fragment = new CancelFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    @Override
    public void showAllOrder(final List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        // Each call replaces the layout manager and the adapter, so the adapter always wraps the
        // list passed in this call, and notifyAdapter later redraws that same list object.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CancelOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);
                    // pos indexes the list captured when this adapter was made.
                    intent.putExtra("demandid", list.get(pos).getDemandid());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Requires showAllOrder to have run first, because the adapter is null until then.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished because the same callback ends either a refresh or a load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
