/*
 * Binds one demand record from a shared list into a row: an image loaded by Glide, a title,
 * content, a price range and a name. init(position) looks up the views and fills them. Taps on
 * tvStatus go to onChildClickListener and row taps go to onItemClickListener, each with the
 * position captured at bind time.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.DemandBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;
import java.util.Locale;

public class DemandViewHolder extends BaseViewHolder {
    private XCRoundRectImageView ivImage;
    private TextView tvTitle, tvContent, tvMoney, tvName, tvStatus;
    private View itemView;
    private Activity activity;
    private List<DemandBean.RetvalueBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public DemandViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<DemandBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvName = itemView.findViewById(R.id.tvName);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        // No placeholder or error image is set for this load.
        Glide.with(activity).asBitmap().load(list.get(position).getImg()).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        // Locale.US keeps a '.' decimal separator so Double.valueOf can parse it back
        String minPrice = String.format(Locale.US, "%.2f", Double.valueOf(list.get(position).getMinprice()));
        String maxPrice = String.format(Locale.US, "%.2f", Double.valueOf(list.get(position).getMaxprice()));
        // The two-decimal strings are parsed back into doubles before concatenation, so the text
        // uses the double's own form. Min 8 and max 12.5 format as "8.00" and "12.50" but display
        // as "￥8.0 - ￥12.5".
        tvMoney.setText("￥" + Double.valueOf(minPrice) + " - ￥" + Double.valueOf(maxPrice));
        tvName.setText(list.get(position).getName());
        // tvStatus gets no text here, only a click handler. Both listeners are replaced on every
        // bind.
        tvStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvStatus, position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
