/*
 * Shows work-case examples from a user's profile data, one WorkCaseHolder per entry, inflated from
 * item_work_case. Unlike most adapters here, it forwards the child-click listener to its holders
 * and discards the item-click listener. The child listener is captured at holder creation, so it
 * must be set first. The list must be non-null, and an empty list gives no rows.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.WorkCaseHolder;

import java.util.List;

public class WorkCaseAdapter extends BaseAdapter {

    private List<EditUserInfoBean.RetvalueBean.ExampleBean> list;
    private Activity activity;
    private WorkCaseHolder wordcAaseHolder;
    /**
     * Never assigned, because setOnItemClickListener ignores its argument.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Set by setOnChildClickListener and passed to each new WorkCaseHolder.
     */
    private OnChildClickListener onChildClickListener;

    public WorkCaseAdapter(Activity activity, List<EditUserInfoBean.RetvalueBean.ExampleBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // Argument order differs from the other holders: the list comes before the listener.
        wordcAaseHolder = new WorkCaseHolder(activity, View.inflate(activity, R.layout.item_work_case, null), list,onChildClickListener);
        return wordcAaseHolder;
    }


    @Override
    public int getRelItemCount() {
        // No placeholder row, so the count is exactly the number of examples.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener=onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one header, position 1 binds example index 0.
        holder.init(position - mHeadViews.size());
    }

}
