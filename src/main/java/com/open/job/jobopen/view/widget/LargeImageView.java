package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

/**
 * Shows a picture that may be too big for one bitmap: it is decoded through a
 * BitmapRegionDecoder at the sample size that still fills the view, and drawn whole in the middle
 * of the view.
 */
public class LargeImageView extends View {

    private BitmapRegionDecoder decoder;
    private Bitmap bitmap;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the picture. If the decoder cannot be made, nothing is drawn until the next call.
     */
    public void setImage(BitmapDecoderFactory factory) {
        try {
            decoder = factory.made();
        } catch (IOException e) {
            e.printStackTrace();
            decoder = null;
        }
        bitmap = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size may need another sample size, so the next draw decodes again.
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int imageWidth = decoder.getWidth();
        int imageHeight = decoder.getHeight();
        if (bitmap == null) {
            // Halve while the halved picture is still at least as big as the view.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // For example, 4000×3000 in a 1080×800 view: 2 gives 2000×1500, still big enough; 4
            // gives 1000 wide, too narrow, so 2 stays.
            while (imageWidth / (options.inSampleSize * 2) >= getWidth()
                    && imageHeight / (options.inSampleSize * 2) >= getHeight()) {
                options.inSampleSize *= 2;
            }
            bitmap = decoder.decodeRegion(new Rect(0, 0, imageWidth, imageHeight), options);
            if (bitmap == null) {
                // Nothing is drawn, and bitmap stays null, so the next draw tries again.
                return;
            }
        }
        // Scaled from the full image size, not the sampled bitmap, so any sample size fills the
        // same rectangle. 4000×3000 in 1080×800 gives scale 0.267 with 6.7 px on each side.
        float scale = Math.min((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        float left = (getWidth() - imageWidth * scale) / 2;
        float top = (getHeight() - imageHeight * scale) / 2;
        canvas.drawBitmap(bitmap, null, new RectF(left, top, left + imageWidth * scale, top + imageHeight * scale), null);
    }
}
