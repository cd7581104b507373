package com.open.job.jobopen.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.open.job.jobopen.R;

/**
 * The app's dialog. Subclasses build their own content; Builder makes a dialog from a layout,
 * whose views are then reached with getView and setOnClickListener.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /** The view with this id in the content. */
    public View getView(int viewId) {
        // Returns null when the content has no view with this id.
        return findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // An id missing from the content makes this throw a NullPointerException.
        getView(viewId).setOnClickListener(listener);
    }

    public static class Builder {

        private final Context context;
        private final int themeResId;
        private View contentView;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private boolean animation;

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder setContentView(int layoutResId) {
            // The layout is inflated without a parent, so its root layout_width and layout_height
            // are dropped. The size comes from setLayout in show().
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }

        /** The dialog's size in dp. */
        public Builder setWidthAndHeight(int width, int height) {
            float density = context.getResources().getDisplayMetrics().density;
            // dp to px, rounded to the nearest pixel. For example, 300 dp at density 2.75 is
            // 825.5, which becomes 825 px.
            this.width = (int) (width * density + 0.5f);
            this.height = (int) (height * density + 0.5f);
            return this;
        }

        /** The dialog grows in when shown and shrinks away when dismissed. */
        public Builder addDefaultAnimation() {
            animation = true;
            return this;
        }

        /** Builds the dialog, shows it and returns it. */
        public BaseDialog show() {
            // setContentView must be called before show(), or contentView is still null here.
            BaseDialog dialog = new BaseDialog(context, themeResId);
            // The title feature must be requested before the content is set. Android throws if
            // this comes after setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            // The layout draws its own background; the screen behind is dimmed.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Without setWidthAndHeight, both sides stay WRAP_CONTENT.
            window.setLayout(width, height);
            if (animation) {
                window.setWindowAnimations(R.style.dialog_scale_anim);
            }
            // Each call builds and shows a new dialog. Calling show() twice gives two dialogs.
            dialog.show();
            return dialog;
        }
    }
}
