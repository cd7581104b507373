/*
 * Binds one filter tag showing its class name. The text color comes from the bean's isSelect flag:
 * color_select when selected, color_666 otherwise. A tap passes the position to the item-click
 * listener. Unlike the variant with an indicator, only the text color changes with selection.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class ScreenOneTagViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<OneTwoTagBena.RetvalueBean> list;
    private TextView tvOneTag;

    public ScreenOneTagViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<OneTwoTagBena.RetvalueBean> list) {
        super(itemView);
        this.activity=activity;
        this.itemView = itemView;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        tvOneTag=itemView.findViewById(R.id.tvOneTag);
        tvOneTag.setText(list.get(position).getClassname());
        // Both branches set a color so a recycled row never keeps the previous selection color.
        if(list.get(position).isSelect()){
            tvOneTag.setTextColor(activity.getResources().getColor(R.color.color_select));
        } else{
            tvOneTag.setTextColor(activity.getResources().getColor(R.color.color_666));
        }
        // Each bind replaces the click listener, capturing this bind's position;
        // NoDoubleClickListener filters quick repeat taps.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
