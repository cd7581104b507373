/*
 * Renders post details with the same structure as the post list: each record's type code picks a
 * view type, createRelHolder builds the matching holder over the shared record list, and
 * onBindViewHolder gives that holder the record index. A null or empty list becomes one "no data"
 * row. No listeners are kept, since all three setters discard what they receive, so the holders
 * get only the activity, the row view and the list.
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
import com.open.job.jobopen.view.holder.dynamic.DynamicInfoTextHolder;
import com.open.job.jobopen.view.holder.dynamic.DynamicInfoTextImgHolder;
import com.open.job.jobopen.view.holder.dynamic.DynamicInfoVideoTextHolder;

import java.util.List;

public class DynamicInfoAdapter extends BaseAdapter{
    private Activity activity;
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    private DynamicInfoTextHolder dynamicInfoTextHolder;
    private DynamicInfoTextImgHolder dynamicInfoTextImgHolder;
    private DynamicInfoVideoTextHolder dynamicInfoVideoTextHolder;
    /**
     * View-type codes returned by getItemViewType and matched in createRelHolder.
     */
    private int TYPE_TEXT = 1001;
    private int TYPE_IMG = 1002;
    private int TYPE_VIDEO = 1003;
    /**
     * Label handed to the placeholder holder when there is nothing to show.
     */
    private String empty = "NO_DATA";
    public DynamicInfoAdapter(Activity activity, List<DynamicListBean.RetvalueBean.RecordsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Checked before viewType: when the list is empty, getItemViewType returns 0 and this test
        // alone sends it to the placeholder.
        if (list != null && list.size() != 0) {
            if (viewType == TYPE_TEXT) {
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.item_dynamic_info_txt, parent, false);
                dynamicInfoTextHolder = new DynamicInfoTextHolder(activity, inflate,list);
                return dynamicInfoTextHolder;
            } else if (viewType == TYPE_IMG) {
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.item_dynamic_info_img_txt, parent, false);
                dynamicInfoTextImgHolder = new DynamicInfoTextImgHolder(activity, inflate,list);
                return dynamicInfoTextImgHolder;
            } else {
                View inflate = LayoutInflater.from(activity).inflate(
                        R.layout.item_dynamic_info_img_txt, parent, false);
                dynamicInfoVideoTextHolder = new DynamicInfoVideoTextHolder(activity, inflate,list);
                return dynamicInfoVideoTextHolder;
            }
        } else {
            View inflate = LayoutInflater.from(activity).inflate(
                    R.layout.item_no_data, parent, false);
            return new NoDataEmpty(inflate, empty);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getRelItemCount so that position 0 of a null or empty list maps to the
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
            // A record whose type code is not 1, 2 or 3 returns its own position as its view type.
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
            // A single row keeps the placeholder visible; with 5 records this returns 5, with none
            // it returns 1.
            return 1;
        }
    }

    /**
     * Item clicks are not handled by this adapter.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Removes header rows from the adapter position; with 2 headers, position 2 binds record
        // 0.
        int pos = position - mHeadViews.size();
        holder.init(pos);
    }
}
