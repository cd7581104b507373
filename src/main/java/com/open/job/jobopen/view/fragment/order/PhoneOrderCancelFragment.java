/*
 * Shows a pull-to-refresh, paged list of phone orders that PhoneOrderPresenter loads with the
 * fixed status code "4". Tapping a row opens the order's detail screen. initView finds the list
 * and refresh views, attaches the presenter, requests the first page and then wires the refresh
 * and load-more gestures. The presenter reports back through showPhoneDemandList, which builds a
 * fresh adapter, notifyAdapter, which redraws it, and stopRefresh, which ends both loading
 * indicators.
 */
package com.open.job.jobopen.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.order.PhoneConcelOrderAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.presenter.order.PhoneOrderPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.PhoneDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

//已取消
public class PhoneOrderCancelFragment extends BaseFragment implements PhoneDemandIView {


    /**
     * Keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String type;
    private String mParam2;
    private PhoneOrderPresenter phoneOrderPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    /**
     * Set anew on each showPhoneDemandList call, and notifyAdapter depends on it being non-null.
     */
    private PhoneConcelOrderAdapter phoneConcelOrderAdapter;

    public PhoneOrderCancelFragment() {
        // Required empty public constructor
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // A fragment created without newInstance has no arguments, and then both fields stay null.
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
        // Attached before the request so the result has this fragment to report to.
        phoneOrderPresenter.attachView(this);
        // The initial load passes false, whereas pull-to-refresh passes true.
        phoneOrderPresenter.getPhoneOrderList("4", false);
        // Called last because the listeners use rl_refresh, which is only found above.
        initListeners();
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhoneOrderCancelFragment.
     */
    public static PhoneOrderCancelFragment newInstance(String param1, String param2) {
        PhoneOrderCancelFragment fragment = new PhoneOrderCancelFragment();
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
                // Reloads the first page, with true marking it as a user refresh.
                phoneOrderPresenter.getPhoneOrderList("4", true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page for the same status code.
                phoneOrderPresenter.getPhoneOrderMore("4");
            }
        });
    }

    @Override
    public void showPhoneDemandList(List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A new adapter over the received list replaces the previous one on each result.
        phoneConcelOrderAdapter = new PhoneConcelOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(phoneConcelOrderAdapter);
        phoneConcelOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a network the detail screen is not opened, and a no-network toast
                // appears instead.
                if (Mutils.isNetworkAvailable()) {
                    Intent i = new Intent(getActivity(), PhoneDetailActivity.class);
                    // The position indexes the list captured by this adapter, and the order id
                    // goes to the detail screen as a String under "id".
                    i.putExtra("id", String.valueOf(list.get(position).getOrderid()));
                    startActivity(i);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

    }

    @Override
    public void notifyAdapter() {
        // Needs showPhoneDemandList to have run at least once, otherwise the adapter is still
        // null.
        phoneConcelOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // One callback serves both gestures, so both the load-more and refresh indicators are
        // finished.
        rl_refresh.finishLoadMore();
        rl_refresh.finishRefresh();
    }
}
