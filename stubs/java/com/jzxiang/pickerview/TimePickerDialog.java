// Replacement for TimePickerDialog (not served): a bottom dialog of number pickers returning a time within min and max.
package com.jzxiang.pickerview;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * A title bar (cancel, title, confirm) over one NumberPicker per field of the Type. Confirm
 * gives the picked time, moved into [min, max], to the OnDateSetListener.
 */
public class TimePickerDialog extends DialogFragment {

    private Type type = Type.YEAR_MONTH_DAY;
    private OnDateSetListener callBack;
    private int themeColor = Color.DKGRAY;
    private int wheelItemTextSelectorColor = Color.BLACK;
    private int wheelItemTextSize = 12;
    private String title = "";
    private boolean cyclic = true;
    private long minMillseconds;
    private long maxMillseconds = Long.MAX_VALUE;
    private long currentMillseconds = System.currentTimeMillis();

    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消");
        TextView titleView = barText(title);
        titleView.setGravity(Gravity.CENTER);
        TextView sure = barText("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(Math.min(Math.max(currentMillseconds, minMillseconds), maxMillseconds));
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillseconds);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillseconds);

        LinearLayout wheels = new LinearLayout(getContext());
        if (type == Type.YEAR_MONTH_DAY) {
            year = picker(wheels, min.get(Calendar.YEAR), max.get(Calendar.YEAR), now.get(Calendar.YEAR));
        }
        // Unlike the library's wheels, month and day are not narrowed to min and max here; only
        // confirm pulls the result into that range.
        month = picker(wheels, 1, 12, now.get(Calendar.MONTH) + 1);
        day = picker(wheels, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        if (type == Type.MONTH_DAY_HOUR_MIN) {
            hour = picker(wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY));
            minute = picker(wheels, 0, 59, now.get(Calendar.MINUTE));
        }
        root.addView(wheels);

        // The days follow the month (and year) picked.
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day.setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        month.setOnValueChangedListener(monthChanged);
        if (year != null) {
            year.setOnValueChangedListener(monthChanged);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millseconds = Math.min(Math.max(picked().getTimeInMillis(), minMillseconds), maxMillseconds);
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, millseconds);
                }
                dismiss();
            }
        });
        return root;
    }

    /** Full width at the bottom of the screen. */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /** The current time with the fields of the pickers (day 1 first, so a short month can't roll it over). */
    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Math.min(Math.max(currentMillseconds, minMillseconds), maxMillseconds));
        c.set(Calendar.DAY_OF_MONTH, 1);
        if (year != null) {
            c.set(Calendar.YEAR, year.getValue());
        }
        c.set(Calendar.MONTH, month.getValue() - 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getValue());
            c.set(Calendar.MINUTE, minute.getValue());
        }
        return c;
    }

    private NumberPicker picker(LinearLayout parent, int from, int to, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(from);
        picker.setMaxValue(to);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Colour and size of a NumberPicker's text can be set from Android 10 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(wheelItemTextSelectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, wheelItemTextSize, getResources().getDisplayMetrics()));
        }
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private TextView barText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(dp(16), 0, dp(16), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        /** The colour of the title bar. */
        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        /** A NumberPicker draws all its values in one colour: the selected one's (setWheelItemTextSelectorColor). */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.wheelItemTextSelectorColor = color;
            return this;
        }

        /** In sp. */
        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        /** Whether the pickers wrap round from their last value to their first. */
        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
