/*
 * Shows the detail of one phone consultation order whose id arrives in the "id" extra. onCreate
 * attaches PhoneOrderDetailPresenter and asks it for that order once. The presenter returns the
 * data through showPhoneOrderDetail, which fills the header, status, duration, price, the expert's
 * VIP badge, and both parties' ratings and remarks. The two image click handlers read lists that
 * showPhoneOrderDetail fills, so tapping the images before data arrives does nothing.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.PhoneOrderDetailBean;
import com.open.job.jobopen.iView.order.PhoneOrderDetailIView;
import com.open.job.jobopen.presenter.order.PhoneOrderDetailPresenter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 约沟
 */
public class PhoneDetailActivity extends BaseActivity implements PhoneOrderDetailIView {

    private View viewBack;
    private XCRoundRectImageView ivImage;
    private TextView tvName;
    private TextView tvStatus;
    private TextView tvOrderId;
    private TextView tvContent;
    private TextView tvTimeLong;
    private TextView tvMoney;
    private TextView tvTime;
    private TextView tvOrderName;
    private NiceImageView meImg;
    private TextView tvMName;
    private ScaleRatingBar srbMMnumber;
    private TextView mContent;
    private NiceImageView otherImg;
    private TextView tvOName;
    private ScaleRatingBar srbOMnumber;
    private TextView oContent;
    private XCRoundRectImageView orderImg;
    private ImageView ivVip;
    private String orderid;
    private PhoneOrderDetailPresenter phoneOrderDetailPresenter;
    private LinearLayout llPingJia;
    /**
     * list holds the launching user's image and list1 the expert's image. Each gets a single
     * entry, and both stay null until order data is shown.
     */
    private List<String> list,list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_detail);
        initViews();
        initListeners();
        orderid = getIntent().getStringExtra("id");
        phoneOrderDetailPresenter = new PhoneOrderDetailPresenter();
        phoneOrderDetailPresenter.attachView(this);
        // The detail is fetched only here, so the screen does not reload when the user returns
        // from another screen.
        phoneOrderDetailPresenter.getPhoneOrderDetail(orderid);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        tvStatus = findViewById(R.id.tvStatus);
        tvOrderId = findViewById(R.id.tvOrderId);
        tvContent = findViewById(R.id.tvContent);
        tvTimeLong = findViewById(R.id.tvTimeLong);
        tvMoney = findViewById(R.id.tvMoney);
        tvTime = findViewById(R.id.tvTime);
        orderImg = findViewById(R.id.orderImg);
        ivVip = findViewById(R.id.ivVip);
        tvOrderName = findViewById(R.id.tvOrderName);
        llPingJia = findViewById(R.id.llPingJia);
        meImg = findViewById(R.id.meImg);
        tvMName = findViewById(R.id.tvMName);
        srbMMnumber = findViewById(R.id.srbMMnumber);
        mContent = findViewById(R.id.mContent);
        otherImg = findViewById(R.id.otherImg);
        tvOName = findViewById(R.id.tvOName);
        srbOMnumber = findViewById(R.id.srbOMnumber);
        oContent = findViewById(R.id.oContent);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The cast holds because showPhoneOrderDetail builds these lists as ArrayList.
                // With a single image, the viewer always opens at position 0.
                if(list!=null&&list.size()!=0){
                    ArrayList<String> imgs = (ArrayList<String>) list;
                    Intent intent =  new Intent(PhoneDetailActivity.this,LookBigPicActivity.class);
                    intent.putExtra("uri",imgs);
                    intent.putExtra("pos",0);
                    startActivity(intent);
                }
            }
        });
        orderImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(list1!=null&&list1.size()!=0){
                    ArrayList<String> imgs1 = (ArrayList<String>) list1;
                    Intent intent =  new Intent(PhoneDetailActivity.this,LookBigPicActivity.class);
                    intent.putExtra("uri",imgs1);
                    intent.putExtra("pos",0);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void showPhoneOrderDetail(PhoneOrderDetailBean.RetvalueBean bean) {
    if(bean!=null){
        // One set of options serves every image load below, showing the loading icon while an
        // image loads and when a load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(this).asBitmap().load(bean.getLaunchuserimg()).apply(options).into(ivImage);
        list = new ArrayList<>();
        list.add(bean.getLaunchuserimg());

        list1 = new ArrayList<>();
        list1.add(bean.getExpertuserimg());

        tvName.setText(bean.getLaunchusername());
        // An empty order code shows placeholder text instead of a blank.
        if(bean.getOrdercode().equals("")){
            tvOrderId.setText("暂无");
        }else{
            tvOrderId.setText(bean.getOrdercode());
        }
        // Status codes 1 to 4 each get their own text, and only status 3 (completed) shows the
        // evaluation section. Any other value leaves the status text and the section as they were.
        if(bean.getPaystatus()==1){
            tvStatus.setText("支付成功");
            llPingJia.setVisibility(View.GONE);
        }else if(bean.getPaystatus()==2){
            tvStatus.setText("专家同意");
            llPingJia.setVisibility(View.GONE);
        }else if(bean.getPaystatus()==3){
            tvStatus.setText("订单完成");
            llPingJia.setVisibility(View.VISIBLE);
        }else if(bean.getPaystatus()==4){
            tvStatus.setText("订单取消");
            llPingJia.setVisibility(View.GONE);
        }
        tvContent.setText(bean.getContent());
        // Minutes get a minute suffix, so 30 shows as "30分钟".
        tvTimeLong.setText(bean.getMinutes()+"分钟");

        // The price is rounded half-up to two places and followed by 元, so 50 shows as "50.00元".
        tvMoney.setText(new BigDecimal(bean.getPrice()).setScale(2, RoundingMode.HALF_UP)+"元");
        tvTime.setText(bean.getSubscribetime());

        Glide.with(this).asBitmap().load(bean.getExpertuserimg()).apply(options).into(orderImg);

        tvOrderName.setText(bean.getExpertusername());

        // Identities 0 and 1 pick different VIP icons. A member flag of 0 hides the badge for
        // both, and any other identity value leaves the badge untouched.
        if(bean.getExpertuseridentity()==0){
            if(bean.getExpertusermember()==0){
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        }else if(bean.getExpertuseridentity()==1){
            if(bean.getExpertusermember()==0){
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }

        // The evaluation section pairs the launching user with enterprisestarclass and
        // enterpriseevaluation, and the expert with personalstarclass and personalevaluation.
        Glide.with(this).load(bean.getLaunchuserimg()).apply(options).into(meImg);
        tvMName.setText(bean.getLaunchusername());
        srbMMnumber.setRating(bean.getEnterprisestarclass());
        // Both rating bars are made non-clickable so they only display the stored scores.
        srbMMnumber.setClickable(false);
        mContent.setText(bean.getEnterpriseevaluation());
        Glide.with(this).load(bean.getExpertuserimg()).apply(options).into(otherImg);
        tvOName.setText(bean.getExpertusername());
        srbOMnumber.setRating(bean.getPersonalstarclass());
        srbOMnumber.setClickable(false);
        oContent.setText(bean.getPersonalevaluation());
    }

    }
}
