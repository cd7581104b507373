package com.open.job.jobopen.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount of money: digits, then at most one point with at most two digits after it
 * ("12", "12.", "12.5", "12.50"). An edit that would break that is refused.
 */
public class CashInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("\\d+(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the text as it would read after the edit. For example, "12.5" plus "0" gives
        // "12.50", which is kept, and "12.50" plus "1" is refused.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // An empty result is allowed, so the field can be cleared. A lone "." is refused, because
        // a digit must come first.
        if (result.isEmpty() || MONEY.matcher(result).matches()) {
            return null;
        }
        // Refused: the replaced part stays as it was.
        return dest.subSequence(dstart, dend);
    }
}
