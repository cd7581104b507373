/*
 * Lists the user's demands with status "5", with pull-to-refresh and load-more. Tapping a row
 * opens the demand's details. The tvEvaluate child opens the evaluation screen for a result, and
 * when that screen returns result code 100 the first page is requested again. The tvAlready child
 * only shows a toast. Network availability is checked at tap time, before any screen opens.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.DemandCompletedAdapter;
import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.iView.menu.MyDemandIView;
import com.open.job.jobopen.presenter.menu.MyDemandPresenter;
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

public class DemandCompletedFragment extends BaseFragment implements MyDemandIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    private DemandCompletedAdapter demandCompletedAdapter;
    private MyDemandPresenter myDemandPresenter;

    public DemandCompletedFragment() {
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
        // Status "5" is the same in the refresh call, the load-more call and the reload in
        // onActivityResult; the boolean is false here and true on a pull-to-refresh.
        myDemandPresenter.getMyDemand("5", false);

        initRefreshLoad();
    }

    /**
     * Factory that stores the params as arguments, so they come back after the framework recreates
     * the fragment.
     */
    public static DemandCompletedFragment newInstance(String param1, String param2) {
        DemandCompletedFragment fragment = new DemandCompletedFragment();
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
                myDemandPresenter.getMyDemand("5", true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                myDemandPresenter.loadMoreMyDemand("5");
            }
        });
    }

    @Override
    public void shwoMyDemand(String str, final List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        demandCompletedAdapter = new DemandCompletedAdapter(getActivity(), list);
        recyclerView.setAdapter(demandCompletedAdapter);

        demandCompletedAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);

                    intent.putExtra("demandid", list.get(pos).getDemandid());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        demandCompletedAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                switch (view.getId()) {
                    case R.id.tvAlready:
                        // A demand that is already evaluated only gets a notice; no screen opens.
                        ToastUtils.show("已经评价");
                        break;
                    case R.id.tvEvaluate:
                        if (Mutils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                            // The id is sent as a String here, while the detail screen receives
                            // the raw demandid value.
                            intent.putExtra("id", String.valueOf(list.get(pos).getDemandid()));
                            intent.putExtra("type", "2");

                            // Request code 100 links the result back to onActivityResult, which
                            // checks the same value.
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
        // Both codes must be 100. A cancelled evaluation returns result code 0 and skips the
        // reload. The reload passes false, as the first load does.
        if (requestCode == 100 && resultCode == 100) {
            //刷新数据
            myDemandPresenter.getMyDemand("5", false);
        }
    }

    @Override
    public void notifyAdapter() {
        // Requires shwoMyDemand to have run first; the adapter is null before that.
        demandCompletedAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Finishes both states because the same callback ends either a refresh or a load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
