/*
 * Supplies the banner widget's image loading through Glide, always center-cropping the target
 * view. A non-empty path is loaded straight into the view. Otherwise the image is loaded as a
 * bitmap and the view is sized to the screen width, with height in proportion.
 */
package com.open.job.jobopen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.loader.ImageLoader;
import com.melbenia.utils.wordtohtml.ScreenUtils;

public class GlideImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions requestOptions = new RequestOptions();
        // path must not be null, since equals is called on it.
        if(!path.equals("")){
            Glide.with(context).load(path).apply(requestOptions).into(imageView);
        }else {
//按屏幕宽度等比缩放图片高度
            Glide.with(context).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    int height =  resource.getHeight() ;
                    int width = resource.getWidth();
                    // Example: screen width 1080 and a 500x250 image give 1080*250/500 = 540; the
                    // multiplication runs before the division, so integer truncation happens once.
                    int imgHeight = ScreenUtils.getScreenWidth(context) * height/ width ;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = imgHeight;
                    layoutParams.width = ScreenUtils.getScreenWidth(context);
                    imageView.setImageBitmap(resource);
                }
            });
        }
    }
}
