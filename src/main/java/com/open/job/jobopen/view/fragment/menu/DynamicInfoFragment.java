/*
 * Shows one person's dynamic posts in a vertical list that can page forward but cannot be pulled
 * down to refresh. initView reads the id argument, attaches a PersonalDynamicsPresenter and
 * requests the first page. The presenter answers through showDynamicList, notifyAdapter and
 * stopRefresh. lastId is the cursor that every load-more request sends, so it has to be updated
 * after each page for paging to move forward.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.dynamic.DynamicInfoAdapter;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.iView.dynamic.DynamicListIView;
import com.open.job.jobopen.presenter.dynamic.PersonalDynamicsPresenter;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class DynamicInfoFragment extends BaseFragment implements DynamicListIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    private String id;
    private String mParam2;

    private PersonalDynamicsPresenter personalDynamicsPresenter;
    private DynamicInfoAdapter dynamicInfoAdapter;
    /**
     * The list last passed to showDynamicList; the adapter is built on this same list.
     */
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    /**
     * Paging cursor holding the id of the last record received, set by showDynamicList or
     * notifyAdapter and sent by getDynamicListMore. It starts at 0.
     */
    private int lastId;

    public DynamicInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments Bundle so they survive re-creation of the fragment;
     * param1 becomes the id whose dynamics are loaded.
     */
    public static DynamicInfoFragment newInstance(String param1, String param2) {
        DynamicInfoFragment fragment = new DynamicInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments, id stays null and the first request is sent with a null id.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        rl_refresh=view.findViewById(R.id.rl_refresh);
        // Only load-more is enabled, so the layout never fires a pull-down refresh here.
        rl_refresh.setEnableRefresh(false);
        personalDynamicsPresenter=new PersonalDynamicsPresenter();
        personalDynamicsPresenter.attachView(this);
        // attachView runs first, so the presenter already has this view when the request is made.
        personalDynamicsPresenter.getDynamicList(id,false,0);

        initListeners();

    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                  // Sends the current cursor; if no page has set lastId yet, 0 is sent.
                  personalDynamicsPresenter.getDynamicListMore(id,lastId);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_dynamic_info;
    }

    @Override
    public void showDynamicList(List<DynamicListBean.RetvalueBean.RecordsBean> records) {
         list=records;
        // Example: records with ids 40, 37, 31 leave lastId at 31. A null or empty list keeps the
        // previous cursor.
        if (records!=null&&records.size()!=0){
            lastId=records.get(records.size()-1).getId();
        }
        // Each call builds a new layout manager and adapter, which replace whatever list was shown
        // before.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        dynamicInfoAdapter=new DynamicInfoAdapter(getActivity(),records);
        recyclerView.setAdapter(dynamicInfoAdapter);
    }

    @Override
    public void notifyAdapter(int lastId) {
        // Only moves the cursor; the adapter is not notified here.
        this.lastId=lastId;
    }

    /**
     * Ends the load-more spinner that onLoadMore started.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishLoadMore();
    }
}
