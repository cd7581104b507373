/*
 * Hosts two pages in a ViewPager tied to a TabLayout: the people the user has viewed and the
 * people who have viewed the user. A back control closes the screen. The activity itself requests
 * no data.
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
import com.open.job.jobopen.view.fragment.menu.FromMeFragment;
import com.open.job.jobopen.view.fragment.menu.FromOtherFragment;

import java.util.ArrayList;
import java.util.List;

//足迹
public class FootprintActivity extends BaseActivity implements View.OnClickListener {

    private View view_back_icon;//返回
    private TextView actionbar_title;//标题

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footrint);
        initViews();
        initTabViews();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("足迹");
        actionbar_title.getPaint().setFakeBoldText(true);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Titles and fragments are added in the same order, since the adapter pairs them by index:
     * position 0 is the viewed-by-me page and position 1 is the viewed-me page.
     */
    private void initTabViews() {
        tabList.add("我看过谁");
        tabList.add("谁看过我");
        fragmentList.add(FromMeFragment.newInstance("", ""));
        fragmentList.add(FromOtherFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), FootprintActivity.this);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);//起始页是第0个
        // Called after the adapter is set, so the tab strip is filled from the two titles above
        // and tapping a tab moves the pager.
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon://返回
                finish();
                break;
        }
    }

}
