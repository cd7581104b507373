/*
 * Binds one footprint record for a posted demand. init formats the record's add time as a
 * chat-style date and loads the body's image with a loading placeholder. It shows a VIP badge
 * chosen by the body's identity and member status, the title and content, a two-decimal price
 * range, and the poster's name. A tap forwards the position to the item-click listener. Each
 * record's fields come from its nested body bean, apart from the add time, which sits on the
 * record itself.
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
import com.open.job.jobopen.bean.menu.FootprintBean;
import com.open.job.jobopen.utils.MtimeUtils;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.List;

public class SelfDemandViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvDate;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvDemand;
    private TextView tvContent;
    private TextView tvMenoy;
    private TextView tvName;

    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<FootprintBean.RetvalueBean.RecordsBean> list;

    public SelfDemandViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<FootprintBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity=activity;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        tvDate=itemView.findViewById(R.id.tvDate);
        ivImage=itemView.findViewById(R.id.ivImage);
        ivVip=itemView.findViewById(R.id.ivVip);
        tvDemand=itemView.findViewById(R.id.tvDemand);
        tvContent=itemView.findViewById(R.id.tvContent);
        tvMenoy=itemView.findViewById(R.id.tvMenoy);
        tvName=itemView.findViewById(R.id.tvName);
        // The add-time string is parsed to a long by Mutils.getLongTime1 and then formatted by
        // MtimeUtils.getNewChatTime; if parsing throws, the date view keeps its previous text.
        try {
            String times = MtimeUtils.getNewChatTime(Mutils.getLongTime1(list.get(position).getAddtime()));
            tvDate.setText(times);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The same icon serves as both placeholder and error image, so a slow load and a failed
        // load look alike.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        // asBitmap decodes the image as a still bitmap before it is set into the rounded-corner
        // view.
        Glide.with(activity)
                .asBitmap()
                .load(list.get(position).getBody().getImg())
                .apply(options).into(ivImage);

        // Identity 0 with a non-zero member status shows g_vip_icon, identity 1 shows m_vip_icon,
        // and status 0 hides the badge; any other identity value leaves ivVip as the previous bind
        // set it.
        if (list.get(position).getBody().getIdentity() == 0) {
            if (list.get(position).getBody().getMember_status() == 0) {
                ivVip.setVisibility(View.GONE);

            } else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        } else if (list.get(position).getBody().getIdentity() == 1) {
            if (list.get(position).getBody().getMember_status() == 0) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }
        tvDemand.setText(list.get(position).getBody().getTitle());
        tvContent.setText(list.get(position).getBody().getContent());
        // Both ends are rounded HALF_UP to two places; a minprice of 100 and a maxprice of 200.5
        // show as "￥100.00 - ￥200.50".
        tvMenoy.setText("￥"+new BigDecimal(list.get(position).getBody().getMinprice()).setScale(2, RoundingMode.HALF_UP)+" - ￥"+new BigDecimal(list.get(position).getBody().getMaxprice()).setScale(2, RoundingMode.HALF_UP));
        tvName.setText(list.get(position).getBody().getName());
        // The listener is replaced on each bind and captures this bind's position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
