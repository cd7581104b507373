/*
 * The only content is an indeterminate ProgressBar, with no text or buttons; its look comes from
 * the theme passed in.
 */
package com.open.job.jobopen.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading dialog: a spinner.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
    }
}
