/*
 * Lists second-level tag entries taken from AllTagBean's retvalue. The list is passed unchanged to
 * every TwoMarkViewHolder. Holders are built from item_two_mark with the item click listener, and
 * each is bound to a list index derived from its adapter position.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AllTagBean;
import com.open.job.jobopen.view.holder.TwoMarkViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 选择第二标签
 */
public class TwoMarkAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, so the row count follows its current size.
     */
    private List<AllTagBean.RetvalueBean.ListtwoclassBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private TwoMarkViewHolder twoMarkViewHolder;

    private Activity activity;
    public TwoMarkAdapter(Activity activity, List<AllTagBean.RetvalueBean.ListtwoclassBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_two_mark, parent, false);
                // The listener is fixed into each holder when it is created, so
                // setOnItemClickListener must come before rows are laid out.
                twoMarkViewHolder = new TwoMarkViewHolder(view, onItemClickListener, list);
        return twoMarkViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null, since size is read directly. An empty list yields no rows.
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
        // Headers take the first positions. With two headers, position 2 maps to list entry 0.
        holder.init(position - mHeadViews.size());
    }

}
