/*
 * Binds one posting that is awaiting review into a reused row and lets the user cancel it.
 * init(position) reads the nickname, title, content and min-max price range from the shared list,
 * then sets the VIP badge and avatar. Row taps go to the item listener and taps on the cancel
 * button go to the child listener, both with the bound position.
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
 * This annotation applies to the class declared below, so its lint suppressions also cover init.
 */
@SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})

/**
 * 描述：待审核的发布件项
 */
public class DemandExamineViewHolder extends BaseViewHolder {

    private View itemView;

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMoney;
    private TextView tvName;
    private TextView tvCancel;
    // Shared with the adapter; position must index a valid record when init runs.
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;

    // Stores references only; views are looked up later in init.
    public DemandExamineViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
            super(itemView);
            this.itemView = itemView;
            this.activity = activity;
            this. onChildClickListener = onChildClickListener;
            this.onItemClickListener = onItemClickListener;
            this.list = list;
        }

        // Runs on each bind; views are found again and the final position is captured by both
        // listeners.
        @Override
        public void init(final int position) {
            //头像
            ivImage = (XCRoundRectImageView) itemView.findViewById(R.id.ivImage);
            //VIP标签
            ivVip = (ImageView) itemView.findViewById(R.id.ivVip);
            //标题
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            //内容
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            //金额
            tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
            //昵称
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            //我要取消
            tvCancel = (TextView) itemView.findViewById(R.id.tvCancel);
            tvName.setText(list.get(position).getUsername());
            tvTitle.setText(list.get(position).getTitle());
            tvContent.setText(list.get(position).getContent());
            // Each bound is rounded half-up to two decimals, so a min of 10 and a max of 25.5
            // shows as ￥10.00 - ￥25.50.
            tvMoney.setText("￥"+new BigDecimal(list.get(position).getMinprice()).setScale(2, RoundingMode.HALF_UP)+" - ￥"+new BigDecimal(list.get(position).getMaxprice()).setScale(2, RoundingMode.HALF_UP));
            // Identity 0 shows g_vip_icon and identity 1 shows m_vip_icon unless memberstatus is
            // 0. Other identities keep the badge from the previous bind.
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

            // One loading image covers both the in-progress and the failed avatar load.
            RequestOptions options = new RequestOptions()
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
            // The cancel tap passes tvCancel itself, so the listener can tell it apart from a row
            // tap.
            tvCancel.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onChildClickListener.onChildClick(tvCancel, position);
                }
            });
        }
    }
