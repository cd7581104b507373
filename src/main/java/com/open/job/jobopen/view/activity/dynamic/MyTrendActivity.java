/*
 * Loads one person's profile by id through PersonalDynamicsInfoPresenter and fills the header when
 * showPersonalDynamics is called, while three tab fragments load their own content from the same
 * id. The type extra decides which presenters exist. My own page asks for membership. Someone
 * else's page creates the follow, phone and footprint presenters and sends the footprint at once.
 * The loaded bean is shared state: chat needs it, and the follow callback flips its state and
 * count locally, redraws, and tells the home card it came from through EventBus.
 */
package com.open.job.jobopen.view.activity.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TabAdapter;
import com.open.job.jobopen.bean.dynamic.PersonalDynamicsBean;
import com.open.job.jobopen.bean.menu.IsMemberBean;
import com.open.job.jobopen.iView.dynamic.CallPhoneIView;
import com.open.job.jobopen.iView.dynamic.PersonalDynamicsIView;
import com.open.job.jobopen.iView.menu.AddFootIView;
import com.open.job.jobopen.iView.menu.CancelFollowIView;
import com.open.job.jobopen.iView.menu.IsMemberIView;
import com.open.job.jobopen.im.imUtils.Permisson;
import com.open.job.jobopen.presenter.dynamic.CallPhonePresenter;
import com.open.job.jobopen.presenter.dynamic.PersonalDynamicsInfoPresenter;
import com.open.job.jobopen.presenter.menu.AddFootPresenter;
import com.open.job.jobopen.presenter.menu.CancelFollowPresenter;
import com.open.job.jobopen.presenter.menu.IsMemberPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.main.SubscribePhoneActivity;
import com.open.job.jobopen.view.event.HomeFollowEvent;
import com.open.job.jobopen.view.fragment.menu.BriefIntroductionFragment;
import com.open.job.jobopen.view.fragment.menu.CaseFragment;
import com.open.job.jobopen.view.fragment.menu.DynamicFragment;
import com.open.job.jobopen.view.widget.CircleImageView;
import com.open.job.jobopen.view.widget.PayPhonePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人主页: a person's header (avatar, name, counts, follow state) over the tabs 动态 / 简介 / 案例.
 * Extras "id" (the person), "type" ("1" someone else, "2" myself) and, from a home card, its
 * "position". Someone else's page also records a footprint and offers follow, chat and phone; my
 * own page shows my member badge.
 */
