/*
 * Collects a star rating and a text review for an item whose id and kind arrive in the launching
 * Intent, then submits them through EvaluatePresenter. onCreate builds the views and listeners
 * before it reads the extras and attaches the presenter, so the submit handler depends on id, type
 * and the presenter being set by the time the user taps. The rating listener keeps the latest
 * whole-star value in rating, and the submit tap picks one of four presenter calls from type. When
 * the presenter reports success through showResult, the activity returns result code 100 to its
 * caller and closes.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.presenter.menu.EvaluatePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

public class EvaluateActivity extends BaseActivity implements View.OnClickListener, ResultIView {

    private View view_back_icon;//返回
    private TextView actionbar_title;//标题
    private TextView right_icon_text;//提交
    private ScaleRatingBar srb_number;
    private EditText etEvaluate;
    /**
     * Target id from the "id" extra; it is parsed to an Integer for types 1 and 2 and passed as
     * the raw string for types 3 and 4.
     */
    private String id;
    private EvaluatePresenter evaluatePresenter;
    /**
     * Whole-star rating taken from the bar; 0 means no star is chosen and blocks submission.
     */
    private int rating = 0;
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        initViews();
        initListeners();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        evaluatePresenter = new EvaluatePresenter();
        evaluatePresenter.attachView(this);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);

        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("评价");
        actionbar_title.getPaint().setFakeBoldText(true);

        right_icon_text = (TextView) findViewById(R.id.right_icon_text);
        right_icon_text.setText("提交");
        right_icon_text.setVisibility(View.VISIBLE);

        srb_number = (ScaleRatingBar) findViewById(R.id.srb_number);
        etEvaluate = (EditText) findViewById(R.id.etEvaluate);
    }

    private void initListeners() {
        srb_number.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float ratingCount, boolean fromUser) {
                // The float is truncated, so a half star such as 3.5 is stored as 3, and 0.5
                // becomes 0 and counts as no rating.
                rating = (int) ratingCount;
            }
        });

        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The network is checked first, so an offline tap only shows the no-network toast
                // and does not validate the fields.
                if (Mutils.isNetworkAvailable()) {
                    // Text is trimmed before the check, so whitespace-only input counts as empty;
                    // the same trimmed text is what gets sent.
                    if (etEvaluate.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入评价内容");
                        return;
                    }

                    if (rating == 0) {
                        ToastUtils.show("请选择星级");
                        return;
                    }

                    // "1" and "2" send the id as an Integer, "3" and "4" as a string; any other
                    // value, including the default "0", submits nothing and shows no message.
                    if ("1".equals(type)) {
                        evaluatePresenter.evaluateOrder(Integer.valueOf(id),
                                etEvaluate.getText().toString().trim(),
                                String.valueOf(rating));

                    } else if ("2".equals(type)) {
                        evaluatePresenter.evaluateDemand(Integer.valueOf(id),
                                etEvaluate.getText().toString().trim(),
                                String.valueOf(rating));

                    } else if ("3".equals(type)) {
                        evaluatePresenter.phoneOrderEvaluate(id,
                                etEvaluate.getText().toString().trim(),
                                String.valueOf(rating));

                    } else if ("4".equals(type)) {
                        evaluatePresenter.phoneDemandEvaluate(id,
                                etEvaluate.getText().toString().trim(),
                                String.valueOf(rating));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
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
    public void showResult() {
        ToastUtils.show("评论成功");
        // Result code 100 lets the starting screen tell a posted review apart from a back press,
        // which finishes without setting a result.
        setResult(100);
        finish();
    }
}
