// Replacement for HorizontalRefreshLayout's LoadingRefreshHeader (not served): a spinner shown beside the content while pulling and refreshing.
package xiao.free.horizontalrefreshlayout.refreshhead;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingRefreshHeader extends FrameLayout {

    public LoadingRefreshHeader(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
