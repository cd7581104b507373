/*
 * Drives ChatActivity end to end under Robolectric. open builds the activity from the conversation
 * list's extras, and rows forces a layout so that every message row exists. send, newOrder, fill
 * and orderCommand act as the user or as the other side. Two-party tests close one chat and call
 * actAs before opening the other side's chat. They then check both the rows on screen and the
 * records the backend kept. Replies arrive on other threads, so checks that depend on them go
 * through await.
 */
package com.open.job.jobopen.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.Users;
import jobopen.backend.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J16, J18-J21: the chat with another user. */
public class ChatActivityTest extends ImTest {

    /** The chat with user, opened as the conversation list opens it. */
    static ActivityController<ChatActivity> open(Users.User with) {
        // Keys the chat by the other user's id as a string, the same string used as their IM
        // account name and conversation id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatID", String.valueOf(with.id))
                .putExtra("userName", with.name)
                .putExtra("userPic", with.img);
        // setup brings the activity up to resumed. Tests later pause, stop and destroy this
        // controller to close the chat before acting as the other user.
        return Robolectric.buildActivity(ChatActivity.class, intent).setup();
    }

    /** The message rows as laid out on screen. */
    static List<View> rows(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Without a measure and layout pass, findViewHolderForAdapterPosition returns null. The
        // 1920 px height has to hold every row these tests create, at most four.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The user of this device from now on: the preferences a login stores, and IM. */
    private static void actAs(Users.User user) {
        // Stores only the id, name and picture, a subset of what signIn stores, then switches the
        // IM login so that the device now speaks for this user.
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("user_id", String.valueOf(user.id));
        sp.putString("user_name", user.name);
        sp.putString("user_image", user.img);
        imLogin(user);
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        // click idles the main looper afterwards, but delivery finishes on another thread, so
        // callers still await the SUCCESS status.
        click(chat.findViewById(R.id.btn_send));
    }

    private static EMConversation conversation(Users.User with) {
        // Reads the IM client's local store, independent of the screen, to check what was really
        // sent.
        return EMClient.getInstance().chatManager().getConversation(String.valueOf(with.id));
    }

    /** "+" → 发送订单 → 新建订单: the form, sent once it is complete. */
    private static NewOrderActivity newOrder(ChatActivity chat) {
        click(chat.findViewById(R.id.btn_multimedia));
        assertTrue(chat.findViewById(R.id.ll_order).isShown());
        click(chat.findViewById(R.id.ll_order));
        // The order choices appear in a popup window, so they are found in the application's
        // latest popup rather than in the activity's views.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_new_order));
        // getNextStartedActivity consumes the intent, so later calls on this chat see only
        // activities started after this point.
        Intent intent = shadowOf(chat).getNextStartedActivity();
        return Robolectric.buildActivity(NewOrderActivity.class, intent).setup().get();
    }

    private static void fill(NewOrderActivity form, String title, String demand, String price, String days) {
        ((EditText) form.findViewById(R.id.et_title)).setText(title);
        ((EditText) form.findViewById(R.id.et_demand)).setText(demand);
        ((EditText) form.findViewById(R.id.et_price)).setText(price);
        ((EditText) form.findViewById(R.id.et_days)).setText(days);
        click(form.findViewById(R.id.tv_send_order));
    }

    /** The other side's order command about the card (what its chat sends after acting). */
    private static void orderCommand(Users.User from, String msgId, int type, int orderId) {
        // Built as a send message but delivered as if from the other user, so the chat under test
        // handles it as an incoming command.
        EMMessage command = EMMessage.createSendMessage(EMMessage.Type.CMD);
        command.addBody(new EMCmdMessageBody("order"));
        // msgID names the card to update, type the new order state, and orderID the backend order.
        command.setAttribute("msgID", msgId);
        command.setAttribute("type", type);
        command.setAttribute("orderID", orderId);
        EMClient.getInstance().chatManager().deliverMessage(String.valueOf(from.id), command);
        // Idling lets the command's handling finish before the caller reads the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textsSentAndReceivedWhileAwayAppearOnceInOrder() throws Exception {
        // me sends one text and leaves the chat, and two replies arrive while no chat is open.
        // Reopening must show each message once, in order, with the new text last.
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 1));
        imLogin(me);
        ActivityController<ChatActivity> first = open(li);
        send(first.get(), "你好");
        // Waits for the send to finish before the activity is destroyed, so that no send is left
        // in flight.
        await(() -> conversation(li).getLastMessage().status() == EMMessage.Status.SUCCESS);
        first.pause().stop().destroy();
        for (String text : new String[]{"在的", "请讲"}) {
            EMClient.getInstance().chatManager().deliverMessage(String.valueOf(li.id),
                    EMMessage.createTxtSendMessage(text, String.valueOf(me.id)));
        }

        ChatActivity chat = open(li).get();
        send(chat, "这个需求还在吗？");
        await(() -> conversation(li).getLastMessage().status() == EMMessage.Status.SUCCESS);

