/*
 * Lists talent-market records, each shown through a TalentMarkerViewHolder over
 * item_talent_market, or a single NoDataEmpty row when the list is null or empty. This is the only
 * adapter here that keeps both a child-click and an item-click listener, and it hands both to each
 * holder at creation. Both setters must therefore be called before holders are made. The emptiness
 * test appears in holder creation, view type and row count, so the three agree on the placeholder
 * row.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.TalentMarketBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.TalentMarkerViewHolder;

import java.util.List;

public class TalentMarketAdapter extends BaseAdapter {

    private List<TalentMarketBean.RetvalueBean.RecordsBean> list;
    /**
     * Text given to the NoDataEmpty placeholder.
     */
    private String empty = "NO_DATA";
    private TalentMarkerViewHolder talentMarkerViewHolder;
    /**
     * Forwarded to each TalentMarkerViewHolder at creation, and null until setOnChildClickListener
     * runs.
     */
    private OnChildClickListener onChildClickListener;
    /**
     * Forwarded along with the child listener, so both are captured per holder when it is made.
     */
    private OnItemClickListener onItemClickListener;
    private Activity activity;

    public TalentMarketAdapter(Activity activity, List<TalentMarketBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // Chooses the placeholder from the list state rather than from the type argument.
        if (list == null || list.size() ==0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        } else {
            // The holder gets both listeners in child-then-item order, plus the full record list.
            talentMarkerViewHolder = new TalentMarkerViewHolder(activity, View.inflate(activity, R.layout.item_talent_market, null), onChildClickListener, onItemClickListener, list);
            return talentMarkerViewHolder;
        }
    }

    /**
     * Positions reach this method unadjusted, and for records they are passed to the base class as
     * is.
     */
    @Override
    public int getItemViewType(int position) {
        // The no-data row has a type of its own, so its holder is never reused for a record.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size()==0){
            // Reporting 1 for a missing or empty list is what makes the placeholder row appear.
            return 1;
        }
        return list.size();
    }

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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one header, position 1 binds record index 0.
        holder.init(position - mHeadViews.size());
    }

}
