/*
 * Shows money-detail records, or one placeholder row when the list is null or empty. Each
 * DetailViewHolder gets the whole list and the status value given to the constructor, and
 * onBindViewHolder passes it the record index. The click-listener setters store nothing, so no
 * listener reaches these holders.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MoneyDetailBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.DetailViewHolder;

import java.util.List;

public class DetailAdapter extends BaseAdapter {
    private List<MoneyDetailBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private DetailViewHolder detailViewHolder;
    private String empty="NO_DATA";
    private OnItemClickListener onItemClickListener;
    /**
     * This is passed unchanged to every DetailViewHolder, and this adapter never reads it itself.
     */
    private int status;
    public DetailAdapter(Activity activity,  List<MoneyDetailBean.RetvalueBean.RecordsBean> list,int status){
        this.activity=activity;
        this.list=list;
        this.status=status;

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // It uses the same empty test as getRelItemCount, so the single counted row gets the
        // placeholder.
        if(null==list||list.size()==0){
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }
        // The layout is inflated against the parent without attaching, so its size parameters are
        // applied.
        return new DetailViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_detail,parent,false),list,status);
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // One row is counted on empty input so that the placeholder is shown.
        if(null==list||list.size()==0){
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows are subtracted: with two headers, position 2 binds record 0.
        holder.init(position-mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
