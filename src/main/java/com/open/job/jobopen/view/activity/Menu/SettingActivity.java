/*
 * Builds the settings menu and routes each row to its own settings, binding, feedback or web page
 * screen. onCreate inflates the layout, looks up the views, attaches click listeners, attaches a
 * SigoutPresenter, and then hides some rows based on a stored identity flag. Most rows check the
 * network before they navigate and show a toast when it is offline. The phone-settings row goes
 * through the presenter instead, and the screen itself opens from the jumpPayPhone view callback.
 * Logout runs through a confirmation dialog that signs out, wipes stored preferences, closes every
 * tracked activity and opens the login screen.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.iView.setting.SettingIView;
import com.open.job.jobopen.presenter.dynamic.SigoutPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.login.LoginActivity;
import com.open.job.jobopen.view.activity.setting.BindingActivity;
import com.open.job.jobopen.view.activity.setting.BindingWChatPayActivity;
import com.open.job.jobopen.view.activity.setting.CertificationActivity;
import com.open.job.jobopen.view.activity.setting.H5Activity;
import com.open.job.jobopen.view.activity.setting.LoginPwdSetting;
import com.open.job.jobopen.view.activity.setting.PayPwdSetting;
import com.open.job.jobopen.view.activity.setting.PhoneSettingActivity;
import com.open.job.jobopen.view.activity.setting.ShieldingManagementActivity;
import com.open.job.jobopen.view.activity.setting.TeamSettingActivity;
import com.open.job.jobopen.view.widget.BaseDialog;

/**
 * Implements SettingIView so the attached presenter has a view to call back, here through
 * jumpPayPhone.
 */
