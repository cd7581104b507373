/*
 * Collects a consultation question, an appointment time, a package and a payment method, then pays
 * for the consultation through WeChat or Alipay. onCreate registers for EventBus events and asks
 * the presenter for the packages of the user passed in the intent; showList builds the package
 * row, and taps there set id. The pay button checks every input and calls presenter.pay, whose
 * order data comes back through showWeChatPay or showAlipay. WeChat results arrive as a
 * WeiXinEvent and Alipay results as a message to mHandler; on success both set result code 888 and
 * close the screen.
 */
package com.open.job.jobopen.view.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.SearchPayPhoneAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.bean.menu.AliPayBean;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.iView.SubscribePhoneIView;
import com.open.job.jobopen.presenter.SubscribePhonePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.WeiXinEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.melbenia.utils.zfbapi.PayResult;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//咨询订阅项目
public class SubscribePhoneActivity extends BaseActivity implements SubscribePhoneIView {

    private TextView actionbar_title;
    private View view_back_icon;
    private EditText etQuestion;
    private RecyclerView rvMeal;
    private SearchPayPhoneAdapter adapter;
    private TextView tvTime;
    private TextView tvPay;
    private RelativeLayout rlWeChat;
    private RelativeLayout rlAliPay;
    private ImageView ivWeChat;
    private ImageView ivAliPay;
    private SubscribePhonePresenter presenter;
    private String chatUserID;
    private String time;
    /**
     * 0 means no method chosen, so the pay button refuses to continue; the method rows set 1 or 2,
     * and that value goes straight into presenter.pay.
     */
    private int type = 0; // 1. 微信 2.支付宝
    /**
     * -1 means no package is selected; otherwise it holds the getId of the tapped package, not its
     * list position.
     */
    private int id = -1;
    private boolean selectMode = false;//多选模式开关
    /**
     * Being static, this set is shared by every instance of this screen and outlives it; it is
     * cleared only in the item click handler below.
     */
    public static Set<Integer> positionSet = new HashSet<>();//选中的位置缓存
    /**
     * Tags Alipay result messages; the handler matches the literal 134, so both must change
     * together.
     */
    private static int SDK_PAY_FLAG = 134;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_phone);
        // Needed so onEventMainThread receives the WeChat pay result; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        chatUserID = getIntent().getStringExtra("subscribeUserID");
        initView();
        presenter = new SubscribePhonePresenter();
        presenter.attachView(this);
        // initRecycler runs only from showList, so no package can be tapped until the presenter
        // delivers the list.
        presenter.request(chatUserID);
    }

    private void initView() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("申请咨询");
        etQuestion = findViewById(R.id.et_question);
        rvMeal = findViewById(R.id.rv_meal);
        tvTime = findViewById(R.id.tv_time);
        tvPay = findViewById(R.id.tv_pay);
        rlWeChat = findViewById(R.id.rlWeChat);
        rlAliPay = findViewById(R.id.rlAliPay);
        ivWeChat = findViewById(R.id.ivWeChat);
        ivAliPay = findViewById(R.id.ivAliPay);
        // Prefills the earliest allowed time, now plus 60000 × 15 = 900000 ms (15 minutes), so the
        // time check on the pay button passes without opening the picker.
        time = Mutils.getDateToStringOne(System.currentTimeMillis() + 60000 * 15);
        tvTime.setText(time);
        rlWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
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
        tvTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The picker allows now + 15 minutes up to now + 60000 × 60 × 24 × 3 = 259200000
                // ms (3 days) and opens on the earliest value; the product still fits in an int.
                long tenYears = System.currentTimeMillis() + 60000 * 15;
                long tenMinutesPast = System.currentTimeMillis() + 60000 * 60 * 24 * 3;
                //两个值一样,然后运行后就停留在该位置了
                TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                        .setType(Type.MONTH_DAY_HOUR_MIN)
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // The picked time replaces the prefilled one and is what
                                // presenter.pay receives.
                                time = Mutils.getDateToStringOne(millseconds);
                                tvTime.setText(time);
                            }
                        })
                        .setThemeColor(getResources().getColor(R.color.color_6d))
                        .setWheelItemTextNormalColor(getResources().getColor(R.color.color_6d))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                        .setWheelItemTextSize(13)
                        .setTitleStringId("预约时间")
                        .setCyclic(false)
                        .setMinMillseconds(tenYears)
                        .setCurrentMillseconds(tenYears)
                        .setMaxMillseconds(tenMinutesPast)
                        .build();
                mDialogAll.show(getSupportFragmentManager(), "hours_mins");
            }
        });
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order and only the first failure is shown; the question needs at
                // least 15 characters, so 14 is rejected.
                if (etQuestion.getText().length() < 15) {
                    showToast("咨询内容须大于15字");
                } else if (TextUtils.isEmpty(time)) {
                    showToast("请选择咨询时间");
                } else if (id == -1) {
                    showToast("请选择咨询套餐");
                } else if (type == 0) {
                    showToast("请选择支付类型");
                } else if (type == 1) {
                    // The payer id comes from SpUtil under "user_id", or "" if none is stored.
                    presenter.pay(chatUserID, SpUtil.getInstance(SubscribePhoneActivity.this).getString("user_id", ""), id, 1, etQuestion.getText().toString(), time);
                } else if (type == 2) {
                    presenter.pay(chatUserID, SpUtil.getInstance(SubscribePhoneActivity.this).getString("user_id", ""), id, 2, etQuestion.getText().toString(), time);
                }
            }
        });
    }

    private void initRecycler(final List<PayPhoneListBean.RetvalueBean> list) {
        // Packages scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvMeal.setLayoutManager(linearLayoutManager);
        adapter = new SearchPayPhoneAdapter(this, list);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                if (selectMode) {
                    addOrRemove(position);
                } else {
                    // Single-choice behaviour: with {2} selected, tapping 5 clears the set and
                    // adds 5, giving {5}; tapping 5 again removes it, leaving {} and id -1.
                    if (!positionSet.contains(position)) {
                        positionSet.clear();
                    }
                    addOrRemove(position);
                }
                // id follows the tapped item while it is selected and is cleared when the tap
                // deselected it.
                id = positionSet.contains(position) ? list.get(position).getId() : -1;
            }
        });
        rvMeal.setAdapter(adapter);
    }

    /**
     * Toggles the position and redraws the whole list; once nothing is selected selectMode is
     * switched off.
     */
    private void addOrRemove(int position) {
        if (positionSet.contains(position)) {
            positionSet.remove(position);
        } else {
            positionSet.add(position);
        }
        if (positionSet.size() == 0) {//全部取消选中了
            adapter.notifyDataSetChanged();
            selectMode = false;
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showList(List<PayPhoneListBean.RetvalueBean> list) {
        initRecycler(list);
    }

    @Override
    public void showWeChatPay(WeChatPayBean.RetvalueBean wxBean) {
        // Builds the WeChat request from the order fields the server returned, then registers the
        // app id on the shared MyApplication.mWxApi before sending it.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.nonceStr = wxBean.getNoncestr();
        request.packageValue = wxBean.getPackageX();
        request.sign = wxBean.getSign();
        request.partnerId = wxBean.getPartnerid();
        request.prepayId = wxBean.getPrepayid();
        request.timeStamp = wxBean.getTimestamp();
        MyApplication.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        MyApplication.mWxApi.sendReq(request);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Only events of type 3 are handled; errCode 0 means success with result 888, -2 shows a
        // cancel toast, and any other code is only logged.
        if (event.getType() == 3) {
            Log.d("pay_debug", "微信支付返回" + event.getErrCode());
            if (event.getErrCode() == 0) {
                ToastUtils.show("支付成功");
                setResult(888);
                finish();
            } else if (event.getErrCode() == -2) {
                ToastUtils.show("支付取消");
            }
        }
    }

    @Override
    public void showAlipay(AliPayBean.RetvalueBean aliBean) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
                // its result map to mHandler.
                PayTask alipay = new PayTask(SubscribePhoneActivity.this);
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
     * Created during construction on the main thread, so handleMessage runs there and may show
     * toasts and call finish.
     */
    private final Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 134:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only result status "9000" counts as success; every other status shows a
                    // failure toast and leaves the screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        setResult(888);
                        finish();
                    } else {
                        ToastUtils.show( "支付失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a finished screen receives no more events.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }
}
