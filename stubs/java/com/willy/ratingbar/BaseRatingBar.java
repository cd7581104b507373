// Replacement for SimpleRatingBar's BaseRatingBar (not served): five stars showing a rating the user can set by touch.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the rating as filled stars (a fraction fills part of a star). While the view is
 * clickable, touching the n-th star sets the rating to n.
 */
public class BaseRatingBar extends View {

    /**
     * The bar always has five stars, each 20dp wide with 4dp gaps, and it reads no srb_
     * attributes. This differs from SimpleRatingBar, where the star count, size, padding and
     * rating can be set from XML.
     */
    private static final int NUM_STARS = 5;

    private final int starSize;
    private final int starPadding;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener onRatingChangeListener;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (20 * density);
        starPadding = (int) (4 * density);
        emptyPaint.setColor(0xFFDDDDDD);
        filledPaint.setColor(0xFFFFB400);
        // A five-pointed star in a starSize square, points alternating between two radii.
        float r = starSize / 2f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /** Kept between 0 and 5; the listener hears of a change with fromUser false. */
    public void setRating(float rating) {
        changeRating(rating, false);
    }

    private void changeRating(float newRating, boolean fromUser) {
        newRating = Math.max(0, Math.min(NUM_STARS, newRating));
        if (newRating == rating) {
            return;
        }
        rating = newRating;
        invalidate();
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(this, rating, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        changeRating((float) Math.ceil(x / (starSize + starPadding)), true);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + NUM_STARS * starSize + (NUM_STARS - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < NUM_STARS; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + starPadding), getPaddingTop());
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, starSize * fill, starSize);
                canvas.drawPath(star, filledPaint);
            }
            canvas.restore();
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
