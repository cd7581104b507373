/*
 * Fills a two-line row with the record's name and time from the shared invitation-record list at
 * the given position.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.InvitationRecordBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class GetValueViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private List<InvitationRecordBean.RetvalueBean> list;
    private TextView tvName;
    private TextView tvTime;

    public GetValueViewHolder(Activity activity, View itemView, List<InvitationRecordBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void init(int position) {
        // Views are looked up again on every bind rather than cached in the constructor, so each
        // init repeats both findViewById calls.
        tvName=itemView.findViewById(R.id.tvName);
        tvTime=itemView.findViewById(R.id.tvTime);
        tvName.setText(list.get(position).getName());
        tvTime.setText(list.get(position).getAddtime());
    }
}
