/*
 * Adds a consultation package for the current user: a duration chosen from a list fetched by the
 * presenter, plus a price no lower than that duration's minimum. Tapping the time row fetches the
 * list, which comes back through showIndustryDialog; the chosen label sets selectID and
 * selectPrice. The next button checks the inputs and calls addPay, and returnList sets result code
 * 9001 and closes. The presenter is attached in onCreate and onResume and detached in onPause.
 */
package com.open.job.jobopen.view.activity.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.PhonePayMealBean;
import com.open.job.jobopen.iView.setting.AddPhoneSettingIView;
import com.open.job.jobopen.presenter.setting.AddPhoneSettingPresenter;
import com.open.job.jobopen.utils.CashInputFilter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.widget.IndustryDialog;

import java.util.ArrayList;
import java.util.List;

//增加套餐
public class AddPhoneSettingActivity extends BaseActivity implements AddPhoneSettingIView {

    private TextView actionbar_title;
    private View view_back_icon;
    private EditText etMoney;
    private TextView tvTime;
    private AddPhoneSettingPresenter presenter;
    private List<String> localList = new ArrayList<>();
    private String time;
    /**
     * -1000 marks that no duration is chosen yet; selectPrice is the minimum price of the chosen
     * duration.
     */
    private int selectID = -1000;
    private double selectPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_setting);
        presenter = new AddPhoneSettingPresenter();
        presenter.attachView(this);
        initView();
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
        actionbar_title.setText("添加咨询套餐");
        actionbar_title.getPaint().setFakeBoldText(true);
        etMoney = findViewById(R.id.etMoney);
        InputFilter[] filters = {new CashInputFilter()};
        etMoney.setFilters(filters);
        tvTime = findViewById(R.id.tv_time);
        findViewById(R.id.rl_select_time).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Each tap fetches the list again.
                presenter.phonePayList();
            }
        });
        findViewById(R.id.tvNext).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                regex();
            }
        });
    }

    private void regex() {
        if (selectID == -1000) {
            showToast("请选择您的咨询时长");
        } else if (TextUtils.isEmpty(etMoney.getText())) {
            showToast("请您输入咨询价格");
        } else if (Double.parseDouble(etMoney.getText().toString()) < selectPrice) {
            showToast("请您输入" + selectPrice + "元以上咨询价格");
        } else {
            presenter.addPay(SpUtil.getInstance(this).getString("user_id", ""), selectID + "", etMoney.getText().toString());
        }
    }

    @Override
    public void showIndustryDialog(final List<PhonePayMealBean.RetvalueBean> list) {
        // Cleared first so that opening the dialog again does not repeat labels.
        localList.clear();
        Mutils.closeKeybord(etMoney, AddPhoneSettingActivity.this);
        for (int i = 0; i < list.size(); i++) {
            localList.add(list.get(i).getMinutes() + "分钟");
        }
        IndustryDialog industryDialog = new IndustryDialog(this, R.style.Dialog_NoTitle, localList, "套餐时长");
        industryDialog.initView(new IndustryDialog.IModeSelection() {
            @Override
            public void getMode(String mode) {
                time = mode;
                tvTime.setText(mode);
                for (int i = 0; i < list.size(); i++) {
                    // Maps the picked label back to its item by rebuilding the same "N分钟" text; if
                    // two items share a minute count, the last one wins.
                    if (mode.equals(list.get(i).getMinutes() + "分钟")) {
                        selectID = list.get(i).getId();
                        selectPrice = list.get(i).getPrice();
                        etMoney.setHint("请输入" + selectPrice + "元以上咨询价格");
                    }
                }
            }
        });
        industryDialog.show();
    }

    @Override
    public void returnList() {
        setResult(9001);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached again here because onPause detaches it.
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detachView();
    }
}
