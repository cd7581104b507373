package com.open.job.jobopen.view.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.AllTagAdapter;
import com.open.job.jobopen.adapter.TagSelectAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AllTagBean;
import com.open.job.jobopen.iView.login.AllTagIView;
import com.open.job.jobopen.presenter.Login.AllTagPresenter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.TagEvent;
import com.open.job.jobopen.view.single.TagSingle;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for editing skill tags. The lower vertical list shows every tag fetched by
 * AllTagPresenter, and the upper three-column grid shows the tags already chosen, which are held
 * in the TagSingle singleton. The grid is rebuilt from TagSingle at creation and again whenever a
 * TagEvent arrives on the main thread. Tapping a grid item deletes that tag from TagSingle.
 * Because the selection lives in the singleton rather than in this activity, finishing the screen
 * leaves it in place.
 */
public class SkillTagActivity extends BaseActivity implements View.OnClickListener, AllTagIView {

    private View view_back_icon;
    private TextView actionbar_title;
    private TextView right_icon_text;
    private RecyclerView rvSelect;
    private RecyclerView recyclerView;
    private AllTagPresenter allTagPresenter;
    private AllTagAdapter allTagAdapter;
    private TagSelectAdapter tagSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_tag);

        // Registered before the presenter request, so any TagEvent posted after this reaches
        // showPopup; onDestroy unregisters to match.
        EventBus.getDefault().register(this);

        initViews();

        allTagPresenter = new AllTagPresenter();
        // attachView has to run before getAllTag, because the presenter hands the list back
        // through showAllTag on this view.
        allTagPresenter.attachView(this);
        allTagPresenter.getAllTag();

        setSelectAdapter();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("技能标签");
        actionbar_title.getPaint().setFakeBoldText(true);
        right_icon_text = (TextView) findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("完成");
        rvSelect = (RecyclerView) findViewById(R.id.rvSelect);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Result code 20 marks the done button; leaving by the back icon finishes without
                // setting a result, so the caller gets RESULT_CANCELED.
                setResult(20);
                finish();
            }
        });
    }

    private void setSelectAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvSelect.setLayoutManager(gridLayoutManager);
        // Each call builds a new adapter over the list TagSingle returns, so a rebuild shows
        // whatever the singleton holds at that moment.
        tagSelectAdapter = new TagSelectAdapter(this, TagSingle.getInstance().getWorksList());
        rvSelect.setAdapter(tagSelectAdapter);
        tagSelectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Deletes by adapter position, e.g. tapping the second cell removes index 1 in
                // TagSingle, and then the whole grid is redrawn.
                TagSingle.getInstance().delete(position);
                tagSelectAdapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(TagEvent event) {
        //刷新已选标签列表
        setSelectAdapter();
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
    public void showAllTag(List<AllTagBean.RetvalueBean> list) {
        // Runs when the presenter returns the full tag list; each call replaces the layout manager
        // and adapter instead of updating the old ones.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        allTagAdapter = new AllTagAdapter(this, list);
        recyclerView.setAdapter(allTagAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
