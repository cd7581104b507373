/*
 * Holds the views of a text-only dynamic list item. The constructor keeps the activity, the item
 * view and the record list. init resolves the date, content and action views inside the item view
 * and stores them in fields, looking them up again on every bind.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 仅文字
 */
public class DynamicInfoTextHolder extends BaseViewHolder {
    private TextView tvContent;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private TextView tvSee;
    private TextView tvShare;
    private TextView tvFollow;
    private TextView tvWeChat;
    private View itemView;
    private Activity activity;
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;

    public DynamicInfoTextHolder(Activity activity, View itemView, List<DynamicListBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int i) {
        // Each lookup searches the item view's hierarchy, so every one of these ids must exist in
        // the layout inflated for this item type; an id that is absent leaves its field null.
        tvYear = itemView.findViewById(R.id.tvYear);
        tvMonth = itemView.findViewById(R.id.tvMonth);
        tvDay = itemView.findViewById(R.id.tvDay);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvSee = itemView.findViewById(R.id.tvSee);
        tvShare = itemView.findViewById(R.id.tvShare);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvWeChat = itemView.findViewById(R.id.tvWeChat);
    }
}
