/*
 * Lists the user's demands with status "6", with pull-to-refresh and load-more. initView attaches
 * the demand presenter and asks for the first page, and the gestures ask for a refresh or the next
 * page with the same status. The presenter delivers the list to shwoMyDemand, then calls
 * notifyAdapter and stopRefresh as the data changes and requests end. Tapping a row opens the
 * demand's details. Its tvAgain child opens the release screen with that demand, and both actions
 * happen only when the network is up.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.DemandCancelAdapter;
import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.iView.menu.MyDemandIView;
import com.open.job.jobopen.presenter.menu.MyDemandPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.activity.Menu.ReleaseActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DemandCancelFragment extends BaseFragment implements MyDemandIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    private MyDemandPresenter myDemandPresenter;

    private DemandCancelAdapter demandCancelAdapter;

    public DemandCancelFragment() {
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was created without newInstance; both params then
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

        myDemandPresenter = new MyDemandPresenter();
        myDemandPresenter.attachView(this);
        // The status string is the same in the initial, refresh and load-more calls; the boolean
        // is false here and true on a pull-to-refresh.
        myDemandPresenter.getMyDemand("6", false);

        initRefreshLoad();
    }

    /**
     * Factory that stores the params as arguments, so they come back after the framework recreates
     * the fragment.
     */
    public static DemandCancelFragment newInstance(String param1, String param2) {
        DemandCancelFragment fragment = new DemandCancelFragment();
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

    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                myDemandPresenter.getMyDemand("6", true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                myDemandPresenter.loadMoreMyDemand("6");
            }
        });
    }

    @Override
    public void shwoMyDemand(String str, final List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        demandCancelAdapter = new DemandCancelAdapter(getActivity(), list);
        recyclerView.setAdapter(demandCancelAdapter);
        demandCancelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Network is checked at tap time, not when the list loaded; a tap while offline
                // only shows the no-network toast.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);

                    intent.putExtra("demandid", list.get(pos).getDemandid());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        demandCancelAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                // Only tvAgain is handled; other child clicks are ignored.
                switch (view.getId()) {
                    case R.id.tvAgain:
                        if (Mutils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(), ReleaseActivity.class);
                            // Passes type "2" and the demand id of the row at pos to the release
                            // screen.
                            intent.putExtra("type", "2");
                            intent.putExtra("demandid", list.get(pos).getDemandid());
                            startActivity(intent);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Requires shwoMyDemand to have run first, since the adapter is created only there.
        demandCancelAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both finishers are called because one callback ends either gesture.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
