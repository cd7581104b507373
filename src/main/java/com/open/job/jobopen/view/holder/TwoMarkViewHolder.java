/*
 * Binds one ListtwoclassBean from AllTagBean to a row showing its classname, and sends row taps
 * back to the adapter with the position. Construction only stores the list and listener, and init
 * does the per-position work.
 */
package com.open.job.jobopen.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AllTagBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class TwoMarkViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvName;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<AllTagBean.RetvalueBean.ListtwoclassBean> list;
    private ImageView ivAdd;

    public TwoMarkViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<AllTagBean.RetvalueBean.ListtwoclassBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;

        this.list = list;
    }

    /**
     * Both tvName and ivAdd are looked up here, but only tvName gets content from the bean.
     */
    public void init(final int position) {
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        ivAdd = (ImageView) itemView.findViewById(R.id.ivAdd);
        tvName.setText(list.get(position).getClassname());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                // Passes the row view, so a handler that needs the label must find tvName within
                // it.
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }
}
