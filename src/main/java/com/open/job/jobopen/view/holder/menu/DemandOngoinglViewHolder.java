/*
 * Binds one entry of a shared demand-record list into a row. It fills the text fields and a
 * formatted price, picks a badge from the identity and membership flags, and loads an avatar
 * through Glide. It then shows or hides a set of action views according to the record's sts value.
 * The constructor only stores the activity, the row, two callbacks and the list. init(position)
 * does all lookup and binding for that index, and sends row taps to onItemClickListener and action
 * taps to onChildClickListener.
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

public class DemandOngoinglViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * The field holds the list passed in, so init reads whatever it contains at bind time;
     * position must be a valid index or get throws.
     */
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvTitle, tvContent, tvMoney, tvName, rvCancel1, vComplete, tvPayment, tvStatus;

    public DemandOngoinglViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        ivVip = itemView.findViewById(R.id.ivVip);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvName = itemView.findViewById(R.id.tvName);
        rvCancel1 = itemView.findViewById(R.id.rvCancel1);
        vComplete = itemView.findViewById(R.id.vComplete);
        tvPayment = itemView.findViewById(R.id.tvPayment);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        tvName.setText(list.get(position).getUsername());
        tvTitle.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        // The price is rounded half up to exactly two decimals: 3 shows "￥3.00" and 0.125 shows
        // "￥0.13".
        tvMoney.setText("￥" + new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP));
        // Identity picks the badge image and memberstatus decides visibility: 0 hides it and any
        // other value shows it. For an identity other than 0 or 1, ivVip is not touched and keeps
        // its state from the last bind.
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
        // The same loading image serves as the placeholder during download and as the fallback on
        // failure.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.loading_icon).error(R.mipmap.loading_icon);
        Glide.with(activity).asBitmap().load(list.get(position).getUserimg()).apply(options).into(ivImage);
        // Each case sets all four action and status views, so no leftovers remain from a reused
        // row. 1 and 3 show cancel plus a status text, 2 shows cancel plus payment, and 4 shows
        // only the complete view. Any other sts leaves all four as they were.
        if (list.get(position).getSts() == 1) {
            rvCancel1.setVisibility(View.VISIBLE);
            tvPayment.setVisibility(View.GONE);
            vComplete.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // Reads "waiting for user agreement".
            tvStatus.setText("待用户同意");
        } else if (list.get(position).getSts() == 2) {
            rvCancel1.setVisibility(View.VISIBLE);
            tvPayment.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            vComplete.setVisibility(View.GONE);
        } else if (list.get(position).getSts() == 3) {
            rvCancel1.setVisibility(View.VISIBLE);
            tvPayment.setVisibility(View.GONE);
            vComplete.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // Reads "waiting for demand delivery".
            tvStatus.setText("等待需求交付");
        } else if (list.get(position).getSts() == 4) {
            rvCancel1.setVisibility(View.GONE);
            vComplete.setVisibility(View.VISIBLE);
            tvPayment.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        rvCancel1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The callback receives the clicked view itself, which is how the listener tells
                // cancel, payment and complete apart.
                onChildClickListener.onChildClick(rvCancel1, position);
            }
        });
        tvPayment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvPayment, position);
            }
        });
        vComplete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(vComplete, position);
            }
        });

    }
}
