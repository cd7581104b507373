/*
 * Shows the fans list, or one placeholder row when it is null or empty. Each FansViewHolder
 * receives the whole list and the item and child click listeners, and onBindViewHolder hands it
 * the record index. The listeners must be set before holders are created, because each holder only
 * gets the values present at that moment.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.FansBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.FansViewHolder;

import java.util.List;

public class FansAdapter extends BaseAdapter {
    private Activity activity;
    private List<FansBean.RetvalueBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Each new holder overwrites this, so it refers only to the latest one.
     */
    private FansViewHolder fansViewHolder;
    private String empty="NO_DATA";
    public FansAdapter(Activity activity, List<FansBean.RetvalueBean> list){
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if(null==list||list.size()==0){
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        // The layout is inflated with a null root, so its root layout_ attributes are not applied
        // against the parent.
        fansViewHolder=new FansViewHolder(activity, View.inflate(activity, R.layout.item_follow_fans, null),onChildClickListener,onItemClickListener,list);
        return fansViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // One row is counted for the placeholder on empty input, otherwise one per record.
        if(null==list||list.size()==0){
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener=listener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener=listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position-mHeadViews.size());
    }
}
