// Replacement for HorizontalRefreshLayout (not served): pull the content sideways past a header to refresh.
package xiao.free.horizontalrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds one content view (from the layout) and a header on the left (0) and/or right (1).
 * Pulling the content sideways, when it can't scroll that way, reveals the header on that side;
 * released past the header's width it stays open and the RefreshCallBack is called, until
 * onRefreshComplete().
 */
public class HorizontalRefreshLayout extends ViewGroup {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int headerWidth;
    private final int touchSlop;
    private View content;
    private View leftHeader;
    private View rightHeader;
    private RefreshCallBack refreshCallback;
    private boolean refreshing;

    private float downX;
    private float downY;
    private float startX;
    /** 1 while pulling right (left header), -1 while pulling left (right header), 0 otherwise. */
    private int dragging;
    private int offset;
    private ValueAnimator animator;

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerWidth = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The first child other than a header is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != leftHeader && child != rightHeader) {
            content = child;
        }
    }

    public void setRefreshCallback(RefreshCallBack callback) {
        refreshCallback = callback;
    }

    /** startOrEnd: 0 puts the header on the left, 1 on the right. */
    public void setRefreshHeader(View header, int startOrEnd) {
        View old = startOrEnd == 0 ? leftHeader : rightHeader;
        if (old != null) {
            removeView(old);
        }
        if (startOrEnd == 0) {
            leftHeader = header;
        } else {
            rightHeader = header;
        }
        header.setVisibility(INVISIBLE);
        addView(header);
    }

    /** Closes the header that is open. */
    public void onRefreshComplete() {
        refreshing = false;
        if (dragging == 0) {
            animateTo(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        int headerHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (View header : new View[]{leftHeader, rightHeader}) {
            if (header != null) {
                header.measure(MeasureSpec.makeMeasureSpec(headerWidth, MeasureSpec.EXACTLY), headerHeight);
            }
        }
        setMeasuredDimension(width, height);
    }

    /** The headers sit just outside the content's left and right edges. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = left;
        if (content != null) {
            right = left + content.getMeasuredWidth();
            content.layout(left, top, right, top + content.getMeasuredHeight());
        }
        if (leftHeader != null) {
            leftHeader.layout(left - headerWidth, top, left, top + leftHeader.getMeasuredHeight());
        }
        if (rightHeader != null) {
            rightHeader.layout(right, top, right + headerWidth, top + rightHeader.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && !refreshing) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        if (dx > 0 && leftHeader != null && !content.canScrollHorizontally(-1)) {
                            dragging = 1;
                        } else if (dx < 0 && rightHeader != null && !content.canScrollHorizontally(1)) {
                            dragging = -1;
                        }
                    }
                    if (dragging != 0) {
                        // From here the gesture is ours: the content gets a cancel instead.
                        startX = ev.getX();
                        if (animator != null) {
                            animator.cancel();
                        }
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging != 0) {
                    int moved = (int) ((ev.getX() - startX) * DRAG_RATE);
                    if (dragging > 0) {
                        moveTo(Math.min(Math.max(moved, 0), headerWidth * 2));
                    } else {
                        moveTo(Math.max(Math.min(moved, 0), -headerWidth * 2));
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    release();
                    dragging = 0;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        if (Math.abs(offset) < headerWidth || refreshCallback == null) {
            animateTo(0);
            return;
        }
        refreshing = true;
        animateTo(dragging > 0 ? headerWidth : -headerWidth);
        if (dragging > 0) {
            refreshCallback.onLeftRefreshing();
        } else {
            refreshCallback.onRightRefreshing();
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        content.setTranslationX(offset);
        if (leftHeader != null) {
            leftHeader.setTranslationX(offset);
            leftHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (rightHeader != null) {
            rightHeader.setTranslationX(offset);
            rightHeader.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
