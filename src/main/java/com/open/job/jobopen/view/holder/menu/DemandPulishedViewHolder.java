/*
 * Binds one published demand record into a row: name, title, content, a minimum-to-maximum price
 * range, a membership badge and an avatar loaded by Glide. init(position) finds the views and
 * fills them from the shared list. A tap on the row goes to onItemClickListener and a tap on
 * tvCancel goes to onChildClickListener, both with the bound position.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DemandPulishedViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvTitle, tvContent, tvMoney, tvName, tvCancel;

    public DemandPulishedViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    /**
     * The views are looked up on each call and the listeners are replaced, so a recycled row
     * always reports the position of its latest bind.
     */
    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        ivVip = itemView.findViewById(R.id.ivVip);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvName = itemView.findViewById(R.id.tvName);
        tvCancel = itemView.findViewById(R.id.tvCancel);
        tvName.setText(list.get(position).getUsername());
        tvTitle.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        // Both ends are rounded half up to two decimals and joined with " - "; min 5 and max 12.5
        // show "￥5.00 - ￥12.50".
        tvMoney.setText("￥" + new BigDecimal(list.get(position).getMinprice()).setScale(2, RoundingMode.HALF_UP)
                + " - ￥" + new BigDecimal(list.get(position).getMaxprice()).setScale(2, RoundingMode.HALF_UP));
        // Memberstatus 0 hides the badge, and any other value shows it with the image for identity
        // 0 or 1. For other identities, ivVip keeps its state from the previous bind.
        if (list.get(position).getIdentity() == 0) {
            if (list.get(position).getMemberstatus() == 0) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }

        } else if (list.get(position).getIdentity() == 1) {
            if (list.get(position).getMemberstatus() == 0) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }
        // The placeholder and the error image are the same loading icon.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading_icon).error(R.mipmap.loading_icon);
        Glide.with(activity).asBitmap().load(list.get(position).getUserimg()).apply(options).into(ivImage);
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        // The child callback receives tvCancel itself along with the position captured when this
        // bind ran.
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvCancel, position);
            }
        });
    }
}
