/*
 * Displays tags from OneTwoTagBena's retvalue entries using the item_tag_white layout. Each
 * TwoTagViewHolder gets the activity, the shared list and the item click listener when it is
 * created. Each row is then bound to its list index after the header rows are subtracted.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.view.holder.TwoTagViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 选择热门标签
 */
public class TwoTagAdapter extends BaseAdapter {

    /**
     * The list is shared by reference with the caller and with every holder.
     */
    private List<OneTwoTagBena.RetvalueBean> list;
    private OnItemClickListener onItemClickListener;
    private TwoTagViewHolder twoTagViewHolder;

    private Activity activity;
    public TwoTagAdapter(Activity activity, List<OneTwoTagBena.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tag_white, parent, false);
        // The activity is handed to the holder along with the listener current at creation. A
        // listener set afterwards reaches only holders created later.
        twoTagViewHolder = new TwoTagViewHolder(activity, view,onItemClickListener, list);
        return twoTagViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must be non-null. The row count equals its size, with no placeholder row for an
        // empty list.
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
        // The index is the position minus the header count. With one header, position 4 binds
        // entry 3.
        holder.init(position - mHeadViews.size());
    }

}
