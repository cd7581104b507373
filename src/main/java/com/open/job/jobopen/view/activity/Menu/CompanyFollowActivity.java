/*
 * Shows followed accounts and fans as two tabs in a ViewPager, with header counters tvFollow and
 * tvFans that also act as tab switches. AllCountPresenter fetches both totals on creation and
 * again whenever a FollowCountEvent is posted, and delivers them through shwoCount. Selecting a
 * page by swipe, tab tap or counter tap recolours the counters so the active one is dark. onCreate
 * must run initViews before initTabViews and initListeners, because both read the fields initViews
 * fills.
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
import com.open.job.jobopen.view.fragment.menu.FansFragment;
import com.open.job.jobopen.view.fragment.menu.FollowFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyFollowActivity extends BaseActivity implements View.OnClickListener,AllCountIView{
    private View view_back_icon;
    private TextView actionbar_title,tvFollow,tvFans;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    /**
     * tabList and fragmentList are parallel: index 0 holds the follow title and fragment, index 1
     * the fans pair. TabAdapter pairs them by position, and onTabSelected and the counter clicks
     * assume this order.
     */
    private List<String> tabList=new ArrayList<>();
    private List<Fragment> fragmentList=new ArrayList<>();
    private AllCountPresenter allCountPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_follow);
        initViews();
        initTabViews();
        initListeners();
        allCountPresenter = new AllCountPresenter();
        allCountPresenter.attachView(this);
        // Attaching first lets the count result reach shwoCount.
        allCountPresenter.getAllCount();
        // Registration comes after allCountPresenter is assigned, because the event handler calls
        // it.
        EventBus.getDefault().register(this);
    }

    private void initViews(){
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("关注");
        actionbar_title.getPaint().setFakeBoldText(true);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        tvFollow = findViewById(R.id.tvFollow);
        tvFans = findViewById(R.id.tvFans);
    }

    private void initTabViews(){
        tabList.add("关注");
        tabList.add("粉丝");
        fragmentList.add(FollowFragment.newInstance("",""));
        fragmentList.add(FansFragment.newInstance("",""));
        tabAdapter = new TabAdapter(fragmentList,tabList,getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Linking the TabLayout to the pager means swipes and the counter clicks that call
        // setCurrentItem also change the selected tab, so onTabSelected covers all three ways of
        // switching.
        tabLayout.setupWithViewPager(viewPager);
        //添加页面选择事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中时被调用
                int position = tab.getPosition();
                // Position 0 makes the follow counter dark (#131313) and the fans counter grey
                // (#AAAAAA); position 1 swaps them. Any other position changes nothing.
                if(position == 0){
                    tvFollow.setTextColor(Color.parseColor("#131313"));
                    tvFans.setTextColor(Color.parseColor("#AAAAAA"));
                }else if(position == 1){
                    tvFollow.setTextColor(Color.parseColor("#AAAAAA"));
                    tvFans.setTextColor(Color.parseColor("#131313"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //离开时被调用
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重新选中时被调用
            }
        });

        // The listener is added after tab 0 is already selected, so it does not fire for the
        // starting page; this sets the starting colour by hand, and only for tvFollow.
        tvFollow.setTextColor(Color.parseColor("#131313"));
    }

    private void initListeners(){
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tvFans.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void shwoCount(AllCountBean.RetvalueBean all) {
        // Concatenating with "" makes setText receive a String, so each count is shown as text.
        tvFollow.setText(all.getFollowCount()+"");
        tvFans.setText(all.getFansCount()+"");
    }

    /**
     * Runs on the main thread. Any FollowCountEvent, whatever it holds, simply asks the presenter
     * again for both totals, so the header refreshes after follow changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screen(FollowCountEvent FollowCountEvent){
        allCountPresenter.getAllCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