        List<View> rows = rows(chat);
        // Four rows means nothing was added twice when the chat was reopened.
        assertEquals(4, rows.size());
        String[] texts = {"你好", "在的", "请讲", "这个需求还在吗？"};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], text(rows.get(i), R.id.chat_item_content_text));
        }
        assertTrue(rows.get(3).findViewById(R.id.chat_item_progress).getVisibility() != View.VISIBLE);
        assertEquals("这个需求还在吗？", ((EMTextMessageBody) conversation(li).getLastMessage().getBody()).getMessage());
    }

    @Test
    public void aReceivedVideoKeepsItsPlaceAndAVoicePlaysOnTheFirstTap() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 1));
        imLogin(me);
        String to = String.valueOf(me.id);
        // The video and voice paths only name files. The checks below look at which row layout
        // each message got and at the voice icon.
        for (EMMessage message : new EMMessage[]{EMMessage.createTxtSendMessage("你好", to),
                EMMessage.createVideoSendMessage("/sdcard/demo.mp4", "/sdcard/demo.jpg", 3, to),
                EMMessage.createVoiceSendMessage("/sdcard/voice.amr", 2, to)}) {
            EMClient.getInstance().chatManager().deliverMessage(String.valueOf(li.id), message);
        }

        ChatActivity chat = open(li).get();
        List<View> rows = rows(chat);
        assertEquals("你好", text(rows.get(0), R.id.chat_item_content_text));
        assertTrue(rows.get(1).findViewById(R.id.bivPic) != null);
        // Kept so the test can check that tapping the voice row leaves the input toggle's
        // background object as it was.
        Drawable toggle = chat.findViewById(R.id.btn_voice_or_text).getBackground();
        click(rows.get(2).findViewById(R.id.rlAudio));
        assertTrue(rows.get(2).findViewById(R.id.ivAudio).getBackground() instanceof AnimationDrawable);
        assertSame(toggle, chat.findViewById(R.id.btn_voice_or_text).getBackground());
    }

    @Test
    public void aNewOrderIsSentAsAnOrderCard() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 1));
        Users.User li = im(user("13800000002", "老李", 0));
        imLogin(me);
        ChatActivity chat = open(li).get();
        NewOrderActivity form = newOrder(chat);
        // The empty demand must be refused with a toast before anything reaches the backend.
        fill(form, "公司官网改版", "", "1500", "10");
        assertEquals("请完善您的订单信息！", toast());
        assertTrue(backend.im.orders.isEmpty());

        // the user looks something up elsewhere and comes back to the form
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);
        // The form must still send after a pause and resume; this time every field is filled.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        fill(form, "公司官网改版", "首页和产品页重新设计", "1500", "10");
        await(form::isFinishing);

        ImApi.Order order = backend.im.orders.get(0);
        assertEquals(me.id, order.userid);
        assertEquals(li.id, order.receiptuserid);
        assertEquals(1500, order.ultimatelyprice, 0);
        assertEquals(10, order.ultimatelyday);
        View card = rows(chat).get(0);
        assertEquals("公司官网改版", text(card, R.id.tv_order_name));
        assertEquals("首页和产品页重新设计", text(card, R.id.tv_description));
        // The price is shown as a double with one decimal, so 1500 becomes ¥1500.0.
        assertEquals("¥1500.0", text(card, R.id.tv_price));
        assertEquals("撤销订单", text(card, R.id.btn_type));
        EMMessage sent = conversation(li).getLastMessage();
        // The card travels as a text message whose body ends with the sender's id, with the
        // backend order id as the orderID attribute.
        assertEquals("ORDER&SEND&IM&" + me.id, ((EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(order.demandid, sent.getIntAttribute("orderID"));
    }

    @Test
    public void anOrderIsAgreedDeliveredAndAccepted() throws Exception {
        Users.User boss = im(signIn("13800000001", "小王", 1));
        Users.User talent = im(user("13800000002", "老李", 0));
        imLogin(boss);
        ActivityController<ChatActivity> bossChat = open(talent);
        fill(newOrder(bossChat.get()), "公司官网改版", "首页和产品页重新设计", "1500", "10");
        // Both are awaited because the form's request and the message send complete separately.
        await(() -> !backend.im.orders.isEmpty() && rows(bossChat.get()).size() == 1);
        ImApi.Order order = backend.im.orders.get(0);
        String card = conversation(talent).getLastMessage().getMsgId();
        bossChat.pause().stop().destroy();

        // the talent agrees, is paid, and delivers
        actAs(talent);
        ActivityController<ChatActivity> talentChat = open(boss);
        click(rows(talentChat.get()).get(0).findViewById(R.id.tv_agree));
        await(() -> "等待对方付款".equals(text(rows(talentChat.get()).get(0), R.id.tv_wait_pay)));
        // Agreeing sets sts to 2. Payment happens outside this chat, so the test sets sts to 3
        // itself and sends the command the boss's side would send.
        assertEquals(2, order.sts);
        order.sts = 3;
        orderCommand(boss, card, 3, order.demandid);
        assertEquals("完成订单", text(rows(talentChat.get()).get(0), R.id.tv_wait_pay));
        // Completing sets sts to 4, and the button then waits for acceptance.
        click(rows(talentChat.get()).get(0).findViewById(R.id.tv_wait_pay));
        await(() -> "等待对方验收".equals(text(rows(talentChat.get()).get(0), R.id.tv_wait_pay)));
        assertEquals(4, order.sts);
        talentChat.pause().stop().destroy();

        // the publisher accepts the work
        actAs(boss);
        ChatActivity chat = open(talent).get();
        // The talent's type 5 command turns the card into the acceptance button. Clicking it sets
        // status, not sts, to 5.
        orderCommand(talent, card, 5, order.demandid);
        assertEquals("订单验收通过", text(rows(chat).get(0), R.id.btn_type));
        click(rows(chat).get(0).findViewById(R.id.btn_type));
        await(() -> "订单已完成".equals(text(rows(chat).get(0), R.id.btn_type)));
        assertEquals(5, order.status);
    }

    @Test
    public void aFreeTeamInviteIsAccepted() throws Exception {
        Users.User master = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 0));
        imLogin(master);
        ActivityController<ChatActivity> masterChat = open(li);
        click(masterChat.get().findViewById(R.id.ll_team));
        // The first invite is refused with a toast while the sender's apprenticeStatus is off.
        await(() -> "已关闭，请在个人设置页面开通收徒功能！".equals(toast()));

        // Only the backend value changes, while the preference signIn stored keeps the old value.
        // The second attempt succeeding shows the status is read from the backend.
        master.apprenticeStatus = 1;
        click(masterChat.get().findViewById(R.id.ll_team));
        await(() -> rows(masterChat.get()).size() == 1);
        assertEquals("您向老李发送了加入团队的邀请", text(rows(masterChat.get()).get(0), R.id.chat_item_content_text));
        masterChat.pause().stop().destroy();

        actAs(li);
        ActivityController<ChatActivity> liChat = open(master);
        View invite = rows(liChat.get()).get(0);
        assertEquals("小王邀请您加入团队", text(invite, R.id.tv_notice));
        click(invite.findViewById(R.id.tv_agree));
        await(() -> "已同意".equals(text(rows(liChat.get()).get(0), R.id.tv_result)));
        assertEquals(master.id, li.pid);
        liChat.pause().stop().destroy();

        actAs(master);
        ChatActivity chat = open(li).get();
        // Once li has joined, another invite gives a toast instead of a row.
        click(chat.findViewById(R.id.ll_team));
        await(() -> "对方已加入您的团队！".equals(toast()));
    }

    @Test
    public void aTeamFeeIsPaidFromTheWalletBalance() throws Exception {
        Users.User master = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 0));
        // With a fee of 88.5, accepting leads to 立即支付 and payment in PayTeamActivity instead of
        // joining at once.
        master.apprenticeStatus = 1;
        master.apprenticeMoney = 88.5;
        backend.wallet.add(li.id, WalletApi.MONEY, 1, 300, "任务收入");
        imLogin(master);
        ActivityController<ChatActivity> masterChat = open(li);
        click(masterChat.get().findViewById(R.id.ll_team));
        await(() -> rows(masterChat.get()).size() == 1);
        masterChat.pause().stop().destroy();

        actAs(li);
        ChatActivity chat = open(master).get();
        click(rows(chat).get(0).findViewById(R.id.tv_agree));
        await(() -> "立即支付".equals(text(rows(chat).get(0), R.id.tv_result)));
        click(rows(chat).get(0).findViewById(R.id.tv_result));
        // The pay screen opens only after a reply, so the test waits until an activity has been
        // started.
        await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        PayTeamActivity pay = Robolectric.buildActivity(PayTeamActivity.class, intent).setup().get();
        click(pay.findViewById(R.id.tvSubmit));
        await(pay::isFinishing);
        assertEquals("加入团队成功", toast());
        assertEquals(master.id, li.pid);
        // 300 - 88.5 = 211.5 remains with li, and the master's ledger holds the 88.5 fee.
        assertEquals(211.5, backend.wallet.ledger(li.id).money, 0);
        assertEquals(88.5, backend.wallet.ledger(master.id).money, 0);
    }

    @Test
    public void askingToPaySendsTheReminder() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User boss = im(user("13800000002", "老李", 1));
        imLogin(me);
        // The order is from boss and taken by me, with sts 2 and status 3. The test waits for the
        // reminder button to appear once this state loads.
        ImApi.Order order = backend.im.add(boss.id, "公司官网改版", "首页和产品页重新设计", "", 2, 1500, 1500);
        order.receiptuserid = me.id;
        order.status = 3;
        order.sts = 2;
        ChatActivity chat = open(boss).get();
        await(() -> chat.findViewById(R.id.ll_payment).getVisibility() == View.VISIBLE);
        click(chat.findViewById(R.id.ll_payment));
        await(() -> conversation(boss).getLastMessage() != null);
        // The reminder is a fixed text, sent as an ordinary message and shown as the first row.
        assertEquals("希望您尽快支付与我的订单款项，万分感谢！",
                ((EMTextMessageBody) conversation(boss).getLastMessage().getBody()).getMessage());
        assertEquals("希望您尽快支付与我的订单款项，万分感谢！", text(rows(chat).get(0), R.id.chat_item_content_text));
    }
}
