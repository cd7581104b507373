/*
 * Shows invitation records through GetShareViewHolder, using the same item layout as
 * GetMemberAdapter, or one placeholder row when the list is null or empty. The holder receives the
 * whole list, and onBindViewHolder gives it the record index. The listener setters are empty, so
 * the holders get no click listener.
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
import com.open.job.jobopen.view.holder.menu.GetShareViewHolder;

import java.util.List;

public class GetShareAdapter extends BaseAdapter {
    private List<InvitationRecordBean.RetvalueBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Each creation overwrites this, so only the latest holder is referenced.
     */
    private GetShareViewHolder getShareViewHolder;
    private String empty="NO_DATA";
    public GetShareAdapter(Activity activity, List<InvitationRecordBean.RetvalueBean> list){
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This matches getRelItemCount, so the one row counted for an empty list is the
        // placeholder.
        if(null==list||list.size()==0){
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        getShareViewHolder=new GetShareViewHolder(activity, View.inflate(activity, R.layout.item_invitation_record, null),list);
        return getShareViewHolder;

    }

    @Override
    public int getRelItemCount() {
        // Null and empty both count as one row.
        if(null==list||list.size()==0){
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows are subtracted: two headers make position 2 bind record 0.
        holder.init(position-mHeadViews.size());
    }
}
