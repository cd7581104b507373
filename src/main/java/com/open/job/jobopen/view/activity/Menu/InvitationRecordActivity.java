/*
 * Shows the invitation record screen: a title bar with a back button and a pager of four tabs.
 * onCreate inflates the layout and then calls initViews, which binds the widgets, and initTabData,
 * which fills tabList and mFragments and hands both to TabAdapter. initTabData uses viewPager and
 * tabLayout, so it must run after initViews. setupWithViewPager is called only after the adapter
 * is attached, so the tab strip is built from that adapter.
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
import com.open.job.jobopen.view.fragment.menu.GetMemberFragment;
import com.open.job.jobopen.view.fragment.menu.GetShareFragment;
import com.open.job.jobopen.view.fragment.menu.GetValueFragment;
import com.open.job.jobopen.view.fragment.menu.InvitationSuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class InvitationRecordActivity extends BaseActivity implements View.OnClickListener{

    private View view_back_icon;
    private TextView actionbar_title;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private TabAdapter tabAdapter;
    /**
     * mFragments and tabList are filled in the same order in initTabData, so position i in each
     * refers to the same tab.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> tabList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_record);
        initViews();
        initTabData();
    }

    private void initViews(){
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("邀请记录");
        // Fake bold thickens the title through its Paint rather than by switching to a bold
        // typeface.
        actionbar_title.getPaint().setFakeBoldText(true);

        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
    }

    private void initTabData(){
        tabList.add("邀请成功");
        tabList.add("邀请奖励");
        tabList.add("获得会员");
        tabList.add("获得鲸享");

        // Each tab fragment is created with two empty strings as its arguments.
        mFragments.add(InvitationSuccessFragment.newInstance("",""));
        mFragments.add(GetShareFragment.newInstance("",""));
        mFragments.add(GetMemberFragment.newInstance("",""));
        mFragments.add(GetValueFragment.newInstance("",""));

        tabAdapter = new TabAdapter(mFragments, tabList,
                getSupportFragmentManager(),this);
        viewPager.setAdapter(tabAdapter);
        // Selects page 0, the first entry added to both lists.
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon registers this activity as its click listener, so any other id falls
        // through the switch and does nothing.
        switch (view.getId()){
            case R.id.view_back_icon:
                finish();
                break;
        }
    }
}
