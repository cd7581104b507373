/*
 * Binds one finished order record. It shows the user image, a VIP badge, title, content, final
 * price and username. plstatus decides which of two labels, tvEvaluate or tvAlready, is visible.
 * Each label forwards its own view and the position to the child listener, while a tap elsewhere
 * on the row goes to the item listener.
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

public class CompleteOrderViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvDemand;
    private TextView tvContent;
    private TextView tvMenoy;
    private TextView tvName;
    private TextView tvEvaluate;
    private TextView tvAlready;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;


    public CompleteOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        ivVip = itemView.findViewById(R.id.ivVip);
        tvDemand = itemView.findViewById(R.id.tvDemand);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvMenoy = itemView.findViewById(R.id.tvMenoy);
        tvName = itemView.findViewById(R.id.tvName);
        tvEvaluate = itemView.findViewById(R.id.tvEvaluate);
        tvAlready = itemView.findViewById(R.id.tvAlready);
        // The loading icon is used both while the avatar loads and when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity).asBitmap().load(list.get(position).getUserimg()).apply(requestOptions).into(ivImage);
        // A memberstatus of 0 hides the badge. Otherwise identity 0 picks g_vip_icon and identity
        // 1 picks m_vip_icon. Other identity values leave ivVip as the last bind left it.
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
        tvDemand.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        // Rounded half-up to two decimals, so a price of 7.125 shows as ￥7.13 and 20 shows as
        // ￥20.00.
        tvMenoy.setText("￥" + new BigDecimal(list.get(position).getUltimatelyprice()).setScale(2, RoundingMode.HALF_UP));
        tvName.setText(list.get(position).getUsername());
        // plstatus 1 shows tvEvaluate and hides tvAlready, and 2 does the reverse. Any other value
        // leaves both labels as the previous bind of this view set them.
        if (list.get(position).getPlstatus() == 1) {
            tvEvaluate.setVisibility(View.VISIBLE);
            tvAlready.setVisibility(View.GONE);
        } else if (list.get(position).getPlstatus() == 2) {
            tvEvaluate.setVisibility(View.GONE);
            tvAlready.setVisibility(View.VISIBLE);
        }
        // Both labels get handlers whatever their visibility, but a GONE view takes no taps. The
        // listener receives the view itself, so it can tell the two labels apart.
        tvEvaluate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvEvaluate, position);
            }
        });
        tvAlready.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvAlready, position);
            }
        });
        // The row click reports the position captured at this bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
