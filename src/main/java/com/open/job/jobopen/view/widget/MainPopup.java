/*
 * Shows a home-page popup with a rounded image and a close icon, built from the main_popup layout
 * through BasePopupWindow. Glide loads a mipmap resource into the image. Taps on either view are
 * passed to an IMainPopup listener as a number and are not handled here.
 */
package com.open.job.jobopen.view.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 主页弹框
 */
public class MainPopup extends BasePopupWindow implements View.OnClickListener {

    //主页弹框接口
    private IMainPopup iMainPopup;

    public void setMainPopupListener(IMainPopup iMainPopup){
        this.iMainPopup = iMainPopup;
    }

    //圆角矩形图片
    private XCRoundRectImageView ivImage = findViewById(R.id.ivImage);

    private ImageView ivClose = findViewById(R.id.ivClose);

    public MainPopup(Context context) {
        super(context);

        ivImage.setOnClickListener(this);

        ivClose.setOnClickListener(this);

        Glide.with(context).asBitmap().load(R.mipmap.asdf).into(ivImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivImage:
                // 1 means the image was tapped and 2 means the close icon. The popup does not
                // dismiss itself, and a listener must be set before any tap.
                iMainPopup.getMainPopup(1);
                break;
            case R.id.ivClose:
                iMainPopup.getMainPopup(2);
                break;
        }
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.main_popup);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.llMainPopup);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * 主页弹框
     */
    public interface IMainPopup{
        void getMainPopup(int number);
    }
}
