// Replacement for VerticalTextview (not served): one line of a list at a time, each sliding up after the next.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the first line of the list at once, then every still time the next one slides in from
 * below, round the list, while the view is attached.
 */
public class VerticalTextview extends TextSwitcher {

    private final ArrayList<String> textList = new ArrayList<>();
    private int index;
    private long stillTime = 3000;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                index = (index + 1) % textList.size();
                setText(textList.get(index));
            }
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 2; i++) {
            TextView view = new TextView(context);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setTextColor(Color.BLACK);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setAnimTime(300);
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        index = 0;
        setCurrentText(textList.isEmpty() ? "" : textList.get(0));
        restart();
    }

    /** Text size in sp, padding in px and colour of the lines. */
    public void setText(float textSize, int padding, int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(textColor);
        }
    }

    /** How long each line stays, in ms. */
    public void setTextStillTime(long time) {
        stillTime = time;
        restart();
    }

    /** How long a line takes to slide in or out, in ms. */
    public void setAnimTime(long animDuration) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    private void restart() {
        removeCallbacks(next);
        // Scrolling starts on attach, setTextList and setTextStillTime here, while the library's
        // VerticalTextview scrolls only after startAutoScroll().
        if (isAttachedToWindow()) {
            postDelayed(next, stillTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
