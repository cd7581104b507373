/*
 * Turns a list of AddressBean.RetvalueBean entries into rows, each an AddressViewHolder that
 * receives the whole list, the item listener and the flag string. Binding passes a list index to
 * the holder's init. Each holder gets its listener when it is built, so setOnItemClickListener
 * must be called before rows are created.
 */
package com.open.job.jobopen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AddressBean;
import com.open.job.jobopen.view.holder.AddressViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Activity activity;
    private List<AddressBean.RetvalueBean> list;
    private AddressViewHolder addressViewHolder;
    /**
     * Must be non-null, since createRelHolder calls equals on it. Every holder receives it
     * unchanged.
     */
    private String flag;
    private OnItemClickListener onItemClickListener;


    public AddressAdapter(Activity activity, List<AddressBean.RetvalueBean> list, String flag) {
        this.activity = activity;
        this.list = list;
        this.flag = flag;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup group, int position) {
        // Either branch inflates item_address_text without a parent and builds an
        // AddressViewHolder with the same arguments.
        if (flag.equals("1")) {
            return addressViewHolder = new AddressViewHolder(View.inflate(activity, R.layout.item_address_text, null), onItemClickListener, list, flag);
        } else {
            return addressViewHolder = new AddressViewHolder(View.inflate(activity, R.layout.item_address_text, null), onItemClickListener, list, flag);

        }
    }

    @Override
    public int getRelItemCount() {
        // The list is the caller's own object, so the current size is read on each call, and a
        // null list throws here.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click and child-click listeners are ignored, so holders never receive them.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The size of the inherited mHeadViews is subtracted so the first record gets index 0. For
        // example, with one entry in mHeadViews, adapter position 3 binds list index 2.
        holder.init(position - mHeadViews.size());
    }
}
