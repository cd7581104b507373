/*
 * Binds a ReportBean row, showing its name plus a checked look drawn from the bean's isCheck flag.
 * The adapter passes the Activity (used only to resolve colors), the row view, the shared list and
 * a click listener. init then runs per position, and a tap anywhere on the row is sent back with
 * that position.
 */
package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.ReportBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class ReportViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvName;
    private List<ReportBean> list;
    private Activity activity;
    private ImageView ivNike;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public ReportViewHolder(Activity activity,View itemView, List<ReportBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    public void init(final int position) {
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        ivNike = (ImageView) itemView.findViewById(R.id.ivNike);
        tvName.setText(list.get(position).getName());
        // Both branches set visibility and color, so a recycled row never keeps the look of the
        // item it showed before.
        if (list.get(position).isCheck()){
            ivNike.setVisibility(View.VISIBLE);
            tvName.setTextColor(activity.getResources().getColor(R.color.colorMain));
        }else {
            ivNike.setVisibility(View.GONE);
            tvName.setTextColor(activity.getResources().getColor(R.color.color_666));
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Reports the whole row view, not tvName.
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
