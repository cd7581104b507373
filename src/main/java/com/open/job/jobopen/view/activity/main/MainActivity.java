/*
 * Home screen showing a horizontally paging deck of cards filled by MainPresenter, with buttons
 * that open the filter screen, the side menu and the message list. The presenter answers through
 * showData, giving a new list on refresh or redrawing appended records, and through closeRefresh,
 * which ends the left pull-to-refresh. A custom PagerSnapHelper records the target card in
 * targetPos and requests the next page when the target is five before the end. When a leftward
 * scroll settles with targetPos equal to the list size, MorePersonPopup is shown. The label
 * returned from ScreenActivity filters later requests, and HomeFollowEvent updates one card's
 * follow state.
 */
package com.open.job.jobopen.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.CardAdapter;
import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.bean.HomeListBean;
import com.open.job.jobopen.iView.MainIView;
import com.open.job.jobopen.presenter.MainPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.MenuActivity;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.login.LoginActivity;
import com.open.job.jobopen.view.event.HomeFollowEvent;
import com.open.job.jobopen.view.widget.MorePersonPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.horizontalrefreshlayout.HorizontalRefreshLayout;
import xiao.free.horizontalrefreshlayout.RefreshCallBack;
import xiao.free.horizontalrefreshlayout.refreshhead.LoadingRefreshHeader;

/**
 * 首页tab
 */
public class MainActivity extends BaseActivity implements MainIView {
    private HorizontalRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CardAdapter adapter;
    private MorePersonPopup popup;

    /**
     * Index of the card the snap helper last chose. It is reset to 0 whenever a fresh list is
     * bound, and it is compared with the list size to trigger paging and the end-of-deck popup.
     */
    private int targetPos = 0;
    /**
     * True when the latest scroll had positive dx, meaning the deck moved toward later cards.
     */
    private boolean isSlidingToLast = false;
    private View btn_msg, viewScreen;
    private RelativeLayout rlEveryDay;

    /**
     * The list last handed over by the presenter. On a load-more, showData only redraws the
     * existing adapter, which keeps the list it was built with.
     */
    private List<HomeListBean.RetvalueBean.RecordsBean> bean;
    private MainPresenter mainPresenter;
    /**
     * Time in ms of the back press that last showed the exit hint. It is 0 until the first press.
     */
    private long exitTime = 0;
    /**
     * Category id picked in ScreenActivity. An empty string requests the unfiltered list, and the
     * left pull-to-refresh sets it back to empty.
     */
    private String label = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mainPresenter = new MainPresenter();
        // The presenter is attached and EventBus registered before initView issues the first
        // request. onDestroy undoes both.
        mainPresenter.attachView(this);

        EventBus.getDefault().register(this);

        // Preloads the chat SDK's groups and conversations, which DynamicMessageActivity later
        // reads through getAllConversations.
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();

        initView();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (HorizontalRefreshLayout) findViewById(R.id.refresh);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        btn_msg = findViewById(R.id.btn_msg);
        viewScreen = findViewById(R.id.viewScreen);
        rlEveryDay = (RelativeLayout) findViewById(R.id.rlEveryDay);

        initRecycler();

        // When online, the first page arrives through showData. When offline, an adapter is bound
        // straight to the current bean.
        if (Mutils.isNetworkAvailable()) {
            mainPresenter.requestList(SpUtil.getInstance(this).getString("user_id", ""), label);
        } else {
            targetPos = 0;
            adapter = new CardAdapter(this, bean);
            recyclerView.setAdapter(adapter);
            targetPos = 0;
            adapter = new CardAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        }

