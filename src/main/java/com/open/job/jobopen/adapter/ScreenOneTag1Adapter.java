/*
 * Shows OneTwoTagBena.RetvalueBean entries as ScreenOneTag1ViewHolder rows inflated from
 * item_screen_one1. Each holder gets the activity, the item listener and the whole list when
 * created, and init picks its entry by index after the mHeadViews offset. An empty list yields no
 * rows, and a null list throws in getRelItemCount.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.ScreenOneTag1ViewHolder;

import java.util.List;

public class ScreenOneTag1Adapter extends BaseAdapter {

    private Activity activity;
    private List<OneTwoTagBena.RetvalueBean> list;
    private ScreenOneTag1ViewHolder screenOneTagViewHolder;
    private OnItemClickListener onItemClickListener;

    public ScreenOneTag1Adapter(Activity activity, List<OneTwoTagBena.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup group, int position) {
        // Inflated with no parent, so the parent's layout parameters are not applied to the row's
        // root view.
        return screenOneTagViewHolder = new ScreenOneTag1ViewHolder(activity, View.inflate(activity, R.layout.item_screen_one1, null), onItemClickListener, list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For example, with two entries in mHeadViews, position 3 binds entry 1.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Holders capture the listener at creation, so set it first.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click and child-click listeners are discarded.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

}
