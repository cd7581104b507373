/*
 * Checks the system-message list opened from the messages screen: it must show only the signed-in
 * user's messages, newest first, and a tap on an order message must open the phone-orders screen.
 * Three messages are seeded and one is addressed to another user, so a count of two shows that the
 * list is filtered by recipient.
 */
package com.open.job.jobopen.view.activity.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.main.DynamicMessageActivity;
import com.open.job.jobopen.view.activity.Menu.PhoneOrderActivity;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J30: system messages. */
public class SystemMsgActivityTest extends AppTest {

    @Test
    public void myTwoMessagesAreListedAndAnOrderMessageOpensTheOrders() {
        Users.User me = signIn("13800000001", "小王", 0);
        Users.User li = user("13800000002", "小李", 0);
        backend.dynamic.addSystem(me.id, 2, "系统通知", "欢迎使用");
        backend.dynamic.addSystem(li.id, 2, "系统通知", "小李的消息");
        backend.dynamic.addSystem(me.id, 3, "电话订单", "有人预约了您的电话咨询");
        DynamicMessageActivity messages = Robolectric.buildActivity(DynamicMessageActivity.class).setup().get();
        click(messages.findViewById(R.id.rlSystem));
        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class,
                shadowOf(messages).getNextStartedActivity()).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        // The adapter is set only after the list request returns.
        await(() -> rv.getAdapter() != null);

        assertEquals(2, rv.getAdapter().getItemCount());
        View first = DynamicPlazaActivityTest.row(rv, 0);
        // The message added last is shown in the first row.
        assertEquals("有人预约了您的电话咨询", DynamicPlazaActivityTest.text(first, R.id.tvContent));
        assertEquals("欢迎使用", DynamicPlazaActivityTest.text(DynamicPlazaActivityTest.row(rv, 1), R.id.tvContent));
        click(first);
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The orders screen is opened with type "1" for this message.
        assertEquals("1", orders.getStringExtra("type"));
    }
}
