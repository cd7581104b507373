/*
 * Tests booking a paid call with an expert from a home screen card. The booking screen checks the
 * question length and the chosen package before paying. An unpaid Alipay attempt leaves an unpaid
 * order; a paid one closes the screen with its order details. Only the backend's payment notice
 * marks the booking paid and tells the expert, after which the card's phone icon offers to dial
 * the expert.
 */
package com.open.job.jobopen.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;

import com.alipay.sdk.app.PayTask;
import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import jobopen.backend.PhoneApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J15: booking a paid call with an expert from a home card; once booked the card dials them. */
public class SubscribePhoneActivityTest extends AppTest {

    /**
     * Ids are assigned as the list size plus one, so packages get 1, 2 and so on in creation
     * order.
     */
    private static PhoneApi.Package offer(Users.User expert, int minutes, double price) {
        PhoneApi.Package p = new PhoneApi.Package();
        p.id = backend.phone.packages.size() + 1;
        p.userid = expert.id;
        p.time = minutes;
        p.price = price;
        backend.phone.packages.add(p);
        return p;
    }

    @Test
    public void bookingFromACardIsPaidThenTheCardDials() throws Exception {
        Users.User me = signIn("13800000001", "李雷", 0);
        Users.User expert = user("13800000002", "王专家", 0);
        offer(expert, 15, 10);
        PhoneApi.Package half = offer(expert, 30, 25);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(R.id.recyclerView);
        // The home list shows one card, the expert's, before its phone icon is tapped.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);

        click(laidOut(cards, 0).findViewById(R.id.iv_phone));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscribePhoneActivity.class.getName(), intent.getComponent().getClassName());
        SubscribePhoneActivity screen = Robolectric.buildActivity(SubscribePhoneActivity.class, intent).setup().get();
        RecyclerView meals = screen.findViewById(R.id.rv_meal);
        await(() -> meals.getAdapter() != null && meals.getAdapter().getItemCount() == 2);
        View second = laidOut(meals, 1);
        assertEquals("30分钟", ((TextView) second.findViewById(R.id.tv_time)).getText().toString());
        // The second package is shown as 30分钟 with a price of 25.00.
        assertEquals("25.00", ((TextView) second.findViewById(R.id.tv_price)).getText().toString());

        EditText question = screen.findViewById(R.id.et_question);
        question.setText("怎么准备面试？");
        click(screen.findViewById(R.id.tv_pay));
        // The first question is 7 characters, short of the required length, so it is refused.
        assertEquals("咨询内容须大于15字", toast());
        question.setText("想请教一下安卓开发岗位的面试应该怎么准备");
        click(screen.findViewById(R.id.tv_pay));
        assertEquals("请选择咨询套餐", toast());
        // a package tapped again is no longer chosen
        click(second);
        // Two taps on the same package select and then deselect it, so paying still fails for lack
        // of a package and no order is created.
        click(second);
        click(screen.findViewById(R.id.rlAliPay));
        click(screen.findViewById(R.id.tv_pay));
        assertEquals("请选择咨询套餐", toast());
        assertTrue(backend.phone.orders.isEmpty());
        click(second);

        // Alipay, not paid: the booking stays unpaid
        click(screen.findViewById(R.id.tv_pay));
        await(() -> "支付失败".equals(toast()));
        assertFalse(screen.isFinishing());
        PhoneApi.Order unpaid = backend.phone.orders.get(0);
        // The failed payment leaves the first order with paystatus 0 and the screen open.
        assertEquals(0, unpaid.paystatus);

        PayTask.setPaid(screen, true);
        click(screen.findViewById(R.id.tv_pay));
        await(screen::isFinishing);
        assertEquals("支付成功", toast());
        // A successful payment closes the screen with result code 888, and a second order is
        // created.
        assertEquals(888, shadowOf(screen).getResultCode());
        PhoneApi.Order order = backend.phone.orders.get(1);
        assertEquals(expert.id, order.userid);
        assertEquals(me.id, order.launchuserid);
        // payphoneuserid holds the chosen package's id; paytype 2 is Alipay.
        assertEquals(half.id, order.payphoneuserid);
        assertEquals(30, order.minutes);
        assertEquals(25, order.price, 0);
        assertEquals(2, order.paytype);
        assertEquals("想请教一下安卓开发岗位的面试应该怎么准备", order.content);
        // the default time, 15 minutes from now
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(order.subscribetime).getTime();
        // subscribetime is stored to the minute, so a 2 minute tolerance absorbs both the seconds
        // dropped and the test's run time.
        assertTrue(Math.abs(at - System.currentTimeMillis() - 15 * 60_000) < 120_000);

        // Alipay's notice: the booking goes to the expert, and the card now dials them
        backend.phone.paid(order.payNo);
        // The notice marks only this order's payNo as paid; the first order stays at 0.
        assertEquals(1, order.paystatus);
        assertEquals(0, unpaid.paystatus);
        // The expert receives a system message of type 3.
        assertEquals(3, backend.dynamic.system.get(expert.id).get(0).type);
        click(laidOut(cards, 0).findViewById(R.id.iv_phone));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Once the booking is paid, the phone icon opens a popup whose call button dials the
        // expert's phone number.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_call));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());
    }
}
