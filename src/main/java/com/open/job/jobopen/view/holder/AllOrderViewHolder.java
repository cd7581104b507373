/*
 * Binds one row of an order list. It loads the poster's avatar with Glide, formats the price
 * range, picks a VIP badge from the poster's identity and membership, and fills in the title,
 * content and name. A tap on the whole row is forwarded with its position to the adapter's item
 * listener.
 */
package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.AllOrderBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class AllOrderViewHolder extends BaseViewHolder {
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMenoy;
    private TextView tvName;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<AllOrderBean.RetvalueBean.RecordsBean> list;
    /**
     * Used as the Glide context, so image loading follows this activity's lifecycle.
     */
    private Activity activity;
    private ImageView ivVip;

    public AllOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<AllOrderBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        ivVip = itemView.findViewById(R.id.ivVip);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvMenoy = itemView.findViewById(R.id.tvMenoy);
        tvName = itemView.findViewById(R.id.tvName);
        // The same loading icon is used as the placeholder while loading and as the fallback on
        // error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity).asBitmap().load(list.get(position).getUserimg()).apply(options).into(ivImage);
        // Each bound is rounded half-up to two decimals. For example, a min of 12.5 and a max of
        // 30 give "￥12.50 - ￥30.00", and 0.125 becomes 0.13.
        tvMenoy.setText("￥"+new BigDecimal(list.get(position).getMinprice()).setScale(2, RoundingMode.HALF_UP)+" - ￥"+new BigDecimal(list.get(position).getMaxprice()).setScale(2, RoundingMode.HALF_UP));
        // Identity 0 uses the g_vip_icon badge and identity 1 uses the m_vip_icon badge, and a
        // membership status of 0 hides the badge in both cases. For any other identity, the badge
        // is not changed in this bind.
        if (list.get(position).getIdentity()==0){
            if (list.get(position).getMemberstatus()==0){
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        }else if (list.get(position).getIdentity()==1){
            if (list.get(position).getMemberstatus()==0){
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }

        tvTitle.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        tvName.setText(list.get(position).getUsername());
        // The listener is replaced on every bind so that the position it reports matches the row
        // currently shown.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
