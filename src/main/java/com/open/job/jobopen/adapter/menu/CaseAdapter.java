/*
 * Shows a list of example records, one row per record built by CaseDealViewHolder, or a single
 * no-data row when the list is null or empty. createRelHolder and getRelItemCount share that empty
 * test, so the count of 1 pairs with the placeholder holder. The view type is whatever BaseAdapter
 * returns, since getItemViewType is not overridden here. The child-click listener set on the
 * adapter is passed into each record holder as it is constructed.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.dynamic.PersonalDynamicsBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.CaseDealViewHolder;
import com.open.job.jobopen.view.holder.menu.CaseUploadViewHolder;

import java.util.List;

/**
 * 案例 适配器
 */

public class CaseAdapter extends BaseAdapter {
    /**
     * Caller's list, held by reference and given whole to every CaseDealViewHolder, which receives
     * it alongside the child-click listener.
     */
    private List<PersonalDynamicsBean.RetvalueBean.ExampleBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnLongClickListener onLongClickListener;
    /************************* 判断是否加载holder*/
    private int TYPE_DEAL = 1001;//待办
    private int TYPE_UPLOAD = 1002;//查看
    private String empty = "NO_DATA";
    /**
     * Only the last record holder created is kept, because every createRelHolder call replaces it.
     */
    private CaseDealViewHolder caseDealViewHolder;
    private CaseUploadViewHolder caseUploadViewHolder;
    public CaseAdapter(Activity activity, List<PersonalDynamicsBean.RetvalueBean.ExampleBean> list) {
        this.activity=activity;
        this.list=list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Set this before rows exist: each holder receives the listener as a constructor argument, so
     * a later call leaves holders already built with the old value.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null||list.size()==0) {
            // Inflated against parent without attaching, so the no-data root keeps the layout
            // params it declares.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // A null parent means the root layout params of item_case_deal are not applied when the
        // row is inflated.
        caseDealViewHolder = new CaseDealViewHolder(activity, View.inflate(activity, R.layout.item_case_deal, null),list,onChildClickListener);
        return caseDealViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position- mFootViews.size());
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list still yields one row, so the no-data holder has a position to
        // occupy.
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
