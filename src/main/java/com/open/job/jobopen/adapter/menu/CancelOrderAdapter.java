/*
 * Shows a list of order records in a RecyclerView, one row per record, or a single no-data row
 * when the list is null or empty. createRelHolder and getRelItemCount apply the same empty test,
 * so a count of 1 always goes with the placeholder holder. Listeners set on the adapter are handed
 * to each record holder when it is built. onBindViewHolder then gives the holder its index into
 * the list.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.CancelOrderViewHolder;

import java.util.List;

public class CancelOrderAdapter extends BaseAdapter {
    /**
     * Caller's list, kept by reference and passed whole to every record holder, so changes made to
     * it by the caller are visible to those holders.
     */
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";
    /**
     * Keeps only the most recently created record holder, because each createRelHolder call
     * overwrites it.
     */
    private CancelOrderViewHolder cancelOrderViewHolder;
    public CancelOrderAdapter(Activity activity, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        this.activity=activity;
        this.list=list;
    }

    /**
     * Call before rows are created: a holder receives the listener in its constructor, so a later
     * call does not reach holders already built.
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
            // Inflated against parent without attaching, so the root layout params of the no-data
            // layout are honoured.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // The row is inflated with a null parent, so the root layout params of item_cancel are not
        // applied at inflation.
        cancelOrderViewHolder = new CancelOrderViewHolder(activity, View.inflate(activity, R.layout.item_cancel, null),onChildClickListener,onItemClickListener,list);
        return cancelOrderViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Turns the adapter position into a list index by removing header rows. For example, with
        // 1 header, position 3 binds record 2.
        holder.init(position- mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // One row stands in for an empty or null list, matching the single no-data holder built in
        // createRelHolder.
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
