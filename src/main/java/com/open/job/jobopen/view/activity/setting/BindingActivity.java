/*
 * Binds the user to an enterprise by its code. The confirm text in the action bar first requires a
 * network connection, then a non-empty code that fits the pattern, and only then calls binding on
 * the presenter. showResult shows a success toast, sets result code 40 and closes the screen.
 */
package com.open.job.jobopen.view.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.presenter.setting.BindingPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

//绑定企业
public class BindingActivity extends BaseActivity implements View.OnClickListener, ResultIView {

    private View view_back_icon;
    private TextView actionbar_title;
    private EditText etNumber;
    private TextView right_icon_text;
    private BindingPresenter bindingPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingding);
        initViews();
        initListeners();
        bindingPresenter = new BindingPresenter();
        bindingPresenter.attachView(this);

    }


    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("绑定企业");
        actionbar_title.getPaint().setFakeBoldText(true);
        right_icon_text = findViewById(R.id.right_icon_text);
        // The right-hand action text serves as the submit button.
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("确定");
        etNumber = findViewById(R.id.etNumber);
    }

    private void initListeners() {
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Network is checked first, so while offline the no_network toast appears even
                // when the field is empty.
                if (Mutils.isNetworkAvailable()) {
                    if (etNumber.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入组织机构代码");
                    } else if (!etNumber.getText().toString().trim().matches("^([0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}|[1-9]\\d{14})$")) {
                        ToastUtils.show("请输入正确的组织机构代码");
                    } else {
                        bindingPresenter.binding(etNumber.getText().toString().trim());
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the back icon is sent here; the confirm text has its own listener.
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void showResult() {
        ToastUtils.show("绑定企业成功");
        setResult(40);
        finish();
    }
}
