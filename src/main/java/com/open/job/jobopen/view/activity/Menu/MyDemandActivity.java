/*
 * Shows the user's demands in five tabs (under review, published, in progress, completed,
 * cancelled), each backed by its own fragment inside a ViewPager linked to a TabLayout. For
 * company users (stored identity "1") it also shows an add button, which opens ReleaseActivity
 * with type "1" when online. The back icon closes the screen through onClick.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TabAdapter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.fragment.menu.DemandCancelFragment;
import com.open.job.jobopen.view.fragment.menu.DemandCompletedFragment;
import com.open.job.jobopen.view.fragment.menu.DemandExamineFragment;
import com.open.job.jobopen.view.fragment.menu.DemandOngoinglFragment;
import com.open.job.jobopen.view.fragment.menu.DemandPublishedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的需求
 */

public class MyDemandActivity extends BaseActivity implements View.OnClickListener {

    private View view_back_icon;
    private TextView actionbar_title;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    // Tab 集合
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    // Tab 标题集合
    private List<String> tabList = new ArrayList<>();
    private ImageView ivAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is shared with the order screen; the title is replaced in initViews.
        setContentView(R.layout.activity_my_order);
        initViews();
        initTabData();

        String indentity = SpUtil.getInstance(this).getString("user_identity", "");
        // Only "1" makes the add button visible; otherwise it keeps the layout's default
        // visibility.
        if (indentity.equals("1")) {   //判断是否是企业
            ivAdd.setVisibility(View.VISIBLE);
        }

        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MyDemandActivity.this, ReleaseActivity.class);
                    // The type extra "1" is what this screen passes to ReleaseActivity.
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("我的需求");
        actionbar_title.getPaint().setFakeBoldText(true); // 字体加粗
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ivAdd = (ImageView) findViewById(R.id.ivAdd);
    }

    /**
     * tabLayout数据源
     */
    private void initTabData() {
        //添加tabLayout展示的条目
        tabList.add("审核中");
        tabList.add("已发布");
        tabList.add("进行中");
        tabList.add("已完成");
        tabList.add("已取消");
        //添加对应条目的fragment
        mFragments.add(DemandExamineFragment.newInstance("", ""));
        mFragments.add(DemandPublishedFragment.newInstance("", ""));
        mFragments.add(DemandOngoinglFragment.newInstance("", ""));
        mFragments.add(DemandCompletedFragment.newInstance("", ""));
        mFragments.add(DemandCancelFragment.newInstance("", ""));
        // 创建适配器，将数据源传入
        tabAdapter = new TabAdapter(mFragments, tabList, getSupportFragmentManager(), this);
        // 给ViewPager设置适配器
        viewPager.setAdapter(tabAdapter);
        //设置默认界面
        viewPager.setCurrentItem(0);
        // 将TabLayout和ViewPager进行关联
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so this is the only case.
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }
}
