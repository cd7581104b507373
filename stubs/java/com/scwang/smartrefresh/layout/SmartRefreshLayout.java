// Replacement for SmartRefreshLayout 1.x (not served): pull down to refresh, pull up or scroll to the end to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (from the layout). Pulling the content down while it is at its top
 * shows a header; released past the header's height it refreshes until finishRefresh(). Pulling
 * up at the end, or scrolling a RecyclerView content to its end, loads more until
 * finishLoadMore().
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int headerHeight;
    private final int maxDragHeight;
    private final int touchSlop;
    private final Header header;
    private View content;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnMultiPurposeListener onMultiPurposeListener;

    private float downY;
    private float startY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragging;
    private int offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        maxDragHeight = headerHeight * 5 / 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new Header(context);
        header.setVisibility(INVISIBLE);
        addView(header);
    }

    /** The first child other than the header is the content. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first child besides the header becomes the content; this stub lays out and
        // measures no other child, unlike the library, which takes a header, content and footer
        // from the layout.
        if (content != null || child == header) {
            return;
        }
        content = child;
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        onMultiPurposeListener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        if (dragging == 0) {
            animateTo(0);
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        // This only clears the flag, because this stub has no footer to hide, unlike the library,
        // which animates its footer closed here.
        loading = false;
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
        header.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    /** The header sits just above the content, out of sight until the content moves down. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(left, top - headerHeight, left + header.getMeasuredWidth(), top);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && enableRefresh && !refreshing && !loading && !content.canScrollVertically(-1)) {
                        dragging = 1;
                    } else if (dy < -touchSlop && enableLoadMore && !refreshing && !loading && !content.canScrollVertically(1)) {
                        dragging = -1;
                    }
                    if (dragging != 0) {
                        // From here the gesture is ours: the content gets a cancel instead.
                        startY = ev.getY();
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
                    int moved = (int) ((ev.getY() - startY) * DRAG_RATE);
                    if (dragging > 0) {
                        moveTo(Math.min(Math.max(moved, 0), maxDragHeight), true);
                    } else {
                        moveTo(Math.max(Math.min(moved, 0), -maxDragHeight), true);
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
        if (dragging > 0) {
            if (offset >= headerHeight && onRefreshListener != null) {
                refreshing = true;
                animateTo(headerHeight);
                onRefreshListener.onRefresh(this);
            } else {
                animateTo(0);
            }
        } else {
            boolean pulledFar = -offset >= headerHeight;
            animateTo(0);
            if (pulledFar) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        if (enableLoadMore && !loading && !refreshing && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore(this);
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
                moveTo((Integer) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        content.setTranslationY(offset);
        header.setTranslationY(offset);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        // This stub reports only header moves, where the offset is 0 or more, unlike the library,
        // which also reports pull-ups through onFooterMoving; that callback is not in this stub's
        // listener.
        if (offset >= 0 && onMultiPurposeListener != null) {
            onMultiPurposeListener.onHeaderMoving(header, isDragging, offset / (float) headerHeight, offset, headerHeight, maxDragHeight);
        }
    }

    /** A spinner in the middle of the header's strip. */
    private static class Header extends FrameLayout implements RefreshHeader {

        Header(Context context) {
            super(context);
            addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
