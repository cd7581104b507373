/*
 * Binds one invitation-record row with an avatar, name, content and time. The image string goes
 * straight to Glide and each text field is copied from the bean at the given position. It differs
 * from the member row in having no default avatar and no phone-number fallback for the name.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.InvitationRecordBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.NiceImageView;

import java.util.List;

public class GetShareViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private List<InvitationRecordBean.RetvalueBean> list;
    private NiceImageView ivImage;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public GetShareViewHolder(Activity activity, View itemView, List<InvitationRecordBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void init(int position) {
        ivImage=itemView.findViewById(R.id.ivImage);
        tvName=itemView.findViewById(R.id.tvName);
        tvContent=itemView.findViewById(R.id.tvContent);
        tvTime=itemView.findViewById(R.id.tvTime);
        // The image string is passed to Glide unchanged; an empty value gets no default-logo
        // substitution here.
        Glide.with(activity).load(list.get(position).getImg()).into(ivImage);
        // The name is shown as is, even when empty.
        tvName.setText(list.get(position).getName());
        tvContent.setText(list.get(position).getContent());
        tvTime.setText(list.get(position).getAddtime());
    }
}
