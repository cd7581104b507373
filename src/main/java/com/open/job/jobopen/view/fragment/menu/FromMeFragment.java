/*
 * Shows a paged list of footprint records with pull-to-refresh and load-more, and opens a detail
 * screen chosen by the tapped record's type. initView attaches a FootFromMePresenter and requests
 * the first page. A refresh asks again with true and 0, and load-more sends the lastid cursor. The
 * presenter calls back with showFootprint for a full list, notifyAdapter to redraw and move the
 * cursor, and stopRefresh to end the pending gesture. showFootprint must run before notifyAdapter,
 * because notifyAdapter uses the adapter that showFootprint creates.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.FromMeAdapter;
import com.open.job.jobopen.bean.menu.FootprintBean;
import com.open.job.jobopen.iView.menu.FootprintIView;
import com.open.job.jobopen.presenter.menu.FootFromMePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FromMeFragment extends BaseFragment implements FootprintIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;

    private String mParam1;
    private String mParam2;

    private FootFromMePresenter footFromMePresenter;
    private FromMeAdapter fromMeAdapter;
    /**
     * Paging cursor holding the id of the last record shown. It starts at 0 and is set by
     * showFootprint and notifyAdapter.
     */
    private int lastid;
    private SmartRefreshLayout rl_refresh;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me_other;
    }

    public static FromMeFragment newInstance(String param1, String param2) {
        FromMeFragment fragment = new FromMeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        rl_refresh=view.findViewById(R.id.rl_refresh);
        footFromMePresenter=new FootFromMePresenter();
        footFromMePresenter.attachView(this);
        // The first load passes false and 0; the refresh listener passes the same cursor 0 but
        // true.
        footFromMePresenter.getFromMe(false,0);

        initRefreshLoad();

    }

    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts again from 0, not from lastid.
                footFromMePresenter.getFromMe(true,0);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If no page has set lastid yet, this sends 0.
                footFromMePresenter.getFromMeMore(lastid);
            }
        });
    }

    @Override
    public void showFootprint(final List<FootprintBean.RetvalueBean.RecordsBean> records) {
        // Example: records with ids 90, 84, 77 set lastid to 77. A null or empty list leaves the
        // cursor unchanged.
        if (records!=null&&records.size()!=0){
            lastid=records.get(records.size()-1).getId();
        }

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
         // Each call replaces the adapter, so a full reload shows only the new records.
         fromMeAdapter=new FromMeAdapter(getActivity(),records);
        recyclerView.setAdapter(fromMeAdapter);
        fromMeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Types 1 and 2 both open DemandDetailActivity with the body's id as "demandid".
                // Types 3 and 4 open MyTrendActivity with that id as a string and type "1".
                // Tapping a row of any other type does nothing.
                if (records.get(position).getType()==1){
                    // Every branch checks the network first; offline, it shows a toast and starts
                    // nothing.
                    if (Mutils.isNetworkAvailable()){
                        Intent  intent=new Intent(getActivity(), DemandDetailActivity.class);
                        intent.putExtra("demandid",records.get(position).getBody().getId());
                        startActivity(intent);
                    }else{
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }else if (records.get(position).getType()==2){
                    if (Mutils.isNetworkAvailable()){
                        Intent  intent=new Intent(getActivity(), DemandDetailActivity.class);
                        intent.putExtra("demandid",records.get(position).getBody().getId());
                        startActivity(intent);
                    }else{
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }else if (records.get(position).getType()==3){
                    if (Mutils.isNetworkAvailable()){
                        Intent   intent=new Intent(getActivity(), MyTrendActivity.class);
                        // Here the id goes in as a String, while the demand branches put the
                        // body's id under "demandid" without converting it.
                        intent.putExtra("id",String.valueOf(records.get(position).getBody().getId())  );
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }else{
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }

                }else if (records.get(position).getType()==4){
                    if (Mutils.isNetworkAvailable()){
                        Intent   intent=new Intent(getActivity(), MyTrendActivity.class);
                        intent.putExtra("id",String.valueOf(records.get(position).getBody().getId())  );
                        intent.putExtra("type","1");
                        startActivity(intent);
                    }else{
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    }
                }
            }
        });



    }

    @Override
    public void notifyAdapter(int lastid) {
        // Redraws the adapter from the last showFootprint with whatever its list now holds; until
        // showFootprint has run, fromMeAdapter is still null.
        fromMeAdapter.notifyDataSetChanged();
        this.lastid=lastid;
    }

    @Override
    public void stopRefresh() {
        // Both are finished because this one callback ends either a refresh or a load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
