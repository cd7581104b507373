/*
 * Binds a system message row that also has a detail view and responds to taps. init fills the time
 * and content from the record at the given position. It then sets a listener on the row that
 * reports the item view and that same position to the adapter's item click listener.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.dynamic.SystemBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 系统消息
 */
public class SystemPhoneHolder extends BaseViewHolder {
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvDetail;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<SystemBean.RetvalueBean.RecordsBean> list;

    public SystemPhoneHolder(View itemView, List<SystemBean.RetvalueBean.RecordsBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvDetail = itemView.findViewById(R.id.tvDetail);
        tvTime.setText(list.get(position).getAddtime());
        tvContent.setText(list.get(position).getContent());
        // The whole row is the click target, not only the detail view. Because the position is
        // fixed when init runs, the row must be bound again after the list changes so that taps
        // report the current index.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
