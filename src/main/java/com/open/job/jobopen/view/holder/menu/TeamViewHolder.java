/*
 * Fills a team-member row with the avatar, name and payment time of the record at the given
 * position. Row taps go to the adapter's item listener with that position. Views are looked up
 * again on every init call.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyTeamBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.NiceImageView;

import java.util.List;

public class TeamViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private NiceImageView ivImage;
    private TextView tvName;
    private TextView tvDate;

    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MyTeamBean.RetvalueBean> list;


    public TeamViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                          List<MyTeamBean.RetvalueBean> list) {
        super(itemView);
        this.itemView=itemView;
        this.activity=activity;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(int position) {
        ivImage=itemView.findViewById(R.id.ivImage);
        tvName=itemView.findViewById(R.id.tvName);
        tvDate=itemView.findViewById(R.id.tvDate);

        // Unlike the profile holders, this load sets no placeholder or error drawable and does not
        // request a bitmap explicitly.
        Glide.with(activity).load(list.get(position).getImg()).into(ivImage);
        tvName.setText( list.get(position).getName());
        // The pay time string is shown as received, with no reformatting.
        tvDate.setText(list.get(position).getPaytime());

        // Replaced on each bind, the listener captures this call's position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
