/*
 * Shows PayPhoneListBean entries as SearchPayPhoneViewHolder rows inflated from
 * item_search_pay_phone. Each holder receives the activity, the item listener and the whole list.
 * A null or empty list gives zero rows and no placeholder. Binding passes the list index after
 * subtracting the mHeadViews count. The item listener is captured when each holder is built, so it
 * must be set before rows are created.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.view.holder.CardViewHolder;
import com.open.job.jobopen.view.holder.SearchPayPhoneViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class SearchPayPhoneAdapter extends BaseAdapter {
    private Activity activity;
    private List<PayPhoneListBean.RetvalueBean> list;
    private CardViewHolder cardViewHolder;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the most recently created holder.
     */
    private SearchPayPhoneViewHolder mHolder;


    public SearchPayPhoneAdapter(Activity activity, List<PayPhoneListBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;

    }

    @Override
    public SearchPayPhoneViewHolder createRelHolder(final ViewGroup group, int position) {
        // The return type is narrowed to SearchPayPhoneViewHolder. Each call replaces mHolder.
        return mHolder = new SearchPayPhoneViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_search_pay_phone, group, false), onItemClickListener, list);

    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Null and empty lists both count as zero rows, so no exception is thrown for a null
            // list.
            return 0;
        }

    }


    /**
     * Long-click and child-click listeners are ignored, and holders never see them.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }


    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For example, with one entry in mHeadViews, position 1 binds the first entry.
        holder.init(position - mHeadViews.size());

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Rows already built keep the listener value they received at creation.
        this.onItemClickListener = onItemClickListener;
    }
}
