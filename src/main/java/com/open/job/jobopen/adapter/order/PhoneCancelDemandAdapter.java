/*
 * Shows PhoneOrderBean records, each through a PhoneCancelDemandViewHolder inflated from
 * item_phone_order_cancel. When the list is null or empty it shows a single NoDataEmpty row
 * instead. createRelHolder, getItemViewType and getRelItemCount all repeat the same emptiness
 * test. Item and child listeners are passed to each record holder when it is built, so they must
 * be set before rows are created.
 */
package com.open.job.jobopen.adapter.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.order.PhoneCancelDemandViewHolder;

import java.util.List;

public class PhoneCancelDemandAdapter extends BaseAdapter {

    /**
     * This label is passed to every NoDataEmpty placeholder that this adapter creates.
     */
    private String empty = "NO_DATA";
    private Activity activity;
    private List<PhoneOrderBean.RetvalueBean.RecordsBean> list;

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private PhoneCancelDemandViewHolder phoneWaitDemandViewHolder;

    public PhoneCancelDemandAdapter(Activity activity, List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The holder is chosen from the list state, which getItemViewType also gives as the row's
        // type, so a no-data holder is never reused for a record, nor a record's for no data.
        if (list != null && list.size() != 0) {
            // The holder receives the full record list and the listeners held right now. Changing
            // a listener afterwards leaves this holder with the old one.
            phoneWaitDemandViewHolder = new PhoneCancelDemandViewHolder(activity, View.inflate(activity, R.layout.item_phone_order_cancel, null), onItemClickListener, onChildClickListener, list);
            return phoneWaitDemandViewHolder;

        } else {
            // parent is passed with attachToRoot false, so layout params are generated for parent
            // but the placeholder is not added to it here.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            NoDataEmpty noDataEmpty = new NoDataEmpty(view, empty);
            return noDataEmpty;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list makes every position report type 0. Otherwise the base adapter
        // decides the type.
        return list != null && list.size() != 0 ? super.getItemViewType(position) : 0;
    }

    @Override
    public int getRelItemCount() {
        // A null list counts as empty, so size is never called on null.
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // init receives the position minus mHeadViews.size(). With one entry in mHeadViews,
        // position 1 reaches init as 0.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
