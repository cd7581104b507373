/*
 * Shows demand records, one DemandViewHolder row per record, or a single no-data row when the list
 * is null or empty. createRelHolder and getRelItemCount use the same empty test, so the count of 1
 * matches the placeholder holder. getItemViewType is not overridden, so the view type comes from
 * BaseAdapter. Both listeners are passed into each record holder at construction.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.DemandBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.DemandViewHolder;

import java.util.List;

public class DemandAdapter extends BaseAdapter {
    /**
     * Caller's list, held by reference and given whole to each record holder.
     */
    private List<DemandBean.RetvalueBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";
    /**
     * Keeps only the last record holder built, since each createRelHolder call replaces it.
     */
    private DemandViewHolder demandViewHolder;
    public DemandAdapter(Activity activity, List<DemandBean.RetvalueBean> list) {
        this.activity=activity;
        this.list=list;
    }

    /**
     * Affects only holders created afterwards, because a holder receives the listener in its
     * constructor.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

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
            // Inflated with parent but not attached, so the no-data root honours its layout
            // params.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // The null parent means the root layout params of item_demand are dropped at inflation.
        demandViewHolder = new DemandViewHolder(activity, View.inflate(activity, R.layout.item_demand, null),onChildClickListener,onItemClickListener,list);
        return demandViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting the header count turns a position into a list index. For example, with 1
        // header, position 4 binds record 3.
        holder.init(position- mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
