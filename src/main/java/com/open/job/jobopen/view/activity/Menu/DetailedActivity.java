/*
 * Lists the user's money records for one account type at a time, paged through
 * MoneyDetailPresenter. The status field holds the current type, and the first load,
 * pull-to-refresh, load-more and the type picker all pass it to the presenter. The presenter
 * answers through showDetail with a list, through notifyAdapter to redraw it, and through
 * stopRefresh to end the indicators. Picking a type in the popup changes status and the label,
 * then reloads from the start.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.menu.DetailAdapter;
import com.open.job.jobopen.bean.menu.MoneyDetailBean;
import com.open.job.jobopen.iView.menu.MoneyDetailIView;
import com.open.job.jobopen.presenter.menu.MoneyDetailPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.widget.TalentMarketPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DetailedActivity extends BaseActivity implements View.OnClickListener, MoneyDetailIView {
    private View view_back_icon, view;
    private TextView actionbar_title, tvType;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private DetailAdapter detailAdapter;
    private MoneyDetailPresenter moneyDetailPresenter;
    /**
     * Type code sent to the presenter and the adapter, 1 by default; the picker maps positions 1,
     * 2 and 3 to codes 1, 3 and 2.
     */
    private int status = 1;
    private LinearLayout llMarket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed);
        initViews();
        initRefreshLoad();
        moneyDetailPresenter = new MoneyDetailPresenter();
        moneyDetailPresenter.attachView(this);
        // false here and after a type switch, true for pull-to-refresh; the presenter decides what
        // the flag changes.
        moneyDetailPresenter.getMoneyDetail(false, status);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("明细");
        actionbar_title.getPaint().setFakeBoldText(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        llMarket = (LinearLayout) findViewById(R.id.llMarket);
        view = (View) findViewById(R.id.view);
        tvType = (TextView) findViewById(R.id.tvType);
    }

    private void initRefreshLoad() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both listeners read status at the moment of the gesture, so after a type switch,
                // refreshes and further pages use the new type.
                moneyDetailPresenter.getMoneyDetail(true, status);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                moneyDetailPresenter.getMoneyDetailMore(status);
            }
        });
        llMarket.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    TalentMarketPopup talentPopup = new TalentMarketPopup(DetailedActivity.this);
                    talentPopup.setPopupWindowFullScreen(true);
                    // The popup is anchored to the view field rather than the clicked view;
                    // DetailedActivity.this.view is needed because the callback parameter is also
                    // named view.
                    talentPopup.showPopupWindow(DetailedActivity.this.view);

                    talentPopup.setMarketModeListener(new TalentMarketPopup.IModeMarket() {
                        @Override
                        public void getMode(int pos) {
                            // The popup order differs from the code order: 鲸币 at position 2 sends
                            // 3, and 积分 at position 3 sends 2. Any other position keeps the
                            // current type but still reloads.
                            if (pos == 1) {
                                tvType.setText("余额");
                                status = 1;
                            } else if (pos == 2) {
                                tvType.setText("鲸币");
                                status = 3;
                            } else if (pos == 3) {
                                tvType.setText("积分");
                                status = 2;
                            }

                            moneyDetailPresenter.getMoneyDetail(false, status);
                            talentPopup.dismiss();
                        }
                    });
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back_icon)
            finish();
    }

    @Override
    public void showDetail(List<MoneyDetailBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter is made for each delivered list and given status, so the rows follow the
        // type that was current when the list arrived.
        detailAdapter = new DetailAdapter(this, list, status);
        recyclerView.setAdapter(detailAdapter);
    }

    @Override
    public void notifyAdapter() {
        // Redraws the rows of the adapter from the last showDetail without replacing that adapter.
        detailAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are ended, since this one call serves refresh and load-more alike.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
