/*
 * Lists received orders in a RecyclerView built on the shared BaseAdapter, or shows a single
 * no-data row when the order list is null or empty. createRelHolder picks the holder, while
 * getRelItemCount and getItemViewType keep that placeholder case consistent. onBindViewHolder then
 * hands each holder its index in the order list.
 */
package com.open.job.jobopen.im.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.im.ReceiveOrderHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;

import java.util.List;

public class ReceiveOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Keeps the most recently created holder; each new one replaces it.
     */
    private ReceiveOrderHolder holder;
    /**
     * Tag passed to the NoDataEmpty placeholder holder.
     */
    private String empty = "NO_DATA";
    private OnItemCheckListener onItemCheckListener;

    public ReceiveOrderAdapter(Activity activity, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null || list.size() == 0) {
            View item_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(item_data, empty);
        }
        // The listeners are copied into the holder at this point, so they must be set before rows
        // are created; setting them later does not reach holders that already exist. The same list
        // object is passed to every holder.
        holder = new ReceiveOrderHolder(activity, View.inflate(activity, R.layout.item_send_order, null), onItemClickListener, onChildClickListener, list,onItemCheckListener);
        return holder;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts an adapter position to a list index by skipping header rows. With one header,
        // position 3 binds record 2.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            // The single row is the placeholder that createRelHolder inflates for the same
            // null-or-empty condition.
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }
    /**
     * Callback for a row's CheckBox; the checked state arrives as an int, not a boolean.
     */
    public interface OnItemCheckListener{
        void onItemCheck(CheckBox buttonView,int isChecked,int position);
    }
}
