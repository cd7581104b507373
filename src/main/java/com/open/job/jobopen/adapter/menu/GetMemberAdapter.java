/*
 * Shows invitation records through GetMemberViewHolder, or one placeholder row when the list is
 * null or empty. Each holder is built with the whole list, and onBindViewHolder passes it the
 * record index. The listener setters store nothing, so no click listener reaches the holders.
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
import com.open.job.jobopen.view.holder.menu.GetMemberViewHolder;

import java.util.List;

public class GetMemberAdapter extends BaseAdapter {
    private List<InvitationRecordBean.RetvalueBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private GetMemberViewHolder getMemberViewHolder;
    private String empty="NO_DATA";
    public GetMemberAdapter(Activity activity, List<InvitationRecordBean.RetvalueBean> list){
        this.activity=activity;
        this.list=list;
    }


    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // It uses the same test as getRelItemCount, so the single row counted for an empty list
        // gets the placeholder.
        if(null==list ||list.size()==0){
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        // The layout is inflated with a null root, so its root layout_ attributes are not applied
        // against the parent.
        getMemberViewHolder=new GetMemberViewHolder(activity, View.inflate(activity, R.layout.item_invitation_record, null),list);
        return getMemberViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // One row is counted on empty input, otherwise one per record.
        if(null==list ||list.size()==0){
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
        // Header rows are subtracted: with one header, position 1 binds record 0.
        holder.init(position-mHeadViews.size());

    }
}