public class SettingActivity extends BaseActivity implements SettingIView {
    private RelativeLayout rlBinding, rlRealname, rlTeamSetting, rlPhoneSetting, rlPwdSetting, rlShield;
    private RelativeLayout rlWChatPay, rlFeedback, rlUser, rlAboutUs,rlLogin;
    private View btn_return;
    private TextView tvLoginOut, tvPhone, text;
    /**
     * Reassigned each time showLoginOut runs. The dialog's own button listeners read this field,
     * so they always act on the most recently built dialog.
     */
    private BaseDialog loginOutDialog;
    /**
     * Created and attached in onCreate after initListeners. This order works because the listeners
     * touch the presenter only when a click happens, and every click comes after onCreate.
     */
    private SigoutPresenter sigoutPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        //初始化控件
        initView();
        initListeners();
        sigoutPresenter = new SigoutPresenter();
        sigoutPresenter.attachView(this);
        // The stored value defaults to the empty string when the key is missing, so the rows stay
        // visible unless the value is exactly "1". In that case the real-name and team rows are
        // hidden and the label in `text` is replaced.
        if (SpUtil.getInstance(this).getString("user_identity", "").equals("1")) {
            rlRealname.setVisibility(View.GONE);
            rlTeamSetting.setVisibility(View.GONE);
            text.setText("企业认证");
        }
    }

    /**
     * Must run before initListeners, because every listener is attached to one of these fields. An
     * id missing from activity_setting would leave a field null and make the later
     * setOnClickListener call fail.
     */
    private void initView() {
        btn_return = (View) findViewById(R.id.btn_return);
        rlBinding = (RelativeLayout) findViewById(R.id.rlBinding);
        rlRealname = (RelativeLayout) findViewById(R.id.rlRealname);
        rlTeamSetting = (RelativeLayout) findViewById(R.id.rlTeamSetting);
        rlPhoneSetting = (RelativeLayout) findViewById(R.id.rlPhoneSetting);
        rlPwdSetting = (RelativeLayout) findViewById(R.id.rlPwdSetting);
        rlShield = (RelativeLayout) findViewById(R.id.rlShield);
        rlWChatPay = (RelativeLayout) findViewById(R.id.rlWChatPay);
        tvLoginOut = (TextView) findViewById(R.id.tvLoginOut);
        rlFeedback = (RelativeLayout) findViewById(R.id.rlFeedback);
        rlUser = (RelativeLayout) findViewById(R.id.rlUser);
        rlAboutUs = (RelativeLayout) findViewById(R.id.rlAboutUs);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        text = (TextView) findViewById(R.id.text);
        rlLogin = (RelativeLayout) findViewById(R.id.rlLogin);
    }

    /**
     * Most rows follow one pattern: check Mutils.isNetworkAvailable, start the target activity
     * when it returns true, and otherwise show the no_network string as a toast. The exceptions
     * are the back button, the phone row and the logout text.
     */
    private void initListeners() {
        tvPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialPhone();
            }
        });
        //返回
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //第三方绑定
        rlBinding.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, BindingActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
        //实名认证
        rlRealname.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, CertificationActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //团队设置
        rlTeamSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, TeamSettingActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //手机设置
        rlPhoneSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // No network check here. The click only asks the presenter to check, and
                // PhoneSettingActivity is started from jumpPayPhone.
                sigoutPresenter.checkPayPhone();
            }
        });
        //支付设置
        rlPwdSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, PayPwdSetting.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //登录设置
        rlLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, LoginPwdSetting.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //屏蔽管理
        rlShield.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, ShieldingManagementActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //微信支付绑定
        rlWChatPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, BindingWChatPayActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //投诉反馈
        rlFeedback.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
        //退出登录
        tvLoginOut.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showLoginOut();
            }
        });
        //用户协议
        rlUser.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // H5Activity receives the page title under "name" and the address to load
                    // under "url". The about-us row below uses the same two extras.
                    Intent intent = new Intent(SettingActivity.this, H5Activity.class);
                    intent.putExtra("name", "用户协议");
                    intent.putExtra("url", "http://www.company.example/H5/pages/agreement.html");
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
        //关于我们
        rlAboutUs.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(SettingActivity.this, H5Activity.class);
                    intent.putExtra("name", "关于我们");
                    intent.putExtra("url", "http://www.company.example/H5/pages/aboutUs.html");
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    /**
     * 拨打电话
     */
    private void dialPhone() {
        // Network availability gates this action too, even though opening the dialer itself does
        // not use the network.
        if (Mutils.isNetworkAvailable()) {
            Uri uri = Uri.parse("tel:" + "10000000000");
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call,
            // so the user still has to press call.
            startActivity(new Intent(Intent.ACTION_DIAL, uri));
        } else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }

    /**
     * 是否退出登录
     */
    private void showLoginOut() {
        // The dialog is built and shown in one chain, and its child views are looked up only after
        // show. setWidthAndHeight receives 300 and 190.
        loginOutDialog = new BaseDialog.Builder(this, R.style.dialog_scale_anim)
                .setContentView(R.layout.dialog_two_button)
                .setWidthAndHeight(300, 190)
                .addDefaultAnimation()
                .show();
        // tv_txt, tv_cancel and tv_ok come from the dialog_two_button layout that was set as the
        // content view above.
        TextView tv_txt = (TextView) loginOutDialog.getView(R.id.tv_txt);
        tv_txt.setText("是否确认退出登录");
        loginOutDialog.setOnClickListener(R.id.tv_cancel, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                loginOutDialog.dismiss();
            }
        });
        // Confirming while offline only shows a toast and leaves the dialog open, so the user
        // stays logged in.
        loginOutDialog.setOnClickListener(R.id.tv_ok, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The steps after this call run in sequence: ask the presenter to sign out,
                    // close the dialog, log out of the EMClient chat session, clear preferences,
                    // close the activities and start the login screen.
                    sigoutPresenter.sigout();
                    loginOutDialog.dismiss();
                    //退出登录，清除缓存
                    EMClient.getInstance().logout(true);
                    //切换之前把数据都清除
                    SpUtil.getInstance(SettingActivity.this).clear();
                    // Written after clear on purpose. Writing it before clear would wipe it, so
                    // "firstLogin" would be missing instead of false.
                    SpUtil.getInstance(SettingActivity.this).putBoolean("firstLogin", false);
                    // Finishes every activity tracked by the application's finishManager, and the
                    // next line then starts LoginActivity.
                    MyApplication.getInstance().finishManager.removeAllActivity();
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void jumpPayPhone() {
        if (Mutils.isNetworkAvailable()) {
            startActivity(new Intent(this, PhoneSettingActivity.class));
        } else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }
}
