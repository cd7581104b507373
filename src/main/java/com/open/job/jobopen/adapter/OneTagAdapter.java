/*
 * Shows OneTwoTagBena.RetvalueBean entries as OneTagViewHolder rows inflated from item_tag_white.
 * Each holder gets the whole list and the item listener at creation, and init selects its entry by
 * index after the mHeadViews offset. There is no empty placeholder: zero entries means zero rows,
 * and a null list throws in getRelItemCount.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.view.holder.OneTagViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class OneTagAdapter extends BaseAdapter {
    private Activity activity;
    private List<OneTwoTagBena.RetvalueBean> list;
    private OneTagViewHolder oneTagViewHolder;
    private OnItemClickListener onItemClickListener;

    public OneTagAdapter(Activity activity, List<OneTwoTagBena.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup group, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_white, group, false);
        // Keeps only the last holder built. This holder takes no activity, only the view, the
        // listener and the list.
        return oneTagViewHolder = new OneTagViewHolder(view, onItemClickListener, list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For example, with no entries in mHeadViews, position 0 binds the first tag.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {

        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Each holder captures this value when built, so call this before the list is displayed.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click and child-click listeners are ignored.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }
}
