/*
 * Pays for a demand order from the ongoing tab of MyDemandActivity and checks that only the
 * backend's paid notice moves the order forward. The order starts with status 2. A WeChat attempt
 * is answered as cancelled through WXPayEntryActivity. An Alipay attempt fails until
 * PayTask.setPaid marks it paid, and even after that success the order keeps status 2. Calling
 * backend.demand.paid with the payment number sets status 3, and feeding the result back makes the
 * list show the waiting-for-delivery status.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.open.job.jobopen.R;
import com.open.job.jobopen.wxapi.WXPayEntryActivity;

import java.util.List;

import jobopen.backend.DemandApi;
import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J36: paying for a taken demand; only the payment provider's notice of a paid order moves it into work. */
public class PayActivityTest extends DemandTest {

    @Test
    public void aPaidOrderGoesIntoWork() {
        Users.User boss = signIn("13800000001", "星光公司", 1);
        Users.User talent = user("13800000002", "王强", 0);
        ImApi.Order order = order(boss, talent, "官网改版", 1500, 2);
        MyDemandActivity mine = Robolectric.buildActivity(MyDemandActivity.class).setup().get();
        RecyclerView ongoing = tab(mine, 2);
        await(() -> rows(ongoing, R.id.tvTitle).size() == 1);
        click(row(ongoing, 0, R.id.tvPayment));
        // peek leaves the intent queued for next() while keeping it for the receiveResult call at
        // the end.
        Intent payIntent = shadowOf(mine).peekNextStartedActivity();
        PayActivity pay = next(mine, PayActivity.class);
        assertEquals("1500.00", ((TextView) pay.findViewById(R.id.tvMoney)).getText().toString());
        click(pay.findViewById(R.id.tvSubmit));
        // Submitting before a payment method is chosen only shows this toast.
        assertEquals("请选择支付方式", toast());

        // WeChat, not paid: it answers through its entry activity
        click(pay.findViewById(R.id.rlWeChat));
        click(pay.findViewById(R.id.tvSubmit));
        // The WeChat request is started from the application, so the wait polls the application's
        // queue rather than the activity's.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals("支付取消", toast());
        assertFalse(pay.isFinishing());

        // Alipay, not paid, then paid
        click(pay.findViewById(R.id.rlAliPay));
        click(pay.findViewById(R.id.tvSubmit));
        await(() -> "支付失败".equals(toast()));
        assertEquals(2, order.sts);
        PayTask.setPaid(pay, true);
        click(pay.findViewById(R.id.tvSubmit));
        await(pay::isFinishing);
        assertEquals("支付成功", toast());
        // Three submits with a chosen method produced three payment orders; index 2 is the last,
        // the paid Alipay one.
        assertEquals(3, backend.demand.payments.size());
        DemandApi.PayOrder paid = backend.demand.payments.get(2);
        assertEquals(2, paid.type);
        assertEquals(1500, paid.price, 0);
        // A success reported on the client alone leaves the order at status 2.
        assertEquals(2, order.sts);

        backend.demand.paid(paid.no);
        assertEquals(3, order.sts);
        shadowOf(mine).receiveResult(payIntent, shadowOf(pay).getResultCode(), null);
        await(() -> rows(ongoing, R.id.tvStatus).equals(List.of("等待需求交付")));
    }
}
