/*
 * Shows a list of strings as rows inflated from item_image, each an ImageViewHolder. Each holder
 * receives the activity, both listener fields and the whole list, and init picks its string by
 * index after the mHeadViews offset. The row count is the list size, so an empty list gives no
 * rows and a null list throws.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.dynamic.ImageViewHolder;

import java.util.List;

public class ImageAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;
    private ImageViewHolder imageViewHolder;
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;

    public ImageAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup vGroup, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_image, vGroup, false);
        // Both listener fields are read at this moment, so the listeners must be set before the
        // first row is built.
        return imageViewHolder = new ImageViewHolder(activity, view, onChildClickListener, onItemClickListener, list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // The size comes from the caller's list object itself, so additions by the caller change
        // the count on the next call.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    /**
     * Leaves the onChildClickListener field unchanged, so holders get whatever value it already
     * has.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
    }
}
