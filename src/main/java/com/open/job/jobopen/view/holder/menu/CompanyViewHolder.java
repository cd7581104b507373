/*
 * Binds one footprint record whose body describes a company. It shows the record date, an image,
 * the name, follow, order and praise counts, a label, a company icon controlled by realname, and a
 * VIP badge. The date comes from the record itself; everything else comes from its body. A tap on
 * the whole row reports the bound position to the item listener.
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

import java.text.ParseException;
import java.util.List;

public class CompanyViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private TextView tvDate;
    private XCRoundRectImageView ivImage;
    private TextView tvCompanyName;
    private ImageView ivCompanyIcon;
    private TextView fensCount;
    private TextView orderCount;
    private TextView tvNice;
    private TextView tvMark;
    private ImageView ivVip;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<FootprintBean.RetvalueBean.RecordsBean> list;

    public CompanyViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<FootprintBean.RetvalueBean.RecordsBean> list) {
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
        tvCompanyName = itemView.findViewById(R.id.tvCompanyName);
        ivCompanyIcon = itemView.findViewById(R.id.ivCompanyIcon);
        fensCount = itemView.findViewById(R.id.fensCount);
        orderCount = itemView.findViewById(R.id.orderCount);
        tvNice = itemView.findViewById(R.id.tvNice);
        tvMark = itemView.findViewById(R.id.tvMark);
        ivVip = itemView.findViewById(R.id.ivVip);
        // addtime is parsed to a long and formatted by MtimeUtils.getNewChatTime. If parsing
        // throws ParseException, the trace is printed and tvDate is left unchanged.
        try {
            String dateTime = MtimeUtils.getNewChatTime(Mutils.getLongTime1(list.get(position).getAddtime()));
            tvDate.setText(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The loading icon covers both the pending load and a failed one.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity).asBitmap().load(list.get(position).getBody().getImg()).apply(requestOptions).into(ivImage);
        tvCompanyName.setText(list.get(position).getBody().getName());
        // Appending "" turns each count into a String; if a count is an int, passing it straight
        // to setText would be read as a string resource id.
        fensCount.setText(list.get(position).getBody().getFollow() + "");
        orderCount.setText(list.get(position).getBody().getOrder() + "");
        tvNice.setText(list.get(position).getBody().getPraise() + "");
        tvMark.setText(list.get(position).getBody().getLabel());
        // realname 0 hides ivCompanyIcon and 1 shows it. Other values keep the visibility left by
        // the previous bind of this view.
        if (list.get(position).getBody().getRealname() == 0) {
            ivCompanyIcon.setVisibility(View.GONE);
        } else if (list.get(position).getBody().getRealname() == 1) {
            ivCompanyIcon.setVisibility(View.VISIBLE);
        }

        // A member_status of 0 hides the badge. Otherwise identity 0 shows g_vip_icon and identity
        // 1 shows m_vip_icon. Any other identity leaves ivVip untouched.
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
        // The row click reports the position captured when this bind ran.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
