/*
 * Shows a passed-in image while SplashPresenter decides where to go, then opens the guide, login
 * or main screen from taskJump and closes itself. The presenter is attached to this view before
 * getData is called, so its answer can come back through taskJump.
 */
package com.open.job.jobopen.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.login.SplashIView;
import com.open.job.jobopen.presenter.Login.SplashPresenter;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.main.MainActivity;

public class UserShowActivity extends BaseActivity implements SplashIView {

    private ImageView ivImage;
    private SplashPresenter splashPresenter;
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_show);
        img = getIntent().getStringExtra("img");
        ivImage = findViewById(R.id.ivImage);
        // The logo stands in both while the image loads and when the URL fails or is missing, so
        // the view is never left blank.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.bg_main_logo)//图片加载出来前，显示的图片
                .error(R.mipmap.bg_main_logo);
        Glide.with(this).load(img).apply(options).into(ivImage);
        splashPresenter = new SplashPresenter();
        splashPresenter.attachView(this);
        splashPresenter.getData();
    }

    @Override
    public void taskJump(int type) {
        switch (type) {
            case 1:
                //引导
                startActivity(new Intent(UserShowActivity.this, GuideActivity.class));
                break;

            case 2:
                //登录
                startActivity(new Intent(UserShowActivity.this, LoginActivity.class));
                break;

            case 3:
                //首页
                startActivity(new Intent(UserShowActivity.this, MainActivity.class));
                break;
        }
        // finish sits after the switch, so the screen closes even for a type other than 1, 2 or 3.
        finish();
    }

}
