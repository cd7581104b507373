package com.melbenia.utils.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 读取本地图片; null when the file is missing or not an image.
     */
    public static Bitmap getDiskBitmap(String path) {
        // Decodes at full resolution, so a large photo takes memory to match.
        return BitmapFactory.decodeFile(path);
    }
}
