/*
 * Two-level category filter. The presenter first returns the top categories into a vertical list,
 * and selecting one requests its subcategories, which fill a two-column grid. Tapping a
 * subcategory sends its id back under "id" with result code 1001 and closes the screen.
 * MainActivity uses that id as its filter label. Level-2 requests are issued only from showOneTag
 * and its click listener, so showTwoTag always follows a level-1 response.
 */
package com.open.job.jobopen.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.ScreenOneTag1Adapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.ScreenTwoTagAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.iView.menu.OneTwoTagIView;
import com.open.job.jobopen.presenter.menu.OneTwoTagPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

import java.util.List;

/**
 * 首页筛选二级分类
 */
public class ScreenActivity extends BaseActivity implements View.OnClickListener, OneTwoTagIView {
    private View view_back_icon;
    private TextView actionbar_title;
    private RecyclerView recyclerViewOne, recyclerViewTwo;

    private OneTwoTagPresenter oneTwoTagPresenter;
    private ScreenOneTag1Adapter oneTagAdapter;
    private ScreenTwoTagAdapter twoTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);

        initViews();

        oneTwoTagPresenter = new OneTwoTagPresenter();
        oneTwoTagPresenter.attachView(this);

        // Asks for level 1, the second argument. The answer arrives in showOneTag, which requests
        // level 2 the same way using a category id.
        oneTwoTagPresenter.getTag(0, 1);
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("筛选");
        TextPaint paint = actionbar_title.getPaint();
        // Fake bold draws the title heavier without needing a bold font.
        paint.setFakeBoldText(true);
        recyclerViewOne = (RecyclerView) findViewById(R.id.recyclerViewOne);
        recyclerViewTwo = (RecyclerView) findViewById(R.id.recyclerViewTwo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    @Override
    public void showOneTag(List<OneTwoTagBena.RetvalueBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerViewOne.setLayoutManager(layoutManager);
        oneTagAdapter = new ScreenOneTag1Adapter(this, list);
        recyclerViewOne.setAdapter(oneTagAdapter);

        // Selects and loads the first category by default. An empty list selects nothing.
        if (!list.isEmpty()) {
            oneTwoTagPresenter.getTag(list.get(0).getId(), 2);
            list.get(0).setSelect(true);
        }
        oneTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Marks only the tapped row as selected, redraws the whole list, and then
                    // loads that category's subcategories. When offline, the selection stays
                    // unchanged and a toast is shown.
                    for (int i = 0; i < list.size(); i++) {
                        if (position == i) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                        }
                    }
                    oneTagAdapter.notifyDataSetChanged();
                    oneTwoTagPresenter.getTag(list.get(position).getId(), 2);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void showTwoTag(List<OneTwoTagBena.RetvalueBean> list) {
        // Each level-2 response replaces the grid's layout manager and adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewTwo.setLayoutManager(layoutManager);
        twoTagAdapter = new ScreenTwoTagAdapter(this, list);
        recyclerViewTwo.setAdapter(twoTagAdapter);
        twoTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The id is sent as a String because MainActivity reads it with getStringExtra.
                // Result code 1001 is the value MainActivity checks for.
                intent.putExtra("id", String.valueOf(list.get(position).getId()));
                setResult(1001, intent);
                finish();
            }
        });
    }
}
