/*
 * Feeds a list of invitation-record entries into the BaseAdapter list, and shows a single no-data
 * row when the list is null or empty. getRelItemCount and createRelHolder test the same
 * null-or-empty condition, so a reported count of 1 matches a NoDataEmpty holder. Otherwise each
 * row gets a GetValueViewHolder over the item_invitation_record_success layout. Binding passes
 * that holder the adapter position minus the inherited header count. The click-listener setters
 * accept a listener but keep nothing.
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
import com.open.job.jobopen.view.holder.menu.GetValueViewHolder;

import java.util.List;

public class GetValueAdapter extends BaseAdapter {

    private List<InvitationRecordBean.RetvalueBean> list;
    /**
     * Text handed to each NoDataEmpty holder this adapter creates.
     */
    private String empty = "NO_DATA";
    /**
     * Keeps only the most recently created row holder, because each createRelHolder call replaces
     * it.
     */
    private GetValueViewHolder getValueViewHolder;
    private Activity activity;

    public GetValueAdapter(Activity activity, List<InvitationRecordBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // An empty list still yields one row (see getRelItemCount), and this branch supplies that
        // row's placeholder holder.
        if (list == null ||list.size()==0){
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new  NoDataEmpty(view,empty);
        }else {
            // The holder receives the whole list rather than one entry, and init later passes it
            // only an index.
            getValueViewHolder = new GetValueViewHolder(activity, View.inflate(activity, R.layout.item_invitation_record_success, null), list);
            return getValueViewHolder;
        }

    }

    @Override
    public int getRelItemCount() {
        // Null and empty lists report one row so the placeholder can be shown.
        if (list == null || list.size()==0)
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
        // mHeadViews is inherited from BaseAdapter, and subtracting its size turns an adapter
        // position into a list index: with one header, position 1 binds index 0.
        holder.init(position - mHeadViews.size());
    }

}
