/*
 * Shows the picture list in a ViewPager through NineGridViewVpAdapter and keeps a position label
 * in step with the current page.
 */
package com.open.job.jobopen.view.activity.dynamic;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.dynamic.NineGridViewVpAdapter;
import com.open.job.jobopen.view.activity.base.BaseActivity;

import java.util.ArrayList;

/**
 * 查看大图: pages through the pictures in extra "uri" (an ArrayList of urls or paths), starting at
 * extra "pos". A tap closes the screen.
 */
public class LookBigPicActivity extends BaseActivity {
    private ViewPager vpBigPic;
    private TextView tvIndex;
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_pic);
        // The extra must be an ArrayList of strings; the adapter and showIndex both rely on this
        // unchecked cast.
        list = (ArrayList<String>) getIntent().getSerializableExtra("uri");
        // Without a "pos" extra the first picture is shown.
        int pos = getIntent().getIntExtra("pos", 0);

        vpBigPic = findViewById(R.id.vpBigPic);
        tvIndex = findViewById(R.id.tvIndex);
        // A tap on a picture ends the screen; long presses do nothing.
        vpBigPic.setAdapter(new NineGridViewVpAdapter(this, list, new NineGridViewVpAdapter.NineGridViewItemCLickListener() {
            @Override
            public void ItemClick() {
                finish();
            }

            @Override
            public void ItemLongClick(String value) {

            }
        }));
        vpBigPic.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The listener is added before the jump, so a move to a later page updates the label. For
        // pos 0 the pager is already on that page and fires no onPageSelected, which is why
        // showIndex is called explicitly afterwards.
        vpBigPic.setCurrentItem(pos);
        showIndex(pos);
    }

    /**
     * Shows "2/5" for the second of five pictures.
     */
    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + list.size());
    }
}
