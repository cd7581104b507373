/*
 * Fills a two-line row for a successful invitation with the record's phone number and time, read
 * from the shared list at the given position.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.InvitationRecordBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class InvitationSuccessViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private List<InvitationRecordBean.RetvalueBean> list;
    private TextView tvName;
    private TextView tvTime;

    public InvitationSuccessViewHolder(Activity activity, View itemView, List<InvitationRecordBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void init(int position) {
        tvName=itemView.findViewById(R.id.tvName);
        tvTime=itemView.findViewById(R.id.tvTime);
        // The label is the phone number, not the name, for this row type.
        tvName.setText(list.get(position).getTel());
        tvTime.setText(list.get(position).getAddtime());
    }
}
