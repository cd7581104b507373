/*
 * Shows a set of pictures in a feed row through a MultiView. The picture list is passed in once,
 * at construction, and init hands that same list to the view on every bind.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.view.View;

import cn.lemon.multi.MultiView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.ImageAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class CircleTextImgHolder extends BaseViewHolder {

    private MultiView multi_view;
    private ImageAdapter imageAdapter;
    private List<String> mData1;

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public CircleTextImgHolder(Activity activity, View itemView,
                            BaseAdapter.OnChildClickListener onChildClickListener,
                            BaseAdapter.OnItemClickListener onItemClickListener, List<String> mData1) {

        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.mData1 = mData1;
    }

    @Override
    public void init(int position) {


        multi_view = itemView.findViewById(R.id.multi_view);
        // The position is not used, so every row built with this holder shows the same mData1
        // pictures. Because init passes the list again on each bind, the view gets the list's
        // contents as they are at bind time.
        multi_view.setImages(mData1);



    }
}
