/*
 * Shows the guide layout and waits for the start button, which opens SelectActivity.
 */
package com.open.job.jobopen.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;

/**
 * 引导页: shown on the first run (Splash2Activity), leads to the identity choice.
 */
public class GuideActivity extends BaseActivity {

    private TextView tvStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        tvStart = findViewById(R.id.tvStart);
        tvStart.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The activity finishes after starting the next screen, so back from the identity
                // choice does not return to this guide.
                startActivity(new Intent(GuideActivity.this, SelectActivity.class));
                finish();
            }
        });
    }
}
