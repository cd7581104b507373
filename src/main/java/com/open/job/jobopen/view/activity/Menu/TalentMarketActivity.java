/*
 * Lists talent records with filtering, sorting, keyword search, pull-to-refresh and load-more, all
 * driven by TalentMarketPresenter. Every query goes through getTalentMarket with five arguments: a
 * boolean, a good-rating sort flag, a value sort flag, a popup mode and a search keyword. The
 * presenter answers through showAllOrder for a new list, notifyAdapter after more records arrive,
 * and stopRefresh to end the spinners. Between these calls the activity keeps the ids of the shown
 * records, joined by commas in str, and passes that string to getTalentMarketMore when the user
 * loads more.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.TalentMarketAdapter;
import com.open.job.jobopen.bean.menu.TalentMarketBean;
import com.open.job.jobopen.iView.menu.TalentMarketIView;
import com.open.job.jobopen.im.imUtils.Permisson;
import com.open.job.jobopen.presenter.menu.TalentMarketPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;
import com.open.job.jobopen.view.widget.ScreenPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Implements TalentMarketIView so the presenter can hand lists back and stop the refresh layout.
 */
public class TalentMarketActivity extends BaseActivity implements View.OnClickListener, TalentMarketIView {
    private RecyclerView recyclerView;
    private View viewBack, view;
    private TalentMarketAdapter talentMarketAdapter;
    private TalentMarketPresenter talentMarketPresenter;
    private LinearLayout llTag, llValue, llGood;
    /**
     * Each toggle flag starts as false, so the first tap on its row always sends the "1" order.
     */
    private boolean isValue = false;
    private boolean isGood = false;
    private SmartRefreshLayout rl_refresh;
    /**
     * Comma-joined ids of the current records, sent with each load-more request. It is built in
     * showAllOrder and rebuilt in notifyAdapter.
     */
    private String str;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talent_market);
        initViews();//初始化控件
        initListeners();
        talentMarketPresenter = new TalentMarketPresenter();
        talentMarketPresenter.attachView(this);
        // The initial load uses neutral values: "0" for both sort flags, and an empty mode and
        // keyword.
        talentMarketPresenter.getTalentMarket(false,"0","0","","");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        viewBack.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llTag = (LinearLayout) findViewById(R.id.llTag);
        view = (View) findViewById(R.id.view);
        llValue = (LinearLayout) findViewById(R.id.llValue);
        llGood = (LinearLayout) findViewById(R.id.llGood);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        etSearch = (EditText) findViewById(R.id.etSearch);
    }

    private void initListeners() {
        llTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // A new popup is created on each tap and anchored to `view`. Its mode listener
                    // is attached after the popup is shown.
                    ScreenPopup popup = new ScreenPopup(TalentMarketActivity.this);
                    popup.setPopupWindowFullScreen(true);// 设置PopupWindow全屏
                    popup.showPopupWindow(view);// 设置PopupWindow显示的位置
                    popup.setModeListener(new ScreenPopup.IModeSelection() {
                        @Override
                        public void getMode(int mode) {
                            if (Mutils.isNetworkAvailable()) {
                                // The selected mode goes in the fourth argument, with both sort
                                // flags set to "0" and an empty keyword. The popup closes only
                                // when the network is available, otherwise it stays open.
                                talentMarketPresenter.getTalentMarket(false,"0","0",String.valueOf(mode),"");
                                popup.dismiss();
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                        }
                    });
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh drops every filter, sort and keyword and requests the unfiltered first
                // page.
                talentMarketPresenter.getTalentMarket(false,"0","0","","");
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Passes the ids already on screen. If no list has arrived yet, str is still null.
                talentMarketPresenter.getTalentMarketMore(str);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Mutils.isNetworkAvailable()) {
                    talentMarketPresenter.getTalentMarket(false,"0","0","",etSearch.getText().toString().trim());
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        llValue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // Alternates on each tap: the first tap sends "1" and sets isValue, the second
                    // sends "2" and clears it, the third sends "1" again. The current trimmed
                    // keyword is kept.
                    if (isValue) {
                        talentMarketPresenter.getTalentMarket(false,"0","2","",etSearch.getText().toString().trim());
                        isValue = false;
                    } else {
                        talentMarketPresenter.getTalentMarket(false,"0","1","",etSearch.getText().toString().trim());
                        isValue = true;
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //按好评排序
        llGood.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // Toggles between "1" and "2" in the second argument in the same way as the
                    // value row. This request sends an empty keyword whatever etSearch holds.
                    if (isGood) {
                        talentMarketPresenter.getTalentMarket(false,"2","0","","");
                        isGood = false;
                    } else {
                        talentMarketPresenter.getTalentMarket(false, "1", "0","","");
                        isGood = true;
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBack: {//返回
                finish();
                break;
            }
        }
    }

    @Override
    public void showAllOrder(final List<TalentMarketBean.RetvalueBean.RecordsBean> list) {
        // When the list is null or empty, str keeps whatever it held before.
        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getId());
                sb.append(",");
            }
            // Removes the trailing comma. For ids 3, 7 and 9 the buffer "3,7,9," becomes "3,7,9".
            sb.deleteCharAt(sb.length() - 1);
            str = sb.toString();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        talentMarketAdapter = new TalentMarketAdapter(this, list);
        recyclerView.setAdapter(talentMarketAdapter);
        talentMarketAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(TalentMarketActivity.this, MyTrendActivity.class);
                    // The record id is sent as a string, and "type" is fixed to "1" for this entry
                    // point.
                    intent.putExtra("id", "" + list.get(position).getId());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        talentMarketAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tvChat: {
                        if (Mutils.isNetworkAvailable()) {
                            // Only tvChat is handled. A null list shows the no_network toast
                            // instead of opening the chat.
                            if (list == null) {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            } else {
                                // Opens the chat through Permisson.intoChat with the record's id,
                                // name and image.
                                Permisson.intoChat(TalentMarketActivity.this, String.valueOf(list.get(position).getId()), list.get(position).getName(), list.get(position).getImg());
                            }
                        } else {
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                        break;
                    }
                }

            }
        });
    }

    @Override
    public void notifyAdapter(final List<TalentMarketBean.RetvalueBean.RecordsBean> list) {
        talentMarketAdapter.notifyDataSetChanged();
        // Reset first so an empty or null list leaves str empty, then rebuilt from the given list
        // in the same way as in showAllOrder.
        str = "";
        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                sb.append(list.get(i).getId());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            str = sb.toString();
        }
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
