/*
 * Shows the follow list, or one placeholder row when the list is null or empty; it shares the
 * item_follow_fans layout with the fans list. FollowViewHolder gets the whole list and both click
 * listeners at creation, and onBindViewHolder passes it the record index. A listener set after a
 * holder exists does not reach that holder.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.FollowBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.FollowViewHolder;

import java.util.List;

public class FollowAdapter extends BaseAdapter {
    private Activity activity;
    private List<FollowBean.RetvalueBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private FollowViewHolder followViewHolder;
    private String empty="NO_DATA";
    public FollowAdapter(Activity activity, List<FollowBean.RetvalueBean> list){
        this.activity=activity;
        this.list=list;

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // It uses the same test as getRelItemCount, so the one row counted for an empty list
        // receives the placeholder holder.
        if(null==list||list.size()==0){
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        followViewHolder=new FollowViewHolder(activity, View.inflate(activity, R.layout.item_follow_fans, null),onChildClickListener,onItemClickListener,list);
        return followViewHolder;    }

    @Override
    public int getRelItemCount() {
        // Null and empty both count as one row.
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
        // Header rows come first, so their count is removed: one header makes position 1 bind
        // record 0.
        holder.init(position-mHeadViews.size());
    }
}
