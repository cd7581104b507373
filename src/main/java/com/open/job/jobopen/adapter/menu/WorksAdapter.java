/*
 * Builds a list of WorksBean rows, each shown by an AddWorksHolder, and adds one
 * AddWorksFooterHolder row after them unless the list holds exactly five entries. getRelItemCount
 * and getItemViewType use the same size test, so the row count and the footer's place stay in
 * step. Each holder receives the listeners stored when it is created, so the setters must run
 * before rows are built.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.WorksBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.AddWorksFooterHolder;
import com.open.job.jobopen.view.holder.menu.AddWorksHolder;

import java.util.List;

public class WorksAdapter extends BaseAdapter {
    private Activity activity;
    private List<WorksBean> list;

    private AddWorksHolder oneHolder;
    private AddWorksFooterHolder twoholder;
    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    public WorksAdapter(Activity activity, List<WorksBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM){
            // The item holder is given the whole shared list, not a single bean, along with the
            // listeners held at this moment. A listener set later does not reach holders that
            // already exist.
            oneHolder = new AddWorksHolder(activity,View.inflate(activity, R.layout.item_add_works,null),mOnItemClickListener,mOnChildClickListener,list);
            return oneHolder;
        }else {
            twoholder = new AddWorksFooterHolder(View.inflate(activity, R.layout.item_add_works_footer,null),mOnItemClickListener);
            return twoholder;
        }
    }

    @Override
    public int getRelItemCount() {
        // the footer row is shown unless exactly five works are present
        if (list.size()!=5){
            // With three works this returns 4, the extra row being the footer. With five works the
            // else branch returns 5 and there is no footer row.
            return list.size()+1;
        }else {
            return list.size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // init receives the position minus the sizes of mHeadViews and mFootViews. With both
        // empty, position 2 reaches init as 2.
        holder.init(position - mHeadViews.size() - mFootViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public int getItemViewType(int position) {
        if (list.size()!=5){
            // The footer takes the last position. If getItemCount returns 4, position 3 gives
            // TYPE_FOOTER and positions 0 to 2 give TYPE_ITEM.
            if (position + 1 == getItemCount())
            {
                return TYPE_FOOTER;
            } else
            {
                return TYPE_ITEM;
            }
        }else {
            // With exactly five works there is no footer row, so every position is an item.
            return TYPE_ITEM;
        }
    }

}
