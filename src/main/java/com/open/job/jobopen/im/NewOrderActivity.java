/*
 * Order form opened from a chat. It checks the required fields, rounds the price to two decimals
 * and asks IMDemandPresenter to create the order. userID and chatID come from the launching intent
 * and are sent as the release and receipt user ids. On success it posts an IMDemandEvent on
 * EventBus carrying the created order and both ids, then closes.
 */
package com.open.job.jobopen.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.CashInputFilter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.IMDemandEvent;
import com.suke.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class NewOrderActivity extends BaseActivity implements IMDemandIView {

    private TextView tvSend;
    private EditText etDays, etPrice, etTitle, etDemand, etOthers;
    /**
     * Its checked state becomes the isOnlyThird flag of the request.
     */
    private SwitchButton switchButton;
    private IMDemandPresenter imDemandPresenter;
    private String userID;
    private String chatID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        initView();
        Intent intent = getIntent();
        userID = intent.getStringExtra("userID");
        chatID = intent.getStringExtra("chatID");
        imDemandPresenter = new IMDemandPresenter();
        // The presenter is attached here and again in onResume, since onPause detaches it.
        imDemandPresenter.attachView(this);
    }

    private void initView() {
        etDays = findViewById(R.id.et_days);
        etPrice = findViewById(R.id.et_price);
        etTitle = findViewById(R.id.et_title);
        etOthers = findViewById(R.id.et_others);
        etDemand = findViewById(R.id.et_demand);
        tvSend = findViewById(R.id.tv_send_order);
        switchButton = findViewById(R.id.switchButton);

        EditText et_price = findViewById(R.id.et_price);
        EditText et_days = findViewById(R.id.et_days);
        // Only the price field gets the CashInputFilter. et_price is the same view as etPrice, and
        // days has no filter here.
        et_price.setFilters(new InputFilter[]{new CashInputFilter()});
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                regexData();
            }
        });
        View ivReturn = findViewById(R.id.btn_return);
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewOrderActivity.this.finish();
            }
        });
    }

    /**
     * Title, days, price and demand must be non-empty, while others may be blank. Price is parsed
     * as a double and rounded to two places: "12.346" gives 1234.6, which rounds to 1235 and
     * becomes 12.35, sent as "12.35"; "5" is sent as "5.0".
     */
    private void regexData() {
        if (!TextUtils.isEmpty(etTitle.getText()) && !TextUtils.isEmpty(etDays.getText())
                && !TextUtils.isEmpty(etPrice.getText()) && !TextUtils.isEmpty(etDemand.getText())) {
            //上传服务器并在会话生成一个订单卡
            imDemandPresenter.send(etTitle.getText().toString(), etDemand.getText().toString()
                    , Math.round(Double.parseDouble(etPrice.getText().toString()) * 100) / 100.0 + "", etDays.getText().toString(),
                    etOthers.getText().toString()
                    , switchButton.isChecked(), userID, chatID);
        } else {
            showToast("请完善您的订单信息！");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        imDemandPresenter.attachView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching pairs with attaching in onResume. Until then, send does nothing, and callbacks
        // that check isViewAttached skip this activity.
        imDemandPresenter.detachView();
    }

    /**
     * Called only on a 200 response. userID and chatID are added from this activity because
     * sendSuccess does not receive them.
     */
    @Override
    public void sendSuccess(String title, String text, String money,String img,int id) {
        //将信息发出，并让会话界面生成订单卡
        EventBus.getDefault().post(new IMDemandEvent(title,text,userID,chatID,money,img,id));
        finish();
    }
}
