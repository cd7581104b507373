/*
 * Shows a post's comments, one CommentHolder per comment, each built with the shared comment list
 * and the item click listener and told its list index on bind. There is no empty placeholder: an
 * empty list gives zero rows.
 */
package com.open.job.jobopen.adapter.dynamic;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.dynamic.CommentHolder;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Activity activity;
    private List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> list;

    public CommentAdapter(Activity activity, List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getRelItemCount() {
        // size() is called directly, so the list must be non-null.
        return list.size();
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(
                R.layout.item_comment, parent, false);
        // The listener is read at creation time, so setOnItemClickListener has to be called before
        // rows are created for them to receive it.
        return new CommentHolder(inflate,onItemClickListener,list);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting the header count turns the adapter position into the comment index; with one
        // header, position 1 is comment 0.
        int pos = position - mHeadViews.size();
        holder.init(pos);
    }
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
