/*
 * Shows the user's membership status and lets them pick a VIP or SVIP plan to pay for. onCreate
 * binds the views and click handlers, then attaches two presenters and starts three requests. The
 * presenters answer through showMemberInfo, showMemberVIPList and showMemberSVIPList, which fill
 * the header and the two horizontal plan lists. Tapping a plan checks it, stores its price and id
 * in money and memberId, and unchecks every plan in the other list, so at most one plan is
 * selected across both lists. tvPay sends that choice to PayMemberActivity, and a result of 2000
 * for request 2000 reloads the member info.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.SVIPAdapter;
import com.open.job.jobopen.adapter.menu.VIPAdapter;
import com.open.job.jobopen.bean.menu.MemberInfoBean;
import com.open.job.jobopen.bean.menu.MemberSVIPBean;
import com.open.job.jobopen.bean.menu.MemberVIPBean;
import com.open.job.jobopen.iView.menu.MemberInfoIView;
import com.open.job.jobopen.iView.menu.MemberListIView;
import com.open.job.jobopen.presenter.menu.MemberInfoPresenter;
import com.open.job.jobopen.presenter.menu.MemberListPresenter;
import com.open.job.jobopen.utils.AppBarUtil;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.setting.H5Activity;
import com.open.job.jobopen.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class MemberCenterActivity extends BaseActivity implements View.OnClickListener, MemberInfoIView, MemberListIView {


    private View ViewBack;
    private NiceImageView ivImage;
    private TextView tvName, tvTime;
    private RecyclerView rvVip;
    private RecyclerView rvSVip;
    private TextView tvPay;
    private TextView tvVip, tvSvip;
    /**
     * Holds the price of the selected plan and is sent as a string via String.valueOf; for
     * example, 99.0 becomes "99.0".
     */
    private double money;
    /**
     * A value of 0 means no plan has been chosen, and tvPay refuses to continue while it is 0.
     * Only a plan tap in either list sets it.
     */
    private int memberId = 0;

    private MemberInfoPresenter memberInfoPresenter;
    private MemberListPresenter memberListPresenter;
    /**
     * viplist and sVipList hold the lists given to the adapters. Each list is cleared from the
     * other list's click handler, and each stays null until its show method has run.
     */
    private List<MemberVIPBean.RetvalueBean> viplist;
    private VIPAdapter vipAdapter;
    private List<MemberSVIPBean.RetvalueBean> sVipList;
    private SVIPAdapter svipAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppBarUtil.setTranslucentForImageViewInFragment(MemberCenterActivity.this, 0, null);

        setContentView(R.layout.activity_member_center1);

        initViews();

        initListeners();

        memberInfoPresenter = new MemberInfoPresenter();
        memberInfoPresenter.attachView(this);
        // Each request starts only after attachView has been called, and its result comes back
        // through the MemberInfoIView or MemberListIView callbacks. Nothing here fixes whether the
        // VIP or the SVIP list arrives first, which is why each list's click handler null-checks
        // the other list.
        memberInfoPresenter.getMemberInfo();

        memberListPresenter = new MemberListPresenter();
        memberListPresenter.attachView(this);
        memberListPresenter.getMemberVipList();


        memberListPresenter.getMemberSVipList();
    }


    private void initViews() {
        // The back view uses this activity's onClick. The three text buttons use
        // NoDoubleClickListener instead.
        ViewBack = findViewById(R.id.ViewBack);
        ViewBack.setOnClickListener(this);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        tvTime = findViewById(R.id.tvTime);
        rvVip = findViewById(R.id.rvVip);
        rvSVip = findViewById(R.id.rvSVip);
        tvPay = findViewById(R.id.tvPay);

        tvVip = findViewById(R.id.tvVip);
        tvSvip = findViewById(R.id.tvSvip);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ViewBack:
                finish();
                break;
        }
    }

    /**
     * Each handler first checks network availability and shows the no-network toast when there is
     * none.
     */
    private void initListeners() {
        tvVip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // user_identity is read from SpUtil with "" as the default. Only "0" opens the
                    // VIP comparison page; any other value, including that empty default, opens
                    // the business page.
                    String user_identity = SpUtil.getInstance(MemberCenterActivity.this).getString("user_identity", "");
                    if (user_identity.equals("0")) {
                        //鲸享用户
                        Intent intent = new Intent(MemberCenterActivity.this, H5Activity.class);
                        intent.putExtra("name", "vip会员区别");
                        intent.putExtra("url", "http://www.host.example/H5/pages/difference.html?type=vip");
                        startActivity(intent);
                    } else {
                        //企业用户
                        Intent intent = new Intent(MemberCenterActivity.this, H5Activity.class);
                        intent.putExtra("name", "企业权益");
                        intent.putExtra("url", "http://www.host.example/H5/pages/difference.html?type=business");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvSvip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // This repeats the tvVip logic, except that a "0" identity opens the SVIP
                    // comparison page.
                    String user_identity = SpUtil.getInstance(MemberCenterActivity.this).getString("user_identity", "");
                    if (user_identity.equals("0")) {
                        //鲸享用户
                        Intent intent = new Intent(MemberCenterActivity.this, H5Activity.class);
                        intent.putExtra("name", "svip会员区别");
                        intent.putExtra("url", "http://www.host.example/H5/pages/difference.html?type=svip");
                        startActivity(intent);
                    } else {
                        //企业用户
                        Intent intent = new Intent(MemberCenterActivity.this, H5Activity.class);
                        intent.putExtra("name", "企业权益");
                        intent.putExtra("url", "http://www.host.example/H5/pages/difference.html?type=business");
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // memberId is still 0 until a plan has been tapped, so this toast asks the
                    // user to choose a member type first.
                    if (memberId == 0) {
                        ToastUtils.show("请选择会员类型");
                    } else {
                        Intent intent = new Intent(MemberCenterActivity.this, PayMemberActivity.class);
                        // The price is passed as a String and memberId as an int extra. Request
                        // code 2000 is what onActivityResult checks for.
                        intent.putExtra("credit", String.valueOf(money));
                        intent.putExtra("memberId", memberId);
                        startActivityForResult(intent, 2000);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }


    @Override
    public void showMemberInfo(MemberInfoBean.RetvalueBean memberinfo) {
        // A null result skips the whole update, so the header keeps its layout defaults.
        if (memberinfo != null) {
            Glide.with(this).load(memberinfo.getUserimg()).into(ivImage);
            tvName.setText(memberinfo.getUsername());
            // Only statuses 0, 1 and 2 are handled. Any other value leaves tvTime unchanged.
            if (memberinfo.getMember_status() == 0) {
                tvTime.setText("您不是会员,请开通会员");

            } else if (memberinfo.getMember_status() == 1) {
                try {
                    // member_end is converted with getLongTime1 and formatted with getDate. A
                    // ParseException is only printed, so tvTime keeps its previous text.
                    tvTime.setText("您的VIP到期时间:" + Mutils.getDate(Mutils.getLongTime1(memberinfo.getMember_end())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (memberinfo.getMember_status() == 2) {
                try {
                    tvTime.setText("您的SVIP到期时间:" + Mutils.getDate(Mutils.getLongTime1(memberinfo.getMember_end())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showMemberVIPList(List<MemberVIPBean.RetvalueBean> vipList) {
        // Every call builds a new layout manager and adapter and replaces the previous ones, along
        // with their click listener.
        viplist = vipList;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvVip.setLayoutManager(manager);
        vipAdapter = new VIPAdapter(MemberCenterActivity.this, vipList);
        rvVip.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // For example, tapping position 2 of three plans unchecks items 0 and 1,
                    // checks item 2, and takes money and memberId from item 2.
                    for (int i = 0; i < vipList.size(); i++) {
                        if (position == i) {
                            money = viplist.get(position).getPrice();
                            memberId = vipList.get(position).getId();
                            vipList.get(i).setCheck(true);
                        } else {
                            vipList.get(i).setCheck(false);
                        }
                    }

                    vipAdapter.notifyDataSetChanged();

                    // Selecting a VIP plan clears any SVIP selection, which keeps one choice
                    // across both lists. This is skipped while sVipList and svipAdapter have not
                    // yet been set by showMemberSVIPList.
                    if (sVipList != null && svipAdapter != null) {
                        for (int j = 0; j < sVipList.size(); j++) {
                            if (sVipList.get(j).isCheck()) {
                                sVipList.get(j).setCheck(false);
                            }
                        }
                        svipAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showMemberSVIPList(List<MemberSVIPBean.RetvalueBean> vipList) {
        // This is the SVIP counterpart of showMemberVIPList, and it also stores the list so that
        // the VIP handler can clear it.
        sVipList = vipList;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSVip.setLayoutManager(manager);
        svipAdapter = new SVIPAdapter(MemberCenterActivity.this, vipList);
        rvSVip.setAdapter(svipAdapter);
        svipAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // The selection works as in the VIP handler: only the tapped index is checked,
                    // and its id and price replace any earlier choice from either list.
                    for (int i = 0; i < vipList.size(); i++) {
                        if (position == i) {
                            vipList.get(i).setCheck(true);
                            memberId = vipList.get(position).getId();
                            money = vipList.get(position).getPrice();
                        } else {
                            vipList.get(i).setCheck(false);
                        }
                    }

                    svipAdapter.notifyDataSetChanged();

                    // This clears the VIP selection, and is skipped while viplist and vipAdapter
                    // have not yet been set by showMemberVIPList.
                    if (viplist != null && vipAdapter != null) {
                        for (int k = 0; k < viplist.size(); k++) {
                            if (viplist.get(k).isCheck()) {
                                viplist.get(k).setCheck(false);
                            }
                        }
                        vipAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair triggers a refresh. The refresh reloads just the
        // header; both plan lists and their current selection are left as they are.
        if (requestCode == 2000 && resultCode == 2000) {
            memberInfoPresenter.getMemberInfo();
        }
    }

}
