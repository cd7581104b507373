/*
 * Shows three pages (follows, fans and demands) in a ViewPager linked to a TabLayout, with three
 * count labels above it that both display totals and switch pages. onCreate builds the views and
 * pages, attaches AllCountPresenter and requests the counts, which come back through shwoCount and
 * are written into the three labels. The tab listener recolours the labels so the one for the
 * current page stands out. The activity registers on the default EventBus, reloads the counts
 * whenever a FollowCountEvent arrives, and unregisters in onDestroy.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TabAdapter;
import com.open.job.jobopen.bean.menu.AllCountBean;
import com.open.job.jobopen.iView.menu.AllCountIView;
import com.open.job.jobopen.presenter.menu.AllCountPresenter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.FollowCountEvent;
import com.open.job.jobopen.view.fragment.menu.DemandFragment;
import com.open.job.jobopen.view.fragment.menu.FansFragment;
import com.open.job.jobopen.view.fragment.menu.FollowFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//关注
public class FollowActivity extends BaseActivity implements View.OnClickListener, AllCountIView {

    private TabLayout tabLayout;
    private TabAdapter tabAdapter;
    /**
     * Titles and fragments are kept in matching order; index 0, 1 and 2 must line up across both
     * lists, the pages the labels jump to, and the positions the tab listener checks.
     */
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Count labels for follows, fans and demands; their text holds the numbers from shwoCount, not
     * page titles.
     */
    private TextView tvFollow,tvFans,tvDemand;

    private View view_back_icon;//返回
    private TextView actionbar_title;//标题

    private AllCountPresenter allCountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        initViews();
        initTabViews();
        initListeners();
        allCountPresenter = new AllCountPresenter();
        allCountPresenter.attachView(this);
        allCountPresenter.getAllCount();

        // Registration comes after the presenter exists, because the subscriber calls it; it is
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("关注");
        actionbar_title.getPaint().setFakeBoldText(true);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvFollow = findViewById(R.id.tvFollow);
        tvFans = findViewById(R.id.tvFans);
        tvDemand = findViewById(R.id.tvDemand);
    }

    private void initTabViews() {
        tabList.add("关注");
        tabList.add("粉丝");
        tabList.add("需求");
        fragmentList.add(FollowFragment.newInstance("", ""));
        fragmentList.add(FansFragment.newInstance("", ""));
        fragmentList.add(DemandFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), FollowActivity.this);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);//起始页是第0个
        tabLayout.setupWithViewPager(viewPager);//将TabLayout和ViewPager关联起来。
        // Only the first label is coloured here, because the pager starts on page 0 and the
        // listener is added afterwards, so it is not called for the starting page.
        tvFollow.setTextColor(Color.parseColor("#131313"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // #131313 marks the label for the selected page and #AAAAAA the other two; any
                // position other than 0 or 1 is treated as the demand page.
                if (position == 0) {
                    tvFollow.setTextColor(Color.parseColor("#131313"));
                    tvFans.setTextColor(Color.parseColor("#AAAAAA"));
                    tvDemand.setTextColor(Color.parseColor("#AAAAAA"));
                } else if (position == 1) {
                    tvFollow.setTextColor(Color.parseColor("#AAAAAA"));
                    tvFans.setTextColor(Color.parseColor("#131313"));
                    tvDemand.setTextColor(Color.parseColor("#AAAAAA"));
                } else {
                    tvFollow.setTextColor(Color.parseColor("#AAAAAA"));
                    tvFans.setTextColor(Color.parseColor("#AAAAAA"));
                    tvDemand.setTextColor(Color.parseColor("#131313"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initListeners() {
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Moving the pager also moves the linked tab, which runs the recolour listener, so
                // the labels stay in step for both taps and swipes.
                viewPager.setCurrentItem(0);
            }
        });
        tvFans.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tvDemand.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon://返回
                finish();
                break;
        }
    }

    @Override
    public void shwoCount(AllCountBean.RetvalueBean retvalue) {
        // Appending an empty string turns each count into text before it is set on the label.
        tvFollow.setText(retvalue.getFollowCount()+"");
        tvFans.setText(retvalue.getFansCount()+"");
        tvDemand.setText(retvalue.getDemandCount() +"");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screen(FollowCountEvent event) {
        // Runs on the main thread whatever thread posted the event, so the reload always starts
        // from the UI thread; each post while registered triggers a fresh request.
        allCountPresenter.getAllCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
