/*
 * Supplies one row per VIP membership entry, each a VIPViewHolder over the item_vip layout that
 * the SVIP list also uses. The item-click listener is passed to each holder at creation, so it
 * must be set before holders are made. The list must be non-null, and an empty list shows no rows
 * because there is no placeholder.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MemberVIPBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.VIPViewHolder;

import java.util.List;

public class VIPAdapter extends BaseAdapter {

    private List<MemberVIPBean.RetvalueBean> list;
    private Activity activity;
    private VIPViewHolder vipViewHolder;
    /**
     * Null until setOnItemClickListener is called, and read only when holders are created.
     */
    private OnItemClickListener onItemClickListener;

    public VIPAdapter(Activity activity, List<MemberVIPBean.RetvalueBean> list) {
        this.activity=activity;
        this.list=list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // Inflated for parent's layout parameters but not attached, with attachToRoot set to
        // false.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vip, parent, false);
        // A listener set later does not reach this holder, because the current value is captured
        // here.
        vipViewHolder= new VIPViewHolder(view,onItemClickListener,list);
        return vipViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Counts entries directly, so a null list throws NullPointerException.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts an adapter position to a list index by skipping the inherited headers.
        holder.init(position - mHeadViews.size());
    }
}
