package com.open.job.jobopen.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.order.PhoneIngDemandAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.presenter.order.PhoneDemandPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.PhoneDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 手机订单 仅仅提供了相关的显示
 */
public class PhoneDemandIngFragment extends BaseFragment implements PhoneDemandIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    private String type;
    private String mParam2;

    private PhoneDemandPresenter phoneDemandPresenter;
    private PhoneIngDemandAdapter phoneIngDemandAdapter;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);

        //获取数据
        phoneDemandPresenter = new PhoneDemandPresenter();
        phoneDemandPresenter.attachView(this);
        phoneDemandPresenter.getPhoneDemandList("2", false);

        //初始化监听器
        initListeners();

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }


    public static PhoneDemandIngFragment newInstance(String param1, String param2) {
        PhoneDemandIngFragment fragment = new PhoneDemandIngFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                phoneDemandPresenter.getPhoneDemandList("2", true);
            }
        });


        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //此页面 不加载更多
                refreshLayout.finishLoadMore();
            }
        });


    }

    @Override
    public void showPhoneDemandList(final List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        phoneIngDemandAdapter = new PhoneIngDemandAdapter(getActivity(), list);
        recyclerView.setAdapter(phoneIngDemandAdapter);
        phoneIngDemandAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    //跳转到详情
                    Intent intent = new Intent(getActivity(), PhoneDetailActivity.class);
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
        phoneIngDemandAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
