/*
 * Lets the user pick one order from two tabs and open an IMEditOrderPopup for it within a chat.
 * onCreate reads userID and chatID from the intent, wires the buttons, and then builds a ViewPager
 * that holds an OrderSendFragment and an OrderReceiveFragment and is linked to a TabLayout. The
 * tabs share no fields with this activity. The choice is read from the SelectOrder and
 * SelectOrderType singletons, which OrderReceiveFragment fills when a row is checked. Send goes
 * ahead only when each singleton holds exactly one entry.
 */
package com.open.job.jobopen.im;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TabAdapter;
import com.open.job.jobopen.im.imUtils.SelectOrder;
import com.open.job.jobopen.im.imUtils.SelectOrderType;
import com.open.job.jobopen.im.widget.IMEditOrderPopup;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CopyOrderActivity extends BaseActivity {
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabList = new ArrayList<>();

    /**
     * Passed unchanged to IMEditOrderPopup; null if the launching intent lacked the extra.
     */
    private String userID;
    private String chatID;

    private TabAdapter tabAdapter;
    private ArrayList<Integer> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copy_order);
        userID = getIntent().getStringExtra("userID");
        chatID = getIntent().getStringExtra("chatID");
        // initViews must run before initTabData, which uses the viewPager and tabLayout that
        // initViews looks up.
        initViews();
        selectList = new ArrayList<>();
        initTabData();
    }

    private void initViews() {
        View ivReturn = findViewById(R.id.iv_return);
        ivReturn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tabLayout = findViewById(R.id.tl_order);
        viewPager = findViewById(R.id.vp_order);
        View ivSend = findViewById(R.id.tv_send);
        ivSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Exactly one selected order and one type are required. An empty selection, or any
                // other size in either list, falls through to the toast. The order value is turned
                // into a string, and the type is passed as stored.
                if (SelectOrder.getInstance()!=null&&SelectOrder.getInstance().size()==1
                        &&SelectOrderType.getInstance()!=null&&SelectOrderType.getInstance().size()==1){
                    IMEditOrderPopup popup = new IMEditOrderPopup(CopyOrderActivity.this,SelectOrder.getInstance().get(0)+""
                            , SelectOrderType.getInstance().get(0),userID,chatID);
                    popup.setPopupWindowFullScreen(true);
                    popup.showPopupWindow();
                }else {
                    showToast("请选择订单！");
                }

            }
        });
        View ivReturn1 = findViewById(R.id.iv_return);
        ivReturn1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });


    }

    private void initTabData() {
        tabList.add("我发布的");
        tabList.add("我接到的");
        // Tab index 0 is the OrderSendFragment and index 1 is the OrderReceiveFragment, matching
        // the titles added above. Both get empty arguments.
        mFragments.add(OrderSendFragment.newInstance("", ""));
        mFragments.add(OrderReceiveFragment.newInstance("", ""));
        tabAdapter = new TabAdapter(mFragments, tabList, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Linking after setAdapter lets the TabLayout build its tabs from the adapter that is now
        // set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
