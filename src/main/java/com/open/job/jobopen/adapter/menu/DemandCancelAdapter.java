/*
 * Shows cancelled demand records in item_cancel rows built by DemandCancelViewHolder, or a single
 * no-data row when the list is null or empty. createRelHolder, getItemViewType and getRelItemCount
 * share that empty test, so the placeholder, type 0 and the count of 1 always coincide. The
 * listeners set on the adapter are copied into each record holder when it is built. Binding gives
 * each holder its list index after header rows are removed.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.DemandCancelViewHolder;

import java.util.List;

public class DemandCancelAdapter extends BaseAdapter {
    /**
     * Caller's list, kept by reference and handed in full to every record holder.
     */
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";
    /**
     * Replaced on every createRelHolder call, so only the latest holder is referenced.
     */
    private DemandCancelViewHolder demandCancelViewHolder;
    public DemandCancelAdapter(Activity activity, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        this.activity=activity;
        this.list=list;
    }

    /**
     * Call before any record row is created: holders take the listener in their constructor, and a
     * later call misses them.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null||list.size()==0) {
            // Inflating against parent without attaching keeps the no-data layout's root params.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // The child listener goes before the item listener for this holder. With a null parent,
        // the root layout params of item_cancel are not applied.
        demandCancelViewHolder = new DemandCancelViewHolder(activity, View.inflate(activity, R.layout.item_cancel, null),onChildClickListener,onItemClickListener,list);
        return demandCancelViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts position to list index by removing headers. For example, with 2 headers,
        // position 3 binds record 1.
        holder.init(position- mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // The single placeholder row stands in for an empty or null list.
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
