/*
 * Exercises the dynamics plaza through four tests that share open(), row() and text(). Dynamics
 * are seeded into backend.dynamic. The plaza is opened either directly or from the message
 * screen's entry, and its RecyclerView rows are read after a forced layout. The tests check four
 * things: a newest-first first page with more loaded on scroll, liking and unliking on both row
 * layouts, commenting and replying through the shared input bar, and sharing to a WeChat friend,
 * which must start WXEntryActivity and record a share on the backend.
 */
package com.open.job.jobopen.view.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.main.DynamicMessageActivity;
import com.open.job.jobopen.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import java.util.List;

import jobopen.backend.DynamicApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J25 browse the plaza, J27 like, J28 comment and reply, J29 share to WeChat. */
public class DynamicPlazaActivityTest extends AppTest {

    /** Opens the plaza and waits for its first page. */
    static DynamicPlazaActivity open() {
        // Returns only after the list has an adapter, which the tests take as the first page being
        // shown.
        DynamicPlazaActivity activity = Robolectric.buildActivity(DynamicPlazaActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvCircle);
        await(() -> rv.getAdapter() != null);
        return activity;
    }

    /** Row number pos of a list, after a layout pass. */
    static View row(RecyclerView rv, int pos) {
        // findViewByPosition returns null for positions outside the laid-out 1080x1920 area, so
        // far rows must first be scrolled into it, as with position 11 below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    static String text(View row, int id) {
        // Casts without a null check, so a row layout without this id fails with a
        // NullPointerException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void plazaListsTheNewestDynamicsAndLoadsMore() {
        signIn("13800000001", "小王", 0);
        Users.User li = user("13800000002", "小李", 0);
        for (int k = 1; k <= 12; k++) {
            // k % 3 + 1 cycles the type as 2, 3, 1 for k = 1, 2, 3, and every k divisible by 3
            // gets an empty picture list.
            backend.dynamic.add(li.id, k % 3 + 1, "动态" + k,
                    k % 3 == 0 ? List.of() : List.of(backend.url() + "files?key=" + k + ".jpg"));
        }
        DynamicMessageActivity messages = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        click(messages.findViewById(R.id.rlDynamic));
        DynamicPlazaActivity activity = Robolectric.buildActivity(DynamicPlazaActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvCircle);
        await(() -> rv.getAdapter() != null);

        // Twelve dynamics exist but the first page holds 10, with the newest, 动态12, at the top.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("动态12", text(row(rv, 0), R.id.tvContent));
        assertEquals("小李", text(row(rv, 0), R.id.tvName));
        // Scrolling far past the end is expected to load the next page, bringing the count to 12.
        rv.scrollBy(0, 100000);
        await(() -> rv.getAdapter().getItemCount() == 12);
        // Brings row 11 into the laid-out window so row() can find it.
        rv.scrollToPosition(11);
        assertEquals("动态1", text(row(rv, 11), R.id.tvContent));
    }

    @Test
    public void likeThenUnlike() {
        Users.User me = signIn("13800000001", "小王", 0);
        Users.User li = user("13800000002", "小李", 0);
        DynamicApi.Dynamic text = backend.dynamic.add(li.id, 1, "今天面试了", List.of());
        // Newest first, so this picture dynamic is row 0 and the text one is row 1; the two
        // layouts use different like ids (llLikes with tvLike, llLike with tvLikeCount).
        DynamicApi.Dynamic pictures = backend.dynamic.add(li.id, 2, "", List.of(backend.url() + "files?key=a.jpg"));
        DynamicPlazaActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rvCircle);

        click(row(rv, 1).findViewById(R.id.llLikes));
        await(() -> "点赞成功".equals(toast()));
        assertEquals(List.of(me.id), text.likers);
        assertEquals("1", text(row(rv, 1), R.id.tvLike));
        click(row(rv, 1).findViewById(R.id.llLikes));
        await(() -> "取消点赞成功".equals(toast()));
        assertTrue(text.likers.isEmpty());
        // With no likes left, the count view shows the word label rather than "0".
        assertEquals("点赞", text(row(rv, 1), R.id.tvLike));

