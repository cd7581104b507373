package com.open.job.jobopen.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.order.PhoneCompleteDemandAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.presenter.order.PhoneDemandPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.EvaluateActivity;
import com.open.job.jobopen.view.activity.Menu.PhoneDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 手机订单 已完成，可进行评价
 */
public class PhoneDemandCompleteFragment extends BaseFragment implements PhoneDemandIView {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    private String type;
    private String mParam2;

    private PhoneDemandPresenter phoneDemandPresenter;
    private PhoneCompleteDemandAdapter phoneCompleteDemandAdapter;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);

        //获取数据
        phoneDemandPresenter = new PhoneDemandPresenter();
        phoneDemandPresenter.attachView(this);
        phoneDemandPresenter.getPhoneDemandList("3", false);


        initListeners();

    }


    public static PhoneDemandCompleteFragment newInstance(String param1, String param2) {
        PhoneDemandCompleteFragment fragment = new PhoneDemandCompleteFragment();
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
                phoneDemandPresenter.getPhoneDemandList("3", true);
            }
        });


        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                phoneDemandPresenter.getPhoneDemandMore("3");
            }
        });


    }

    @Override
    public void showPhoneDemandList(final List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        phoneCompleteDemandAdapter = new PhoneCompleteDemandAdapter(getActivity(), list);
        recyclerView.setAdapter(phoneCompleteDemandAdapter);

        phoneCompleteDemandAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), PhoneDetailActivity.class);
                    intent.putExtra("id", String.valueOf(list.get(position).getOrderid()));
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        phoneCompleteDemandAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int childPosition) {
                switch (v.getId()) {
                    case R.id.tvEvaluate:
                        if (Mutils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                            intent.putExtra("id", String.valueOf(list.get(childPosition).getOrderid()));
                            intent.putExtra("type","4");
                            startActivityForResult(intent, 100);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }

                        break;


                    default:
                        break;
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            phoneDemandPresenter.getPhoneDemandList("3", false);
        }
    }

    @Override
    public void notifyAdapter() {
        phoneCompleteDemandAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
