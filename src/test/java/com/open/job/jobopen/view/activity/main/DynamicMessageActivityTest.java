/*
 * Exercises the conversation list built from the chat SDK's local conversations. Messages from two
 * senders are delivered to the signed-in user, the screen is built, and the list is laid out by
 * hand so that its rows exist to be read. Deleting the top row must remove both the row and the
 * SDK conversation. Tapping the remaining row must open the chat with that peer's id and name. The
 * helpers read text from laid-out rows and search a row's view tree for a label.
 */
package com.open.job.jobopen.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.open.job.jobopen.im.ImTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.im.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J17: my conversations, newest first; one is deleted, another opens the chat. */
public class DynamicMessageActivityTest extends ImTest {

    /** A text message from user, with the sender's attributes the app sets, delivered to me. */
    private static void deliver(Users.User from, String text) {
        EMMessage message = EMMessage.createTxtSendMessage(text, null);
        // The list takes the sender's name from these attributes, so the rows show the names set
        // here.
        message.setAttribute("userName", from.name);
        message.setAttribute("userPic", from.img);
        // The sender's id is the conversation key, which the deletion check and the chat extra use
        // later.
        EMClient.getInstance().chatManager().deliverMessage(String.valueOf(from.id), message);
    }

    /** The texts of the views with this id, row by row. */
    private static List<String> texts(RecyclerView list, int id) {
        // Without an exact measure and layout the RecyclerView creates no children and the loop
        // reads nothing; 1080 by 1920 gives room for every row used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * when none matches; callers dereference the result, so a missing label fails the test with a
     * NullPointerException.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsTwoConversationsAndDeletesOne() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 1));
        Users.User zhang = im(user("13800000003", "张工", 0));
        imLogin(me);
        deliver(li, "在吗");
        // The short pause gives the second message a later timestamp, so its conversation sorts
        // first.
        Thread.sleep(5);
        deliver(zhang, "明天见面谈");

        DynamicMessageActivity activity = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Newest first: the sender of the later message heads the list.
        assertEquals(List.of("张工", "老李"), texts(list, R.id.tvName));
        assertEquals(List.of("明天见面谈", "在吗"), texts(list, R.id.tvContent));

        // The click goes to the parent of the delete label, because that parent is the element the
        // tap is sent to, not the text view.
        click((View) find(list.getChildAt(0), "删除").getParent());
        assertEquals(List.of("老李"), texts(list, R.id.tvName));
        // Deleting removes the conversation from the SDK as well, not only from the list.
        assertNull(EMClient.getInstance().chatManager().getConversation(String.valueOf(zhang.id)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // As with delete, the tap goes to the parent of the row's image view.
        click((View) list.getChildAt(0).findViewById(R.id.ivImage).getParent());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(li.id), chat.getStringExtra("chatID"));
        assertEquals("老李", chat.getStringExtra("userName"));
    }
}
