/*
 * Lists the user's own demands for type code "0" in a list with pull-to-refresh and load-more,
 * where each row can be opened or cancelled. initView attaches the fragment to a MyDemandPresenter
 * and a CancelOrderPresenter, asks for the first page and wires both gestures to the same
 * presenter and type code. Results come back through the MyDemandIView callbacks: shwoMyDemand
 * builds the adapter, notifyAdapter redraws it and stopRefresh ends whichever gesture was running.
 * A successful cancel arrives in showResult, which asks for the list again instead of editing it
 * locally.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.DemandExamineAdapter;
import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.iView.menu.MyDemandIView;
import com.open.job.jobopen.presenter.menu.CancelOrderPresenter;
import com.open.job.jobopen.presenter.menu.MyDemandPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的需求（类型 "0"）
 */
public class DemandExamineFragment extends BaseFragment implements MyDemandIView, ResultIView {
    /**
     * Bundle keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private MyDemandPresenter myDemandPresenter;
    private CancelOrderPresenter cancelOrderPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private DemandExamineAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // With no arguments, for example when the fragment was not built through newInstance, both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // Both views are found before the first request, because the presenter callbacks write
        // into recyclerView and rl_refresh.
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        //获取我的需求
        myDemandPresenter = new MyDemandPresenter();
        // Attaching before getMyDemand lets the first answer reach this fragment. The flag is
        // false on plain loads and true only from the pull-to-refresh listener.
        myDemandPresenter.attachView(this);
        myDemandPresenter.getMyDemand("0", false);
        //取消需求
        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);
        initRefreshLoad();
    }

    /**
     * Both gestures reuse type "0". Refresh calls getMyDemand with true and load-more calls
     * loadMoreMyDemand.
     */
    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myDemandPresenter.getMyDemand("0", true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myDemandPresenter.loadMoreMyDemand("0");
            }
        });
    }

    public static DemandExamineFragment newInstance(String param1, String param2) {
        DemandExamineFragment fragment = new DemandExamineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void shwoMyDemand(String type, final List<MyDemandBean.RetvalueBean.RecordsBean> demandList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each call replaces the adapter, and the listeners close over this same demandList, so a
        // click position indexes the list the visible adapter was built from.
        adapter = new DemandExamineAdapter(getActivity(), demandList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When offline, the detail screen is not opened and a no_network toast is shown.
                // Otherwise the screen receives only the demand id, under the key demandid.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(),DemandDetailActivity.class);
                    intent.putExtra("demandid", demandList.get(position).getDemandid());
                    startActivity(intent);
                } else
                    ToastUtils.show(getResources().getString(R.string.no_network));
            }
        });
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // The network check wraps the switch, so while offline every child click shows the
                // toast. When online, only tvCancel sends a request.
                if (Mutils.isNetworkAvailable()) {
                    switch (view.getId()) {
                        case R.id.tvCancel:
                            cancelOrderPresenter.cancelOrder(demandList.get(position).getDemandid());
                            break;
                    }
                } else
                    ToastUtils.show(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Requires shwoMyDemand to have run first, since adapter is only assigned there.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished together because one callback ends a refresh and a load-more alike.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showResult() {
        ToastUtils.show("取消订单成功");
        // Reloads with false, the same flag as the first load, so the cancelled demand's new state
        // is fetched and redrawn with a fresh adapter.
        myDemandPresenter.getMyDemand("0", false);
    }

}
