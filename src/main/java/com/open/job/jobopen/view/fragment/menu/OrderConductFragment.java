package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.ConductOrderAdapter;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.iView.menu.AgreeorRefuseIView;
import com.open.job.jobopen.iView.menu.MyOrderIView;
import com.open.job.jobopen.iView.menu.OrderStatusDeliverIView;
import com.open.job.jobopen.presenter.menu.AgreeorRefusePresenter;
import com.open.job.jobopen.presenter.menu.CancelOrderPresenter;
import com.open.job.jobopen.presenter.menu.MyOrderPresenter;
import com.open.job.jobopen.presenter.menu.OrderStatusDeliverPresenter;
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
 * 订单整个界面，包含相关数据请求功能
 */
public class OrderConductFragment extends BaseFragment implements MyOrderIView, AgreeorRefuseIView, ResultIView, OrderStatusDeliverIView {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private MyOrderPresenter myOrderPresenter;
    private ConductOrderAdapter conductOrderAdapter;
    private AgreeorRefusePresenter agreeorRefusePresenter;

    private CancelOrderPresenter cancelOrderPresenter;

    private OrderStatusDeliverPresenter orderStatusDeliverPresenter;

    private String mParam1;
    private String mParam2;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);


        //请求网络
        myOrderPresenter = new MyOrderPresenter();
        myOrderPresenter.attachView(this);

        myOrderPresenter.getMyOrder(false, 3);


        //同意或拒绝
        agreeorRefusePresenter = new AgreeorRefusePresenter();
        agreeorRefusePresenter.attachView(this);


        //撤单
        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);


        //交付订单
        orderStatusDeliverPresenter = new OrderStatusDeliverPresenter();
        orderStatusDeliverPresenter.attachView(this);

        //初始化监听器
        initListeners();

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }


    public static OrderConductFragment newInstance(String param1, String param2) {
        OrderConductFragment fragment = new OrderConductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 初始化监听器
     */
    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myOrderPresenter.getMyOrder(true, 3);
            }
        });


        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myOrderPresenter.getMyOrderMore(3);
            }
        });


    }


    @Override
    public void showAllOrder(final List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        conductOrderAdapter = new ConductOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(conductOrderAdapter);
        conductOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);
                    intent.putExtra("demandid", list.get(position).getDemandid());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }


            }
        });


        conductOrderAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int childPosition) {
                int id = v.getId();
                switch (id) {
                    //同意
                    case R.id.tvAgree:
                        if (Mutils.isNetworkAvailable()) {
                            agreeorRefusePresenter.agreeorRefuse(list.get(childPosition).getDemandid(), 111);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }

                        break;
                    //拒接
                    case R.id.rvRefuse:
                        if (Mutils.isNetworkAvailable()) {
                            agreeorRefusePresenter.agreeorRefuse(list.get(childPosition).getDemandid(), 999);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }

                        break;
                    //取消订单
                    case R.id.rvCancel:
                        if (Mutils.isNetworkAvailable()) {
                            cancelOrderPresenter.cancelOrder(list.get(childPosition).getDemandid());
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }

                        break;
                    //交付订单
                    case R.id.vComplete:
                        if (Mutils.isNetworkAvailable()) {
                            orderStatusDeliverPresenter.orderStatusDeliver(list.get(childPosition).getDemandid());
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
    public void notifyAdapter() {
        conductOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }


    @Override
    public void showAgreeorRefuse(int code) {
        if (code == 111) {
            ToastUtils.show("同意成功");
        } else {
            ToastUtils.show("拒绝成功");
        }
        myOrderPresenter.getMyOrder(false, 3);
    }


    @Override
    public void showResult() {
        ToastUtils.show("取消订单成功");
        myOrderPresenter.getMyOrder(false, 3);
    }


    @Override
    public void showOrderStatusDeliver() {
        ToastUtils.show("交付订单成功");
        myOrderPresenter.getMyOrder(false, 3);

    }
}
