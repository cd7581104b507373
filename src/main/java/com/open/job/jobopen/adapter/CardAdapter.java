package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.HomeListBean;
import com.open.job.jobopen.view.holder.CardViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;

import java.util.List;

/**
 * Shows HomeListBean records as CardViewHolder rows inflated from item_user_info, or one
 * NoDataEmpty row with "NO_USER_DATA" when the list is null or empty. Row count and holder kind
 * both follow that same check, so an empty list still yields exactly one placeholder row. Every
 * card holder is given the whole list and the item listener when built, and init later selects its
 * record by index.
 */
public class CardAdapter extends BaseAdapter {
    private Activity activity;
    private List<HomeListBean.RetvalueBean.RecordsBean> bean;
    private CardViewHolder cardViewHolder;
    private OnItemClickListener onItemClickListener;
    /**
     * Placeholder text used only when there are no records.
     */
    private String empty = "NO_USER_DATA";

    public CardAdapter(Activity activity, List<HomeListBean.RetvalueBean.RecordsBean> bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup group, int position) {
        if (bean != null && bean.size() != 0) {
            // Unlike some sibling adapters, the list comes before the listener in this holder's
            // constructor.
            return new CardViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_user_info, group, false), bean, onItemClickListener);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, group, false);
            return new NoDataEmpty(view, empty);
        }
    }

    @Override
    public int getRelItemCount() {
        if (bean != null && bean.size() != 0) {
            return bean.size();

        } else {
            // One row keeps the placeholder visible when the list is null or empty.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only holders created after this call see the listener.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click and child-click listeners are discarded.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting the mHeadViews count maps adapter position to record index. With one entry,
        // position 1 binds record 0.
        holder.init(position - mHeadViews.size());
    }

}
