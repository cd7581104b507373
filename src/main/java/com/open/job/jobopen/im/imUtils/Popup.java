/*
 * Configures a PopupWindow owned by the caller and shows it below an anchor view. The type picks
 * the content layout. Size, background, animation and touch behaviour are then set the same way
 * for every type before showing.
 */
package com.open.job.jobopen.im.imUtils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.open.job.jobopen.R;

public class Popup {

    /***
     *
     * @param type //1=默认  2=订单信息
     * @param activity
     * @param popupWindow
     * @param showID
     */
    public static void popup(int type, Activity activity, PopupWindow popupWindow, View showID) {

        // Type 3 uses pop_wen. Any other unlisted type keeps whatever content view the window
        // already had.
        switch (type) {
            case 1:
                //显示 popupWindow
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.im_pop_more, null));
                break;
            case 2:
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.im_pop_more_order, null));
                break;
            case 3:
                popupWindow.setContentView(LayoutInflater.from(activity).inflate(R.layout.pop_wen, null));
                break;
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background must be set for the outside-touch dismissal below to work on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//透明背景
        popupWindow.setAnimationStyle(R.style.pop_add);//设置动画
        popupWindow.setFocusable(true);//这样按返回键就不会返回到上个页面，而是关闭自己了
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);//点击空白处消失

        // Drops below the anchor, shifted 100 pixels to the left.
        popupWindow.showAsDropDown(showID, -100, 0);
    }
}
