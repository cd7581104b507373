/*
 * Order screen with three tabs: in progress, completed and cancelled. Each tab is a fragment shown
 * in a ViewPager through TabAdapter. Titles and fragments are added in the same order, so title i
 * labels fragment i. The back icon closes the screen.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TabAdapter;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.fragment.menu.CancelFragment;
import com.open.job.jobopen.view.fragment.menu.OrderCompleteFragment;
import com.open.job.jobopen.view.fragment.menu.OrderConductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    private View view_back_icon;
    private TextView actionbar_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();//Fragment集合
    private List<String> tabList = new ArrayList<>();
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Views must be bound before initTabData, which uses viewPager and tabLayout.
        initViews();
        initTabData();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("我的订单");
        actionbar_title.getPaint().setFakeBoldText(true);//字体加粗
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * The title list and the fragment list are matched by index, so adding, removing or reordering
     * a tab means changing both lists together.
     */
    private void initTabData() {
        tabList.add("进行中");
        tabList.add("已完成");
        tabList.add("已取消");
        //使用TabLayout
        mFragments.add(OrderConductFragment.newInstance("", ""));
        mFragments.add(OrderCompleteFragment.newInstance("", ""));
        mFragments.add(CancelFragment.newInstance("", ""));

        // The adapter receives the fragment manager and both lists.
        tabAdapter = new TabAdapter(mFragments, tabList, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Linking comes after setAdapter; setupWithViewPager builds one tab per adapter page and
        // takes the tab labels from it.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }
}
