/*
 * Shows at most three tags from a list of TagSelectBean, each row backed by a TagSelectViewHolder.
 * That holder receives the shared list and the item click listener when created, and its list
 * index when bound. Headers added through BaseAdapter come before these rows.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.TagSelectBean;
import com.open.job.jobopen.view.holder.TagSelectViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 选择热门标签
 */
public class TagSelectAdapter extends BaseAdapter {

    private List<TagSelectBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private TagSelectViewHolder tagSelectViewHolder;

    private Activity activity;
    public TagSelectAdapter(Activity activity, List<TagSelectBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_select, parent, false);
                // Only the latest holder is remembered in the field. The listener must already be
                // set because it is copied into the holder here.
                tagSelectViewHolder = new TagSelectViewHolder(view, onItemClickListener, list);
        return tagSelectViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The row count is capped at three. A list of 5 shows 3 rows, a list of 2 shows 2, and an
        // empty list shows none.
        return list.size()<=3? list.size():3;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is shifted by the header count. Because the count is capped, the indexes
        // passed to init stay below three, even when the list holds more tags.
        holder.init(position - mHeadViews.size());
    }

}
