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
import com.open.job.jobopen.view.fragment.order.PhoneDemandCancelFragment;
import com.open.job.jobopen.view.fragment.order.PhoneDemandCompleteFragment;
import com.open.job.jobopen.view.fragment.order.PhoneDemandIngFragment;
import com.open.job.jobopen.view.fragment.order.PhoneDemandWaitFragment;
import com.open.job.jobopen.view.fragment.order.PhoneOrderCancelFragment;
import com.open.job.jobopen.view.fragment.order.PhoneOrderCompleteFragment;
import com.open.job.jobopen.view.fragment.order.PhoneOrderIngFragment;
import com.open.job.jobopen.view.fragment.order.PhoneOrderWaitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机订单. Extra "type": "1" the calls booked with me, as the expert (phoneOrder, agree or
 * refuse); "2" the calls I booked, as the caller (phoneDemand, cancel). Both sides have the
 * tabs status 1 to 4: waiting, in service, completed, cancelled.
 */
public class PhoneOrderActivity extends BaseActivity implements View.OnClickListener {

    private View view_back_icon;
    private TextView actionbar_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    // Fragments and titles are paired by index in the adapter.
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();
    private TabAdapter tabAdapter;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_order);
        // Null when the extra is missing, which shows the expert's side.
        type = getIntent().getStringExtra("type");
        initViews();
        // Tabs come after views, because initTabData uses the pager and the tab layout.
        initTabData();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("手机订单");
        actionbar_title.getPaint().setFakeBoldText(true);//字体加粗
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * The fragments get the type as their first argument; any type other than "2" shows the
     * expert's side.
     */
    private void initTabData() {
        // Titles are in tab order, and each must match the fragment at the same index in both
        // branches.
        tabList.add("待确认");
        tabList.add("进行中");
        tabList.add("已完成");
        tabList.add("已取消");
        // The constant comes first, so a null type falls to the else branch instead of throwing.
        if ("2".equals(type)) {
            mFragments.add(PhoneDemandWaitFragment.newInstance(type, ""));
            mFragments.add(PhoneDemandIngFragment.newInstance(type, ""));
            mFragments.add(PhoneDemandCompleteFragment.newInstance(type, ""));
            mFragments.add(PhoneDemandCancelFragment.newInstance(type, ""));
        } else {
            // The expert's side, status 1 to 4 in the same order as the titles.
            mFragments.add(PhoneOrderWaitFragment.newInstance(type, ""));
            mFragments.add(PhoneOrderIngFragment.newInstance(type, ""));
            mFragments.add(PhoneOrderCompleteFragment.newInstance(type, ""));
            mFragments.add(PhoneOrderCancelFragment.newInstance(type, ""));
        }

        tabAdapter = new TabAdapter(mFragments, tabList, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        // Opens on the 待确认 tab.
        viewPager.setCurrentItem(0);
        // Titles come from the adapter, so this follows setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is wired to this listener.
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }
}
