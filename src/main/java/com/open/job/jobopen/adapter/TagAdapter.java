/*
 * Shows a grid or list of selectable tags from a list of TagSelectBean. Each row holder is created
 * with the whole list and the item click listener, then told its index when bound.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.TagSelectBean;
import com.open.job.jobopen.view.holder.TagViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 选择热门标签
 */
public class TagAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, so edits to it appear here after a notify call.
     */
    private List<TagSelectBean> list;
    private OnItemClickListener onItemClickListener;
    private TagViewHolder tagViewHolder;

    private Activity activity;
    public TagAdapter(Activity activity, List<TagSelectBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false);
                // The listener is read at creation time, so it must be set before the RecyclerView
                // first creates holders.
                tagViewHolder = new TagViewHolder(view, list, onItemClickListener);
        return tagViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null. Unlike SuccessCaseAdapter, there is no empty-state row.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting the header count turns the adapter position into a list index. With one
        // header, position 1 binds tag 0.
        holder.init(position - mHeadViews.size());
    }

}
