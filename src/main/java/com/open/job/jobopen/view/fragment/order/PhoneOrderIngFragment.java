/*
 * Shows a pull-to-refresh, paged list of phone orders that PhoneOrderPresenter loads with the
 * fixed status code "2", where tapping a row opens its detail screen. It also listens on the
 * default EventBus. Whenever an AgreeEvent is posted, it reloads the first page on the main
 * thread. Registration happens in initView and is undone in onDestroyView, so events only arrive
 * while the view exists. Presenter results flow back through showPhoneDemandList, notifyAdapter
 * and stopRefresh.
 */
package com.open.job.jobopen.view.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.order.PhoneIngOrderAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.iView.order.PhoneDemandIView;
import com.open.job.jobopen.presenter.order.PhoneOrderPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.PhoneDetailActivity;
import com.open.job.jobopen.view.event.AgreeEvent;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//服务中
public class PhoneOrderIngFragment extends BaseFragment implements PhoneDemandIView {


    /**
     * Keys shared by newInstance and initAllMembersView for the two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String type;
    private String mParam2;
    private PhoneOrderPresenter phoneOrderPresenter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    /**
     * Set anew on every showPhoneDemandList call, and null until then.
     */
    private PhoneIngOrderAdapter phoneIngOrderAdapter;

    public PhoneOrderIngFragment() {
        // Required empty public constructor
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // When the fragment is created without newInstance, the arguments are null and both fields
        // stay unset.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroyView. EventBus refuses to register the same
        // subscriber twice without an unregister in between.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        phoneOrderPresenter = new PhoneOrderPresenter();
        // The presenter is attached first, so the request below has a view to call back into.
        phoneOrderPresenter.attachView(this);
        // The first load passes false, and pull-to-refresh passes true.
        phoneOrderPresenter.getPhoneOrderList("2", false);
        initListeners();
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhoneOrderIngFragment.
     */
    public static PhoneOrderIngFragment newInstance(String param1, String param2) {
        PhoneOrderIngFragment fragment = new PhoneOrderIngFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * MAIN delivery makes the reload start on the UI thread even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screen(AgreeEvent event) {
        // The event's contents are not read, and any AgreeEvent triggers a fresh first-page load.
        phoneOrderPresenter.getPhoneOrderList("2", false);

    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The user pulled down, so the first page is fetched again with true.
                phoneOrderPresenter.getPhoneOrderList("2", true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the following page for status "2".
                phoneOrderPresenter.getPhoneOrderMore("2");
            }
        });
    }

    @Override
    public void showPhoneDemandList(List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // A new adapter replaces the old one on each result, and the click listener below captures
        // this same list.
        phoneIngOrderAdapter = new PhoneIngOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(phoneIngOrderAdapter);
        phoneIngOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent i = new Intent(getActivity(), PhoneDetailActivity.class);
                    // The tapped order's id is passed as a String under "id" to the detail screen.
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
        // Requires that showPhoneDemandList has already created the adapter.
        phoneIngOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Finishes both indicators, since this one callback ends either gesture.
        rl_refresh.finishLoadMore();
        rl_refresh.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        // After the view is gone, AgreeEvents no longer reach screen, so no reload runs against
        // destroyed views.
        super.onDestroyView();
        //取消订阅事件
        EventBus.getDefault().unregister(this);
    }
}
