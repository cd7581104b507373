/*
 * Binds one followed-user entry into a row with a round avatar, a name and a status label. Status
 * 0 shows "已关注" (followed) and any other value shows "相互关注" (mutual follow). Only the text
 * changes, never colour or background. Label taps go to onChildClickListener and row taps go to
 * onItemClickListener, both with the bound position.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.FollowBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.CircleImageView;

import java.util.List;

public class FollowViewHolder extends BaseViewHolder {
    private CircleImageView ivImage;
    private TextView tvName, tvStatus;
    private View itemView;
    private Activity activity;
    private List<FollowBean.RetvalueBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public FollowViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<FollowBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;

    }


    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        Glide.with(activity).load(list.get(position).getImg()).into(ivImage);
        tvName.setText(list.get(position).getName());
        if (list.get(position).getStatus() == 0) {
            tvStatus.setText("已关注");
        } else {
            tvStatus.setText("相互关注");
        }
        // This is a plain View.OnClickListener, unlike the NoDoubleClickListener on the row, so
        // every tap on the label reaches the callback.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChildClickListener.onChildClick(tvStatus, position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
