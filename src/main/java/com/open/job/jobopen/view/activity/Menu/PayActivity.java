/*
 * Payment screen for one demand. It shows the amount passed in the "money" extra, rounded to two
 * decimals, and lets the user pick WeChat or Alipay. Submit asks PayOrderPresenter for payment
 * parameters for "demandid", and the presenter replies through showWeChatPay or showAlipay. A
 * WeChat result comes back as a WeiXinEvent over EventBus. An Alipay result is computed on a
 * worker thread and then posted to mHandler. On success either path sets result 999 and closes the
 * screen.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.open.job.jobopen.R;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.bean.menu.AliPayBean;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.iView.PayIView;
import com.open.job.jobopen.presenter.PayOrderPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.WeiXinEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.melbenia.utils.zfbapi.PayResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付方式
 */
public class PayActivity extends BaseActivity implements View.OnClickListener, PayIView {

    private TextView actionbar_title;
    private View view_back_icon;
    private TextView tvMoney, tvSubmit;
    private RelativeLayout rlWeChat, rlAliPay;
    private ImageView ivWeChat, ivAliPay;
    private int type = 0;//1为微信,2为支付宝
    private PayOrderPresenter payPresenter;
    /**
     * Read from the "demandid" extra and defaults to -1 when that extra is absent.
     */
    private int demandid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        initViews();
        initListeners();
        // Registered here and unregistered in onDestroy, so WeChat result events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        // The "money" extra must be present and parse as a double; a missing value throws.
        // Example: "12.5" is shown as "12.50".
        tvMoney.setText("" + new BigDecimal(Double.parseDouble(Objects.requireNonNull(getIntent().getStringExtra("money")))).setScale(2, RoundingMode.HALF_UP));
        demandid = getIntent().getIntExtra("demandid", -1);
        payPresenter = new PayOrderPresenter();
        payPresenter.attachView(this);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("支付");
        tvMoney = findViewById(R.id.tvMoney);
        rlWeChat = findViewById(R.id.rlWeChat);
        rlAliPay = findViewById(R.id.rlAliPay);
        ivWeChat = findViewById(R.id.ivWeChat);
        ivAliPay = findViewById(R.id.ivAliPay);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        rlWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Both icons are set on every pick, so only the chosen method appears checked.
                ivWeChat.setImageResource(R.mipmap.cb_select);
                ivAliPay.setImageResource(R.mipmap.cb_unselect);
                type = 1;
            }
        });
        rlAliPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ivWeChat.setImageResource(R.mipmap.cb_unselect);
                ivAliPay.setImageResource(R.mipmap.cb_select);
                type = 2;
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // type stays 0 until a method row is tapped, so submitting first only shows a
                    // prompt.
                    if (type == 0) {
                        ToastUtils.show("请选择支付方式");
                    } else if (type == 1) {
                        //微信支付
                        payPresenter.getWeChatPay(demandid);
                    } else if (type == 2) {
                        //支付宝支付
                        payPresenter.getAliPay(demandid);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showWeChatPay(WeChatPayBean.RetvalueBean wechat) {
        // Signing fields come from the server's response; the request is sent only after it is
        // fully filled.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.nonceStr = wechat.getNoncestr();
        req.packageValue = wechat.getPackageX();
        req.sign = wechat.getSign();
        req.partnerId = wechat.getPartnerid();
        req.prepayId = wechat.getPrepayid();
        req.timeStamp = wechat.getTimestamp();
        //注册到微信
        MyApplication.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The result does not come back here; it arrives later as a WeiXinEvent handled by
        // onEventMainThread.
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * 微信回调
     *
     * @param event
     */
    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Only type-3 events are payment results. Error code 0 is success and -2 is cancel; any
        // other code is only logged.
        if (event.getType() == 3) {
            Log.d("PayDebug", "微信支付返回" + event.getErrCode());
            if (event.getErrCode() == 0) {
                ToastUtils.show("支付成功");
                // Result code 999 tells the calling screen that payment went through.
                setResult(999);
                finish();
            } else if (event.getErrCode() == -2) {
                ToastUtils.show("支付取消");
            }
        }
    }


    //支付宝
    private static int SDK_PAY_FLAG = 134;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
     * passed to mHandler tagged with SDK_PAY_FLAG.
     */
    @Override
    public void showAlipay(AliPayBean.RetvalueBean aliBean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(aliBean.getPaybody(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 用于接收支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // mHandler is created with the activity on the main thread, so the toast and finish
            // run there. Only status "9000" counts as success; every other status, cancel
            // included, shows the failure toast.
            if (msg.what == SDK_PAY_FLAG) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                @SuppressWarnings("unused")
                String resultInfo = payResult.getResult();  //同步返回的结果
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参照接口文档
                Log.d("PayDebug", resultStatus);
                if (TextUtils.equals(resultStatus, "9000")) {
                    //支付成功做些事
                    ToastUtils.show("支付成功");
                    // The same 999 result code as the WeChat path, so the caller handles both
                    // methods alike.
                    setResult(999);
                    finish();
                } else {
                    ToastUtils.show("支付失败");
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
