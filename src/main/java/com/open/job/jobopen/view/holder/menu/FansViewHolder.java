/*
 * Binds one fan entry into a row with a round avatar, a name and a follow-state button.
 * getStatus() 0 shows "关注" (follow) on the main background, and any other value shows "相互关注"
 * (mutual follow) in a gray style. Button taps go to onChildClickListener with tvStatus and the
 * position, and row taps go to onItemClickListener.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.FansBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.CircleImageView;

import java.util.List;

public class FansViewHolder extends BaseViewHolder {
    private CircleImageView ivImage;
    private TextView tvName, tvStatus;
    private View itemView;
    private Activity activity;
    private List<FansBean.RetvalueBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public FansViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<FansBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }


    /**
     * The lookups and both listeners are redone on every bind, so the captured position is always
     * the latest one.
     */
    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        Glide.with(activity).load(list.get(position).getImg()).into(ivImage);
        tvName.setText(list.get(position).getName());
        // Text, colour and background are all set in both branches, so a recycled row never keeps
        // the previous entry's look.
        if (list.get(position).getStatus() == 0) {
            tvStatus.setText("关注");
            tvStatus.setTextColor(activity.getResources().getColor(R.color.color_13));
            tvStatus.setBackgroundResource(R.drawable.shape_main_big);
        } else {
            tvStatus.setText("相互关注");
            tvStatus.setTextColor(activity.getResources().getColor(R.color.color_aa));
            tvStatus.setBackgroundResource(R.drawable.shape_gray_send_big);
        }
        // The tap is only reported and does not change the button here; this holder shows a new
        // state only when init runs again.
        tvStatus.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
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