        viewScreen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent screen = new Intent(MainActivity.this, ScreenActivity.class);
                    // Request code 1001 matches the check in onActivityResult.
                    startActivityForResult(screen, 1001);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        findViewById(R.id.btn_menu).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent menu = new Intent(MainActivity.this, MenuActivity.class);
                    startActivity(menu);
                    overridePendingTransition(R.anim.on_left, R.anim.to_stay);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        btn_msg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent dynamicMessage = new Intent(MainActivity.this, DynamicMessageActivity.class);
                    startActivity(dynamicMessage);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        //左侧拉动刷新
        refreshLayout.setRefreshCallback(new RefreshCallBack() {
            @Override
            public void onLeftRefreshing() {
                // Pull-to-refresh clears the filter label and reloads the first page. When
                // offline, it ends the refresh at once so the header does not keep spinning.
                if (Mutils.isNetworkAvailable()) {
                    label = "";
                    mainPresenter.requestList(SpUtil.getInstance(MainActivity.this).getString("user_id", ""), label);
                } else {
                    refreshLayout.onRefreshComplete();
                }

            }

            @Override
            public void onRightRefreshing() {
            }
        });

        LoadingRefreshHeader header = new LoadingRefreshHeader(this); //在HorizontalRefreshLayout中附加刷新头布局
        refreshLayout.setRefreshHeader(header, 0);
    }

    private void initRecycler() {
        //创建布局管理,方向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);
        // Clears any existing fling listener, because PagerSnapHelper.attachToRecyclerView throws
        // if one is already set.
        recyclerView.setOnFlingListener(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) //判断滑动停止
                {
                    if (isSlidingToLast) {
                        // The popup appears only after a leftward swipe settles with targetPos
                        // equal to the list size, one past the last index. For example, with 10
                        // cards the trigger is targetPos 10. The popup is created once and then
                        // reused.
                        if (targetPos == bean.size()) {
                            //如果当前选中的item position超出了数据的总个数，则弹出选择弹框
                            if (popup == null) {
                                popup = new MorePersonPopup(MainActivity.this);
                            }
                            popup.setPopupWindowFullScreen(true);
                            popup.showPopupWindow();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dx of 0 also counts as not sliding toward the last card.
                if (dx > 0) //往左滑
                {
                    isSlidingToLast = true;
                } else { //往右滑
                    isSlidingToLast = false;
                }
            }
        });

        PagerSnapHelper snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Keeps the default pager's target for the idle-state check. When the target is
                // exactly five before the end, for example card 15 of 20, the next page is
                // requested. Because the test is equality, a fling that jumps past that index does
                // not trigger it.
                targetPos = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

                if (Mutils.isNetworkAvailable()) {
                    if (bean != null) {
                        if ((targetPos + 5) == bean.size()) {
                            mainPresenter.requestListMore(SpUtil.getInstance(MainActivity.this).getString("user_id", ""), label);
                        }
                    }
                }

                return targetPos;
            }

            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                return super.findSnapView(layoutManager);
            }
        };

        snapHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void showData(List<HomeListBean.RetvalueBean.RecordsBean> bean, boolean isRefresh) {
        this.bean = bean;
        // isRefresh means a new first page, so the position resets and a new CardAdapter replaces
        // the old one. Otherwise only a redraw is requested.
        if (isRefresh) {
            targetPos = 0;
            adapter = new CardAdapter(this, bean);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void closeRefresh() {
        refreshLayout.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mainPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollow(HomeFollowEvent event) {
        // The event position indexes both bean and the adapter, so it must refer to a card in the
        // list currently bound.
        bean.get(event.getPosition()).setFollow(event.getFollow());
        adapter.notifyItemChanged(event.getPosition());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            //先判断两次点击之间的距离是否大于2000
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                //さようなら！
                try {
                    // LoginActivity is removed through the app's activity manager before
                    // finishing. Any exception from that is swallowed, so the exit still happens.
                    MyApplication.getInstance().finishManager.removeActivity(LoginActivity.class);
                } catch (Exception e) {
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // ScreenActivity returns result code 1001 with the chosen category id under "id". That id
        // becomes the label, and the first page is reloaded with it.
        if (requestCode == 1001 && resultCode == 1001) {
            if (Mutils.isNetworkAvailable()) {
                label = data.getStringExtra("id");
                mainPresenter.requestList(SpUtil.getInstance(this).getString("user_id", ""), label);
            } else {
                refreshLayout.onRefreshComplete();
            }
        }
    }
}
