/*
 * Shows one demand loaded by the id passed in the "demandid" extra. From this screen the viewer
 * can follow the demand, share it, open a chat with its poster or enlarge the poster's avatar.
 * onCreate binds the views and listeners, asks DetailPresenter for the detail and asks
 * AddFootPresenter to record the visit. The detail comes back through showDetail, which fills
 * every section and keeps bean, title and list for the click handlers. Following goes through
 * CancelFollowPresenter, whose showFollowResult reloads the detail so the heart icon matches the
 * server's followstatus. All three presenters are attached in onCreate and detached in onDestroy.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.menu.FollowedAdapter;
import com.open.job.jobopen.bean.menu.DetailBean;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.AddFootIView;
import com.open.job.jobopen.iView.menu.CancelFollowIView;
import com.open.job.jobopen.iView.menu.DetailIView;
import com.open.job.jobopen.im.imUtils.Permisson;
import com.open.job.jobopen.presenter.menu.AddFootPresenter;
import com.open.job.jobopen.presenter.menu.CancelFollowPresenter;
import com.open.job.jobopen.presenter.menu.DetailPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ShareDialogUtils;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.ShareDialog;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 需求详情
 */
public class DemandDetailActivity extends BaseActivity implements View.OnClickListener, DetailIView, CancelFollowIView, AddFootIView {
    private View viewBack;
    private ImageView ivCollection, ivShare, ivIcon1, ivIcon2, ivIcon3, ivVip;
    private XCRoundRectImageView ivImage, orderImg;
    private TextView tvName, tvStatus, tvOrderId, text1, text2, text3,
            tvTitle, tvContent, tvCertificate, tvTime, tvMoney, tvRemarks, tvFollowed, tvCommunicable,
            tvCommunicated, tvContact, tvOrderName, tvOrderTime, tvMName, tvOName, oContent, mContent;
    private LinearLayout llCertificate, llOrderBG, llPingJia;
    private View viewOne, viewTwo;
    private RelativeLayout rlSts, rlBottom, rlRemarks;
    private RecyclerView rvFollowed, rvCommunicated;
    /**
     * Recreated on every showDetail from that detail's follower list.
     */
    private FollowedAdapter followedAdapter;
    private ScaleRatingBar srbMMnumber, srbOMnumber;
    private DetailPresenter detailPresenter;
    /**
     * Demand id from the "demandid" extra, 0 when the extra is absent; used for loading the
     * detail, recording the visit and building the share link.
     */
    private int id;
    private CancelFollowPresenter cancelFollowPresenter;
    /**
     * Demand title kept from the last showDetail for the share dialog; it stays null until the
     * first detail arrives.
     */
    private String title;
    private AddFootPresenter addFootPresenter;
    /**
     * Image list handed to LookBigPicActivity; showDetail rebuilds it with the poster's avatar as
     * its only entry.
     */
    private List<String> list;
    /**
     * Last detail delivered by the presenter, null until then; the contact handler reads the
     * poster's id, name and avatar from it.
     */
    private DetailBean.RetvalueBean bean;
    private NiceImageView meImg, otherImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_detail);
        initViews();
        initListeners();
        id = getIntent().getIntExtra("demandid", 0);
        detailPresenter = new DetailPresenter();
        // The view is attached before getDetail is called, so the presenter already holds this
        // view when it answers into showDetail.
        detailPresenter.attachView(this);
        detailPresenter.getDetail(id);

        cancelFollowPresenter = new CancelFollowPresenter();
        cancelFollowPresenter.attachView(this);
        addFootPresenter = new AddFootPresenter();
        addFootPresenter.attachView(this);
        // Records this visit as soon as the screen opens, with the same "2" type argument that the
        // follow call passes; addFootResult does nothing with the reply.
        addFootPresenter.addFoot(String.valueOf(id), "2");
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        viewBack.setOnClickListener(this);
        ivCollection = (ImageView) findViewById(R.id.ivCollection);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivImage = (XCRoundRectImageView) findViewById(R.id.ivImage);
        tvName = (TextView) findViewById(R.id.tvName);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        rlSts = (RelativeLayout) findViewById(R.id.rlSts);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        ivIcon1 = (ImageView) findViewById(R.id.ivIcon1);
        ivIcon2 = (ImageView) findViewById(R.id.ivIcon2);
        ivIcon3 = (ImageView) findViewById(R.id.ivIcon3);
        viewOne = findViewById(R.id.viewOne);
        viewTwo = findViewById(R.id.viewTwo);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvCertificate = (TextView) findViewById(R.id.tvCertificate);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);
        tvCommunicable = (TextView) findViewById(R.id.tvCommunicable);
        tvFollowed = (TextView) findViewById(R.id.tvFollowed);
        rvFollowed = (RecyclerView) findViewById(R.id.rvFollowed);
        tvCommunicated = (TextView) findViewById(R.id.tvCommunicated);
        rvCommunicated = (RecyclerView) findViewById(R.id.rvCommunicated);
        tvContact = (TextView) findViewById(R.id.tvContact);
        llOrderBG = (LinearLayout) findViewById(R.id.llOrderBG);
        orderImg = (XCRoundRectImageView) findViewById(R.id.orderImg);
        ivVip = (ImageView) findViewById(R.id.ivVip);
        tvOrderName = (TextView) findViewById(R.id.tvOrderName);
        tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
        llPingJia = (LinearLayout) findViewById(R.id.llPingJia);
        meImg = (NiceImageView) findViewById(R.id.meImg);
        tvMName = (TextView) findViewById(R.id.tvMName);
        srbMMnumber = (ScaleRatingBar) findViewById(R.id.srbMMnumber);
        mContent = (TextView) findViewById(R.id.mContent);
        otherImg = (NiceImageView) findViewById(R.id.otherImg);
        tvOName = (TextView) findViewById(R.id.tvOName);
        srbOMnumber = (ScaleRatingBar) findViewById(R.id.srbOMnumber);
        oContent = (TextView) findViewById(R.id.oContent);
        rlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        rlRemarks = (RelativeLayout) findViewById(R.id.rlRemarks);
        llCertificate = (LinearLayout) findViewById(R.id.llCertificate);
    }

    private void initListeners() {
        ivShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // The share link is the h5_order base plus the demand id and the stored user
                    // id, e.g. id 42 and user 7 give "...id=42&userid=7"; with no stored user the
                    // userid value is empty.
                    share(title, "", UrlConfig.h5_order + "id=" + id + "&userid=" + SpUtil.getInstance(DemandDetailActivity.this).getString("user_id", ""));
                } else
                    ToastUtils.show(getResources().getString(R.string.no_network));
            }
        });
        ivCollection.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // Rereads the id from the intent, which gives the same value as the id field;
                    // the server's reply comes back through showFollowResult.
                    cancelFollowPresenter.follow(getIntent().getIntExtra("demandid", 0), "2");
                } else
                    ToastUtils.show(getResources().getString(R.string.no_network));
            }
        });
        tvContact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // bean is null until showDetail has run, and in that case the no-network
                    // message is shown instead of opening the chat.
                    if (bean == null)
                        ToastUtils.show(getResources().getString(R.string.no_network));
                    else {
                        Permisson.intoChat(DemandDetailActivity.this, String.valueOf(bean.getUserid()),
                                bean.getUsername(), bean.getUserimg());
                    }
                } else
                    ToastUtils.show(getResources().getString(R.string.no_network));
            }
        });

        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // list holds only the poster's avatar, so the viewer opens at position 0 on that
                // single image; showDetail builds list as an ArrayList, which is what the cast
                // expects.
                ArrayList<String> imageList = (ArrayList<String>) list;
                Intent intent = new Intent(DemandDetailActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", imageList);
                intent.putExtra("pos", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back area is routed here; the other clickable views have their own
        // NoDoubleClickListener instances.
        if (v.getId() == R.id.viewBack)
            finish();
    }


    @Override
    public void showDetail(DetailBean.RetvalueBean retvalueBean) {
        // A null detail leaves the screen untouched, so whatever an earlier load showed stays on
        // screen.
        if (retvalueBean != null) {
            bean = retvalueBean;
            title = retvalueBean.getTitle();
            // One options object serves all four image loads, showing the loading icon both while
            // fetching and on failure.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.loading_icon)
                    .error(R.mipmap.loading_icon);
            Glide.with(this).asBitmap().load(retvalueBean.getUserimg()).apply(options).into(ivImage);
            list = new ArrayList<>();
            list.add(retvalueBean.getUserimg());
            tvName.setText(retvalueBean.getUsername());
            // Status picks the label and whether the taker block (llOrderBG) and the rating block
            // (llPingJia) show: the taker block at 3 and 5, the ratings only at 5, and 6 also
            // hides the follow heart. Any other value, such as 2 or 4, leaves the label and both
            // blocks as they were.
            if (retvalueBean.getStatus() == 0) {
                //审核中
                tvStatus.setText("待审核");
                llOrderBG.setVisibility(View.GONE);
                llPingJia.setVisibility(View.GONE);
            } else if (retvalueBean.getStatus() == 1) {
                //已发布
                tvStatus.setText("已发布");
                llOrderBG.setVisibility(View.GONE);
                llPingJia.setVisibility(View.GONE);
            } else if (retvalueBean.getStatus() == 3) {
                //已接单
                tvStatus.setText("已接单");
                llOrderBG.setVisibility(View.VISIBLE);
                llPingJia.setVisibility(View.GONE);
            } else if (retvalueBean.getStatus() == 5) {
                //已完成
                tvStatus.setText("已完成");
                llOrderBG.setVisibility(View.VISIBLE);
                llPingJia.setVisibility(View.VISIBLE);
            } else if (retvalueBean.getStatus() == 6) {
                //已取消
                tvStatus.setText("已取消");
                llOrderBG.setVisibility(View.GONE);
                llPingJia.setVisibility(View.GONE);
                ivCollection.setVisibility(View.GONE);
            }

            // sts drives a three-step progress strip: 0 hides it, and 1 to 4 light the steps in
            // order. For example, sts 3 turns icons 1 and 2 yellow and only the first connector
            // colorMain, leaving icon 3 gray. Values above 4 show the strip without changing its
            // icons.
            if (retvalueBean.getSts() == 0) {
                rlSts.setVisibility(View.GONE);
            } else {
                rlSts.setVisibility(View.VISIBLE);
                if (retvalueBean.getSts() == 1) {
                    ivIcon1.setImageResource(R.mipmap.gray_icon);
                    viewOne.setBackgroundColor(getResources().getColor(R.color.color_f1));
                    ivIcon2.setImageResource(R.mipmap.gray_icon);
                    viewTwo.setBackgroundColor(getResources().getColor(R.color.color_f1));
                    ivIcon3.setImageResource(R.mipmap.gray_icon);
                } else if (retvalueBean.getSts() == 2) {
                    ivIcon1.setImageResource(R.mipmap.detail_yellow_icon);
                    viewOne.setBackgroundColor(getResources().getColor(R.color.color_f1));
                    ivIcon2.setImageResource(R.mipmap.gray_icon);
                    viewTwo.setBackgroundColor(getResources().getColor(R.color.color_f1));
                    ivIcon3.setImageResource(R.mipmap.gray_icon);
                } else if (retvalueBean.getSts() == 3) {
                    ivIcon1.setImageResource(R.mipmap.detail_yellow_icon);
                    viewOne.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    ivIcon2.setImageResource(R.mipmap.detail_yellow_icon);
                    viewTwo.setBackgroundColor(getResources().getColor(R.color.color_f1));
                    ivIcon3.setImageResource(R.mipmap.gray_icon);
                } else if (retvalueBean.getSts() == 4) {
                    ivIcon1.setImageResource(R.mipmap.detail_yellow_icon);
                    viewOne.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    ivIcon2.setImageResource(R.mipmap.detail_yellow_icon);
                    viewTwo.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    ivIcon3.setImageResource(R.mipmap.detail_yellow_icon);
                }
            }

            // The contact bar is hidden when the poster is the logged-in user; the poster's id is
            // compared as a string against the stored user_id.
            if (String.valueOf(retvalueBean.getUserid()).equals(SpUtil.getInstance(this).getString("user_id", "")))
                rlBottom.setVisibility(View.GONE);
            else
                rlBottom.setVisibility(View.VISIBLE);

            // An empty order code shows the placeholder text instead of a blank.
            if (retvalueBean.getOrdercode().equals(""))
                tvOrderId.setText("暂无");
            else
                tvOrderId.setText(retvalueBean.getOrdercode());

            tvTitle.setText(retvalueBean.getTitle());
            tvContent.setText(retvalueBean.getContent());
            // The certificate row collapses when its text is empty.
            if (retvalueBean.getCertificate().equals(""))
                llCertificate.setVisibility(View.GONE);
            else {
                llCertificate.setVisibility(View.VISIBLE);
                tvCertificate.setText(retvalueBean.getCertificate());
            }
            // Shows the day range as start and end with the day unit, e.g. 3 and 7 give "3天  -
            // 7天".
            tvTime.setText(retvalueBean.getStartday() + "" + "天" + "  -  " + retvalueBean.getEndday() + "" + "天");
            // Both prices are rounded half-up to two decimals before the unit is appended, so 100
            // shows as "100.00元" and 9.5 as "9.50元".
            tvMoney.setText(new BigDecimal(retvalueBean.getMinprice()).setScale(2, RoundingMode.HALF_UP) + "" + "元" + " - " +
                    new BigDecimal(retvalueBean.getMaxprice()).setScale(2, RoundingMode.HALF_UP) + "" + "元");

            // The remarks row follows the same empty-text rule as the certificate row.
            if (retvalueBean.getBeizhu().equals(""))
                rlRemarks.setVisibility(View.GONE);
            else {
                rlRemarks.setVisibility(View.VISIBLE);
                tvRemarks.setText(retvalueBean.getBeizhu());
            }

            // The follower count is the size of the follow list, which also feeds the horizontal
            // avatar row below; a followstatus other than 0 or 1 keeps the current heart icon.
            tvFollowed.setText(retvalueBean.getFollow().size() + "" + "人");
            if (retvalueBean.getFollowstatus() == 0)
                ivCollection.setImageResource(R.mipmap.like_black_icon);
            else if (retvalueBean.getFollowstatus() == 1)
                ivCollection.setImageResource(R.mipmap.like_red_icon);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvFollowed.setLayoutManager(linearLayoutManager);
            // A new adapter is built on each load, so a reload after following replaces the whole
            // row.
            followedAdapter = new FollowedAdapter(this, retvalueBean.getFollow());
            rvFollowed.setAdapter(followedAdapter);

            // The taker avatar is loaded whatever the status, but it is visible only when
            // llOrderBG is shown.
            Glide.with(this).asBitmap().load(retvalueBean.getReceiptuserimg()).apply(options).into(orderImg);

            // Identity selects which VIP badge a member gets, and memberstatus 0 hides the badge;
            // identities other than 0 and 1 leave the badge unchanged.
            if (retvalueBean.getIdentity() == 0) {
                if (retvalueBean.getMemberstatus() == 0)
                    ivVip.setVisibility(View.GONE);
                else {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.g_vip_icon);
                }
            } else if (retvalueBean.getIdentity() == 1) {
                if (retvalueBean.getMemberstatus() == 0)
                    ivVip.setVisibility(View.GONE);
                else {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.m_vip_icon);
                }
            }
            tvOrderName.setText(retvalueBean.getReceiptusername());
            tvOrderTime.setText(retvalueBean.getOrdertakingtime());

            // In the rating block, the poster's side shows the enterprise star rating and comment
            // and the taker's side the personal ones; setClickable(false) keeps both bars
            // display-only.
            Glide.with(this).load(retvalueBean.getUserimg()).apply(options).into(meImg);
            tvMName.setText(retvalueBean.getUsername());
            srbMMnumber.setRating(retvalueBean.getEnterprisestarclass());
            srbMMnumber.setClickable(false);
            mContent.setText(retvalueBean.getEnterpriseevaluation());

            Glide.with(this).load(retvalueBean.getReceiptuserimg()).apply(options).into(otherImg);
            tvOName.setText(retvalueBean.getReceiptusername());
            srbOMnumber.setRating(retvalueBean.getPersonalstarclass());
            srbOMnumber.setClickable(false);
            oContent.setText(retvalueBean.getPersonalevaluation());
        }
    }

    @Override
    public void showFollowResult(String msg) {
        // Reloads the detail after the follow call so the heart icon and follower count show the
        // server's new state.
        ToastUtils.show(msg);
        detailPresenter.getDetail(getIntent().getIntExtra("demandid", 0));
    }

    /**
     * 调起分享UI
     */
    private void share(String orderTtile, String context, String shareOnePic) {
        // The network is checked again here as well as in the share click handler.
        if (Mutils.isNetworkAvailable()) {
            ShareDialog shareDialog = new ShareDialog(this, R.style.Dialog_NoTitle);
            shareDialog.show();
            shareDialog.setShareListener(new ShareDialog.IShare() {
                @Override
                public void getShareMode(int pos) {
                    // Positions 1 and 2 both share through WeChat and differ only in the final
                    // boolean; any other position just closes the dialog.
                    if (pos == 1) {
                        ShareDialogUtils.shareTextToWeChatOrder(orderTtile, DemandDetailActivity.this, context, shareOnePic, true);
                    } else if (pos == 2) {
                        ShareDialogUtils.shareTextToWeChatOrder(orderTtile, DemandDetailActivity.this, context, shareOnePic, false);
                    }
                    shareDialog.dismiss();
                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void addFootResult() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply that arrives after the screen is closed is not delivered to it.
        detailPresenter.detachView();
        cancelFollowPresenter.detachView();
        addFootPresenter.detachView();
    }
}
