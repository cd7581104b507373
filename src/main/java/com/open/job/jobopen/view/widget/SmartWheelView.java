/*
 * Fills a vertical LinearLayout inside the ScrollView with fixed-height TextView rows, padded with
 * blank rows at both ends, and forces the view's height to three rows. Because of that padding,
 * scrolling to y = index × itemHeight puts item index in the middle row. When a touch is released,
 * a polling runnable waits for the scroll to settle, then snaps to a row and calls select, which
 * recolours the rows and tells the listener.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.open.job.jobopen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: three rows show, the middle one is the choice. Scrolling stops on a whole row;
 * tapping a row scrolls it to the middle. The listener hears each new choice.
 */
public class SmartWheelView extends ScrollView {

    /** Blank rows above the first item and below the last, so both can reach the middle. */
    private static final int OFFSET = 1;
    private static final int VISIBLE_ROWS = OFFSET * 2 + 1;

    private final LinearLayout container;
    private final int itemHeight;
    private List<String> datas = new ArrayList<>();
    /**
     * -1 means nothing is chosen yet; select skips a position equal to this, so the listener hears
     * only changes.
     */
    private int selectedIndex = -1;
    private OnWheelSelectedListener onWheelSelectedListener;

    /** Runs until the scroll has come to rest, then snaps to the nearest row. */
    private final Runnable scrollEnd = new Runnable() {
        // Kept between posts of the same runnable, and set back to -1 after each snap so the next
        // release starts fresh.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // The scroll position moved within the last 50 ms, so the scroll is still going; check
            // again later.
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            // Rounds to the nearest row: with itemHeight 120 px, y = 170 gives 1.42, so row 1 and
            // a snap to y = 120.
            int index = Math.round((float) y / itemHeight);
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public SmartWheelView(Context context) {
        this(context, null);
    }

    public SmartWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 40 dp per row; the row heights, the measured height and the scroll maths all use this
        // one value.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        // Cleared so the first select after a refill always reports, even for the same index as
        // before.
        selectedIndex = -1;
        container.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            container.addView(row(""));
        }
        for (int i = 0; i < datas.size(); i++) {
            final int index = i;
            TextView row = row(datas.get(i));
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSeletion(index);
                }
            });
            container.addView(row);
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(row(""));
        }
    }

    /** Puts the item at position in the middle and reports it. */
    public void setSeletion(final int position) {
        select(position);
        // The scroll is posted so that a call made right after setDatas runs once the new rows
        // have been laid out; select happens at once.
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener onWheelSelectedListener) {
        this.onWheelSelectedListener = onWheelSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec passed in is replaced, so the wheel is always exactly VISIBLE_ROWS rows
        // tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ROWS, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Removing any pending check first keeps a single polling chain running per release.
            removeCallbacks(scrollEnd);
            post(scrollEnd);
        }
        return super.onTouchEvent(ev);
    }

    private void select(int position) {
        // Out-of-range positions are ignored, which includes every index when the list is empty.
        if (position < 0 || position >= datas.size() || position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        // Child i holds item i - OFFSET, so the highlighted child is position + OFFSET; blank rows
        // are recoloured too but show no text.
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position + OFFSET ? R.color.colorMain : R.color.color_aa));
        }
        if (onWheelSelectedListener != null) {
            onWheelSelectedListener.onSelected(position, datas.get(position));
        }
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(text);
        return row;
    }

    public interface OnWheelSelectedListener {
        void onSelected(int selectedPos, String item);
    }
}
