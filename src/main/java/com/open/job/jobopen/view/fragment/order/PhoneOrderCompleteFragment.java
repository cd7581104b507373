/*
 * Shows a pull-to-refresh, paged list of phone orders that PhoneOrderPresenter loads with the
 * fixed status code "3". From each row the user can open the detail screen or start an evaluation.
 * The evaluate button launches EvaluateActivity for a result, and onActivityResult reloads the
 * first page when that screen reports back with code 100. initView attaches the presenter,
 * requests the first page and wires the refresh and load-more gestures. The presenter then calls
 * showPhoneDemandList, notifyAdapter and stopRefresh. Every tap checks the network first and shows
 * a toast when it is down.
 */
package com.open.job.jobopen.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.order.PhoneCompleteOrderAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.presenter.order.PhoneOrderPresenter;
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

//已完成
public class PhoneOrderCompleteFragment extends BaseFragment implements PhoneDemandIView {


    /**
     * Bundle keys shared between newInstance and initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String type;
    private String mParam2;
    private PhoneOrderPresenter phoneOrderPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    /**
     * Rebuilt on each showPhoneDemandList call, and notifyAdapter depends on it being set.
     */
    private PhoneCompleteOrderAdapter phoneCompleteOrderAdapter;

    public PhoneOrderCompleteFragment() {
        // Required empty public constructor
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are absent when the empty constructor is used directly, and then both fields
        // stay null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        phoneOrderPresenter = new PhoneOrderPresenter();
        // The fragment is attached as the view before the first request, so that request can
        // report back here.
        phoneOrderPresenter.attachView(this);
        phoneOrderPresenter.getPhoneOrderList("3", false);
        // Comes after the views are found because both listeners dereference rl_refresh.
        initListeners();
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhoneOrderCompleteFragment.
     */
    public static PhoneOrderCompleteFragment newInstance(String param1, String param2) {
        PhoneOrderCompleteFragment fragment = new PhoneOrderCompleteFragment();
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
                // A user pull reloads the first page with true, and the initial load used false.
                phoneOrderPresenter.getPhoneOrderList("3", true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches the next page for status "3".
                phoneOrderPresenter.getPhoneOrderMore("3");
            }
        });
    }

    @Override
    public void showPhoneDemandList(List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Each result gets a new adapter, which replaces the list shown before.
        phoneCompleteOrderAdapter = new PhoneCompleteOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(phoneCompleteOrderAdapter);
        phoneCompleteOrderAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only the evaluate button reacts, and other child views are ignored.
                switch (view.getId()) {
                    case R.id.tvEvaluate:
                        if (Mutils.isNetworkAvailable()) {
                            Intent it = new Intent(getActivity(), EvaluateActivity.class);
                            // The order id is sent as a String under "id", along with a fixed
                            // "type" of "3" for EvaluateActivity.
                            it.putExtra("id", String.valueOf(list.get(position).getOrderid()));
                            it.putExtra("type","3");
                            // Request code 100 must match the check in onActivityResult, or the
                            // list will not reload after an evaluation.
                            startActivityForResult(it, 100);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }

                        break;
                }

            }
        });


        phoneCompleteOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent i = new Intent(getActivity(), PhoneDetailActivity.class);
                    // Opens the detail screen for the tapped order, whose id is taken from the
                    // list captured with this adapter.
                    i.putExtra("id", String.valueOf(list.get(position).getOrderid()));
                    startActivity(i);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload happens only when both codes are 100. For example, if EvaluateActivity
        // finishes with RESULT_OK, which is -1, resultCode is not 100 and the list stays as it
        // was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100&&resultCode==100){
            // The first page is refetched with false, the same flag the initial load uses.
            phoneOrderPresenter.getPhoneOrderList("3", false);
        }
    }

    @Override
    public void notifyAdapter() {
        // Precondition: a list has already been shown, otherwise the adapter field is null.
        phoneCompleteOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends both indicators, because one callback covers both refresh and load-more.
        rl_refresh.finishLoadMore();
        rl_refresh.finishRefresh();
    }
}
