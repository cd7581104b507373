/*
 * Shows at most eight followed entries, and once the list holds more than seven, the last adapter
 * position becomes a footer. getRelItemCount caps the count, getItemViewType picks item or footer
 * for each position, and createRelHolder builds the matching holder. FollowedViewHolder is given
 * the whole list, and the click-listener setters store nothing.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.DetailBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.menu.DetailFootViewHolder;
import com.open.job.jobopen.view.holder.menu.FollowedViewHolder;

import java.util.List;

public class FollowedAdapter extends BaseAdapter {
    private Activity activity;
    private List<DetailBean.RetvalueBean.FollowBean> list;

    private FollowedViewHolder followedViewHolder;
    private DetailFootViewHolder detailFootViewHolder;

    /**
     * These are the view types returned by getItemViewType and tested in createRelHolder.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    public FollowedAdapter(Activity activity, List<DetailBean.RetvalueBean.FollowBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            followedViewHolder = new FollowedViewHolder(activity, View.inflate(activity, R.layout.item_followed, null), list);
            return followedViewHolder;
        } else if (viewType == TYPE_FOOTER) {
            detailFootViewHolder = new DetailFootViewHolder(View.inflate(activity, R.layout.item_add_img_foot, null));
            return detailFootViewHolder;
        }
        return null;
    }

    @Override
    public int getRelItemCount() {
        // The row count is capped at 8: a list of 10 gives 8, and a list of 5 gives 5.
        if (list.size() > 7) {
            return 8;
        } else {
            return list.size();
        }
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Both the header and footer counts are subtracted from the position before it reaches the
        // holder.
        holder.init(position - mHeadViews.size() - mFootViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() > 7) {
            // The footer is the last adapter position, the one for which position + 1 equals
            // getItemCount().
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
