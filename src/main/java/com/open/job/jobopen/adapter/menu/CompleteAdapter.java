/*
 * Lists order records in a RecyclerView through CompleteOrderViewHolder rows, or shows one no-data
 * row when the list is null or empty. The same empty test appears in createRelHolder,
 * getItemViewType and getRelItemCount, so the placeholder, its view type 0 and the count of 1
 * always agree. Both click listeners are copied into each record holder at construction.
 * onBindViewHolder converts adapter positions to list indexes by subtracting headers.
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
import com.open.job.jobopen.view.holder.menu.CompleteOrderViewHolder;

import java.util.List;

/**
 * 我的 订单
 */

public class CompleteAdapter extends BaseAdapter {
    /**
     * Caller's list, held by reference and handed in full to each record holder.
     */
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";
    /**
     * Holds only the newest record holder, because each createRelHolder call overwrites it.
     */
    private CompleteOrderViewHolder completeOrderViewHolder;
    public CompleteAdapter(Activity activity, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        this.activity=activity;
        this.list=list;
    }

    /**
     * Takes effect only for holders created after the call, since each holder gets the listener in
     * its constructor.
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
        if (list == null || list.size() == 0) {
            // Inflating with parent but not attaching lets the no-data root use its declared
            // layout params.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // The holder here takes the item listener before the child listener. The row is inflated
        // with no parent, so the root layout params of item_order_complete are ignored.
        completeOrderViewHolder = new CompleteOrderViewHolder(activity, View.inflate(activity, R.layout.item_order_complete, null), onItemClickListener, onChildClickListener, list);
        return completeOrderViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts header rows to get the list index. For example, with 2 headers, position 2
        // binds record 0.
        holder.init(position- mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // The placeholder counts as one row, so the list never reports zero rows while it is
        // empty.
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
