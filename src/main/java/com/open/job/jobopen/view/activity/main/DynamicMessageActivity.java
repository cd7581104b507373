/*
 * Shows the chat SDK's conversations newest first, with a swipe-to-delete menu on each row, plus
 * two rows that open the dynamic plaza and system message screens. onCreate builds the views, and
 * setAdapter fills conversationList from loadConversationList and binds DynamicMessageAdapter to
 * that same list. onResume clears and refills the list in place, so the adapter keeps showing
 * current data without being replaced. A delete from the right swipe menu removes the conversation
 * from the SDK first, then from the list, then from the adapter.
 */
package com.open.job.jobopen.view.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.dynamic.DynamicMessageAdapter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.DynamicPlazaActivity;
import com.open.job.jobopen.view.activity.dynamic.SystemMsgActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 动态首页、消息tab
 */
public class DynamicMessageActivity extends BaseActivity implements View.OnClickListener {
    private View view_back_icon;
    private TextView actionbar_title;

    private RelativeLayout rlDynamic, rlSystem;
    private SwipeRecyclerView recyclerView;
    /**
     * Shared with the adapter. It is cleared and refilled in place, never replaced, so the adapter
     * built in setAdapter always renders this object.
     */
    protected List<EMConversation> conversationList = new ArrayList<>();
    private DynamicMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_message);

        // initViews must run first: it assigns rlDynamic and rlSystem, which initListeners then
        // uses, and it creates the adapter.
        initViews();
        initListeners();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("消息");

        rlDynamic = (RelativeLayout) findViewById(R.id.rlDynamic);
        recyclerView = (SwipeRecyclerView) findViewById(R.id.recyclerView);
        rlSystem = (RelativeLayout) findViewById(R.id.rlSystem);

        /**
         * 侧滑菜单按钮相关设置
         */
        recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewstartType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(DynamicMessageActivity.this);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(Mutils.dp2px(DynamicMessageActivity.this, 80));
                deleteItem.setText("删除");
                deleteItem.setBackgroundColor(Color.parseColor("#c3463a"));
                deleteItem.setTextSize(16);
                deleteItem.setTextColor(Color.parseColor("#ffffff"));

                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        });

        recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                //关闭菜单。
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int viewPosition = menuBridge.getPosition(); // RecyclerView的Item的position。

                // Only the right menu holds the delete item, so other directions are ignored. The
                // SDK conversation is deleted, passing true, before the list entry is removed,
                // because its conversationId is read from that entry.
                if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                    EMClient.getInstance().chatManager().deleteConversation(conversationList.get(position).conversationId(), true);
                    conversationList.remove(position);

                    // notifyItemRemoved animates the removal, and the range change rebinds the
                    // rows after it so they pick up their new positions. For example, deleting
                    // position 2 of 6 leaves 5 items and rebinds 3 rows starting at 2.
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, conversationList.size() - position);
                }
            }
        });

        setAdapter();
    }

    private void initListeners() {
        rlDynamic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(DynamicMessageActivity.this, DynamicPlazaActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        rlSystem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(DynamicMessageActivity.this, SystemMsgActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    /**
     * 设置adapter
     */
    private void setAdapter() {
        // The list is filled before the adapter is built, so the first layout already has data.
        conversationList.addAll(loadConversationList());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicMessageAdapter(this, conversationList);
        recyclerView.setAdapter(adapter);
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
    protected void onResume() {
        super.onResume();
        // adapter is null only if setAdapter has not run yet. Otherwise the list is reloaded each
        // time the screen returns to the front, so conversations changed elsewhere show up.
        if (adapter != null) {
            conversationList.clear();
            conversationList.addAll(loadConversationList());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a snapshot of the non-empty conversations, newest first. Each conversation is paired
     * with its last message's time so that the sort compares plain timestamps. Conversations with
     * no messages are skipped, so getLastMessage is only read where a message exists.
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The map is locked while its values are iterated, so code that synchronizes on the same
        // map cannot change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the trace is printed and the pairs are returned in their current
        // order.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * Sorts in descending order of timestamp, so the larger time comes first. For example, times
     * 100, 300, 200 become 300, 200, 100. Equal times return 0, and Collections.sort is stable, so
     * such pairs keep their map order.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }
}
