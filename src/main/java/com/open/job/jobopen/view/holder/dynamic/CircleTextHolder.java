/*
 * Keeps the activity and both click listeners for a feed row, but binds no data. A row that uses
 * it shows only what its layout inflates with, and no click handlers are set on it here.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.view.View;

import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class CircleTextHolder extends BaseViewHolder {


    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public CircleTextHolder(Activity activity, View itemView,
                             BaseAdapter.OnChildClickListener onChildClickListener,
                             BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {
        

    }
}
