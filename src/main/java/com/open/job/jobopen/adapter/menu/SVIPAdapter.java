/*
 * Supplies one row per SVIP membership entry, each an SVIPViewHolder over the item_vip layout. The
 * item-click listener is handed to each holder when the holder is created, so
 * setOnItemClickListener must run before holders are made for those rows to get it. There is no
 * empty-state row: the list must be non-null, and an empty list yields no rows.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MemberSVIPBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.SVIPViewHolder;

import java.util.List;

public class SVIPAdapter extends BaseAdapter {


    private List<MemberSVIPBean.RetvalueBean> list;
    private Activity activity;
    private SVIPViewHolder svipViewHolder;
    /**
     * Null until setOnItemClickListener is called, and read only when a holder is created.
     */
    private OnItemClickListener onItemClickListener;

    public SVIPAdapter(Activity activity, List<MemberSVIPBean.RetvalueBean> list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // The view is inflated against parent for its layout parameters, but is not attached to
        // it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_vip, parent, false);
        // The listener value captured here stays with this holder, and a later
        // setOnItemClickListener call does not reach it.
        svipViewHolder= new SVIPViewHolder(view,onItemClickListener,list);
        return svipViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // There is no placeholder, and a null list throws NullPointerException here.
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
        // Converts the adapter position to a list index by skipping the inherited header views.
        holder.init(position - mHeadViews.size());
    }
}
