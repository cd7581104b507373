/*
 * Shows shielding-list entries as ShieldingManagementViewHolder rows, or one NoDataEmpty row with
 * "NO_DATA" when the list is null or empty. Row count, view type and holder kind all use the same
 * null-or-empty test, so they stay consistent. Unlike most sibling adapters, the holder is given
 * the child-click listener rather than the item listener, together with the activity and the whole
 * list. Binding passes the list index after subtracting the mHeadViews count.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.ShieldingListBean;
import com.open.job.jobopen.view.holder.ShieldingManagementViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;

import java.util.List;

public class ShieldingManagementAdapter extends BaseAdapter {
    private Activity activity;
    private List<ShieldingListBean.RetvalueBean> list;
    private ShieldingManagementViewHolder shieldingManagementViewHolder;
    /**
     * Text handed to the placeholder row.
     */
    private String empty = "NO_DATA";
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;

    public ShieldingManagementAdapter(Activity activity, List<ShieldingListBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup group, int position) {
        if (list != null && list.size() != 0) {
            // Inflated from item_shield with no parent, so no parent layout parameters are
            // applied. The child listener is read now, so setOnChildClickListener must come first.
            return shieldingManagementViewHolder = new ShieldingManagementViewHolder(activity, View.inflate(activity, R.layout.item_shield, null), onChildClickListener, list);
        } else {
            // Unlike the record row, the placeholder is inflated against the parent without being
            // attached.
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
            // One row for the placeholder when there are no entries. For example, a list of zero
            // entries shows one no-data row.
            return 1;
        }

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Stored but never passed to ShieldingManagementViewHolder; only the child listener
        // reaches holders.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Holders created after this call receive this listener; earlier ones keep the value they
        // captured.
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position minus the mHeadViews count selects the entry. With no entries there, position 2
        // binds entry 2.
        holder.init(position - mHeadViews.size());
    }

}
