/*
 * Binds one success-case record to a card showing the user avatar, title, a price range,
 * completion time, user name and a membership badge chosen from identity and memberstatus. The
 * Activity passed in serves as the Glide context and nothing else. init reads every value from
 * list.get(position) and finally wires a tap on the whole card back to the adapter's
 * OnItemClickListener with that position.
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
import com.open.job.jobopen.bean.menu.SuccessCaseBean;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.List;

public class SuccessCaseViewHolder extends BaseViewHolder {

    private TextView tvTitle,tvTime,tvMenoy,tvName;
    private Activity activity;
    private View itemView;
    private XCRoundRectImageView ivImage;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<SuccessCaseBean.RetvalueBean.RecordsBean> list;
    private ImageView ivVip;

    public SuccessCaseViewHolder(Activity activity,View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<SuccessCaseBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.activity =activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    public void init(final int position) {
        ivImage = (XCRoundRectImageView) itemView.findViewById(R.id.ivImage);
        ivVip = (ImageView) itemView.findViewById(R.id.ivVip);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvMenoy = (TextView) itemView.findViewById(R.id.tvMenoy);
        tvName = (TextView) itemView.findViewById(R.id.tvName);

        // The same loading_icon serves as the placeholder while the avatar loads and as the image
        // when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        // asBitmap decodes the result as a Bitmap before it is set on the XCRoundRectImageView.
        Glide.with(activity)
                .asBitmap()
                .load(list.get(position).getUserimg())
                .apply(requestOptions)
                .into(ivImage);
        // Each bound is rounded half up to two places and prefixed with ￥, so minprice 100 and
        // maxprice 250.5 give "￥100.00 - ￥250.50".
        tvMenoy.setText("￥" + new BigDecimal(list.get(position).getMinprice()).setScale(2,RoundingMode.HALF_UP) + " - ￥" + new BigDecimal(list.get(position).getMaxprice()).setScale(2,RoundingMode.HALF_UP));
        // Identity 0 gets g_vip_icon and identity 1 gets m_vip_icon, shown only when memberstatus
        // is not 0. For example, identity 1 with memberstatus 2 shows m_vip_icon, and either
        // identity with memberstatus 0 hides the badge.
        if (list.get(position).getIdentity() == 0){
            if (list.get(position).getMemberstatus() == 0){
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        }else if (list.get(position).getIdentity() == 1){
            if (list.get(position).getMemberstatus() == 0){
                ivVip.setVisibility(View.GONE);
            }else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }
        tvTitle.setText(list.get(position).getTitle());

        // endtime goes through Mutils.getLong1 and then Mutils.getDate; on ParseException the
        // trace is printed and tvTime keeps whatever text it already had.
        try {
            tvTime.setText("完成时间: " + Mutils.getDate(Mutils.getLong1(list.get(position).getEndtime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvName.setText(list.get(position).getUsername());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }
}
