/*
 * Shows one follow record as just an image, loaded by Glide into a NiceImageView; nothing else is
 * bound and no clicks are handled. The list comes from the constructor, and position must index
 * into it.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.DetailBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.NiceImageView;

import java.util.List;

public class FollowedViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private List<DetailBean.RetvalueBean.FollowBean> list;
    private NiceImageView ivImage;

    public FollowedViewHolder(Activity activity, View itemView, List<DetailBean.RetvalueBean.FollowBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        // No placeholder or error image is set for this load.
        Glide.with(activity).load(list.get(position).getImg()).into(ivImage);


    }
}
