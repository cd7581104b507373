/*
 * Lists the orders requested from MyOrderPresenter with the value 5, with pull-to-refresh,
 * load-more and an evaluation flow. initView attaches the presenter and loads the list. Results
 * come back through showAllOrder, notifyAdapter and stopRefresh. Tapping an order opens
 * DemandDetailActivity. Its child views either report an existing evaluation or start
 * EvaluateActivity for a result, and a matching result reloads the list.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.CompleteAdapter;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.iView.menu.MyOrderIView;
import com.open.job.jobopen.presenter.menu.MyOrderPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.activity.Menu.EvaluateActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderCompleteFragment extends BaseFragment implements MyOrderIView {


    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private MyOrderPresenter myOrderPresenter;
    private CompleteAdapter completeAdapter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Both params stay null unless the fragment came from newInstance.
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
        // The presenter is attached before the first request so results have a view to reach. The
        // first load passes false and a pull-to-refresh passes true; both pass 5.
        myOrderPresenter.attachView(this);
        myOrderPresenter.getMyOrder(false, 5);
        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myOrderPresenter.getMyOrder(true, 5);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Unlike the footprint screen, no cursor is kept here. The presenter is given only
                // the value 5.
                myOrderPresenter.getMyOrderMore(5);
            }
        });
    }

    /**
     * Puts the arguments into a Bundle so Android can restore them when it recreates the fragment.
     */
    public static OrderCompleteFragment newInstance(String param1, String param2) {
        OrderCompleteFragment fragment = new OrderCompleteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showAllOrder(final List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        // A new layout manager and adapter are set on every call, so a full reload replaces the
        // shown list and its click listeners.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        completeAdapter = new CompleteAdapter(getActivity(), list);
        recyclerView.setAdapter(completeAdapter);
        //item点击事件
        completeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the order's demand detail only when Mutils reports a network. The demand
                // id is passed as getDemandid returns it, not converted to a string.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);
                    intent.putExtra("demandid", list.get(position).getDemandid());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        completeAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Dispatches on the id of the clicked child view. tvAlready only shows a toast
                // saying the order is already evaluated, and tvEvaluate opens the evaluation
                // screen.
                switch (view.getId()) {
                    case R.id.tvAlready:
                        ToastUtils.show("已评价");
                        break;
                    case R.id.tvEvaluate:
                        if (Mutils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                            intent.putExtra("id", String.valueOf(list.get(position).getDemandid()));
                            intent.putExtra("type", "1");
                            // Request code 100 links the evaluation screen's answer to
                            // onActivityResult below. The demand id is sent here as a string, with
                            // type "1".
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Reloads the whole list only when both the request code and the result code are
                // 100. For example, leaving EvaluateActivity without it setting result 100 leaves
                // the list unchanged.
                if (resultCode == 100) {
                    myOrderPresenter.getMyOrder(false, 5);
                }
                break;
        }
    }

    @Override
    public void notifyAdapter() {
        // Needs the adapter that showAllOrder created, and redraws the list that adapter holds.
        completeAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and the load-more states, because this one callback serves either
        // gesture.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }
}
