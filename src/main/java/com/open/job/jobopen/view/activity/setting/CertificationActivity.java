/*
 * Real-name verification form with a name field and an ID-number field. The "确定" action in the
 * title bar checks the network, rejects an empty name, an empty number or a number matching
 * neither ID pattern, and only then passes both trimmed values to the presenter. On success
 * showCertificationResult returns result code 30 to the caller and closes the screen.
 */
package com.open.job.jobopen.view.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.setting.CertificationIView;
import com.open.job.jobopen.presenter.setting.CertificationPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

/**
 * 实名认证界面
 */
public class CertificationActivity extends BaseActivity implements View.OnClickListener,CertificationIView{

    private View view_back_icon;
    private TextView actionbar_title;
    private TextView right_icon_text;
    private EditText etName;
    private EditText etCardNumber;
    private CertificationPresenter certificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        initViews();
        initListeners();
        certificationPresenter = new CertificationPresenter();
        certificationPresenter.attachView(this);
    }


    private void initViews(){
        view_back_icon = (View) findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("实名认证");
        actionbar_title.getPaint().setFakeBoldText(true);
        right_icon_text = (TextView) findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("确定");
        etName = (EditText) findViewById(R.id.etName);
        etCardNumber = (EditText) findViewById(R.id.etCardNumber);
    }

    private void initListeners(){
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // The checks run in order and stop at the first failure, so only one toast is
                    // shown per click.
                    if (etName.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入姓名");
                    }else if (etCardNumber.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入身份证号");
                    }else if (!etCardNumber.getText().toString().trim().matches("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$") &&
                            (!etCardNumber.getText().toString().trim().matches("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$"))){
                        ToastUtils.show("请输入正确的身份证号");
                    }else {
                        certificationPresenter.certification(etName.getText().toString().trim(),etCardNumber.getText().toString().trim());
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showCertificationResult() {
        ToastUtils.show("实名认证成功");
        // Result code 30 tells the launching activity that verification succeeded.
        setResult(30);
        finish();
    }
}
