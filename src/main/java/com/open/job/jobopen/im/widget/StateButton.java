/*
 * A plain AppCompatButton whose only change is its opacity, reset each time its drawable state
 * changes.
 */
package com.open.job.jobopen.im.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The chat's send button: it dims while pressed or disabled.
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on every press or enable change: fully opaque only when enabled and not pressed,
        // otherwise 0.6.
        setAlpha(isEnabled() && !isPressed() ? 1f : 0.6f);
    }
}
