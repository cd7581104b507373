/*
 * Shows one work-case example as a title and an image loaded from its URL. Taps on the image go to
 * the child listener with the row's position. Only the image is clickable; no listener is set on
 * the row itself.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;

public class WorkCaseHolder extends BaseViewHolder {
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private View itemView;
    private Activity activity;
    private List<EditUserInfoBean.RetvalueBean.ExampleBean> list;
    /**
     * Receives image taps; the view passed to it is ivImage.
     */
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public WorkCaseHolder(Activity activity, View itemView,
                          List<EditUserInfoBean.RetvalueBean.ExampleBean> list,
                          BaseAdapter.OnChildClickListener onChildClickListener
    ) {
        super(itemView);
        this.itemView=itemView;
        this.activity=activity;
        this.list=list;
        this.onChildClickListener=onChildClickListener;
    }

    @Override
    public void init(int position) {
        ivImage=itemView.findViewById(R.id.ivImage);
        tvTitle=itemView.findViewById(R.id.tvTitle);

        tvTitle.setText( list.get(position).getTitle());
        // No placeholder or error drawable is applied, so nothing marks a slow or failed load.
        Glide.with(activity)
                .asBitmap()
                .load( list.get(position).getUrl())
                .into(ivImage);
        // Set again on each bind, capturing this call's position.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage,position);
            }
        });
    }
}
