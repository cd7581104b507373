// Replacement for Sofia (not served): the entry to an Activity's status bar settings.
package com.yanzhenjie.sofia;

import android.app.Activity;

public class Sofia {

    public static Bar with(Activity activity) {
        return new Bar(activity.getWindow());
    }
}
