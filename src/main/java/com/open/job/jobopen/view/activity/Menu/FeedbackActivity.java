/*
 * Lets the signed-in user send a free-text opinion, capped at 300 characters, through
 * FeedbackPresenter. The text watcher cuts input past the cap and shows how many characters
 * remain. The submit tap checks the network and non-empty text before it passes the stored user id
 * and the trimmed text to the presenter. The presenter calls showFeedbackResult on success, which
 * confirms and closes the screen.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.setting.FeedbackIView;
import com.open.job.jobopen.presenter.setting.FeedbackPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

//意见反馈
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackIView {

    private View view_back_icon;//返回
    private TextView actionbar_title;//标题
    private TextView right_icon_text;//提交
    private EditText etFeedback;//反馈内容
    /**
     * Shows 300 minus the current length; it keeps its layout text until the first edit.
     */
    private TextView tvCount;//剩余字数
    private FeedbackPresenter feedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        initListeners();
        feedbackPresenter = new FeedbackPresenter();
        feedbackPresenter.attachView(this);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("意见反馈");
        actionbar_title.getPaint().setFakeBoldText(true);

        right_icon_text = (TextView) findViewById(R.id.right_icon_text);
        right_icon_text.setText("提交");
        right_icon_text.setVisibility(View.VISIBLE);

        etFeedback = (EditText) findViewById(R.id.etFeedback);
        tvCount = (TextView) findViewById(R.id.tvCount);
    }

    private void initListeners() {
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (etFeedback.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入宝贵意见");
                        return;
                    }

                    // The user id is read from shared storage under "user_id"; if it was never
                    // saved, an empty string is sent.
                    feedbackPresenter.feedback(SpUtil.getInstance(FeedbackActivity.this).getString("user_id", ""),
                            etFeedback.getText().toString().trim());
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting the overflow inside afterTextChanged fires the watcher once more, but
                // on that pass the length is 300, so nothing is deleted and the loop stops.
                // Pasting 350 characters, for example, keeps the first 300 and shows 0.
                if (s.length() > 300){
                    s.delete(300,s.length());
                }
                // Computed after the cut, so the count shown is never negative.
                int number = 300 - s.length();
                tvCount.setText(String.valueOf(number));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon://返回
                finish();
                break;
        }
    }

    @Override
    public void showFeedbackResult() {
        ToastUtils.show("提交成功");
        finish();
    }
}
