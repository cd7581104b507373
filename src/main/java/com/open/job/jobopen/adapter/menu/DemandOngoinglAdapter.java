/*
 * Shows ongoing demand records in item_demand_ing rows built by DemandOngoinglViewHolder, or a
 * single no-data row when the list is null or empty. createRelHolder, getItemViewType and
 * getRelItemCount all test for an empty list in the same way, so the placeholder, type 0 and a
 * count of 1 always appear together. The listeners set here are copied into each record holder
 * when it is constructed. onBindViewHolder hands each holder its list index after header rows are
 * subtracted.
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
import com.open.job.jobopen.view.holder.menu.DemandOngoinglViewHolder;

import java.util.List;

public class DemandOngoinglAdapter extends BaseAdapter {
    /**
     * Caller's list, held by reference and passed whole to every record holder.
     */
    private List<MyDemandBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private String empty = "NO_DATA";
    /**
     * Only the most recently built record holder is kept, because each createRelHolder call
     * overwrites it.
     */
    private DemandOngoinglViewHolder demandOngoinglViewHolder;
    public DemandOngoinglAdapter(Activity activity, List<MyDemandBean.RetvalueBean.RecordsBean> list) {
        this.activity=activity;
        this.list=list;
    }

    /**
     * Reaches only holders created after this call, since a holder receives the listener as a
     * constructor argument.
     */
    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(BaseAdapter.OnLongClickListener onLongClickListener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null||list.size()==0) {
            // Inflating against parent without attaching keeps the no-data root's declared layout
            // params.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate,empty);
        }
        // The child listener goes before the item listener. A null parent means the root layout
        // params of item_demand_ing are not applied.
        demandOngoinglViewHolder = new DemandOngoinglViewHolder(activity, View.inflate(activity,R.layout.item_demand_ing, null),onChildClickListener,onItemClickListener,list);
        return demandOngoinglViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a list index. For example, with 1 header, position 5
        // binds record 4.
        holder.init(position- mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // An empty or null list counts as one row, filled by the no-data holder.
        if (list == null||list.size()==0) {
            return 1;
        }
        return list.size();
    }
}
