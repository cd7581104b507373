/*
 * Shows the name of one TagSelectBean in tvText and reports taps on the whole row, with the
 * position captured at bind time, to the adapter's OnItemClickListener.
 */
package com.open.job.jobopen.view.holder;

import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.TagSelectBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class TagViewHolder extends BaseViewHolder {

    private TextView tvText;
    private View itemView;
    private List<TagSelectBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public TagViewHolder(View itemView, List<TagSelectBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Views are looked up on each bind, so init must run after the item view is inflated; a
     * position outside list throws IndexOutOfBoundsException.
     */
    public void init(final int position) {
        tvText = (TextView) itemView.findViewById(R.id.tvText);
        tvText.setText(list.get(position).getName());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
