/*
 * Shows the splash image and routes the user by stored flags. On first use it goes to the guide at
 * once; otherwise it goes to login or the main screen after a five-second countdown, which a skip
 * button can cut short. jump picks the route, taskJump maps it, and go records it in state, which
 * both the skip click and TimeCount.onFinish read to choose the target. onDestroy cancels the
 * timer so it cannot fire after the screen is gone.
 */
package com.open.job.jobopen.view.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.StatusBarUtil;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.main.MainActivity;

/**
 * 启动页2----本地图片(包括逻辑跳转)
 */
public class Splash2Activity extends BaseActivity {

    private ImageView ivImage;
    private RelativeLayout rlJump;
    private TextView tvJump;
    private TimeCount time;
    /**
     * 1 means login and 2 means main; it stays 0 until go sets it.
     */
    private int state;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_splash1);
        ivImage = findViewById(R.id.ivImage);
        rlJump = findViewById(R.id.rlJump);
        tvJump = findViewById(R.id.tvJump);

        // Five seconds in one-second steps. It is created here but only started by go, so the
        // guide route never runs it.
        time = new TimeCount(5000, 1000);

        String img = getIntent().getStringExtra("img");
        // An empty extra, which both splash screens send when the server gave no image, selects
        // the bundled logo instead.
        if (img.equals("")) {
            Glide.with(Splash2Activity.this).load(R.mipmap.bg_main_logo).into(ivImage);
        } else {
            Glide.with(Splash2Activity.this).load(img).into(ivImage);
        }

        jump();

        rlJump.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The skip bar only becomes visible once go has set state, so a tap here sees 1 or
                // 2; finish runs in every case.
                if (state == 1) {
                    startActivity(new Intent(Splash2Activity.this, LoginActivity.class));
                } else if (state == 2) {
                    startActivity(new Intent(Splash2Activity.this, MainActivity.class));
                }
                finish();
            }
        });
    }

    /**
     * 根据本地存储的值来区别跳转1.引导页(第一次安装)2.登录页(从未登录)3.主页面(登录过)
     */
    private void jump() {
        //第一次进入.跳引导页
        if (!SpUtil.getInstance(Splash2Activity.this).getBoolean("", false)) {
            // On the guide route this screen finishes immediately, with no countdown and no skip
            // bar.
            taskJump(1);
        } else {
            //登录过.跳主页
            if (SpUtil.getInstance(Splash2Activity.this).getBoolean("firstLogin", false)) {
                taskJump(3);
            } else {
                //从未登录过.跳登录页
                taskJump(2);
            }
        }
    }

    /**
     * 1.启动引导页.
     * 2.启动登录页.
     * 3.启动主页.
     */
    public void taskJump(int type) {
        switch (type) {
            case 1:
                //引导
                startActivity(new Intent(Splash2Activity.this, GuideActivity.class));
                finish();
                break;

            case 2:
                //登录
                go(1);
                break;

            case 3:
                //首页
                go(2);
                break;
        }
    }

    private void go(int status) {
        // The timer starts before state is set, but its callbacks run later on the main thread, so
        // the first tick or finish already sees the new state.
        rlJump.setVisibility(View.VISIBLE);
        time.start();
        if (status == 1) {
            state = 1;
        } else if (status == 2) {
            state = 2;
        }
    }

    /**
     * 适用于  Activity
     * 判断Activity 是否 Destroy
     */
    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, so older devices rely on the null and isFinishing
        // checks alone.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division, e.g. 3,400 ms left shows 跳过(3).
            tvJump.setText("跳过(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            if (state == 1) {
                // A skip tap has already called finish, so this check stops a second launch if the
                // timer ends before onDestroy cancels it.
                if (!isDestroy(Splash2Activity.this)) {
                    startActivity(new Intent(Splash2Activity.this, LoginActivity.class));
                    finish();
                }
            } else if (state == 2) {
                if (!isDestroy(Splash2Activity.this)) {
                    startActivity(new Intent(Splash2Activity.this, MainActivity.class));
                    finish();
                }
            }
        }
    }
}
