/*
 * Feeds a list adapter of dynamic posts, choosing one of three row layouts per record from its
 * type code, or a single "no data" row when the list is null or empty. getItemViewType maps each
 * record to a view-type constant, createRelHolder turns that constant into a holder built over the
 * shared list, and onBindViewHolder hands the holder its index in that list. The click listeners
 * are read when each holder is constructed, so the setters have to run before rows are created for
 * the holders to receive them.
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
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.dynamic.AllCircleTextHolder;
import com.open.job.jobopen.view.holder.dynamic.AllCircleTextImgHolder;
import com.open.job.jobopen.view.holder.dynamic.AllCircleVideoTextHolder;

import java.util.List;

public class AllDynamicAdapter extends BaseAdapter {
    private Activity activity;
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    private AllCircleTextHolder allCircleTextHolder;
    private AllCircleTextImgHolder allCircleTextImgHolder;
    private AllCircleVideoTextHolder allCircleVideoTextHolder;
    /**
     * View-type codes returned by getItemViewType and matched again in createRelHolder.
     */
    private int TYPE_TEXT = 1001;
    private int TYPE_IMG = 1002;
    private int TYPE_VIDEO = 1003;
    /**
     * Label handed to the placeholder holder when there are no records.
     */
    private String empty = "NO_DATA";
    /**
     * Passed unchanged into every post holder.
     */
    private int type;

    public AllDynamicAdapter(Activity activity, List<DynamicListBean.RetvalueBean.RecordsBean> list, int type) {
        this.activity = activity;
        this.list = list;
        this.type = type;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The empty check comes before the view type, so with no records every view type,
        // including the 0 from getItemViewType, yields the placeholder row.
        if (list != null && list.size() != 0) {
            if (viewType == TYPE_TEXT) {
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.item_all_circle_txt, parent, false);
                // The field keeps only the most recent holder of this kind; each new row
                // overwrites it.
                allCircleTextHolder = new AllCircleTextHolder(activity, inflate,
                        onChildClickListener, onItemClickListener, list, type);
                return allCircleTextHolder;
            } else if (viewType == TYPE_IMG) {
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.item_all_circle_img_txt, parent, false);
                allCircleTextImgHolder = new AllCircleTextImgHolder(activity, inflate,
                        onChildClickListener, onItemClickListener, list, type);
                return allCircleTextImgHolder;
            } else {
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.item_all_circle_video_txt, parent, false);
                allCircleVideoTextHolder = new AllCircleVideoTextHolder(activity, inflate,
                        onChildClickListener, onItemClickListener, list, type);
                return allCircleVideoTextHolder;
            }
        } else {
            View inflate = LayoutInflater.from(activity).inflate(
                    R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate, empty);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors the test in getRelItemCount, so position 0 of a null or empty list maps to the
        // placeholder instead of calling list.get.
        if (list != null && list.size() != 0) {
            if (list.get(position).getType() == 1) {//1-纯文字;2-文字+图片;3-文字+视频
                return TYPE_TEXT;
            }
            if (list.get(position).getType() == 2) {//1-纯文字;2-文字+图片;3-文字+视频
                return TYPE_IMG;
            }
            if (list.get(position).getType() == 3) {//1-纯文字;2-文字+图片;3-文字+视频
                return TYPE_VIDEO;
            }
            // A type code other than 1, 2 or 3 falls through to the position itself.
            return position;
        } else {
            return 0;
        }
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Returning 1 instead of 0 keeps the placeholder row visible; 4 records give 4 rows,
            // none give 1.
            return 1;
        }
    }

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long clicks are not supported here; the listener is discarded.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Adapter positions count header views first, so subtracting mHeadViews.size() gives the
        // record index; with one header, position 1 binds record 0.
        int pos = position - mHeadViews.size();
        holder.init(pos);
    }
}
