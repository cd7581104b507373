/*
 * Subclass of the shared BaseAdapter whose overrides do nothing. It reports zero real rows,
 * creates no holder and binds nothing. Its listener setters keep none of the listeners passed to
 * them, so the activity and listener fields stay at their default values.
 */
package com.open.job.jobopen.im.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class ImAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public int getRelItemCount() {
        return 0;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }
}
