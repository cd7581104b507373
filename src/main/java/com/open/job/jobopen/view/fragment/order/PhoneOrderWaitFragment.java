/*
 * Shows a pageable, pull-to-refresh list of phone orders and lets the user accept or refuse each
 * order or open its detail screen. initView creates two presenters, attaches this fragment to both
 * and asks for the first page with "1" and false. The list arrives in showPhoneDemandList, which
 * builds the adapter and wires its clicks. Accept and refuse go through the state presenter, and
 * showState, the state view callback, posts an AgreeEvent on accept and always reloads the list.
 * notifyAdapter and stopRefresh are the view callbacks for updating rows and ending the refresh
 * and load-more indicators.
 */
package com.open.job.jobopen.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.order.PhoneWaitOrderAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.iView.order.PhoneorderStateIView;
import com.open.job.jobopen.presenter.order.PhoneOrderPresenter;
import com.open.job.jobopen.presenter.order.PhoneOrderStatePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.PhoneDetailActivity;
import com.open.job.jobopen.view.event.AgreeEvent;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhoneOrderWaitFragment extends BaseFragment implements PhoneDemandIView, PhoneorderStateIView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String type;
    private String typeTwo;
    private RecyclerView recyclerView;
    private PhoneOrderPresenter phoneOrderPresenter;
    private PhoneWaitOrderAdapter phoneWaitAdapter;
    private SmartRefreshLayout rl_refresh;
    private PhoneOrderStatePresenter phoneOrderStatePresenter;

    /**
     * Kept argument-free because the framework recreates fragments through it and restores the
     * Bundle set by newInstance.
     */
    public PhoneOrderWaitFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PhoneOrderWaitFragment.
     */
    public static PhoneOrderWaitFragment newInstance(String param1, String param2) {
        PhoneOrderWaitFragment fragment = new PhoneOrderWaitFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Storing the values as arguments rather than plain fields lets them survive recreation;
        // initAllMembersView reads them back.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built with the bare constructor, which leaves
        // both fields null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            typeTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        phoneOrderPresenter = new PhoneOrderPresenter();
        phoneOrderPresenter.attachView(this);
        // The first load passes false; only the pull-to-refresh listener passes true.
        phoneOrderPresenter.getPhoneOrderList("1", false);
        phoneOrderStatePresenter = new PhoneOrderStatePresenter();
        phoneOrderStatePresenter.attachView(this);
        // Listeners are attached after both presenters exist because their callbacks call
        // phoneOrderPresenter directly.
        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                phoneOrderPresenter.getPhoneOrderList("1", true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more calls getPhoneOrderMore with the same "1" that the first load and
                // refresh pass.
                phoneOrderPresenter.getPhoneOrderMore("1");
            }
        });
    }

    @Override
    public void showPhoneDemandList(final List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        phoneWaitAdapter = new PhoneWaitOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(phoneWaitAdapter);
        phoneWaitAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.rvRefuse:
                        if (Mutils.isNetworkAvailable()) {
                            // Refuse sends the order id as a String with state "2"; accept below
                            // sends "1", and showState matches on the same two values.
                            phoneOrderStatePresenter.setState(String.valueOf(list.get(position).getOrderid()), "2");
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                        break;
                    case R.id.tvAgree:
                        if (Mutils.isNetworkAvailable()) {
                            phoneOrderStatePresenter.setState(String.valueOf(list.get(position).getOrderid()), "1");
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
                    Intent intent = new Intent(getActivity(), PhoneDetailActivity.class);
                    // The detail screen gets the order id as a String extra under "id"; with no
                    // network only a toast is shown.
                    intent.putExtra("id", String.valueOf(list.get(position).getOrderid()));
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Depends on showPhoneDemandList having created phoneWaitAdapter; it redraws rows without
        // rebinding click listeners.
        phoneWaitAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both finishers are called, so whichever of refresh or load-more is running gets ended.
        rl_refresh.finishLoadMore();
        rl_refresh.finishRefresh();
    }


    @Override
    public void showState(String text) {
        // Only "1" posts AgreeEvent so EventBus subscribers can react. Any text other than "1" or
        // "2" shows no toast but still reloads.
        if (text.equals("1")) {
            EventBus.getDefault().post(new AgreeEvent());
            ToastUtils.show("同意成功");
        } else if (text.equals("2")) {
            ToastUtils.show("拒绝成功");
        }
        // Reloads with false, as the first load does, so the list is fetched again after every
        // state change.
        phoneOrderPresenter.getPhoneOrderList("1", false);
    }

    @Override
    public void showCancel() {

    }
}
