/*
 * Shows a screen with a back icon, a bold action-bar title and a vertical RecyclerView. The list
 * is wired up once in onCreate through initViews, and the activity acts as its own click listener.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.SuccessCaseAdapter;
import com.open.job.jobopen.view.activity.base.BaseActivity;

public class SuccessCaseActivity extends BaseActivity implements View.OnClickListener {
    private View view_back_icon;
    private TextView actionbar_title;
    private RecyclerView recyclerView;
    private SuccessCaseAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_case);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        // Clicks on the back icon go to this activity's onClick.
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("我的订单");
        actionbar_title.getPaint().setFakeBoldText(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Vertical and not reversed, so items run from top to bottom.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        // Only the back icon is matched, and a click on it closes the screen. Any other id falls
        // through with no effect.
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }
}
