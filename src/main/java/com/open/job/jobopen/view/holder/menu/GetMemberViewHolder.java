/*
 * Binds one invitation-record row from a shared list of beans. On each bind, init looks up the
 * avatar, name, content and time views. It loads the record's image with Glide, or a bundled
 * default logo when the image string is empty. It shows the name, or the phone number when the
 * name is empty, then fills content and time. The list is kept by reference, so the position must
 * index the same list the adapter counts.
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

public class GetMemberViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private List<InvitationRecordBean.RetvalueBean> list;
    private NiceImageView ivImage;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public GetMemberViewHolder(Activity activity, View itemView, List<InvitationRecordBean.RetvalueBean> list) {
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
        // An empty image string loads the personal_logo resource instead of a URL, so rows without
        // a picture still get an avatar.
        if(list.get(position).getImg().equals(""))
            Glide.with(activity).load(R.mipmap.personal_logo).into(ivImage);
        else
            Glide.with(activity).load(list.get(position).getImg()).into(ivImage);
        // A record whose name is the empty string is labelled with its phone number instead.
        if(list.get(position).getName().equals(""))
            tvName.setText(list.get(position).getTel());
        else
            tvName.setText(list.get(position).getName());
        tvContent.setText(list.get(position).getContent());
        tvTime.setText(list.get(position).getAddtime());
    }
}
