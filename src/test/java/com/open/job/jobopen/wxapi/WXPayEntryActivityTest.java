/*
 * Checks what happens when the answer to a WeChat charge comes back unpaid. The charge screen is
 * given its pay parameters and starts WXPayEntryActivity. That screen finishes at once and shows
 * the cancel toast, while the charge screen itself stays open.
 */
package com.open.job.jobopen.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.bean.menu.WeChatPayBean;
import com.open.job.jobopen.view.activity.Menu.ChargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

/** WeChat Pay's answer reaches the paying screen (J15, J36, J56) as a WeiXinEvent. */
public class WXPayEntryActivityTest extends AppTest {

    @Test
    public void unpaidAnswerReachesThePayingScreenAsCancelled() {
        signIn("13800000001", "张三", 1);
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class,
                new Intent().putExtra("money_charge", "50")).setup().get();
        // The pay parameters the charge reply carries.
        charge.showWeChatPay(new WeChatPayBean.RetvalueBean("YOUR_WECHAT_APP_ID", "5K8264ILTKCH16CQ",
                "Sign=WXPay", "1900000109", "wx201410272009395522657a690389285100", "C380BEC2BFD727A4B6845133519F3AD6",
                "1412000000"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        // The entry screen is set up from the intent the charge screen started after
        // showWeChatPay.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(charge).getNextStartedActivity()).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals("支付取消", toast());
        assertFalse(charge.isFinishing());
    }
}
