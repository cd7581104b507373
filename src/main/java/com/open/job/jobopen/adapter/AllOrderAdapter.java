/*
 * Shows all-order records as AllOrderViewHolder rows, or one NoDataEmpty row carrying "NO_DATA"
 * when the list is null or empty. getRelItemCount, getItemViewType and createRelHolder all test
 * the same condition, so the row count, row type and holder kind agree. Three records give three
 * order rows, and an empty list gives one placeholder. Each holder receives the whole list and the
 * item listener at creation, and init picks its record by index.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.AllOrderBean;
import com.open.job.jobopen.view.holder.AllOrderViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;

import java.util.List;

public class AllOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<AllOrderBean.RetvalueBean.RecordsBean> list;
    private AllOrderViewHolder allOrderViewHolder;
    /**
     * Text handed to the placeholder holder when there are no records.
     */
    private String empty = "NO_DATA";
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;

    public AllOrderAdapter(Activity activity, List<AllOrderBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup group, int position) {
        if (list != null && list.size() != 0) {
            // Inflated against the parent without attaching it, so the row gets layout parameters
            // from the parent and the recycler adds it itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_all_order, group, false);
            return allOrderViewHolder = new AllOrderViewHolder(activity, view, onItemClickListener, list);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, group, false);
            return new NoDataEmpty(view, empty);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Reports one row for the placeholder even though there are no records, so a null or
            // empty list still shows something.
            return 1;
        }

    }

    /**
     * Only holders built after this call receive the listener, because it is passed by value into
     * each new holder.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    /**
     * The child-click listener is ignored, and holders are never given one.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The inherited mHeadViews count is subtracted so list index 0 is the first record. For
        // example, with two entries there, position 2 binds index 0.
        holder.init(position - mHeadViews.size());

    }

}
