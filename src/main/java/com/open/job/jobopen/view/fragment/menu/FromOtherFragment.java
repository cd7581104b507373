/*
 * Shows footprint records from other sources, with pull-to-refresh and load-more. initView creates
 * FootFromOtherPresenter, attaches this fragment as its FootprintIView and asks for the first
 * page. The presenter answers through showFootprint, notifyAdapter and stopRefresh. lastid holds
 * the id of the last record shown and is the cursor passed on the next load-more. Tapping a record
 * of type 3 or 4 opens MyTrendActivity when a network is available.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.FromOtherAdapter;
import com.open.job.jobopen.bean.menu.FootprintBean;
import com.open.job.jobopen.iView.menu.FootprintIView;
import com.open.job.jobopen.presenter.menu.FootFromOtherPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * ================================================
 * 其他来源足迹
 * ================================================
 */
public class FromOtherFragment extends BaseFragment implements FootprintIView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FootFromOtherPresenter footFromOtherPresenter;
    private FromOtherAdapter fromOtherAdapter;
    /**
     * Paging cursor. It holds the id of the last record in the latest full list, or the value the
     * presenter hands to notifyAdapter after a load-more. It stays 0 until a non-empty list
     * arrives.
     */
    private int lastid;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments exist only when the fragment was built through newInstance; otherwise both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Puts the two strings into the argument Bundle, which Android keeps when it recreates the
     * fragment, instead of passing them to a constructor.
     */
    public static FromOtherFragment newInstance(String param1, String param2) {
        FromOtherFragment fragment = new FromOtherFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        footFromOtherPresenter = new FootFromOtherPresenter();
        // The view is attached before the first request so the presenter has a view to call back
        // into. The first load passes false, while a pull-to-refresh passes true with the same 0.
        footFromOtherPresenter.attachView(this);
        footFromOtherPresenter.getFromOther(false, 0);
        initRefreshLoad();
    }

    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                footFromOtherPresenter.getFromOther(true, 0);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues after the last known record. For example, if the last shown record had
                // id 57, this calls getFromOtherMore(57).
                footFromOtherPresenter.getFromOtherMore(lastid);
            }
        });
    }

    @Override
    public void showFootprint(final List<FootprintBean.RetvalueBean.RecordsBean> list) {
        // A null or empty list leaves lastid at its previous value, so a later load-more still
        // starts from the old cursor.
        if (list != null) {
            if (list.size() != 0) {
                //加载更多时要记住最后一个的id
                lastid = list.get(list.size() - 1).getId();
            }
        }
        // Every call builds a new layout manager and adapter, so each delivered list replaces what
        // the RecyclerView showed before.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        fromOtherAdapter = new FromOtherAdapter(getActivity(), list);
        recyclerView.setAdapter(fromOtherAdapter);
        //item点击监听
        fromOtherAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Types 3 and 4 both open MyTrendActivity with the body's id as a string and type
                // "1". A tap on any other type does nothing.
                if (list.get(position).getType() == 3) {
                    if (Mutils.isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), MyTrendActivity.class);
                        intent.putExtra("id", String.valueOf(list.get(position).getBody().getId()));
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                } else if (list.get(position).getType() == 4) {
                    if (Mutils.isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), MyTrendActivity.class);
                        intent.putExtra("id", String.valueOf(list.get(position).getBody().getId()));
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            }
        });
    }

    @Override
    public void notifyAdapter(int lastid) {
        // Redraws the adapter that showFootprint created, so showFootprint must have run first. It
        // then adopts the cursor the presenter supplies.
        fromOtherAdapter.notifyDataSetChanged();
        this.lastid = lastid;
    }

    @Override
    public void stopRefresh() {
        // Both finish calls are made because this one callback ends either a pull-to-refresh or a
        // load-more, and the fragment does not record which one started.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }
}
