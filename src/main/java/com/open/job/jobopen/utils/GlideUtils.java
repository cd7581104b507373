/*
 * Shows a chat image at a size derived from its own pixels. Glide first decodes the file to a
 * bitmap, and BitmapUtil.getImageSize turns its dimensions into a width and height. The view's
 * layout params take that size, and the decoded bitmap is then loaded into the view with the same
 * placeholder and error images.
 */
package com.open.job.jobopen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.open.job.jobopen.R;

public class GlideUtils {
    public static void loadChatImage(Context mContext, final String filePath, final ImageView mImvshow) {

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_img_failed)
                .error(R.mipmap.default_img_failed);

        Glide.with(mContext)
                .asBitmap()
                .load(filePath)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, final Transition<? super Bitmap> transition) {
                        ImageSize imageSize = BitmapUtil.getImageSize(resource);
                        // The cast requires the view to sit in a RelativeLayout; any other
                        // parent's params throw ClassCastException.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImvshow.getLayoutParams();
                        layoutParams.width = imageSize.getWidth();
                        layoutParams.height = imageSize.getHeight();
                        mImvshow.setLayoutParams(layoutParams);
                        Glide.with(mContext).asBitmap().load(resource).apply(options).into(mImvshow);
                    }
                });

    }
}