public class MyTrendActivity extends BaseActivity implements PersonalDynamicsIView, CancelFollowIView,
        AddFootIView, IsMemberIView, CallPhoneIView {

    private View view_back_icon;//返回
    private TextView actionbar_title;//标题
    private ImageView ivBg, ivVip;
    private CircleImageView ivHead;
    private TextView tvName, tvAddress, tvFans, tvPraise, tvOrder;
    private LinearLayout llBottom;
    private TextView tvFollow, tvChat, tvPhone;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabAdapter tabAdapter;
    private List<String> tabList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * The person shown. It is passed to every presenter and tab, and parsed as an integer for
     * follow.
     */
    private String id;
    /**
     * "1" someone else's page, "2" my own.
     */
    private String type;
    /**
     * The home card this page was opened from, -1 when not opened from a card.
     */
    private int position;
    /**
     * Null until the profile arrives; chat and the follow toggle check it before use.
     */
    private PersonalDynamicsBean.RetvalueBean bean;

    private PersonalDynamicsInfoPresenter personalDynamicsInfoPresenter;
    private CancelFollowPresenter cancelFollowPresenter;
    private AddFootPresenter addFootPresenter;
    private IsMemberPresenter isMemberPresenter;
    /**
     * The follow and phone presenters exist only on someone else's page, where the bottom bar that
     * calls them is visible.
     */
    private CallPhonePresenter callPhonePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trend);
        id = getIntent().getStringExtra("id");
        // The type is read before initViews because the title depends on it.
        type = getIntent().getStringExtra("type");
        position = getIntent().getIntExtra("position", -1);
        initViews();
        initTabViews();
        initListeners();

        personalDynamicsInfoPresenter = new PersonalDynamicsInfoPresenter();
        // Each presenter is attached before its first request so the reply can reach this view.
        personalDynamicsInfoPresenter.attachView(this);
        personalDynamicsInfoPresenter.getPersonalDynamics(id);

        if ("2".equals(type)) {
            // My own page: no follow, chat or phone, and my membership decides the badge.
            llBottom.setVisibility(View.GONE);
            isMemberPresenter = new IsMemberPresenter();
            isMemberPresenter.attachView(this);
            isMemberPresenter.getIsMember();
        } else {
            cancelFollowPresenter = new CancelFollowPresenter();
            cancelFollowPresenter.attachView(this);
            callPhonePresenter = new CallPhonePresenter();
            callPhonePresenter.attachView(this);
            // The footprint is sent once per opening; its reply is ignored in addFootResult.
            addFootPresenter = new AddFootPresenter();
            addFootPresenter.attachView(this);
            // Type "1" a user, as for follow; the server tells a person from a company.
            addFootPresenter.addFoot(id, "1");
        }
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        // Any type other than "2", including a missing one, gets the title for another person's
        // page.
        actionbar_title.setText("2".equals(type) ? "我的主页" : "个人主页");
        actionbar_title.getPaint().setFakeBoldText(true);

        ivBg = findViewById(R.id.ivBg);
        ivHead = findViewById(R.id.ivHead);
        ivVip = findViewById(R.id.ivVip);
        tvName = findViewById(R.id.tvName);
        tvAddress = findViewById(R.id.tvAddress);
        tvFans = findViewById(R.id.tvFans);
        tvPraise = findViewById(R.id.tvPraise);
        tvOrder = findViewById(R.id.tvOrder);
        llBottom = findViewById(R.id.llBottom);
        tvFollow = findViewById(R.id.tvFollow);
        tvChat = findViewById(R.id.tvChat);
        tvPhone = findViewById(R.id.tvPhone);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initTabViews() {
        // Every tab gets the person's id as its first argument.
        tabList.add("动态");
        tabList.add("简介");
        tabList.add("案例");
        fragmentList.add(DynamicFragment.newInstance(id, ""));
        fragmentList.add(BriefIntroductionFragment.newInstance(id, ""));
        fragmentList.add(CaseFragment.newInstance(id, ""));
        // Fragments and titles are paired by index, so the two lists must keep the same length and
        // order.
        tabAdapter = new TabAdapter(fragmentList, tabList, getSupportFragmentManager(), MyTrendActivity.this);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Tab titles come from the adapter, so this call follows setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initListeners() {
        view_back_icon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Every bottom-bar action checks the network first and only shows a toast when
                // offline. The follow call parses id with Integer.valueOf, so a non-numeric id
                // throws here.
                if (Mutils.isNetworkAvailable()) {
                    // The server toggles: the same call follows and unfollows.
                    cancelFollowPresenter.follow(Integer.valueOf(id), "1");
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Name and avatar come from the header, so the chat waits for it.
                    if (bean == null) {
                        // Before the profile has arrived, or after its request failed, the
                        // no-network message is shown as well.
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    } else {
                        // The chat opens with the person's id plus the name and avatar taken from
                        // the loaded profile.
                        Permisson.intoChat(MyTrendActivity.this, id, bean.getName(), bean.getImg());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // My own id comes from the stored "user_id", which is empty when absent. The
                    // reply arrives in showSubscribePhone or showCallPhone.
                    callPhonePresenter.canSubPhone(SpUtil.getInstance(MyTrendActivity.this).getString("user_id", ""), id);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showPersonalDynamics(PersonalDynamicsBean.RetvalueBean personalDynamics) {
        // A failed request delivers null; the header then keeps its placeholders.
        if (personalDynamics == null) {
            return;
        }
        // Kept for chat and the follow toggle, which read and change it after this call.
        bean = personalDynamics;
        // The placeholder shows while the image loads and stays if the URL fails to load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_photo)
                .error(R.mipmap.no_photo);
        Glide.with(this).load(bean.getImg()).apply(options).into(ivHead);
        // The background uses its own default picture in the same way.
        RequestOptions bgOptions = new RequestOptions()
                .placeholder(R.mipmap.menu_bg)
                .error(R.mipmap.menu_bg);
        Glide.with(this).load(bean.getBgp()).apply(bgOptions).into(ivBg);
        tvName.setText(bean.getName());
        tvAddress.setText(bean.getAddress());
        showCounts();
        showFollowState();
    }

    private void showCounts() {
        // Concatenating "" turns the number into text, so setText does not look it up as a string
        // resource id.
        tvFans.setText(bean.getFollow() + "");
        tvPraise.setText(bean.getPraise() + "");
        tvOrder.setText(bean.getOrder() + "");
    }

    private void showFollowState() {
        // isfollow 1: I follow this person.
        tvFollow.setText(bean.getIsfollow() == 1 ? "已关注" : "关注");
    }

    @Override
    public void showFollowResult(String msg) {
        // The server's message is shown even when no profile is loaded; only the local state
        // change needs the bean.
        ToastUtils.show(msg);
        if (bean == null) {
            return;
        }
        // The follow call toggles, so the state and the follower count flip with it.
        if (bean.getIsfollow() == 1) {
            bean.setIsfollow(0);
            bean.setFollow(bean.getFollow() - 1);
        } else {
            bean.setIsfollow(1);
            bean.setFollow(bean.getFollow() + 1);
        }
        // Both views are redrawn from the changed bean. For example, isfollow 0 with 12 followers
        // becomes isfollow 1 with 13.
        showCounts();
        showFollowState();
        // The home card this page came from (if any) takes the new state.
        if (position >= 0) {
            // Only the position and the new state are sent; EventBus hands the event to whichever
            // subscribers are registered.
            EventBus.getDefault().post(new HomeFollowEvent(position, bean.getIsfollow()));
        }
    }

    /**
     * The footprint needs no visible result.
     */
    @Override
    public void addFootResult() {

    }

    @Override
    public void showIsMember(IsMemberBean.RetvalueBean beanList) {
        // member_status 0 is no membership; the badge follows my identity as on the menu.
        if (beanList.getMember_status() == 0) {
            ivVip.setVisibility(View.GONE);
        } else {
            ivVip.setVisibility(View.VISIBLE);
            // Identity "1" gets the company badge; any other stored value, including none, gets
            // the personal one.
            if ("1".equals(SpUtil.getInstance(this).getString("user_identity", ""))) {
                ivVip.setImageResource(R.mipmap.company_vip_icon);
            } else {
                ivVip.setImageResource(R.mipmap.personal_vip_icon);
            }
        }
    }

    @Override
    public void showSubscribePhone(String mgs) {
        // 200: the consultation can be booked.
        Intent intent = new Intent(MyTrendActivity.this, SubscribePhoneActivity.class);
        // The reply text is passed on, under "subscribeUserID", as the id of the user to book.
        intent.putExtra("subscribeUserID", mgs);
        startActivity(intent);
    }

    @Override
    public void showCallPhone(String msg) {
        // 203: the reply carries the number to dial.
        PayPhonePopup popup = new PayPhonePopup(MyTrendActivity.this, msg);
        // The popup gets the reply text as given.
        popup.showPopupWindow();
    }
}
