/*
 * Holds the views of a dynamic list item that pairs text with an image. The constructor stores the
 * activity, the item view and the record list. init finds the date, content, action and media
 * views by id inside the item view and keeps them in fields. The media views are a round-rect
 * image, an image count label and a video icon.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;

/**
 * 文字+图片
 */
public class DynamicInfoTextImgHolder extends BaseViewHolder {
    private TextView tvContent;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvDay;
    private TextView tvSee;
    private TextView tvShare;
    private TextView tvFollow;
    private TextView tvWeChat;
    private XCRoundRectImageView ivImage;
    private TextView tvImageCount;
    private View itemView;
    private ImageView ivVideo;
    private Activity activity;
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;

    public DynamicInfoTextImgHolder(Activity activity, View itemView, List<DynamicListBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int i) {
        tvYear = itemView.findViewById(R.id.tvYear);
        tvMonth = itemView.findViewById(R.id.tvMonth);
        tvDay = itemView.findViewById(R.id.tvDay);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvSee = itemView.findViewById(R.id.tvSee);
        tvShare = itemView.findViewById(R.id.tvShare);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvWeChat = itemView.findViewById(R.id.tvWeChat);
        // The field is typed as XCRoundRectImageView, so the view with id ivImage must be of that
        // type; otherwise the assignment throws a ClassCastException at runtime.
        ivImage = itemView.findViewById(R.id.ivImage);
        tvImageCount = itemView.findViewById(R.id.tvImageCount);
        ivVideo = itemView.findViewById(R.id.ivVideo);
    }
}
