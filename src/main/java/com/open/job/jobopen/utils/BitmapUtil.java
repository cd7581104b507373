/*
 * Works out a display width and height for a bitmap, scaled from its real dimensions with limits
 * of 400 and 150. It reads those dimensions by JPEG-encoding the bitmap and decoding only the
 * bounds. Integer division then picks a width-led or height-led branch. Each branch scales its
 * leading side to 400 when the original reaches that, keeping the ratio. When the other side is
 * below 150, it raises that side to 150 and recomputes the leading side, capped at 400.
 */
package com.open.job.jobopen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Returns null for a null or recycled bitmap, so callers must check.
     */
    public static ImageSize getImageSize(Bitmap bitmap) {
        ImageSize imageSize = new ImageSize();
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int realWidth = options.outWidth;
        int realHeight = options.outHeight;
        int maxWidth = 400;
        int maxHeight = 400;
        int minWidth =150;
        int minHeight = 150;
        // Integer division decides the branch: 1000x100 gives 2 > 0, so it is width-led with width
        // 400 and height 40. Since the real height 100 is below 150, height becomes 150 and width
        // 1000*150/100 = 1500 is capped to 400.
        if (realWidth / maxWidth > realHeight / maxHeight) {
            if (realWidth >= maxWidth) {
                imageSize.setWidth(maxWidth);
                imageSize.setHeight(realHeight * maxWidth / realWidth);
            } else {
                imageSize.setWidth(realWidth);
                imageSize.setHeight(realHeight);
            }
            if (realHeight < minHeight){
                imageSize.setHeight(minHeight);
                int height = realWidth * minHeight / realHeight;
                if (height > maxWidth){
                    imageSize.setWidth(maxWidth);
                }else {
                    imageSize.setWidth(height);
                }
            }
        } else {
            if (realHeight >= 400) {
                imageSize.setHeight(maxHeight);
                imageSize.setWidth(realWidth * maxHeight / realHeight);
            } else {
                imageSize.setHeight(realHeight);
                imageSize.setWidth(realWidth);
            }
            // Mirror case: 100x500 first gives width 80 at height 400, then width 150 and height
            // 500*150/100 = 750, capped to 400.
            if (realWidth < minWidth){
                imageSize.setWidth(minWidth);
                int width = realHeight * minWidth / realWidth ;
                if (width > maxHeight){
                    imageSize.setHeight(maxHeight);
                }else {
                    imageSize.setHeight(width);
                }
            }
        }
        return imageSize;
    }
}
