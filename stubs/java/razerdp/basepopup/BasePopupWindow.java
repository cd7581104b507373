// Replacement for BasePopup 1.9.x's BasePopupWindow (not served): a popup shown through android.widget.PopupWindow.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private final View popupView;
    private final View animaView;
    private final PopupWindow popupWindow;
    private final Animation showAnimation;

    /**
     * Builds the whole popup here, so a subclass can use its views right after super(): the
     * layout from onCreatePopupView(), the view to animate, the click-to-dismiss view and the
     * show animation.
     */
    public BasePopupWindow(Context context) {
        this.context = context;
        popupView = onCreatePopupView();
        animaView = initAnimaView();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background makes the back key and touches outside the window dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        showAnimation = initShowAnimation();
    }

    public Context getContext() {
        return context;
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    /** The view whose click dismisses the popup, or null for none. */
    public abstract View getClickToDismissView();

    /** The animation of initAnimaView() when shown, or null for none. */
    protected abstract Animation initShowAnimation();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) popupView.findViewById(id);
    }

    public View getPopupWindowView() {
        return popupView;
    }

    /** Grows the view from its centre. */
    protected Animation getDefaultScaleAnimation() {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        return animation;
    }

    /** Full screen also covers the status bar. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        popupWindow.setClippingEnabled(!fullScreen);
    }

    /** Shows the popup over the middle of the activity's window. */
    public void showPopupWindow() {
        Activity activity = findActivity(context);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup below the anchor. */
    public void showPopupWindow(View anchor) {
        popupWindow.showAsDropDown(anchor);
        startShowAnimation();
    }

    /** No exit animation is ever set, so this closes at once like dismissWithOutAnima(). */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public void dismissWithOutAnima() {
        popupWindow.dismiss();
    }

    private void startShowAnimation() {
        if (showAnimation != null && animaView != null) {
            animaView.startAnimation(showAnimation);
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
