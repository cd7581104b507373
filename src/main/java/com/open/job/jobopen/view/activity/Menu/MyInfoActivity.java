/*
 * Shows the signed-in user's profile page under a collapsing image header. Each time the screen
 * resumes, it asks UserInfoPresenter for the profile of the stored user id. The presenter answers
 * through showUserInfo, which fills the views and hides any section whose data is empty. The
 * header image follows two motions: the app bar's scroll offset (onOffsetChanged) and the
 * pull-down drag of the refresh layout (onHeaderMoving). While following them it fades the overlay
 * toolbar in or out. Tapping the avatar, the certificate or a work-case image opens
 * LookBigPicActivity with a list of image URLs and the index to start on.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.WorkCaseAdapter;
import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.iView.menu.UserinfoIView;
import com.open.job.jobopen.presenter.menu.UserInfoPresenter;
import com.open.job.jobopen.utils.DisplayUtil;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ScreenUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.StatusBarUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class MyInfoActivity extends BaseActivity implements OnRefreshListener, AppBarLayout.OnOffsetChangedListener, UserinfoIView {
    private SmartRefreshLayout refreshLayout;
    private ImageView iv_header;
    private AppBarLayout appbar_layout;
    private Toolbar toolbar, toolbar1;
    private ImageView iv_back;
    //屏幕宽度
    private int mScreenWidth = 0;
    private TextView tvEdit, toolbar_username;
    private LinearLayout llTag, llContent;
    private NiceImageView ivImage;
    private TextView tvName, tvId, tvAddress, tvTag, tvSynopsis, tvCertificateTitle, synopsisTitle;
    private XCRoundRectImageView ivCertificate;
    private ArrayList<String> list;
    private RecyclerView recyclerView;
    private WorkCaseAdapter workCaseAdapter;
    private View back, edit;
    private UserInfoPresenter userInfoPresenter;
    private LinearLayout llWork, llCertificate, llSynopsisTitle;
    private ArrayList<String> certificateList;
    /**
     * Shown only when the profile's idcard value is non-zero; its icon depends on the stored
     * identity.
     */
    private ImageView ivSelf;//是否认证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_my_info);
        initViews();
        initListeners();
        // The presenter is created after the views exist, and attachView must come before any
        // request so the callback can reach this activity.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first open, so the page reloads when the user returns
        // from EditDataActivity.
        userInfoPresenter.getUserInfo(SpUtil.getInstance(this).getString("user_id", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A profile that arrives after the screen is closed is not delivered to it.
        userInfoPresenter.detachView();
    }

    private void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        iv_header = findViewById(R.id.iv_header);
        appbar_layout = findViewById(R.id.appbar_layout);
        toolbar = findViewById(R.id.toolbar);
        toolbar1 = findViewById(R.id.toolbar1);
        iv_back = findViewById(R.id.iv_back);
        tvEdit = findViewById(R.id.tvEdit);
        toolbar_username = findViewById(R.id.toolbar_username);
        synopsisTitle = findViewById(R.id.synopsisTitle);
        llContent = findViewById(R.id.llContent);
        llTag = findViewById(R.id.llTag);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        tvId = findViewById(R.id.tvId);
        ivSelf = findViewById(R.id.ivSelf);
        tvAddress = findViewById(R.id.tvAddress);
        tvTag = findViewById(R.id.tvTag);
        tvSynopsis = findViewById(R.id.tvSynopsis);
        llSynopsisTitle = findViewById(R.id.llSynopsisTitle);
        tvCertificateTitle = findViewById(R.id.tvCertificateTitle);
        ivCertificate = findViewById(R.id.ivCertificate);
        llCertificate = findViewById(R.id.llCertificate);
        recyclerView = findViewById(R.id.recyclerView);
        llWork = findViewById(R.id.llWork);
        back = findViewById(R.id.back);
        edit = findViewById(R.id.edit);
        // Identity "0" gets the personal-intro title with the content and tag rows shown, "1" gets
        // the company-intro title with both rows hidden, and any other value leaves the layout's
        // defaults.
        if (SpUtil.getInstance(this).getString("user_identity", "").equals("0")) {
            synopsisTitle.setText("个人简介");
            llContent.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);
        } else if (SpUtil.getInstance(this).getString("user_identity", "").equals("1")) {
            synopsisTitle.setText("企业简介");
            llContent.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
        }
        // Only pull-down is used; there is no paging on this page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        appbar_layout.addOnOffsetChangedListener(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        StatusBarUtil.setPaddingSmart(this, toolbar1);
        // The cached screen width is the base size that onHeaderMoving stretches the header from.
        mScreenWidth = ScreenUtil.getScreenWidth(this);
    }

    private void initListeners() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // The header slides down by the drag offset, and the overlay toolbar fades as the
                // drag percent grows: percent 0.5 gives alpha 0.5, and 1 or more gives fully
                // transparent.
                iv_header.setTranslationY(offset);
                toolbar1.setAlpha(1 - Math.min(percent, 1));
                // Only the first 100 px of drag widen the header; past that its width stays at the
                // last value set. Example: screen 1080 and offset 60 give width 1140 and left
                // margin -30, so the image grows equally on both sides. The top margin stays at
                // -200dp.
                if (offset <= 100) {
                    ViewGroup.LayoutParams lp = iv_header.getLayoutParams();
                    lp.width = mScreenWidth + offset;
                    ((ViewGroup.MarginLayoutParams) lp).setMargins(-(lp.width - mScreenWidth) / 2, -DisplayUtil.dip2px(MyInfoActivity.this, 200), 0, 0);
                    iv_header.requestLayout();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The edit screen opens only when a network is available; otherwise a no-network
                // toast is shown.
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MyInfoActivity.this, EditDataActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Holds the single avatar URL that showUserInfo stores, so the viewer opens on
                // that one image at index 0.
                ArrayList<String> uri = list;
                Intent intent = new Intent(MyInfoActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", uri);
                intent.putExtra("pos", 0);
                startActivity(intent);
            }
        });
        ivCertificate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // certificateList is filled in showUserInfo only when the profile has a
                // certificate image.
                ArrayList<String> uri = certificateList;
                Intent intent = new Intent(MyInfoActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", uri);
                intent.putExtra("pos", 0);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and falls to -total when it is fully
        // collapsed; the header moves up with it.
        int total = appBarLayout.getTotalScrollRange();
        iv_header.setTranslationY(verticalOffset);
        // After more than 10 px of collapse, the back icon and the edit text switch to dark
        // versions so they stay visible on the whitening toolbar.
        if (verticalOffset < -10) {
            iv_back.setImageResource(R.mipmap.left_icon);
            tvEdit.setTextColor(getResources().getColor(R.color.black));
        } else {
            iv_back.setImageResource(R.mipmap.white_left_icon);
            tvEdit.setTextColor(getResources().getColor(R.color.white));
        }
        // Opacity grows linearly with collapse. Example: total 400 and offset -200 give 127, a
        // half-opaque white bar with half-opaque black username; full collapse gives 255.
        int alPha = (int) Math.abs((255.0f / total) * verticalOffset);
        toolbar1.setBackgroundColor(Color.argb(alPha, 255, 255, 255));
        toolbar_username.setTextColor(Color.argb(alPha, 0, 0, 0));

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //延时结束刷新
        refreshLayout.finishRefresh(1000);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showUserInfo(EditUserInfoBean.RetvalueBean retvalue) {
        // A null profile leaves every view as it was.
        if (retvalue != null) {
            //背景
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.menu_bg)
                    .error(R.mipmap.menu_bg);
            // The menu_bg image is shown while the background loads and also if loading it fails.
            Glide.with(this).load(retvalue.getBgp()).apply(options).into(iv_header);
            toolbar_username.setText(retvalue.getName());
            Glide.with(this).load(retvalue.getImg()).into(ivImage);
            // The list is rebuilt on each delivery, so the avatar viewer always gets exactly the
            // current image URL.
            list = new ArrayList<>();
            list.add(retvalue.getImg());
            tvName.setText(retvalue.getName());
            tvAddress.setText(retvalue.getAddress());
            tvId.setText("ID:" + retvalue.getCode());
            if (SpUtil.getInstance(this).getString("user_identity", "").equals("0")) {
                ivSelf.setImageResource(R.mipmap.self_icon);
            } else {
                ivSelf.setImageResource(R.mipmap.company_icon);
            }
            if (retvalue.getIdcard() == 0) {
                ivSelf.setVisibility(View.GONE);
            } else {
                ivSelf.setVisibility(View.VISIBLE);
            }
            // Labels are joined as "#name" plus two spaces each, so labels A and B give "#A  #B
            // ". With no labels, tvTag keeps whatever text it already had.
            if (retvalue.getLabel().size() != 0) {
                //标签
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < retvalue.getLabel().size(); j++) {
                    stringBuffer.append("#").append(retvalue.getLabel().get(j).getClassname()).append("  ");
                }
                tvTag.setText(stringBuffer);
            }
            // An empty profile text hides the whole intro block, title included.
            if (retvalue.getProfile().equals("")) {
                llSynopsisTitle.setVisibility(View.GONE);
            } else {
                llSynopsisTitle.setVisibility(View.VISIBLE);
                tvSynopsis.setText(retvalue.getProfile());
            }
            // The certificate block hides only when both the image and the name are empty; the two
            // checks below then show or hide each part on its own.
            if (retvalue.getQuaImg().equals("") && retvalue.getQuaName().equals("")) {
                llCertificate.setVisibility(View.GONE);
            } else {
                llCertificate.setVisibility(View.VISIBLE);
            }
            if (retvalue.getQuaName().equals("")) {
                tvCertificateTitle.setVisibility(View.GONE);
            } else {
                tvCertificateTitle.setVisibility(View.VISIBLE);
                tvCertificateTitle.setText(retvalue.getQuaName());
            }
            if (retvalue.getQuaImg().equals("")) {
                ivCertificate.setVisibility(View.GONE);
            } else {
                ivCertificate.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(retvalue.getQuaImg()).into(ivCertificate);
                certificateList = new ArrayList<>();
                certificateList.add(retvalue.getQuaImg());
            }
            // A missing or empty example list hides the work-case section. Otherwise a new layout
            // manager and adapter are made on each delivery.
            if (retvalue.getExample() != null && retvalue.getExample().size() != 0) {
                llWork.setVisibility(View.VISIBLE);
                LinearLayoutManager linearManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearManager2);
                workCaseAdapter = new WorkCaseAdapter(MyInfoActivity.this, retvalue.getExample());
                recyclerView.setAdapter(workCaseAdapter);
                // Nested scrolling is off so the list scrolls with the page rather than on its
                // own.
                recyclerView.setNestedScrollingEnabled(false);
                workCaseAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(View view, int position) {
                        // Only taps on a row's image open the viewer. All case URLs are gathered
                        // in list order, and the tapped position becomes the start index, so the
                        // viewer opens on that case and can swipe to the others.
                        if (view.getId() == R.id.ivImage) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < retvalue.getExample().size(); i++) {
                                list.add(retvalue.getExample().get(i).getUrl());
                            }

                            ArrayList<String> strings = (ArrayList<String>) list;
                            Intent intent = new Intent(MyInfoActivity.this, LookBigPicActivity.class);
                            intent.putExtra("uri", strings);
                            intent.putExtra("pos", position);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                llWork.setVisibility(View.GONE);
            }

        }

    }
}
