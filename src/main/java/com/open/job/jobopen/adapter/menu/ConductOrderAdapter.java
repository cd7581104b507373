/*
 * Lists in-progress order records through ConductOrderViewHolder rows, or shows a single no-data
 * row for a null or empty list. createRelHolder, getItemViewType and getRelItemCount apply the
 * same empty test, so the placeholder, its type 0 and the count of 1 stay consistent. Each record
 * holder receives the whole list and both listeners when it is built. Binding then passes each
 * holder its list index after header rows are removed.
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
import com.open.job.jobopen.view.holder.menu.ConductOrderViewHolder;

import java.util.List;

/**
 * 我的 订单
 */

public class ConductOrderAdapter extends BaseAdapter {
    /**
     * Caller's list, shared by reference with every record holder and not copied.
     */
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";

    /**
     * Overwritten by each createRelHolder call, so it refers only to the latest record holder.
     */
    private ConductOrderViewHolder conductOrderViewHolder;

    public ConductOrderAdapter(Activity activity, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Holders copy the listener when constructed, so this must run before rows are created to
     * reach them.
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
            // Inflated against parent without attaching, so the no-data layout keeps its root
            // layout params.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate, empty);
        }
        // Item listener first, then child listener, for this holder. The null parent means the
        // root layout params of item_order_conduct are not applied.
        conductOrderViewHolder = new ConductOrderViewHolder(activity, View.inflate(activity, R.layout.item_order_conduct, null), onItemClickListener, onChildClickListener, list);
        return conductOrderViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Maps an adapter position to a list index. For example, with 1 header, position 1 binds
        // record 0.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list reports one row, which the no-data holder fills.
        if (list == null || list.size() == 0) {
            return 1;
        }
        return list.size();
    }
}
