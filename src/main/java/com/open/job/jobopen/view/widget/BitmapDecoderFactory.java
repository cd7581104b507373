/*
 * Produces a BitmapRegionDecoder each time made is called; made may throw IOException.
 */
package com.open.job.jobopen.view.widget;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;
}
