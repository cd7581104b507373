/*
 * Signs a user in with a phone number plus either an SMS code or a password. onCreate reads the
 * identity, finds the views, wires the click handlers, makes the 60-second resend timer and
 * attaches both presenters to this activity. The send button starts the countdown and asks for a
 * code. The login button checks the active field and passes the phone number, the secret, the
 * identity and the stored push id to the presenter. Replies come back through showCode, newUser
 * and oldUser. newUser opens the profile screen. oldUser stores the user's preferences through
 * saveUser, then starts IM and the main screen.
 */
package com.open.job.jobopen.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.login.UserInfoBean;
import com.open.job.jobopen.iView.LoginIView;
import com.open.job.jobopen.iView.login.SendCodeIView;
import com.open.job.jobopen.im.imUtils.Permisson;
import com.open.job.jobopen.presenter.Login.LoginPresenter;
import com.open.job.jobopen.presenter.Login.SendCodePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.main.MainActivity;

/**
 * 登录: 手机号+验证码 或 手机号+密码. The identity ("type": "0" 人才, "1" 企业) comes from
 * SelectActivity; screens that start this one without it (splash, log-out, kicked off) leave it
 * at "0".
 */
public class LoginActivity extends BaseActivity implements LoginIView, SendCodeIView {

    private EditText etPhone;
    private LinearLayout llCode;
    private EditText etCode;
    private TextView tvSend;
    private EditText etPwd;
    private TextView tvSwitch;
    private TextView tvLogin;
    private TimeCount time;
    private LoginPresenter loginPresenter;
    private SendCodePresenter sendCodePresenter;
    //身份: 0-人才 1-企业
    private String type;
    //true 验证码登录, false 密码登录
    private boolean codeMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // An extra that is present is used as given. Only a missing one falls back to "0", and the
        // value is passed unchanged to both login calls and to the profile screen.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "0";
        }
        initViews();
        initListeners();
        // Counts down 60,000 ms in 1,000 ms steps. The timer is made once and restarted by each
        // send, so a second start resets the count to 60 seconds.
        time = new TimeCount(60000, 1000);
        loginPresenter = new LoginPresenter();
        // This activity implements both LoginIView and SendCodeIView and is handed to each
        // presenter. Clicks can only arrive after onCreate returns, so both presenters are ready
        // before any request is made.
        loginPresenter.attachView(this);
        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);
    }

    private void initViews() {
        etPhone = findViewById(R.id.etPhone);
        llCode = findViewById(R.id.llCode);
        etCode = findViewById(R.id.etCode);
        tvSend = findViewById(R.id.tvSend);
        etPwd = findViewById(R.id.etPwd);
        tvSwitch = findViewById(R.id.tvSwitch);
        tvLogin = findViewById(R.id.tvLogin);
    }

    private void initListeners() {
        //获取验证码
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The countdown starts before the request is sent and does not wait for its
                    // reply. The button is locked for the full 60 seconds either way.
                    time.start();
                    sendCodePresenter.sendCode(etPhone.getText().toString().trim());
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //切换验证码登录/密码登录
        tvSwitch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // codeMode starts true, so the first click switches to password login. The label
                // always names the other mode: while codes are shown it reads 密码登录. Text typed in
                // the hidden field stays but is not sent.
                codeMode = !codeMode;
                llCode.setVisibility(codeMode ? View.VISIBLE : View.GONE);
                etPwd.setVisibility(codeMode ? View.GONE : View.VISIBLE);
                tvSwitch.setText(codeMode ? "密码登录" : "验证码登录");
            }
        });

        //登录
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String phone = etPhone.getText().toString().trim();
                    // msgid is the JPush registration id BaseActivity stored.
                    String msgid = SpUtil.getInstance(LoginActivity.this).getString("jpush_id", "");
                    if (codeMode) {
                        // The check runs on trimmed text, so a field holding only spaces counts as
                        // empty. The phone number itself is not checked here.
                        if (etCode.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入验证码");
                        } else {
                            // The identity goes out as "type" (as pwdLogin sends it); there is
                            // no inviter to send as "pid".
                            loginPresenter.loginCode(phone, etCode.getText().toString().trim(), type, "", msgid);
                        }
                    } else {
                        if (etPwd.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入密码");
                        } else {
                            loginPresenter.pwdLogin(phone, etPwd.getText().toString().trim(), type, msgid);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showCode(String msg) {
        ToastUtils.show("验证码已发送");
    }

    /**
     * 新用户: retvalue is the new user's id; the profile screen completes the account.
     */
    @Override
    public void newUser(String retvalue) {
        // The phone number is read again from the field at reply time, not from the value sent.
        // This screen is not finished and stays below the profile screen.
        Intent intent = new Intent(LoginActivity.this, PerfectlnformationActivity.class);
        intent.putExtra("id", retvalue);
        intent.putExtra("phone", etPhone.getText().toString().trim());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * 老用户: keeps the user, logs in to IM and opens the main screen. This screen stays below it
     * (MainActivity closes it on exit).
     */
    @Override
    public void oldUser(UserInfoBean.RetvalueBean user) {
        // Preferences are written first, so the main screen and IM start with the user's id,
        // identity and city already stored.
        saveUser(this, user);
        Permisson.requestPermisson(this, String.valueOf(user.getId()));
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
    }

    /**
     * The preferences the rest of the app reads for the signed-in user (also after registering).
     */
    public static void saveUser(Context context, UserInfoBean.RetvalueBean user) {
        // Static, so other screens can store a user the same way. AppTest.signIn writes the same
        // keys to fake a login. A key added or renamed here must also change there, or tests start
        // from different preferences than a real login.
        SpUtil sp = SpUtil.getInstance(context);
        sp.putString("user_id", String.valueOf(user.getId()));
        sp.putString("user_identity", String.valueOf(user.getIdentity()));
        sp.putString("user_name", user.getName());
        sp.putString("user_image", user.getImg());
        sp.putString("user_phone", user.getTel());
        sp.putString("user_city_id", String.valueOf(user.getCityId()));
        // "" = no pay password yet (WalletActivity asks for one), "1" = one is set; the password
        // itself is not kept on the phone
        sp.putString("set_pwd", TextUtils.isEmpty(user.getPayPwd()) ? "" : "1");
        // "0"/"1" and e.g. "0.0", as TeamSettingActivity reads them
        sp.putString("isApprentice", String.valueOf(user.getApprenticeStatus()));
        sp.putString("ApprenticePrice", String.valueOf(user.getApprenticeMoney()));
        sp.putString("wx_openid", user.getWx());
        // Set to true on every login, not only the first one.
        sp.putBoolean("firstLogin", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that onTick and onFinish no longer touch tvSend after the screen
        // is gone.
        time.cancel();
    }

    /**
     * An inner, non-static class, because its ticks change this activity's tvSend.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvSend.setClickable(false);
            // Whole seconds remaining, by integer division: 45,999 ms left shows "45S". Clicking
            // stays off on every tick until onFinish turns it back on.
            tvSend.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            tvSend.setText("获取验证码");
            tvSend.setClickable(true);
        }
    }
}
