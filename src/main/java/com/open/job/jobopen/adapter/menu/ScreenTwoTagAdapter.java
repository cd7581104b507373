/*
 * Shows second-level tag entries from the same entry type as the first-level screen, using
 * ScreenTwoTagViewHolder over item_screen_two. Unlike the first-level adapter, it does not pass
 * the activity to the holder, only the view, the item-click listener and the list. The listener is
 * read at holder creation, so it must be set first. A null list fails when counting, and an empty
 * one gives no rows.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.ScreenTwoTagViewHolder;

import java.util.List;

public class ScreenTwoTagAdapter extends BaseAdapter {


    private List<OneTwoTagBena.RetvalueBean> list;
    private Activity activity;
    private ScreenTwoTagViewHolder screenTwoTagViewHolder;
    /**
     * Stays null unless setOnItemClickListener runs before holders are created.
     */
    private OnItemClickListener onItemClickListener;

    public ScreenTwoTagAdapter(Activity activity, List<OneTwoTagBena.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // Each new holder replaces the stored reference and gets the full list, with its entry
        // chosen later by the index given to init.
        screenTwoTagViewHolder = new ScreenTwoTagViewHolder(View.inflate(activity, R.layout.item_screen_two, null), onItemClickListener, list);
        return screenTwoTagViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // One row per entry, with no placeholder for an empty list.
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
        // With one header, adapter position 3 binds list index 2.
        holder.init(position - mHeadViews.size());
    }
}
