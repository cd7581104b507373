/*
 * Binds a TagSelectBean row by showing its name in tvName and forwarding row taps to the adapter's
 * OnItemClickListener with the bound position. The adapter supplies the shared list and listener
 * when it creates the holder, then calls init for each position it displays.
 */
package com.open.job.jobopen.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.TagSelectBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class TagSelectViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvName;
    private List<TagSelectBean> list;
    private RelativeLayout rl;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public TagSelectViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<TagSelectBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    /**
     * position must index into list, and the listener receives the row view itself, not tvName.
     */
    public void init(final int position) {
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        rl = (RelativeLayout) itemView.findViewById(R.id.rl);
        tvName.setText(list.get(position).getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }
}
