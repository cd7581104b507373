/*
 * Binds one completed posting record into a reused row and exposes its review actions.
 * init(position) fills in the taker's nickname, the title, the content and the single agreed
 * price, sets the VIP badge and loads the avatar. It then registers taps on the row and on the
 * to-review and already-reviewed buttons. The record's plstatus decides which of those two buttons
 * is visible.
 */
package com.open.job.jobopen.view.holder.menu;

import android.annotation.SuppressLint;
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

/**
 * 描述：已完成的发布件项
 */
public class DemandCompletedViewHolder extends BaseViewHolder{

    private View itemView;

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvAlready;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvDemand;
    private TextView tvEvaluate;
    private TextView tvContent;
    private TextView tvMenoy;
    private TextView tvName;
    /**
     * Shared with the adapter; init reads the record at the bound position.
     */
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;

    /**
     * The child listener is passed before the item listener, the same order as the other posting
     * rows.
     */
    public DemandCompletedViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }
    /**
     * Runs on each bind. tvEvaluate is looked up twice, and both lookups return the same view.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void init(final int position) {

        //头像
        ivImage = (XCRoundRectImageView) itemView.findViewById(R.id.ivImage);
        //VIP标签
        ivVip = (ImageView) itemView.findViewById(R.id.ivVip);
        //需求
        tvDemand = (TextView) itemView.findViewById(R.id.tvDemand);
        //内容
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        //金额
        tvMenoy = (TextView) itemView.findViewById(R.id.tvMenoy);
        //接单人昵称
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        //去评价
        tvEvaluate = (TextView) itemView.findViewById(R.id.tvEvaluate);
        //去评价
        tvEvaluate = (TextView) itemView.findViewById(R.id.tvEvaluate);
        //已评价
        tvAlready = (TextView) itemView.findViewById(R.id.tvAlready);

        tvName.setText(list.get(position).getUsername());
        tvDemand.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        // Uses the single price field rather than a min-max range, rounded half-up to two
        // decimals, so 30 shows as ￥30.00.
        tvMenoy.setText("￥"+new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP));
        // Identity 0 shows g_vip_icon and identity 1 shows m_vip_icon, and memberstatus 0 hides
        // either one. Other identities keep the previous bind's badge state.
        if (list.get(position).getIdentity() == 0) {
            if(list.get(position).getMemberstatus() == 0) {
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        } else if(list.get(position).getIdentity() == 1){
            if(list.get(position).getMemberstatus() == 0) {
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }
        final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon) //正在加载中的图片
                .error(R.mipmap.loading_icon); //加载失败的图片

        //加载网络图片
        Glide.with(activity)
                .asBitmap()
                .load(list.get(position).getUserimg())
                .apply(options)
                .into(ivImage);

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);

            }
        });
        // Both review buttons get listeners whatever plstatus is, and the receiver tells them
        // apart by the view passed.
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
        /**
         评价状态
         1、显示去评价按钮
         2、显示已评价按钮
         */

        if(list.get(position).getPlstatus() == 1) {
            // plstatus 1 shows only the to-review button and 2 only the already-reviewed one. Any
            // other value keeps the visibilities from the previous bind of this reused row.
            tvAlready.setVisibility(View.GONE);
            tvEvaluate.setVisibility(View.VISIBLE);
        }else if(list.get(position).getPlstatus() == 2){
            tvAlready.setVisibility(View.VISIBLE);
            tvEvaluate.setVisibility(View.GONE);
        }

    }
}
