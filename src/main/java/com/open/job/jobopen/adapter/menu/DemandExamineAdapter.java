/*
 * Shows demand records awaiting review in item_demand_one rows built by DemandExamineViewHolder,
 * or one no-data row when the list is null or empty. createRelHolder, getItemViewType and
 * getRelItemCount share the same empty test, keeping the placeholder, its type 0 and the count of
 * 1 in step. Both listeners are handed to each record holder at construction. Binding maps each
 * adapter position to a list index by removing header rows.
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
import com.open.job.jobopen.view.holder.menu.DemandExamineViewHolder;

import java.util.List;

public class DemandExamineAdapter extends BaseAdapter {
    /**
     * Caller's list, kept by reference and given whole to each record holder.
     */
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";
    /**
     * Points only at the latest record holder, since every createRelHolder call replaces it.
     */
    private DemandExamineViewHolder demandExamineViewHolder;
    public DemandExamineAdapter(Activity activity, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        this.activity=activity;
        this.list=list;
    }

    /**
     * Must be set before rows are created, as each holder keeps the listener it received in its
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
            // Inflated with parent but not attached, so the no-data layout keeps its root params.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // The child listener is passed before the item listener. The null parent drops the root
        // layout params of item_demand_one at inflation.
        demandExamineViewHolder = new DemandExamineViewHolder(activity, View.inflate(activity, R.layout.item_demand_one, null),onChildClickListener,onItemClickListener,list);
        return demandExamineViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts headers to get the list index. For example, with no headers, position 0 binds
        // record 0.
        holder.init(position- mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // One placeholder row is counted when there are no records to show.
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
