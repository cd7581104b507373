/*
 * Binds an entry of ShieldingListBean.RetvalueBean: it loads the entry's image into ivImage with
 * Glide, shows its name and wires the tvRelieve view. It reports through
 * BaseAdapter.OnChildClickListener, and only taps on tvRelieve are wired, so the rest of the row
 * gets no listener here.
 */
package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.ShieldingListBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.NiceImageView;

import java.util.List;

public class ShieldingManagementViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvRelieve,tvName;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<ShieldingListBean.RetvalueBean> list;
    private NiceImageView ivImage;

    /**
     * The parameter named onItemClickListener is stored as the child listener.
     */
    public ShieldingManagementViewHolder(Activity activity,View itemView, BaseAdapter.OnChildClickListener onItemClickListener, List<ShieldingListBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onItemClickListener;
        this.list = list;
    }

    public void init(final int position) {
        tvRelieve = (TextView) itemView.findViewById(R.id.tvRelieve);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        ivImage = (NiceImageView) itemView.findViewById(R.id.ivImage);
        // Glide.with(activity) ties the request to the Activity's lifecycle, so the load is
        // dropped when the Activity is destroyed.
        Glide.with(activity).load(list.get(position).getImg()).into(ivImage);
        tvName.setText(list.get(position).getName());
        tvRelieve.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Sends tvRelieve and the bound position.
                onChildClickListener.onChildClick(tvRelieve,position);
            }
        });

    }
}
