/*
 * Shows a list of demand records, or a single placeholder row when the list is null or empty.
 * createRelHolder builds a DemandPulishedViewHolder that holds the whole list and both click
 * listeners, and onBindViewHolder tells each holder which record index to draw. Set the listeners
 * before holders are created, because each holder receives them only when it is constructed.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyDemandBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.DemandPulishedViewHolder;

import java.util.List;

public class DemandPulishedAdapter extends BaseAdapter {

    private List<MyDemandBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Only the most recently created holder is kept here, since each new one overwrites it.
     */
    private DemandPulishedViewHolder demandPulishedViewHolder;
    private String empty="NO_DATA";
    public DemandPulishedAdapter(Activity activity,  List<MyDemandBean.RetvalueBean.RecordsBean> list){
        this.activity=activity;
        this.list=list;

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This matches the check in getRelItemCount, so the one row counted for an empty list gets
        // the placeholder holder.
        if(null==list||list.size()==0){
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        demandPulishedViewHolder=new DemandPulishedViewHolder(activity, View.inflate(activity, R.layout.item_demand_one, null),onChildClickListener,onItemClickListener,list);
        return demandPulishedViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // An empty list yields one row for the placeholder, while a list of 5 yields 5.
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
        // Header rows are subtracted to get a list index: with one header, position 3 binds record
        // 2.
        holder.init(position - mHeadViews.size());
    }
}
