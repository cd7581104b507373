/*
 * Shows ReportBean entries as ReportViewHolder rows inflated from item_report. Each holder gets
 * the activity, the whole list and the item listener, and init chooses its entry by index after
 * the mHeadViews offset. There is no placeholder: an empty list gives no rows, and a null list
 * throws when counted.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.ReportBean;
import com.open.job.jobopen.view.holder.ReportViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private Activity activity;
    private List<ReportBean> list;
    private ReportViewHolder reportViewHolder;
    private OnItemClickListener onItemClickListener;

    public ReportAdapter(Activity activity, List<ReportBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup group, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_report, group, false);
        // Here the list comes before the listener. The listener value is captured now and is not
        // updated later.
        return reportViewHolder = new ReportViewHolder(activity, view, list, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position minus the mHeadViews count; with zero entries, the positions equal the list
        // indexes.
        holder.init(position - mHeadViews.size());

    }


    @Override
    public int getRelItemCount() {
        return list.size();
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Call this before the rows are built, so every holder receives it.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click and child-click listeners are accepted but not stored.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }


}
