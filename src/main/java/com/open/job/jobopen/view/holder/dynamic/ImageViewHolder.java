/*
 * Binds one image cell. init loads the source string at the given position into a rounded image
 * view with Glide and reports taps on the whole cell to the item click listener. The constructor
 * only stores the activity, the two listeners and the list of image sources.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;

/**
 * 图片条目
 */
public class ImageViewHolder extends BaseViewHolder {
    private XCRoundRectImageView image;
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<String> mData1;

    public ImageViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<String> mData1) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.mData1 = mData1;
    }

    @Override
    public void init(final int position) {
        image = itemView.findViewById(R.id.image);
        // The same loading icon is shown while the request runs and after it fails, so a broken
        // source leaves that icon visible.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        // Tying Glide to the activity clears the request when the activity is destroyed. Loading
        // into the same view cancels any request left over from its previous binding, so a
        // recycled cell does not show a stale image.
        Glide.with(activity).asBitmap()
                .load(mData1.get(position))
                .apply(options)
                .into(image);
        // The callback passes the item view itself and the position captured when init ran.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
