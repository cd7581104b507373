/*
 * Shows the user's demands for type code "3" and offers three actions on each row: pay, cancel and
 * mark complete. initView attaches the fragment to MyDemandPresenter, CancelOrderPresenter and
 * OrderStatusDeliverPresenter, asks for the first page and wires refresh and load-more. Payment is
 * handed to PayActivity through startActivityForResult, and onActivityResult reloads the list only
 * when that screen returns code 999. Cancel and complete report back through showResult and
 * showOrderStatusDeliver, and both reload with the same type code. mHandler turns a message that
 * carries a payment result map into a success or failure toast.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.DemandOngoinglAdapter;
import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.iView.menu.MyDemandIView;
import com.open.job.jobopen.iView.menu.OrderStatusDeliverIView;
import com.open.job.jobopen.presenter.menu.CancelOrderPresenter;
import com.open.job.jobopen.presenter.menu.MyDemandPresenter;
import com.open.job.jobopen.presenter.menu.OrderStatusDeliverPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.activity.Menu.PayActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melbenia.utils.zfbapi.PayResult;

import java.util.List;
import java.util.Map;

/**
 * 订单进行中
 */
public class DemandOngoinglFragment extends BaseFragment implements MyDemandIView, ResultIView , OrderStatusDeliverIView {
    /**
     * Bundle keys shared by newInstance and initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private MyDemandPresenter myDemandPresenter;
    private CancelOrderPresenter cancelOrderPresenter;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private DemandOngoinglAdapter adapter;
    /**
     * The message code that mHandler filters on. Messages with any other what value are ignored.
     */
    private static int SDK_PAY_FLAG = 134;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // Both views are found before the request, because shwoMyDemand and stopRefresh write into
        // them.
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        //获取我的需求
        myDemandPresenter = new MyDemandPresenter();
        myDemandPresenter.attachView(this);
        // Plain loads pass false here and after each action, and only pull-to-refresh passes true.
        myDemandPresenter.getMyDemand("3", false);
        //取消需求
        cancelOrderPresenter = new CancelOrderPresenter();
        cancelOrderPresenter.attachView(this);
        //完成需求
        orderStatusDeliverPresenter = new OrderStatusDeliverPresenter();
        orderStatusDeliverPresenter.attachView(this);
        initRefreshLoad();
    }
    public static DemandOngoinglFragment newInstance(String param1, String param2) {
        DemandOngoinglFragment fragment = new DemandOngoinglFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refresh and load-more both keep type "3", so paging stays in the same list as the first
     * load.
     */
    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myDemandPresenter.getMyDemand("3", true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myDemandPresenter.loadMoreMyDemand("3");
            }
        });
    }


    @Override
    public void shwoMyDemand(String type, final List<MyDemandBean.RetvalueBean.RecordsBean> demandList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter replaces the old one on each call. The listeners capture this demandList,
        // so every position lines up with the rows the adapter shows.
        adapter = new DemandOngoinglAdapter(getActivity(), demandList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When offline, the detail screen is not opened and a no_network toast is shown.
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
                // The network check sits inside each case, so a click on any other child view does
                // nothing, with no toast even when offline.
                switch (view.getId()) {
                    case R.id.tvPayment:
                        if (Mutils.isNetworkAvailable()) {
                            Intent intent = new Intent(getActivity(),PayActivity.class);
                            intent.putExtra("demandid", demandList.get(position).getDemandid());
                            // The price is turned into a String whatever its numeric type. For
                            // example, a double 12.5 arrives as "12.5", so PayActivity must read
                            // the money extra as a string.
                            intent.putExtra("money", String.valueOf(demandList.get(position).getPrice()));
                            // Request code 999 is matched in onActivityResult, and the reload
                            // there also needs PayActivity to set result code 999.
                            startActivityForResult(intent,999);
                        } else
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        break;
                    case R.id.rvCancel1:
                        if (Mutils.isNetworkAvailable()) {
                            cancelOrderPresenter.cancelOrder(demandList.get(position).getDemandid());
                        } else
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        break;
                    case R.id.vComplete:
                        if (Mutils.isNetworkAvailable()) {
                            // Success comes back through showOrderStatusDeliver, not showResult,
                            // so the cancel and complete toasts stay distinct.
                            orderStatusDeliverPresenter.orderStatusComplete(demandList.get(position).getDemandid());
                        } else
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        break;
                }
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
        // One callback ends both gestures, so both are finished together.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showResult() {
        // Cancel ends in a plain reload with false, the same as the first load.
        ToastUtils.show("取消订单成功");
        myDemandPresenter.getMyDemand("3", false);
    }


    /**
     * A Handler built without a Looper argument binds to the looper of the thread that constructs
     * the fragment, and handleMessage runs on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj must be a Map. Only that raw type is checked at the cast, and the String
                // key and value types are not.
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果,请商户依赖服务端的异步通知结果。同步通知结果,仅作为支付结束的通知。
                 */
                payResult.getResult(); // 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();

                Log.d("sunyan", resultStatus);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ToastUtils.show("支付成功");
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    ToastUtils.show("支付失败");
                }
            }
        }
    };
    /**
     * Assigned in initView; the vComplete child click is what uses it.
     */
    private OrderStatusDeliverPresenter orderStatusDeliverPresenter;

    @Override
    public void showOrderStatusDeliver() {
        ToastUtils.show("需求已完成");
        // Completion reloads type "3" with false, as cancel does, so the finished demand's new
        // state is redrawn.
        myDemandPresenter.getMyDemand("3", false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 999. For example, a return with RESULT_OK leaves the list as it was
        // until the next refresh.
        if (resultCode == 999 && requestCode == 999){
            myDemandPresenter.getMyDemand("3", false);
        }
    }
}
