/*
 * Shows the images picked for a new post as AddImageHolder rows followed by one add-image footer,
 * which is dropped when the list holds exactly nine entries. getRelItemCount and getItemViewType
 * apply that same nine-entry rule; createRelHolder builds a holder for the view type and
 * onBindViewHolder passes each one an index.
 */
package com.open.job.jobopen.adapter.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.dynamic.AddImageFooterHolder;
import com.open.job.jobopen.view.holder.dynamic.AddImageHolder;

import java.util.List;

public class ReleaseDynamicAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> mList;
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private AddImageFooterHolder twoholder;
    public ReleaseDynamicAdapter(Activity activity, List<String> mList) {
        this.activity = activity;
        this.mList = mList;
    }
    private AddImageHolder oneHolder;
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType==TYPE_ITEM){
            // Item holders receive both listeners as they are at creation, so the setters need to
            // run before rows are created.
            oneHolder = new AddImageHolder(activity, View.inflate(activity, R.layout.item_add_img, null),mOnItemClickListener, mOnChildClickListener, mList);
            return oneHolder;
        }else if (viewType==TYPE_FOOTER){
            twoholder = new AddImageFooterHolder(View.inflate(activity, R.layout.item_add_img_footer, null));
            return twoholder;
        }
        // Any view type other than TYPE_ITEM and TYPE_FOOTER yields null.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.size()!=9){
            // The footer is the last position; with 3 images the count is 4 and position 3 is the
            // footer.
            if (position+1 == getItemCount()){
                return TYPE_FOOTER;
            }
        }
        return TYPE_ITEM;
    }
    @Override
    public int getRelItemCount() {
        if (mList.size()!=9){
            // One extra slot for the footer; nine images give nine rows and no footer.
            return mList.size() + 1;
        }else{
            return mList.size();
        }
    }

    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }


    public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Both header and footer view counts are subtracted; with none registered, pos equals
            // position.
            int pos = position - mHeadViews.size()-mFootViews.size();
            holder.init(pos);
    }
}
