/*
 * Shows PayPhoneListBean entries as PayPhoneViewHolder rows inflated from item_pay_phone, each
 * given the activity, the item listener and the whole list. A null or empty list gives zero rows,
 * so createRelHolder is then not asked for any holder and no placeholder appears. Binding passes
 * the list index after subtracting the mHeadViews count.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.view.holder.CardViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.PayPhoneViewHolder;

import java.util.List;

public class PayPhoneAdapter extends BaseAdapter {
    private Activity activity;
    private List<PayPhoneListBean.RetvalueBean> bean;
    private CardViewHolder cardViewHolder;
    private OnItemClickListener onItemClickListener;

    public PayPhoneAdapter(Activity activity, List<PayPhoneListBean.RetvalueBean> bean) {
        this.activity = activity;
        this.bean = bean;

    }

    @Override
    public PayPhoneViewHolder createRelHolder(final ViewGroup group, int position) {
        // The return type is narrowed to PayPhoneViewHolder. The listener is read now, so it has
        // to be set before rows are created.
        return new PayPhoneViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_pay_phone, group, false), onItemClickListener, bean);
    }

    @Override
    public int getRelItemCount() {
        if (bean != null && bean.size() != 0) {
            return bean.size();
        } else {
            // Returns 0 for both null and empty lists, so a null list does not throw here.
            return 0;
        }

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Holders created earlier keep the listener they were built with.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }


    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For example, with one entry in mHeadViews, position 5 binds entry 4.
        holder.init(position - mHeadViews.size());

    }

}
