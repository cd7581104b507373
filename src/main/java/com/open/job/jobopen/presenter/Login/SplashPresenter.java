/*
 * Waits one second and then tells the splash view where to jump next, based on two booleans stored
 * through SpUtil.
 */
package com.open.job.jobopen.presenter.Login;

import android.os.Handler;

import com.open.job.jobopen.iView.login.SplashIView;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;

public class SplashPresenter extends BasePresenter<SplashIView> {


    public void getData() {
        if (isViewAttached()) {
            // new Handler() binds to the Looper of the calling thread, so getData must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    boolean lastLogin = SpUtil.getInstance(getView().getContext()).getBoolean("", false);
                    // Both flags default to false. Flag false gives taskJump(1); flag true with
                    // firstLogin true gives 3; flag true with firstLogin false gives 2.
                    if (lastLogin) {
                        boolean firstLogin = SpUtil.getInstance(getView().getContext()).getBoolean("firstLogin", false);
                        if (firstLogin) {
                            getView().taskJump(3);
                        } else {
                            getView().taskJump(2);
                        }
                    } else {
                        getView().taskJump(1);
                    }
                }
            }, 1000);
        }
    }
}
