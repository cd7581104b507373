/*
 * Binds one footprint record whose body describes a demand. It shows the record date, an image, a
 * VIP badge, title, content, a price range and a name. Apart from addtime, every displayed value
 * comes from list.get(position).getBody(). A tap on the whole row reports the bound position to
 * the item listener.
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

public class CompanyDemandViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private TextView tvDate;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMenoy;
    private TextView tvName;
    private ImageView ivVip;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<FootprintBean.RetvalueBean.RecordsBean> list;


    public CompanyDemandViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<FootprintBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvDate = itemView.findViewById(R.id.tvDate);
        ivImage = itemView.findViewById(R.id.ivImage);
        ivVip = itemView.findViewById(R.id.ivVip);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvMenoy = itemView.findViewById(R.id.tvMenoy);
        tvName = itemView.findViewById(R.id.tvName);
        // Mutils.getLongTime1 parses addtime into a long, and MtimeUtils.getNewChatTime turns that
        // into display text. On ParseException the trace is printed and tvDate keeps whatever text
        // it already had.
        try {
            String dateTime = MtimeUtils.getNewChatTime(Mutils.getLongTime1(list.get(position).getAddtime()));
            tvDate.setText(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The loading icon is both the placeholder during the load and the fallback if the load
        // fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity).asBitmap().load(list.get(position).getBody().getImg()).apply(requestOptions).into(ivImage);
        // A member_status of 0 hides the badge. Otherwise identity 0 picks g_vip_icon and identity
        // 1 picks m_vip_icon. Other identity values leave ivVip as it was.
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
        tvTitle.setText(list.get(position).getBody().getTitle());
        tvContent.setText(list.get(position).getBody().getContent());
        // Both bounds are rounded half-up to two decimals, so a minimum of 100 and a maximum of
        // 250.5 show as ￥100.00 - ￥250.50.
        tvMenoy.setText("￥" + new BigDecimal(list.get(position).getBody().getMinprice()).setScale(2, RoundingMode.HALF_UP) + " - " + "￥" + new BigDecimal(list.get(position).getBody().getMaxprice()).setScale(2, RoundingMode.HALF_UP));
        tvName.setText(list.get(position).getBody().getName());
        // The click carries the position captured at this bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
