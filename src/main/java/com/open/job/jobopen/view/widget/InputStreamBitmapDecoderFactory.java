/*
 * Adapts a stored input stream to BitmapDecoderFactory: made() builds a BitmapRegionDecoder from
 * it, passing false so the decoder copies the input instead of referencing it.
 */
package com.open.job.jobopen.view.widget;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * 让BitmapRegionDecoder支持加载inputStream类型的图片
 */

public class InputStreamBitmapDecoderFactory implements BitmapDecoderFactory {

    private InputStream is;

    public InputStreamBitmapDecoderFactory(InputStream inputStream) {
        this.is = inputStream;
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        return BitmapRegionDecoder.newInstance(is, false);
    }
}
