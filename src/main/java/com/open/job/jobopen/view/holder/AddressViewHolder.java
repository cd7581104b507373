/*
 * Binds one row of a city list by showing the city name from the shared list and sending taps on
 * the title to the adapter's item listener. NoDoubleClickListener filters out repeated taps.
 */
package com.open.job.jobopen.view.holder;

import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AddressBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class AddressViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView itemTvTitle;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<AddressBean.RetvalueBean> list;
    /**
     * Compared with "1" in init, so it must not be null.
     */
    private String flag;

    public AddressViewHolder(View itemView, final BaseAdapter.OnItemClickListener onItemClickListener, List<AddressBean.RetvalueBean> list, String flag) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public void init(final int position) {
        // The view lookup and listener are redone on each bind, so a recycled row always reports
        // its current position.
        itemTvTitle = itemView.findViewById(R.id.itemTvTitle);
        itemTvTitle.setText(list.get(position).getCityname());
        // Both branches attach the same handler, which passes the title view and this position to
        // the adapter's listener.
        if (flag.equals("1")) {
            itemTvTitle.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onItemClickListener.onItemClick(itemTvTitle, position);
                }
            });
        } else {
            itemTvTitle.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onItemClickListener.onItemClick(itemTvTitle, position);
                }
            });
        }

    }
}
