/*
 * Feeds a RecyclerView with success-case records, laid out after any headers registered on
 * BaseAdapter. When the record list is null or empty, the adapter reports a single row and builds
 * a no-data holder for it. Otherwise each row gets a SuccessCaseViewHolder that holds the whole
 * list and is told its record index when bound. The item click listener is handed to holders as
 * they are created, so it must be set before rows are first laid out.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.SuccessCaseBean;
import com.open.job.jobopen.view.holder.SuccessCaseViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;

import java.util.List;

/**
 * 成功案例
 */
public class SuccessCaseAdapter extends BaseAdapter {
    private List<SuccessCaseBean.RetvalueBean.RecordsBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private SuccessCaseViewHolder successCaseViewHolder;
    /**
     * Text passed to the no-data holder.
     */
    private String empty = "NO_DATA";

    private Activity activity;
    public SuccessCaseAdapter(Activity activity, List<SuccessCaseBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This condition must match getRelItemCount and getItemViewType, which also treat null and
        // empty alike. The single row they report is the no-data row.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            NoDataEmpty noDataEmpty = new NoDataEmpty(view,empty);
            return noDataEmpty;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_success_case, parent, false);
        // Only the most recently created holder is kept here. Each holder captures the listener as
        // it stands at this moment.
        successCaseViewHolder = new SuccessCaseViewHolder(activity, view,onItemClickListener, list);
        return successCaseViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // An empty or null list still counts as one row so the no-data layout shows. An empty list
        // gives 1, and a list of 4 gives 4.
        return list == null || list.size() == 0 ? 1 : list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Records follow the headers, so the record index is the position minus the header count.
        // With two headers, position 3 binds record 1.
        holder.init(position - mHeadViews.size());
    }
}
