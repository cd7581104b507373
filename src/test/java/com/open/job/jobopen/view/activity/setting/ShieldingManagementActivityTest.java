/*
 * Checks blocking a user from a chat's more menu and unblocking from the block list, on top of
 * ImTest. menu clicks the more button and takes the latest popup from the application shadow, and
 * shieldText reads its toggle label. firstRow measures and lays out the RecyclerView at 1080 by
 * 1920 so that child views exist before the first one is read. One test blocks from a chat, sees
 * the label flip, then unblocks from ShieldingManagementActivity. The other seeds two blocks
 * directly into the fake backend, unblocks both, and expects the empty placeholder row.
 */
package com.open.job.jobopen.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.im.ChatActivity;
import com.open.job.jobopen.im.ImTest;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J23: blocking a chat's user, the block list, and lifting the block. */
public class ShieldingManagementActivityTest extends ImTest {

    /** The chat's "more" menu. */
    private static PopupWindow menu(ChatActivity chat) {
        click(chat.findViewById(R.id.ivMore));
        // Each call clicks more again and returns the popup as currently shown, which is how the
        // label change is observed after blocking.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String shieldText(PopupWindow menu) {
        return ((TextView) menu.getContentView().findViewById(R.id.tv_shield)).getText().toString();
    }

    private static View firstRow(RecyclerView rows) {
        // A RecyclerView that has not been measured and laid out has no child views, so
        // getChildAt(0) would return null; the exact specs give the list a fixed screen-sized
        // area.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getChildAt(0);
    }

    @Test
    public void aBlockedUserIsListedAndUnblocked() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 1));
        imLogin(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatID", String.valueOf(li.id)).putExtra("userName", li.name);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        PopupWindow menu = menu(chat.get());
        assertEquals("屏蔽动态", shieldText(menu));
        click(menu.getContentView().findViewById(R.id.llShield));
        await(() -> !menu.isShowing());
        assertEquals(li.id, backend.im.shields.get(0).toid);
        // A fresh menu call re-reads the label, which must flip to the unblock text once the block
        // is stored.
        assertEquals("取消屏蔽", shieldText(menu(chat.get())));
        // The chat is taken through pause, stop and destroy before the block list screen is built.
        chat.pause().stop().destroy();

        ShieldingManagementActivity list = Robolectric.buildActivity(ShieldingManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        View row = firstRow(rows);
        assertEquals("老李", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        click(row.findViewById(R.id.tvRelieve));
        await(() -> "取消屏蔽成功".equals(toast()));
        // After the last unblock the adapter shows one placeholder row with a title instead of no
        // rows, so the list is laid out again before reading it.
        assertEquals("暂无数据", ((TextView) firstRow(rows).findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(backend.im.shields.isEmpty());
    }

    @Test
    public void unblockingEveryoneLeavesTheEmptyRow() {
        Users.User me = signIn("13800000001", "小王", 0);
        // Seeds two blocks by the signed-in user, with ids 2 and 3 against new users, directly
        // into the backend so that no chat is needed.
        for (int i = 2; i <= 3; i++) {
            ImApi.Shield shield = new ImApi.Shield();
            shield.id = i;
            shield.uid = me.id;
            shield.toid = user("1380000000" + i, "用户" + i, 1).id;
            backend.im.shields.add(shield);
        }
        ShieldingManagementActivity list = Robolectric.buildActivity(ShieldingManagementActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        for (int left = 1; left >= 0; left--) {
            click(firstRow(rows).findViewById(R.id.tvRelieve));
            // The lambda needs an effectively final copy of the counter: one shield remains after
            // the first click and none after the second.
            int shields = left;
            await(() -> backend.im.shields.size() == shields && "取消屏蔽成功".equals(toast()));
            firstRow(rows);
        }
        assertEquals("暂无数据", ((TextView) firstRow(rows).findViewById(R.id.tvTitle)).getText().toString());
    }
}
