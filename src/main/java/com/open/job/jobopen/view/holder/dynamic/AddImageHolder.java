/*
 * Shows one chosen picture in an image grid and reports taps through the adapter's callbacks. init
 * loads the entry at the position with Glide into the rounded thumbnail. It then wires the delete
 * icon to the child-click callback and the whole row to the item-click callback, both reporting
 * the bound position, so the owner decides what removal or opening means.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;

public class AddImageHolder extends BaseViewHolder {
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private Activity activity;
    private View itemView;
    private List<String>list;
    private XCRoundRectImageView ivImage;
    private ImageView ivDeleteImg;
    public AddImageHolder(Activity activity,View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<String> list) {
        super(itemView);
        this.onChildClickListener=onChildClickListener;
        this.activity=activity;
        this.list=list;
        this.itemView=itemView;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void init(final int position) {
        ivImage=itemView.findViewById(R.id.ivImage);
        ivDeleteImg=itemView.findViewById(R.id.ivDeleteImg);
        // asBitmap makes Glide decode the source as a still bitmap, so an animated image shows
        // only its first frame.
        Glide.with(activity).asBitmap().load(list.get(position)).into(ivImage);
        ivDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete taps go straight to the callback, without the NoDoubleClickListener
                // wrapper used for the row itself.
                onChildClickListener.onChildClick(ivDeleteImg,position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
