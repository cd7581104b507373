/*
 * Base for RecyclerView adapters that places registered header holders before the subclass's rows
 * and footer holders after them. Headers and footers are stored in sparse arrays keyed by view
 * type. getItemViewType maps each position to one of those keys, and onCreateViewHolder returns
 * the stored holder for a known key. Any other type is passed to createRelHolder. Subclasses
 * supply the row count, the row holders and the listener setters.
 */
package com.open.job.jobopen.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Header types start at 10000 and footer types at 30000, one more for each added view. Plain
     * rows share 20000.
     */
    protected static final int BASE_ITEM_TYPE_HEADER = 10000;
    protected static final int NORMAL = 20000;
    protected static final int BASE_ITEM_TYPE_FOOTER = 30000;
    protected SparseArrayCompat<BaseViewHolder> mHeadViews = new SparseArrayCompat<>();
    protected SparseArrayCompat<BaseViewHolder> mFootViews = new SparseArrayCompat<>();

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For a registered key, the same holder object given to addHeadView or addFootView is
        // returned, not a new one.
        if (mHeadViews.get(viewType) != null) {
            return mHeadViews.get(viewType);
        }else if (mFootViews.get(viewType)!=null){
            return mFootViews.get(viewType);
        }
        return createRelHolder(parent,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeadView(position)) {
            // Keys rise with each add, so the index order of the sparse array matches insertion
            // order. Header position 0 gets type 10000.
            return mHeadViews.keyAt(position);
        }else if (isFootView(position)){
            // The footer index is counted past headers and rows. With 1 header and 5 rows,
            // position 6 is footer 0, type 30000.
            return mFootViews.keyAt(position-getHeadCount()-getRelItemCount());
        }
        return NORMAL;
    }

    @Override
    public int getItemCount() {
        // Headers, rows and footers together make up the full count seen by RecyclerView.
        return getHeadCount() + getRelItemCount()+getFootCount();
    }

    public abstract BaseViewHolder createRelHolder(ViewGroup parent, int viewType);

    public abstract int getRelItemCount();

    public abstract void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener);

    public abstract void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener);

    public abstract void setOnLongClickListener(OnLongClickListener onLongClickListener);

    public boolean isHeadView(int position) {
        return position < getHeadCount();
    }

    public boolean isFootView(int position) {
        return position >= getHeadCount() + getRelItemCount();
    }

    public void addHeadView( BaseViewHolder headHolder) {

        // The key is the current count plus the base, so the first header gets 10000 and the
        // second 10001.
        mHeadViews.put(mHeadViews.size() + BASE_ITEM_TYPE_HEADER, headHolder);
    }

    public void addFootView(BaseViewHolder footView){
        // Footer keys follow the same pattern, starting at 30000.
        mFootViews.put(mFootViews.size()+BASE_ITEM_TYPE_FOOTER,footView);
    }

    public int getHeadCount() {
        return mHeadViews.size();
    }

    public int getFootCount() {
        return mFootViews.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int postion);
    }

    public interface OnLongClickListener {
        void onLongClickListener(View view, int postion);
    }

}
