/*
 * Shows the user's team as a vertical list. onCreate binds the views, attaches a MyTeamPresenter
 * to this activity and asks it for the list, and the list comes back through showMyTeamList.
 * Tapping a row opens MyTrendActivity for that member when the network is available; otherwise it
 * shows a no-network toast.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.TeamAdapter;
import com.open.job.jobopen.bean.menu.MyTeamBean;
import com.open.job.jobopen.iView.menu.MyTeamIView;
import com.open.job.jobopen.presenter.menu.MyTeamPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;

import java.util.List;

/**
 * 团队
 */
public class TeamActivity extends BaseActivity implements View.OnClickListener, MyTeamIView {

    private View view_back_icon;
    private TextView actionbar_title;
    private RecyclerView recyclerView;
    private TeamAdapter teamAdapter;
    private MyTeamPresenter myTeamPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);

        initViews();

        // The presenter is created only after initViews, so the RecyclerView field is already set
        // when showMyTeamList uses it.
        myTeamPresenter = new MyTeamPresenter();
        myTeamPresenter.attachView(this);

        myTeamPresenter.getMyTeamList();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("团队");
        actionbar_title.getPaint().setFakeBoldText(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }


    /**
     * Only the back icon is registered with this listener, so the single case closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showMyTeamList(List<MyTeamBean.RetvalueBean> list) {
        // Each call builds a fresh layout manager and adapter, so a second delivery replaces the
        // whole list rather than adding to it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        teamAdapter = new TeamAdapter(this, list);
        recyclerView.setAdapter(teamAdapter);
        teamAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(TeamActivity.this, MyTrendActivity.class);
                    // The click reads the list passed to this call, indexed by the adapter
                    // position. The member id becomes a string by appending "" and is sent with
                    // type "1".
                    intent.putExtra("id", list.get(position).getId() + "");
                    intent.putExtra("type", "1");
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }
}