        click(row(rv, 0).findViewById(R.id.llLike));
        await(() -> "点赞成功".equals(toast()));
        assertEquals(List.of(me.id), pictures.likers);
        assertEquals("1", text(row(rv, 0), R.id.tvLikeCount));
    }

    @Test
    public void commentAndReply() {
        Users.User me = signIn("13800000001", "小王", 0);
        Users.User li = user("13800000002", "小李", 0);
        DynamicApi.Dynamic d = backend.dynamic.add(li.id, 1, "今天面试了", List.of());
        // Seeded directly on the dynamic so there is an existing comment to reply to later.
        DynamicApi.Comment first = new DynamicApi.Comment();
        first.uid1 = li.id;
        first.content = "欢迎评论";
        d.comments.add(first);
        DynamicPlazaActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rvCircle);
        EditText input = activity.findViewById(R.id.et_content);

        click(row(rv, 0).findViewById(R.id.llComment));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlInput).getVisibility());
        // Sending empty input only prompts and adds no comment.
        click(activity.findViewById(R.id.btnSend));
        assertEquals("请输入评论", toast());
        input.setText("加油");
        click(activity.findViewById(R.id.btnSend));
        await(() -> "评论成功".equals(toast()));
        assertEquals(2, d.comments.size());
        assertEquals(me.id, d.comments.get(1).uid1);
        // A plain comment is stored with uid2 0; the reply below stores the replied-to user's id
        // there.
        assertEquals(0, d.comments.get(1).uid2);
        assertEquals("加油", d.comments.get(1).content);
        assertEquals("2", text(row(rv, 0), R.id.comment));
        // The comments form a nested list inside the row, and row() lays that list out as well.
        RecyclerView comments = row(rv, 0).findViewById(R.id.rvComment);
        assertEquals("小王 : 加油", text(row(comments, 1), R.id.tvText));

        // A tap on 小李's comment replies to him.
        click(row(comments, 0).findViewById(R.id.llComment));
        assertEquals("回复:小李", input.getHint().toString());
        // The ampersand must come through unchanged, both in storage and in the displayed line.
        input.setText("不客气 & 再见");
        // Clears the earlier toast so the wait below cannot pass on the previous "评论成功".
        ShadowToast.reset();
        click(activity.findViewById(R.id.btnSend));
        await(() -> "评论成功".equals(toast()));
        assertEquals(3, d.comments.size());
        assertEquals(me.id, d.comments.get(2).uid1);
        assertEquals(li.id, d.comments.get(2).uid2);
        assertEquals("不客气 & 再见", d.comments.get(2).content);
        // Fetched again after the update rather than reusing the earlier reference.
        comments = row(rv, 0).findViewById(R.id.rvComment);
        assertEquals("小王回复小李 : 不客气 & 再见", text(row(comments, 2), R.id.tvText));
    }

    @Test
    public void shareReachesWeChatAndIsCounted() {
        Users.User me = signIn("13800000001", "小王", 0);
        Users.User li = user("13800000002", "小李", 0);
        DynamicApi.Dynamic d = backend.dynamic.add(li.id, 1, "今天面试了", List.of());
        DynamicPlazaActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rvCircle);

        click(row(rv, 0).findViewById(R.id.llShare));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.ll_wx_friend));
        assertFalse(dialog.isShowing());
        // The WeChat share is started from the application, so its intent is read from the
        // application's queue.
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, wechat.getIntExtra("wx_command", 0));
        // WXEntryActivity must finish itself as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, wechat).setup().get().isFinishing());
        // The recorded share holds the dynamic's id and the user's id as a string.
        await(() -> backend.dynamic.shares.size() == 1);
        assertEquals(d.id, backend.dynamic.shares.get(0).get("id"));
        assertEquals(String.valueOf(me.id), backend.dynamic.shares.get(0).get("uid"));
    }
}
