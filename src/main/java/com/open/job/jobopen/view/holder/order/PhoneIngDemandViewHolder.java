/*
 * Fills one row of a phone order list from a record and forwards row taps to the adapter. The
 * constructor keeps the activity, the row view, both listeners and the shared record list. Each
 * init(position) looks up the child views, hides the llOne section, and writes the content and a
 * two-decimal price. It then loads the user image with Glide, sets the VIP badge from the identity
 * and member flags, and binds a row click. The list is only read.
 */
package com.open.job.jobopen.view.holder.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PhoneIngDemandViewHolder extends BaseViewHolder {
    private XCRoundRectImageView ivImage;
    private TextView tvContent;
    private TextView tvMoney;
    private ImageView ivVip;
    private TextView tvCancel;
    private TextView tvAgree;
    private TextView rvRefuse;
    private LinearLayout llOne;
    private Activity activity;
    private View itemView;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * This is the adapter's list by reference. position must be a valid index when init runs.
     */
    private List<PhoneOrderBean.RetvalueBean.RecordsBean> list;

    public PhoneIngDemandViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        // The views are found again on each bind. Fields such as tvCancel and llOne exist only
        // after init has run.
        ivImage = itemView.findViewById(R.id.ivImage);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        ivVip = itemView.findViewById(R.id.ivVip);
        tvCancel = itemView.findViewById(R.id.tvCancel);
        tvAgree = itemView.findViewById(R.id.tvAgree);
        rvRefuse = itemView.findViewById(R.id.rvRefuse);
        llOne = itemView.findViewById(R.id.llOne);
        // llOne is set to GONE on every bind, so a reused row never keeps that section visible.
        llOne.setVisibility(View.GONE);
        tvContent.setText(list.get(position).getContent());
        // The price is rounded half up to two decimals. For example, 4.875 becomes ￥4.88 and 10
        // becomes ￥10.00.
        BigDecimal b = new BigDecimal(list.get(position).getPrice());
        tvMoney.setText("￥" + b.setScale(2, RoundingMode.HALF_UP));
        // The loading icon is used both as the placeholder and for a failed load.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading_icon).error(R.mipmap.loading_icon);
        // The image load is tied to the activity's lifecycle and targets this row's ivImage.
        Glide.with(activity)
                .asBitmap()
                .load(list.get(position).getUserimg())
                .apply(options)
                .into(ivImage);
        // Only identities 0 and 1 change the badge. A zero member flag hides it, and otherwise
        // g_vip_icon or m_vip_icon is shown. Other identity values leave the previous bind's badge
        // in place.
        if (list.get(position).getExpertuseridentity() == 0) {//用户
            if (list.get(position).getExpertusermember() == 0) {//未实名，无老板vip
                ivVip.setVisibility(View.GONE);
            } else {//已实名，老板vip
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        } else if (list.get(position).getExpertuseridentity() == 1) {//物流
            if (list.get(position).getExpertusermember() == 0) {//未实名
                ivVip.setVisibility(View.GONE);
            } else {//已实名，老板vip,物流vip
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }
        // The captured position and the row view are handed to the item listener when the row is
        // tapped.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
