/*
 * Binds one example entry: its url is loaded as a bitmap into ivImage and its title is shown. Only
 * the image reacts to taps, forwarding ivImage and the bound position to the child listener.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.dynamic.PersonalDynamicsBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;

public class CaseDealViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private List<PersonalDynamicsBean.RetvalueBean.ExampleBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;


    public CaseDealViewHolder(Activity activity, View itemView, List<PersonalDynamicsBean.RetvalueBean.ExampleBean> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        // asBitmap decodes the url as a still image, and no placeholder or error image is set for
        // this load.
        Glide.with(activity).asBitmap().load(list.get(position).getUrl()).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());
        // The whole row has no click handler here, so taps outside the image do nothing in this
        // holder.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });
    }
}
