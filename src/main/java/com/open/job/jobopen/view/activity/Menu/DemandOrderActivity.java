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
 * 需求订单: the demand orders I took from the trading hall, in the same three tabs as the
 * talent's order fragments (getMyOrder status 3, 5, 6).
 */
public class DemandOrderActivity extends BaseActivity implements View.OnClickListener {

    private View view_back_icon;
    private TextView actionbar_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    // Fragments and titles are paired by index in the adapter.
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_order);
        initViews();
        initTabData();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("需求订单");
        actionbar_title.getPaint().setFakeBoldText(true);//字体加粗
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * 进行中, 已完成, 已取消
     */
    private void initTabData() {
        tabList.add("进行中");
        tabList.add("已完成");
        tabList.add("已取消");
        mFragments.add(OrderConductFragment.newInstance("", ""));
        mFragments.add(OrderCompleteFragment.newInstance("", ""));
        mFragments.add(CancelFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(mFragments, tabList, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Titles come from the adapter, so this follows setAdapter.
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
