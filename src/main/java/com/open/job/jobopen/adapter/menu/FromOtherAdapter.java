/*
 * Shows footprint records with only two layouts, self and company, or one placeholder row when the
 * list is null or empty. getItemViewType turns a record's getType() into a view type.
 * createRelHolder builds a SelfViewHolder or CompanyViewHolder that holds the whole list and the
 * item click listener, and onBindViewHolder passes the record index. The item listener must be set
 * before holders are created, since each holder gets it only at construction.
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
import com.open.job.jobopen.view.holder.menu.CompanyViewHolder;
import com.open.job.jobopen.view.holder.menu.SelfViewHolder;

import java.util.List;

public class FromOtherAdapter extends BaseAdapter {
    private List<FootprintBean.RetvalueBean.RecordsBean> list;
    private Activity activity;
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;
    private SelfViewHolder selfViewHolder;
    private CompanyViewHolder companyViewHolder;
    /**
     * These are the same codes FromMeAdapter uses for these layouts, and both sit above the
     * placeholder's type 0.
     */
    private int TYPE_SELF = 1001;
    private int TYPE_COMPANY = 1003;
    private String empty="NO_FOOT_DATA";

    public FromOtherAdapter(Activity activity, List<FootprintBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (null == list || list.size() == 0) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view,empty);
        }

        // Only 1001 selects item_self; every other non-empty type, including 1003, gets the
        // company layout.
        if (viewType == TYPE_SELF) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_self, parent, false);
            selfViewHolder = new SelfViewHolder(activity, view, onItemClickListener, list);
            return selfViewHolder;
        } else {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_company, parent, false);
            companyViewHolder = new CompanyViewHolder(activity, view, onItemClickListener, list);
            return companyViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (null == list || list.size() == 0) {
            return 0;
        }
        // Type 3 yields 1001 and type 4 yields 1003; any other value gets the base adapter's view
        // type.
        if (list.get(position).getType() == 3) {
            return TYPE_SELF;
        } else if (list.get(position).getType() == 4) {
            return TYPE_COMPANY;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getRelItemCount() {
        // Null and empty both count as one placeholder row.
        if (null == list || list.size() == 0) {
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows are removed from the position: with one header, position 4 binds record 3.
        holder.init(position - mHeadViews.size());

    }
}
