/*
 * Shows completed demand records in item_order_complete rows built by DemandCompletedViewHolder,
 * or one no-data row when the list is null or empty. createRelHolder, getItemViewType and
 * getRelItemCount all apply that empty test, so the placeholder, its type 0 and the count of 1
 * always go together. Each record holder is given the list and both listeners at construction.
 * onBindViewHolder passes the holder its list index after headers are subtracted.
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
import com.open.job.jobopen.view.holder.menu.DemandCompletedViewHolder;

import java.util.List;

public class DemandCompletedAdapter extends BaseAdapter {
    /**
     * Caller's list, held by reference and shared with every record holder.
     */
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";
    /**
     * Holds just the most recent record holder, because createRelHolder overwrites it each time.
     */
    private DemandCompletedViewHolder demandCompletedViewHolder;
    public DemandCompletedAdapter(Activity activity, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        this.activity=activity;
        this.list=list;
    }

    /**
     * A holder copies this listener when constructed, so setting it later does not update rows
     * already created.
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
            // Inflated against parent without attaching, so the no-data root gets its declared
            // layout params.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // The child listener comes first here. A null parent means item_order_complete's root
        // layout params are not applied when the row is inflated.
        demandCompletedViewHolder = new DemandCompletedViewHolder(activity, View.inflate(activity, R.layout.item_order_complete, null),onChildClickListener,onItemClickListener,list);
        return demandCompletedViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Removes header rows from the position to index the list. For example, with 1 header,
        // position 2 binds record 1.
        holder.init(position- mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // An empty or null list still reports one row, which the placeholder holder occupies.
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
