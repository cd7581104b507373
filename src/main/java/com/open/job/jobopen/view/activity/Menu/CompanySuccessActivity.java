/*
 * Lists success cases in a RecyclerView inside a SmartRefreshLayout, with data loaded through
 * SuccessCasePresenter. The first load passes false to getSuccessCase, pull-to-refresh passes
 * true, and load-more calls getSuccessCaseMore. The presenter answers through showAllOrder,
 * notifyAdapter and stopRefresh. When the network is available, tapping a case opens
 * DemandDetailActivity with that case's demandid.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.SuccessCaseAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.SuccessCaseBean;
import com.open.job.jobopen.iView.menu.SuccessCaseIView;
import com.open.job.jobopen.presenter.menu.SuccessCasePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

//公司成功案例
public class CompanySuccessActivity extends BaseActivity implements View.OnClickListener,SuccessCaseIView{
    private View view_back_icon;
    private TextView actionbar_title;
    private RecyclerView recyclerView;
    private SuccessCasePresenter successCasePresenter;
    private SmartRefreshLayout rl_refresh;
    private SuccessCaseAdapter successCaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_success);
        initViews();
        initListeners();
        successCasePresenter = new SuccessCasePresenter();
        successCasePresenter.attachView(this);
        // Initial load with false; the refresh listener makes the same call with true, and what
        // the flag changes is decided inside the presenter.
        successCasePresenter.getSuccessCase(false);
    }

    private void initViews(){
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("成功案例");
        actionbar_title.getPaint().setFakeBoldText(true);
        recyclerView = findViewById(R.id.recyclerView);
        rl_refresh = findViewById(R.id.rl_refresh);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    private void initListeners(){
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads through the same call as the first load, only with the
                // flag set to true.
                successCasePresenter.getSuccessCase(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                successCasePresenter.getSuccessCaseMore();
            }
        });
    }

    /**
     * Each call builds a new layout manager and adapter around the given list, so the delivered
     * list replaces whatever was shown before.
     */
    @Override
    public void showAllOrder(final List<SuccessCaseBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        successCaseAdapter = new SuccessCaseAdapter(this,list);
        recyclerView.setAdapter(successCaseAdapter);
        successCaseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean netWorkOk = Mutils.isNetworkAvailable();
                if (netWorkOk){
                Intent intent=new Intent(CompanySuccessActivity.this,DemandDetailActivity.class);
                // position is looked up in the list passed to this call, which is the list the
                // adapter was built with, so a row click maps to its own case.
                intent.putExtra("demandid",list.get(position).getDemandid());
                startActivity(intent);
            }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Only valid after showAllOrder has created successCaseAdapter; it redraws the rows from the
     * adapter's current list without rebuilding anything.
     */
    @Override
    public void notifyAdapter() {
        successCaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both finish calls are made whichever gesture started the load, so one callback ends
        // either the refresh or the load-more animation.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
