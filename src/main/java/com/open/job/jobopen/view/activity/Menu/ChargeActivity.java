/*
 * Lets the user top up points by paying the amount passed in the "money_charge" extra, through
 * either WeChat Pay or Alipay. The pay button sends the stored user id, the chosen type and the
 * amount to ChargePresenter. The presenter answers through the PayIView callbacks showWeChatPay or
 * showAlipay. The WeChat outcome arrives later as a WeiXinEvent on EventBus, while the Alipay
 * outcome is posted from a worker thread to mHandler. On success both paths set result code 999
 * and finish.
 */
package com.open.job.jobopen.view.activity.Menu;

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
import com.open.job.jobopen.presenter.menu.ChargePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.WeiXinEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.melbenia.utils.zfbapi.PayResult;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChargeActivity extends BaseActivity implements PayIView{

    private TextView tvPoint,tvAmount,tvPay;
    private ImageView ivAliPay,ivWeChat;
    /**
     * Stays 0 until one of the payment rows is tapped, and the pay button will not call the
     * presenter while it is 0, so a choice is required before paying.
     */
    private int type=0;//默认0,1微信支付，2支付宝支付
    private ChargePresenter presenter;
    /**
     * Raw amount string from the launching Intent, used unchanged for both labels and for the
     * presenter call.
     */
    private String money;

    private RelativeLayout rlWeChat,rlAliPay;

    /**
     * Tags the message carrying the Alipay result map; mHandler matches it with its literal case
     * 134.
     */
    private static  int SDK_PAY_FLAG = 134;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Registering here and unregistering in onDestroy ties WeiXinEvent delivery to this
        // activity's lifetime.
        EventBus.getDefault().register(this);

        presenter=new ChargePresenter();
        // The view must be attached before pay is called, since the presenter reports back through
        // showWeChatPay or showAlipay.
        presenter.attachView(this);
        money = getIntent().getStringExtra("money_charge");
        initView();
    }

    private void initView(){
        View viewBack = findViewById(R.id.viewBack);
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvPoint=findViewById(R.id.tv_point);
        tvAmount=findViewById(R.id.tv_amount);
        tvPay=findViewById(R.id.tv_pay);
        rlWeChat = findViewById(R.id.rlWeChat);
        rlAliPay = findViewById(R.id.rlAliPay);
        ivWeChat = findViewById(R.id.ivWeChat);
        ivAliPay = findViewById(R.id.ivAliPay);

        // For example, money "50" shows "50积分" and "50.00"; the ".00" is appended text, not number
        // formatting.
        tvPoint.setText(money+"积分");
        tvAmount.setText(money+".00");

        // The two rows act as a radio pair: each tap sets both check icons and sets type to 1 for
        // WeChat or 2 for Alipay.
        rlWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ivWeChat.setImageResource(R.mipmap.cb_select);
                ivAliPay.setImageResource(R.mipmap.cb_unselect);
                type=1;
            }
        });
        rlAliPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ivWeChat.setImageResource(R.mipmap.cb_unselect);
                ivAliPay.setImageResource(R.mipmap.cb_select);
                type=2;
            }
        });
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Network is checked before the selection. The user id comes from SpUtil and
                // defaults to an empty string when none is stored.
                boolean netWorkOk = Mutils.isNetworkAvailable();
                if (netWorkOk){
                if (type==0){
                    ToastUtils.show("请选择支付方式");
                }else {
                    presenter.pay(SpUtil.getInstance(ChargeActivity.this).getString("user_id",""), type, money);
                }}else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    /**
     * Copies the server-supplied order fields into a PayReq and hands it to the shared WeChat API
     * in MyApplication; the outcome is not returned here but arrives later in onEventMainThread.
     */
    @Override
    public void showWeChatPay(WeChatPayBean.RetvalueBean weChatPayBean) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";//你的微信appid
        req.nonceStr = weChatPayBean.getNoncestr();//随机字符串
        req.packageValue = weChatPayBean.getPackageX();//扩展字段
        req.sign = weChatPayBean.getSign();//签名
        req.partnerId = weChatPayBean.getPartnerid();//商户号
        req.prepayId = weChatPayBean.getPrepayid();//预支付交易会话ID
        req.timeStamp = weChatPayBean.getTimestamp();//时间戳
        // The app id is registered with the API before every sendReq, so the request is sent after
        // registration.
        MyApplication.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 直接调用微信的api 进行支付吧
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Only events whose type is 3 are acted on. errCode 0 shows success, returns result 999 to the
     * caller and closes; -2 shows a cancel notice; any other code is only logged and the screen
     * stays open.
     */
    @Subscribe
    public void onEventMainThread(WeiXinEvent weiXinEvent){
        if(weiXinEvent.getType() == 3){
            Log.d("PayDebug","微信支付返回"+weiXinEvent.getErrCode());
            if(weiXinEvent.getErrCode() == 0){
                ToastUtils.show("支付成功");
                setResult(999);
                finish();
            }else if(weiXinEvent.getErrCode() == -2){
                ToastUtils.show("支付取消");
            }
        }
    }

    /**
     * payV2 waits until the Alipay flow ends, so it runs on a separate Thread, and its result map
     * is handed to mHandler to get back to the UI thread.
     */
    @Override
    public void showAlipay(final AliPayBean.RetvalueBean aliBean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);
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
     * Built during field initialisation on the main thread with the no-argument constructor, so
     * handleMessage runs on the UI thread where toasts and finish are allowed.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 134 :
                    // PayResult reads the map returned by payV2. Only resultStatus "9000" is
                    // treated as success; any other status shows failure and keeps the activity
                    // open.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show("支付成功");
                        // Same 999 result code as the WeChat path, so the caller sees one success
                        // code for both payment methods.
                        setResult(999);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.show("支付失败");
                    }                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
