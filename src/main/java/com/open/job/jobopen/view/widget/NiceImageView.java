/*
 * Reads two styled attributes once when constructed, rebuilds a clip path from them on each size
 * change, and clips every draw to that path.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.open.job.jobopen.R;

/**
 * An ImageView cut to a circle (app:is_circle="true") or to rounded corners
 * (app:corner_radius); with neither it draws like a plain ImageView.
 */
public class NiceImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final boolean isCircle;
    private final float cornerRadius;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing defStyleAttr lets a theme style supply is_circle or corner_radius; the
        // TypedArray is recycled once both values are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, defStyleAttr, 0);
        isCircle = a.getBoolean(R.styleable.NiceImageView_is_circle, false);
        // getDimension returns pixels, converted from the attribute's unit; the default 0 gives
        // square corners, so the clip is just the view bounds.
        cornerRadius = a.getDimension(R.styleable.NiceImageView_corner_radius, 0);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        if (isCircle) {
            // is_circle takes precedence: when both are set, corner_radius is ignored and the
            // circle's radius is half the shorter side.
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(new RectF(0, 0, w, h), cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
