/*
 * Shows footprint records of four kinds, each with its own layout and holder, or one placeholder
 * row when the list is null or empty. getItemViewType maps a record's getType() value to a view
 * type. createRelHolder inflates the layout for that type and builds a holder that holds the whole
 * list and the item click listener, and onBindViewHolder passes the record index. Set the item
 * listener before holders are created, since each holder receives it only at construction.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.FootprintBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.CompanyDemandViewHolder;
import com.open.job.jobopen.view.holder.menu.CompanyViewHolder;
import com.open.job.jobopen.view.holder.menu.SelfDemandViewHolder;
import com.open.job.jobopen.view.holder.menu.SelfViewHolder;

import java.util.List;

public class FromMeAdapter extends BaseAdapter {
    private List<FootprintBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;
    private SelfViewHolder selfViewHolder;
    private CompanyViewHolder companyViewHolder;
    private SelfDemandViewHolder selfDemandViewHolder;
    private CompanyDemandViewHolder companyDemandViewHolder;
    /**
     * These are the view-type codes produced by getItemViewType; they start at 1001, above the 0
     * used for the placeholder row.
     */
    private int TYPE_SELF = 1001;
    private int TYPE_SELF_DEMAND = 1002;
    private int TYPE_COMPANY = 1003;
    private int TYPE_COMPANY_DEMAND = 1004;
    /**
     * This value is passed to NoDataEmpty for the placeholder row.
     */
    private String empty="NO_FOOT_DATA";
    public FromMeAdapter(Activity activity,List<FootprintBean.RetvalueBean.RecordsBean> list){
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The empty check runs before the view type is tested, so on empty input the type-0 row
        // gets the placeholder whatever viewType is.
        if(null==list||list.size()==0){
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
       if(viewType==TYPE_SELF){
           View view = LayoutInflater.from(activity)
                   .inflate(R.layout.item_self, parent, false);
           selfViewHolder=new SelfViewHolder(activity,view,onItemClickListener,list);
           return selfViewHolder;
       }else if(viewType==TYPE_SELF_DEMAND){
           View view = LayoutInflater.from(activity)
                   .inflate(R.layout.item_self_demand, parent, false);
           selfDemandViewHolder=new SelfDemandViewHolder(activity,view,onItemClickListener,list);
           return selfDemandViewHolder;
       }else if(viewType==TYPE_COMPANY){
           View view = LayoutInflater.from(activity)
                   .inflate(R.layout.item_company, parent, false);
           companyViewHolder=new CompanyViewHolder(activity,view,onItemClickListener,list);
           return companyViewHolder;
       }else{
           View view = LayoutInflater.from(activity)
                   .inflate(R.layout.item_company_demand, parent, false);
           companyDemandViewHolder=new CompanyDemandViewHolder(activity,view,onItemClickListener,list);
           return companyDemandViewHolder;
       }
    }

    @Override
    public int getItemViewType(int position) {
        if(null==list||list.size()==0){
            return 0;
        }
        // Record types map as 1 to self demand, 2 to company demand, 3 to self and 4 to company;
        // for example, a record of type 3 yields 1001 and is drawn with item_self.
        if(list.get(position).getType()==1){
            return TYPE_SELF_DEMAND;
        }else if(list.get(position).getType()==2){
            return TYPE_COMPANY_DEMAND;
        }else if(list.get(position).getType()==3){
            return TYPE_SELF;
        }else if(list.get(position).getType()==4){
            return TYPE_COMPANY;
        }
        // Any other record type gets the base adapter's view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getRelItemCount() {
        // One row is counted for the placeholder on empty input.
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

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());

    }
}
