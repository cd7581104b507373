/*
 * Edits whether the user takes apprentices and the price asked for it. onCreate fills the switch
 * and the price field from the "isApprentice" and "ApprenticePrice" values in SpUtil, then
 * attaches a TeamSettingPresenter. The switch sets status to 0 or 1 and enables the price field
 * only when it is on. The confirm text in the action bar sends the status and the trimmed price
 * through teamSetting. When the presenter calls showResult, the sent values are written back to
 * SpUtil so the next visit shows them, and the screen closes.
 */
package com.open.job.jobopen.view.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.presenter.setting.TeamSettingPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.suke.widget.SwitchButton;

import java.util.Locale;

public class TeamSettingActivity extends BaseActivity implements View.OnClickListener, ResultIView {
    private View view_back_icon;//返回
    private TextView actionbar_title;//标题
    private TextView right_icon_text;//提交

    private SwitchButton switchButton;
    private EditText etMoney;
    /**
     * Follows the switch, 1 when on and 0 when off; it is sent as a string and later saved as
     * "isApprentice".
     */
    private int status = 0;//默认状态

    private TeamSettingPresenter teamSettingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_setting);

        initViews();
        initListeners();

        // Only "0" and "1" are handled. Any other stored value, including the empty default,
        // leaves status at 0 and the switch and field as the layout set them.
        if (SpUtil.getInstance(this).getString("isApprentice", "").equals("0")) {
            switchButton.setChecked(false);
            status = 0;
            etMoney.setEnabled(false);
        } else if (SpUtil.getInstance(this).getString("isApprentice", "").equals("1")) {
            switchButton.setChecked(true);
            status = 1;
            etMoney.setEnabled(true);
        }

        // A stored "0.0" (the login's no price) or "" (an empty field saved here) shows an empty
        // field. Any other value is parsed as a double and shown with two decimals, so "12.5"
        // becomes "12.50".
        if (SpUtil.getInstance(this).getString("ApprenticePrice", "").equals("0.0") || SpUtil.getInstance(this).getString("ApprenticePrice", "").equals("")) {
            etMoney.setText("");
        } else {
            // Locale.US keeps a dot as the decimal separator whatever the device language, so the
            // shown text has the same dotted form that Double.valueOf reads back.
            etMoney.setText(String.format(Locale.US, "%.2f", Double.valueOf(SpUtil.getInstance(this).getString("ApprenticePrice", ""))));
            //EditText的setSelection函数可以将光标移动到末尾
            etMoney.setSelection(etMoney.getText().toString().trim().length());
        }

        teamSettingPresenter = new TeamSettingPresenter();
        teamSettingPresenter.attachView(TeamSettingActivity.this);

    }

    private void initViews() {
        // 点击返回事件
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        // 标题
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("团队设置");
        actionbar_title.getPaint().setFakeBoldText(true);

        //提交
        right_icon_text = findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("确定");

        switchButton = (SwitchButton) findViewById(R.id.switchButton);
        etMoney = (EditText) findViewById(R.id.etMoney);

    }

    private void initListeners() {
        //选择状态
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Disabling the field does not clear it, so a price typed before switching off
                // stays in the field.
                if (isChecked) {
                    status = 1;
                    etMoney.setEnabled(true);

                } else {
                    status = 0;
                    etMoney.setEnabled(false);
                }
            }
        });

        //点击确定
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The status goes out as "0" or "1", and the price goes out as typed and
                    // trimmed, whether or not the field is enabled or empty.
                    teamSettingPresenter.teamSetting(String.valueOf(status), etMoney.getText().toString().trim());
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
    public void showResult() {
        // Saved only after the presenter reports success, from the current switch state and field
        // text; an empty field is stored as "" and shows as empty on the next visit.
        SpUtil.getInstance(this).putString("isApprentice", String.valueOf(status));
        SpUtil.getInstance(this).putString("ApprenticePrice", etMoney.getText().toString().trim());
        ToastUtils.show("团队设置成功");
        finish();
    }
}
