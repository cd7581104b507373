/*
 * Binds one second-level filter tag: it sets the class name text and forwards taps with the row
 * position to the item-click listener. It has no selection styling.
 */
package com.open.job.jobopen.view.holder.menu;

import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class ScreenTwoTagViewHolder extends BaseViewHolder {
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<OneTwoTagBena.RetvalueBean> list;
    private TextView tvOneTag;

    public ScreenTwoTagViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<OneTwoTagBena.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        tvOneTag=itemView.findViewById(R.id.tvOneTag);
        // The view id tvOneTag is shared with the first-level tag layout.
        tvOneTag.setText(list.get(position).getClassname());
        // A new listener is attached on every bind so that the captured position always matches
        // the row currently shown.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
