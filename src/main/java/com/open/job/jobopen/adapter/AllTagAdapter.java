/*
 * Shows each AllTagBean.RetvalueBean as an AllTagViewHolder inflated from item_all_tag. Each
 * holder receives the whole list and the item listener, and init selects its entry by index after
 * the mHeadViews offset. There is no placeholder: an empty list gives no rows, and a null list
 * throws in getRelItemCount.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AllTagBean;
import com.open.job.jobopen.view.holder.AllTagViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class AllTagAdapter extends BaseAdapter {
    private Activity activity;
    private List<AllTagBean.RetvalueBean> list;
    /**
     * Holds only the most recently created holder, replaced on each createRelHolder call.
     */
    private AllTagViewHolder allTagViewHolder;
    private OnItemClickListener onItemClickListener;
    public AllTagAdapter(Activity activity, List<AllTagBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup vGroup, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_all_tag, vGroup, false);
        return allTagViewHolder = new AllTagViewHolder(activity, view, onItemClickListener, list);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position minus the mHeadViews count gives the list index. With no entries there,
        // position 4 binds index 4.
        holder.init(position - mHeadViews.size());
    }
    @Override
    public int getRelItemCount() {
        return list.size();
    }
    /**
     * Set this before rows are created, because each holder keeps the listener it was built with.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }


    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }
}
