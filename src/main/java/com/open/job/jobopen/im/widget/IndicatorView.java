/*
 * Draws count dots in a centred row, colouring the one at index current. setIndicatorCount
 * re-measures because the width depends on count, while setCurrentIndicator only redraws. Sizes
 * are fixed in dp and turned into pixels once, in the constructor.
 */
package com.open.job.jobopen.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.open.job.jobopen.R;

/**
 * A row of dots, one for each page; the current page's dot is coloured.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // A 3 dp radius and an 8 dp gap; at density 2 that is 6 px and 16 px.
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int current) {
        // A value outside 0..count-1 leaves every dot uncoloured.
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots at density 2 need 3 × 12 + 2 × 16 = 68 px plus padding; zero dots need only
        // the padding.
        int width = (int) (count * radius * 2 + Math.max(count - 1, 0) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * radius * 2 + Math.max(count - 1, 0) * gap;
        // The first centre, one radius in from the left edge of the centred row.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == current ? R.color.colorMain : R.color.color_aa));
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
