/*
 * Binds one order record into a row. It shows the user image, a VIP badge chosen from identity and
 * memberstatus, the title, content, final price and username. tvAgain is hidden on every bind, and
 * a tap on the whole row reports the bound position to the item listener.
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
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CancelOrderViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMoney;
    private TextView tvName;
    private TextView tvAgain;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;


    public CancelOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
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
        tvAgain = itemView.findViewById(R.id.tvAgain);
        tvAgain.setVisibility(View.GONE);
        // The loading icon serves both as the placeholder while the avatar loads and as the image
        // shown when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity).load(list.get(position).getUserimg()).apply(requestOptions).into(ivImage);
        // A memberstatus of 0 hides the badge. Otherwise identity 0 shows g_vip_icon and identity
        // 1 shows m_vip_icon. Any other identity leaves ivVip as the previous bind of this view
        // left it.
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
        tvTitle.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        // The price is rounded half-up to two decimals, so 7.125 shows as ￥7.13 and 12 shows as
        // ￥12.00.
        tvMoney.setText("￥" + new BigDecimal(list.get(position).getUltimatelyprice()).setScale(2, RoundingMode.HALF_UP));
        tvName.setText(list.get(position).getUsername());
        // The click reports the position captured at this bind, not one looked up at tap time.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
