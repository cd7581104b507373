/*
 * Lists successful invitation records from the same entry type and row layout as the "get value"
 * list, but binds them through InvitationSuccessViewHolder. A null or empty list is shown as one
 * NoDataEmpty row, because the count and the holder choice both use the same emptiness test. For a
 * real row, the holder gets the full list and is later initialised with a header-adjusted index.
 * No click listener is stored.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.InvitationRecordBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.InvitationSuccessViewHolder;

import java.util.List;

public class InvitationSuccessAdapter extends BaseAdapter {

    private List<InvitationRecordBean.RetvalueBean> list;
    /**
     * Text passed to the NoDataEmpty placeholder.
     */
    private String empty = "NO_DATA";
    /**
     * Overwritten by every createRelHolder call, so it refers only to the last holder made.
     */
    private InvitationSuccessViewHolder invitationSuccessViewHolder;
    private Activity activity;

    public InvitationSuccessAdapter(Activity activity, List<InvitationRecordBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // Emptiness is judged when the holder is created, which is the same test getRelItemCount
        // uses to report its single row.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        } else {
            // The layout is inflated with a null root, so the view is not attached here, and the
            // holder receives the whole list.
            invitationSuccessViewHolder = new InvitationSuccessViewHolder(activity, View.inflate(activity, R.layout.item_invitation_record_success, null), list);
            return invitationSuccessViewHolder;
        }

    }

    @Override
    public int getRelItemCount() {
        // Returns 1 rather than 0 so the placeholder row exists.
        if (list == null || list.size() == 0)
            return 1;
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }


    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows come before the list, so their count is removed: with two headers, position
        // 2 becomes index 0.
        holder.init(position - mHeadViews.size());
    }
}
