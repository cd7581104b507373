/*
 * Shows the first-level tag entries of a screening list, one ScreenOneTagViewHolder per element,
 * inflated from item_screen_one. Each holder is built with the activity, the current item-click
 * listener and the whole list. The listener must therefore be set before holders exist. The list
 * must be non-null, and there is no no-data row.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.ScreenOneTagViewHolder;

import java.util.List;

public class ScreenOneTagAdapter extends BaseAdapter {

    private List<OneTwoTagBena.RetvalueBean> list;
    private Activity activity;
    private ScreenOneTagViewHolder screenOneTagViewHolder;
    /**
     * Captured by holders at creation, so a listener set afterwards reaches only holders created
     * later.
     */
    private OnItemClickListener onItemClickListener;

    public ScreenOneTagAdapter(Activity activity, List<OneTwoTagBena.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // The layout is inflated with no parent root, and the holder receives both the listener
        // and the full list.
        screenOneTagViewHolder = new ScreenOneTagViewHolder(activity, View.inflate(activity, R.layout.item_screen_one, null), onItemClickListener,list);
        return screenOneTagViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // A null list throws here, and an empty list produces no rows at all.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }


    /**
     * Long clicks are not supported, and the listener is discarded.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the header count so index 0 is the first list entry.
        holder.init(position - mHeadViews.size());
    }

}
