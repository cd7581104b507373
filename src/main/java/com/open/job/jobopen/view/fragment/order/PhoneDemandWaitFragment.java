/*
 * Shows a pull-to-refresh, paged list of phone orders that PhoneDemandPresenter loads with the
 * fixed status code "1", and lets the user cancel an order or open its detail screen. initView
 * finds the views, attaches two presenters to this fragment, requests the first page and then
 * hooks the refresh and load-more gestures to the same presenter. Results come back through
 * showPhoneDemandList, notifyAdapter and stopRefresh. A cancel goes through
 * PhoneOrderStatePresenter, and its showCancel callback reloads the list. The cancel button and
 * row taps both check the network first and show a toast instead of acting when it is down.
 */
package com.open.job.jobopen.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.order.PhoneWaitDemandAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.iView.order.PhoneorderStateIView;
import com.open.job.jobopen.presenter.order.PhoneDemandPresenter;
import com.open.job.jobopen.presenter.order.PhoneOrderStatePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.PhoneDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class PhoneDemandWaitFragment extends BaseFragment implements PhoneDemandIView, PhoneorderStateIView {


    /**
     * Bundle keys shared by newInstance, which writes them, and initAllMembersView, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String type;
    private String mParam2;
    private PhoneDemandPresenter phoneDemandPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    /**
     * Replaced by a new adapter on each showPhoneDemandList call, so it is null until the first
     * result arrives.
     */
    private PhoneWaitDemandAdapter phoneWaitAdapter;
    private PhoneOrderStatePresenter phoneOrderStatePresenter;

    public PhoneDemandWaitFragment() {
        // Required empty public constructor
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built with the empty constructor rather than
        // newInstance, and then both fields stay null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        // Each presenter is given this fragment through attachView before it is used, so its
        // callbacks have a view to report to.
        phoneDemandPresenter = new PhoneDemandPresenter();
        phoneDemandPresenter.attachView(this);
        // The first page uses false here, while a pull-to-refresh passes true for the same status
        // code.
        phoneDemandPresenter.getPhoneDemandList("1", false);
        phoneOrderStatePresenter = new PhoneOrderStatePresenter();
        phoneOrderStatePresenter.attachView(this);


        // Runs after findViewById because the listeners dereference rl_refresh.
        initListeners();
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhoneDemandWaitFragment.
     */
    public static PhoneDemandWaitFragment newInstance(String param1, String param2) {
        PhoneDemandWaitFragment fragment = new PhoneDemandWaitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The user pulled down, so the first page is reloaded with true.
                phoneDemandPresenter.getPhoneDemandList("1", true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks the presenter for the next page through a separate call with the same
                // status code.
                phoneDemandPresenter.getPhoneDemandMore("1");
            }
        });
    }

    @Override
    public void showPhoneDemandList(List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        // A new layout manager and adapter are built on every call, so each result replaces the
        // whole list on screen.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        phoneWaitAdapter = new PhoneWaitDemandAdapter(getActivity(), list);
        recyclerView.setAdapter(phoneWaitAdapter);

        phoneWaitAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only the cancel button is handled, and clicks on any other child view fall
                // through and do nothing.
                switch (view.getId()) {
                    case R.id.tvCancel:
                        if (Mutils.isNetworkAvailable()) {
                            // The position indexes the same list this adapter was built from, and
                            // the numeric order id is sent as a String.
                            phoneOrderStatePresenter.setCancel(String.valueOf(list.get(position).getOrderid()));
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }

                        break;
                }

            }
        });

        phoneWaitAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent i = new Intent(getActivity(), PhoneDetailActivity.class);
                    // The detail screen gets the order id as a String extra under "id".
                    i.putExtra("id", String.valueOf(list.get(position).getOrderid()));
                    startActivity(i);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });


    }

    @Override
    public void notifyAdapter() {
        // Uses the adapter from the latest showPhoneDemandList, so it must not run before a list
        // has been shown.
        phoneWaitAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are finished because this single callback ends either a refresh or a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showCancel() {
        // After a successful cancel the first page is fetched again, so the shown list matches the
        // server, and then a confirmation toast appears.
        phoneDemandPresenter.getPhoneDemandList("1", false);
        ToastUtils.show("取消成功");
    }

    @Override
    public void showState(String s) {

    }
}
