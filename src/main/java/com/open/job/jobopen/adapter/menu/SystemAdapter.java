/*
 * Shows system records in one of two row layouts, chosen from each record's numeric type, or one
 * NoDataEmpty row when the list is null or empty. getItemViewType maps record type 2 to
 * TYPE_SYSTEM_DEMAND and types 3 and 4 to TYPE_SYSTEM_PHONE_DEMAND. createRelHolder then inflates
 * item_system for the first and item_system_phone for anything else. Only phone-layout holders
 * receive the item-click listener, which is read at creation time. Binding hands holders a
 * header-adjusted index into the shared list.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.dynamic.SystemBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.dynamic.SystemHolder;
import com.open.job.jobopen.view.holder.dynamic.SystemPhoneHolder;

import java.util.List;

public class SystemAdapter extends BaseAdapter {

    private String empty = "NO_DATA";
    private List<SystemBean.RetvalueBean.RecordsBean> list;
    /**
     * View-type value for type-2 records, and the only value that selects item_system.
     */
    private int TYPE_SYSTEM_DEMAND = 1001;
    /**
     * View-type value for type-3 and type-4 records; createRelHolder does not test it and uses the
     * phone layout for any type other than TYPE_SYSTEM_DEMAND.
     */
    private int TYPE_SYSTEM_PHONE_DEMAND = 1002;
    private Activity activity;
    /**
     * Passed only to SystemPhoneHolder instances, so it must be set before those rows are created.
     */
    private OnItemClickListener onItemClickListener;
    private SystemHolder systemHolder;

    private SystemPhoneHolder systemPhoneHolder;

    public SystemAdapter(Activity activity, List<SystemBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // The placeholder is chosen by list emptiness, not by the type argument, which
        // getItemViewType sets to 0 in that case.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        } else {
            // A record of type 2 maps to 1001 and takes this branch, while type 3 or 4 maps to
            // 1002 and takes the else branch.
            if (type == TYPE_SYSTEM_DEMAND) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_system, parent, false);
                systemHolder = new SystemHolder(view, list);
                return systemHolder;
            } else {
                //手机号需求和设置提醒需求
                View view = LayoutInflater.from(activity).inflate(R.layout.item_system_phone, parent, false);
                // SystemHolder is built without a listener, so only these phone rows can report
                // item clicks.
                systemPhoneHolder=new SystemPhoneHolder(view, list,onItemClickListener);
                return systemPhoneHolder;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() == 0) {
            // 0 marks the single placeholder row when there are no records.
            return 0;
        } else {
            // The position is used directly as a list index, and the record's type field decides
            // the layout.
            if (list.get(position).getType() == 2) {
                return TYPE_SYSTEM_DEMAND;
            } else if (list.get(position).getType() == 3
                    || list.get(position).getType() == 4) {
                return TYPE_SYSTEM_PHONE_DEMAND;
            } else {
                // Record types other than 2, 3 or 4 take the base class value, and createRelHolder
                // then inflates the phone layout unless that value is TYPE_SYSTEM_DEMAND.
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0)
            return 1;
        // One row per record, with the single placeholder row reported above for a null or empty
        // list.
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
        // Removes the inherited header count so holders index the record list from 0.
        holder.init(position - mHeadViews.size());
    }

}
