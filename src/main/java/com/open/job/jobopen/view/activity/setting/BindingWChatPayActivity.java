/*
 * Shows whether the account has a WeChat binding and lets the user bind or unbind it. The stored
 * "wx_openid" preference is the only record of the state: empty means unbound, anything else means
 * bound. Binding sends a SendAuth request through the app-wide API, and the openid comes back
 * later as a broadcast on "com.open.job.bind.wx.get.openid". The receiver hands it to mHandler,
 * which calls the presenter with tag 1, while unbinding calls the presenter directly with tag 2.
 * The presenter answers through showBinDingResult, which updates the preference and the button.
 */
package com.open.job.jobopen.view.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.iView.setting.BindingWeChatIView;
import com.open.job.jobopen.presenter.setting.BindingWeChatPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 绑定微信支付
 */
public class BindingWChatPayActivity extends BaseActivity implements View.OnClickListener, BindingWeChatIView {
    private View view_back_icon;
    private TextView actionbar_title;
    private TextView tvWeChat;
    private BindingWeChatPresenter bindingWeChatPresenter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    private WxGetOpenidBroadcast mBroadcast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_wchat_pay);
        initViews();
        initListeners();
        bindingWeChatPresenter = new BindingWeChatPresenter();
        bindingWeChatPresenter.attachView(this);
        mBroadcast = new WxGetOpenidBroadcast();
        // The receiver flag argument exists from API 33. RECEIVER_NOT_EXPORTED lets only
        // broadcasts sent from this app reach the receiver, and older versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcast, new IntentFilter("com.open.job.bind.wx.get.openid"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcast, new IntentFilter("com.open.job.bind.wx.get.openid"));
        }
        // Uses the same rule and styling as showBinDingResult: an empty stored openid shows the
        // bind label with the main background, otherwise the unbind label in grey.
        if (SpUtil.getInstance(BindingWChatPayActivity.this).getString("wx_openid","").equals("")){
            tvWeChat.setText("绑定");
            tvWeChat.setTextColor(getResources().getColor(R.color.color_13));
            tvWeChat.setBackground(getResources().getDrawable(R.drawable.main));
        }else {
            tvWeChat.setText("解绑");
            tvWeChat.setTextColor(getResources().getColor(R.color.color_aa));
            tvWeChat.setBackground(getResources().getDrawable(R.drawable.shape_gray_send));
        }

    }


    private void initViews() {
        view_back_icon = (View) findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("绑定第三方");
        actionbar_title.getPaint().setFakeBoldText(true);
        tvWeChat = (TextView) findViewById(R.id.tvWeChat);
    }

    private void initListeners() {
        tvWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(BindingWChatPayActivity.this).getString("wx_openid","").equals("")){
                        // The auth request needs the client app to handle it, so without the
                        // client the request is never sent.
                        if (!MyApplication.mWxApi.isWXAppInstalled()){
                            ToastUtils.show("您还没有安装微信客户端");
                            return;
                        }
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "jyh_app_bind";
                        // sendReq only hands the request off. The openid does not come back here
                        // but later through WxGetOpenidBroadcast.
                        MyApplication.mWxApi.sendReq(req);
                    }else {
                        // When an openid is already stored the click means unbind, so an empty id
                        // with tag 2 is sent and the stored value stays untouched until the result
                        // callback.
                        bindingWeChatPresenter.bindingWeChat("",2);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * Tag 1 saves the returned openid and switches the button to unbind. Tag 2 clears the
     * preference to "" so onCreate and the click handler both treat the account as unbound. Any
     * other tag changes nothing.
     */
    @Override
    public void showBinDingResult(String wx_openid, int tag) {
        if (tag==1){
            ToastUtils.show("绑定微信成功");
            SpUtil.getInstance(BindingWChatPayActivity.this).putString("wx_openid",wx_openid);
            tvWeChat.setText("解绑");
            tvWeChat.setTextColor(getResources().getColor(R.color.color_aa));
            tvWeChat.setBackground(getResources().getDrawable(R.drawable.shape_gray_send));
        }else if (tag==2){
            ToastUtils.show("解绑微信成功");
            tvWeChat.setText("绑定");
            SpUtil.getInstance(BindingWChatPayActivity.this).putString("wx_openid","");
            tvWeChat.setTextColor(getResources().getColor(R.color.color_13));
            tvWeChat.setBackground(getResources().getDrawable(R.drawable.main));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcast);
    }

    public class WxGetOpenidBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String wx_openid = intent.getExtras().getString("wx_openid");
            // The openid is posted to mHandler as message what=1 instead of calling the presenter
            // here, so the bind call runs in handleMessage on the handler's looper.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = wx_openid;
            mHandler.sendMessage(msg);  //进行handler处理信息
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread. Only messages with what == 1 are acted on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    String wx_openid = (String) msg.obj;
                    // Tag 1 marks this as a bind request carrying the openid received from the
                    // broadcast.
                    bindingWeChatPresenter.bindingWeChat(wx_openid,1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
