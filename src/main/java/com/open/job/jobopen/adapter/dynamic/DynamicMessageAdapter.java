/*
 * Lists the chat SDK's EMConversation objects, one DynamicMessageViewHolder per row, each built
 * with the shared conversation list and bound by its index. A null or empty list produces zero
 * rows, with no placeholder row.
 */
package com.open.job.jobopen.adapter.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMConversation;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.view.holder.DynamicMessageViewHolder;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class DynamicMessageAdapter extends BaseAdapter {
    private DynamicMessageViewHolder dynamicMessageViewHolder;
    private Activity activity;
    private List<EMConversation> valueList;
    public DynamicMessageAdapter(Activity activity, List<EMConversation> valueList) {
        this.activity = activity;
        this.valueList = valueList;
    }
    @Override
    public int getRelItemCount() {
        // Null and empty both map to 0, so no row is ever bound against a missing list.
        if (valueList != null && valueList.size() > 0){
            return valueList.size();
        }else{
            return 0;
        }
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters declared on the row's root element are
        // not applied; the field keeps only the latest holder.
        dynamicMessageViewHolder = new DynamicMessageViewHolder(activity, View.inflate(activity, R.layout.item_dynamic_message, null),valueList);
        return dynamicMessageViewHolder;
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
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
        // Converts the adapter position into a conversation index by removing header rows; with
        // one header, position 1 is conversation 0.
        int pos = position - mHeadViews.size();
        holder.init(pos);
    }
}
