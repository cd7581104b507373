/*
 * Lists sent orders in a RecyclerView built on the shared BaseAdapter, or shows one no-data row
 * when the order list is null or empty. createRelHolder chooses between SendOrderHolder and
 * NoDataEmpty, and getRelItemCount and getItemViewType follow the same null-or-empty test.
 * onBindViewHolder gives each holder a position with header rows removed.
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
import com.open.job.jobopen.im.SendOrderHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;

import java.util.List;

public class SendOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Holds only the last SendOrderHolder created.
     */
    private SendOrderHolder holder;
    /**
     * Tag passed to the NoDataEmpty placeholder holder.
     */
    private String empty = "NO_DATA";
    private OnItemCheckListener onItemCheckListener;

    public SendOrderAdapter(Activity activity, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null || list.size() == 0) {
            View item_data = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(item_data, empty);
        }
        // Listeners are passed by value at creation, so setters called after rows exist do not
        // update those rows. Every holder receives the same list object.
        holder = new SendOrderHolder(activity, View.inflate(activity, R.layout.item_send_order, null), onItemClickListener, onChildClickListener, list,onItemCheckListener);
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
        // Header rows come first, so their count is subtracted. With two headers, position 2 binds
        // record 0.
        holder.init(position-mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            // One placeholder row stands in for an absent or empty list.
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
     * Receives a row's CheckBox, its checked state as an int, and the row position.
     */
    public interface OnItemCheckListener{
        void onItemCheck(CheckBox buttonView,int isChecked,int position);
    }

}
