/*
 * Hosts the trading hall: a ViewPager with two fragment pages, all orders and success cases, kept
 * in step with a TabLayout whose custom tab views are set to 18 when selected and 15 otherwise.
 * onCreate builds the shared PopupWindow first, then binds the views, then attaches the listeners
 * and fills the tabs. That order is needed because the listeners and the tab setup use fields that
 * initViews sets. The add button opens ReleaseActivity with type "1" when online, and the more
 * button shows a popup whose two rows open the phone-order and demand-order screens.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TabAdapter;
import com.open.job.jobopen.im.imUtils.Popup;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.fragment.trad.AllOrderFragment;
import com.open.job.jobopen.view.fragment.trad.SuccessCaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易大厅
 */
public class TradingHallActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * tabList and fragmentList run in parallel: the title at index i belongs to the fragment at
     * index i, and TabAdapter receives both together.
     */
    private List<String> tabList = new ArrayList<>();
    private TabAdapter tabAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    public DrawerLayout drawerLayout;
    private View ivBack;
    private View ivMore;
    private LinearLayout llReport, llShield;
    private PopupWindow mPopupWindow;
    private ImageView ivAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_hall);
        // One PopupWindow is created here and reused by every showPop call.
        mPopupWindow = new PopupWindow(TradingHallActivity.this);
        initViews();
        initListeners();
        initTabData();

    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer_layout);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        ivMore = findViewById(R.id.ivMore);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
    }

    private void initListeners() {
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPop();
            }
        });
        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The network is checked at tap time, so going offline after the screen opens
                // shows the toast instead of opening ReleaseActivity.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(TradingHallActivity.this, ReleaseActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    private void showPop() {
        // The row views are looked up in the popup's content view after Popup.popup has run, and
        // their listeners are bound again on each show. Each row dismisses the popup before it
        // starts its screen.
        Popup.popup(2, this, mPopupWindow, ivMore);
        // 获取布局文件中的控件
        llReport = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.llReport);
        llShield = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.llShield);

        llReport.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //手机订单
                mPopupWindow.dismiss();
                Intent intent = new Intent(TradingHallActivity.this, PhoneOrderActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        llShield.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                //需求订单
                Intent intent = new Intent(TradingHallActivity.this, DemandOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTabData() {
        tabList.add("全部订单");
        tabList.add("成功案例");
        fragmentList.add(AllOrderFragment.newInstance("", ""));
        fragmentList.add(SuccessCaseFragment.newInstance("", ""));
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        //默认显示第一页
        viewPager.setCurrentItem(0);
        // setupWithViewPager creates the tabs from the adapter, so the custom views below can only
        // be attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        //为每个Tab设置自定义的view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(i));
            }
        }
        // The starting sizes follow the selection rule: page 0 is current, so its tab starts at 18
        // and the second tab at 15. getTabAt(0) and getTabAt(1) are used without null checks, so
        // both of the tabs added above must exist.
        View firstView = tabLayout.getTabAt(0).getCustomView();
        if (firstView != null) {
            if (firstView instanceof TextView) {
                TextView tabTextView = (TextView) firstView;
                tabTextView.setTextSize(18);
            }
        }
        View secondView = tabLayout.getTabAt(1).getCustomView();
        if (secondView != null) {
            if (secondView instanceof TextView) {
                TextView tabTextView = (TextView) secondView;
                tabTextView.setTextSize(15);
            }
        }
        // Swiping the pager updates the selected tab through this listener, and selecting a tab
        // smooth-scrolls the pager, so either control drives the other.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView textView = (TextView) customView;
                    textView.setTextSize(18);
                    textView.setTextAppearance(TradingHallActivity.this, R.style.TabLayoutTextStyle);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null && customView instanceof TextView) {
                    TextView textView = (TextView) customView;
                    textView.setTextSize(15);
                    textView.setTextAppearance(TradingHallActivity.this, R.style.TabLayoutTextStyle);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
