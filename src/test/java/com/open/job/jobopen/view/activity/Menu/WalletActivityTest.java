/*
 * Checks the wallet screens against the backend's ledger and order records. The wallet's balances,
 * the withdrawal flow to WeChat or Alipay with its pay-password popup, and the coin withdrawal
 * page are each checked. The recharge flow is checked across both providers. A withdrawal changes
 * the ledger at once, while a recharge is credited only when the backend records the provider's
 * payment notice. Screens started by a click are rebuilt from the captured intent, and results are
 * handed back with receiveResult, so each step depends on the previous screen's intent.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.setting.H5Activity;
import com.open.job.jobopen.wxapi.WXPayEntryActivity;

import jobopen.backend.Users;
import jobopen.backend.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WalletActivityTest extends AppTest {

    /** A talent with a pay password and a bound WeChat, signed in, with the given balance. */
    private static Users.User payer(double money) {
        Users.User me = signIn("13800000001", "张三", 0);
        me.payPwd = "123456";
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("set_pwd", "1");
        sp.putString("wx_openid", "openid-zhangsan");
        backend.wallet.add(me.id, WalletApi.MONEY, 1, money, "任务收入");
        return me;
    }

    /**
     * Builds the wallet and waits until the balance text has moved off its initial "0.0". Loaded
     * balances are shown with two decimals, as the tests below assert, so even a loaded zero
     * differs from it.
     */
    private static WalletActivity wallet() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        await(() -> !text(wallet, R.id.tvMoney).equals("0.0"));
        return wallet;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a view from the most recent popup window the application has shown; the pay-password
     * and charge popups are both reached this way.
     */
    private static View popupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** From the wallet's "提现" to the withdrawal screen. */
    private static WithdrawalActivity withdrawal(WalletActivity wallet) {
        click(wallet.findViewById(R.id.tvWithdrawMoney));
        // Robolectric does not start the next activity by itself, so the withdrawal screen is
        // built from the intent the wallet tried to start.
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
    }

    /** Types the pay password into the popup and confirms it. */
    private static void pay(String pwd) {
        ((EditText) popupView(R.id.et_pay_psd)).setText(pwd);
        click(popupView(R.id.tv_ok));
    }

    @Test
    public void showsTheBalance() {
        Users.User me = signIn("13800000001", "张三", 0);
        WalletApi.Ledger ledger = backend.wallet.ledger(me.id);
        ledger.money = 12.5;
        ledger.freezemoney = 3;
        ledger.consume = 20;
        ledger.gold = 8.25;
        WalletActivity wallet = wallet();
        // Each ledger field is shown with two decimals: money as 12.50, freezemoney with a "冻结:"
        // prefix, consume as the points and gold as the coins.
        assertEquals("12.50", text(wallet, R.id.tvMoney));
        assertEquals("冻结:3.00", text(wallet, R.id.tvFrozen));
        assertEquals("20.00", text(wallet, R.id.tv_point));
        assertEquals("8.25", text(wallet, R.id.tv_coin));
        // The question icon opens an explanatory popup.
        click(wallet.findViewById(R.id.iv_question));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void withdrawsToWeChat() {
        Users.User me = payer(100);
        WalletActivity wallet = wallet();
        WithdrawalActivity screen = withdrawal(wallet);
        // The withdrawal screen shows the same balance of 100.00 that payer credited.
        assertEquals("100.00", text(screen, R.id.tvMoney));
        click(screen.findViewById(R.id.rlWeChat));
        ((EditText) screen.findViewById(R.id.etMoney)).setText("0.5");
        click(screen.findViewById(R.id.tvSubmit));
        // 0.5 is under the 1 yuan minimum, so it is refused before any popup opens.
        assertEquals("最少提现1元", toast());

        ((EditText) screen.findViewById(R.id.etMoney)).setText("30");
        click(screen.findViewById(R.id.tvSubmit));
        assertEquals("提现到微信余额", ((TextView) popupView(R.id.tv_where)).getText().toString());
        pay("654321");
        // A wrong password is refused by the backend; the popup closes and the ledger keeps its
        // 100.
        await(() -> "支付密码错误".equals(toast()));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(100, backend.wallet.ledger(me.id).money, 0);

        click(screen.findViewById(R.id.tvSubmit));
        pay("123456");
        await(screen::isFinishing);
        assertEquals("提现成功", toast());
        // On success the screen finishes with result code 10000. Passing that code back to the
        // wallet is what makes it reload, giving 100 - 30 = 70.00.
        assertEquals(10000, shadowOf(screen).getResultCode());
        shadowOf(wallet).receiveResult(screen.getIntent(), 10000, null);
        await(() -> text(wallet, R.id.tvMoney).equals("70.00"));
        WalletApi.Record record = backend.wallet.ledger(me.id).records.get(0);
        assertEquals("提现到微信", record.content);
        // The newest record is at index 0; type 2 marks the withdrawal, and surplusprice holds the
        // balance left after it.
        assertEquals(2, record.type);
        assertEquals(70, record.surplusprice, 0);
    }

    @Test
    public void withdrawsToAlipay() {
        Users.User me = payer(50);
        WithdrawalActivity screen = withdrawal(wallet());
        click(screen.findViewById(R.id.rlAliPay));
        // Choosing Alipay reveals the name and account fields that a WeChat withdrawal does not
        // need.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPay).getVisibility());
        ((EditText) screen.findViewById(R.id.etMoney)).setText("12.5");
        ((EditText) screen.findViewById(R.id.etName)).setText("张三");
        ((EditText) screen.findViewById(R.id.etNumber)).setText("zhangsan@example.com");
        click(screen.findViewById(R.id.tvSubmit));
        // The popup repeats the amount with a ¥ sign and two decimals.
        assertEquals("¥12.50", ((TextView) popupView(R.id.tv_money)).getText().toString());
        pay("123456");
        await(screen::isFinishing);
        assertEquals("提现成功", toast());
        // 50 - 12.5 = 37.5 stays in the ledger, and the record names the Alipay account in
        // brackets.
        assertEquals(37.5, backend.wallet.ledger(me.id).money, 0);
        assertEquals("提现到支付宝(zhangsan@example.com)", backend.wallet.ledger(me.id).records.get(0).content);
    }

    @Test
    public void opensTheCoinWithdrawalPageOnceVerified() {
        Users.User me = payer(0);
        WalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.ll_deposit));
        // Without an ID card number the coin withdrawal is refused and nothing is started.
        assertEquals("请先进行实名认证", toast());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        me.idCard = "110101199003074514";
        // The wallet is rebuilt so that it reads the user's new ID card number.
        wallet = wallet();
        click(wallet.findViewById(R.id.ll_deposit));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), intent.getComponent().getClassName());
        // The H5 screen opens in its WebView a URL whose query is Base64 encoded, and it sets its
        // own title.
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // "id=1" in Base64
        assertEquals("http://www.app.example/testproject/H5/pages/cashEarnings.html?aWQ9MQ==",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("鲸币提现", text(page, R.id.actionbar_title));
    }

    /** From the wallet's "充值" and the amount 50 to the recharge screen. */
    private static ChargeActivity charge(WalletActivity wallet) {
        // The charge button opens a popup of amounts; tapping the 50 option starts the recharge
        // screen.
        click(wallet.findViewById(R.id.ll_charge));
        click(popupView(R.id.tv_charge_50));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
    }

    @Test
    public void rechargeIsCreditedOnlyWhenPaid() {
        Users.User me = payer(0);
        WalletActivity wallet = wallet();
        ChargeActivity screen = charge(wallet);
        // The amount 50 is shown as 50 points and as 50.00 to pay.
        assertEquals("50积分", text(screen, R.id.tv_point));
        assertEquals("50.00", text(screen, R.id.tv_amount));
        click(screen.findViewById(R.id.tv_pay));
        assertEquals("请选择支付方式", toast());

        // WeChat, not paid: WeChat answers through its entry activity
        click(screen.findViewById(R.id.rlWeChat));
        click(screen.findViewById(R.id.tv_pay));
        // Paying through WeChat first creates an order on the backend, then the app receives
        // WeChat's answer.
        await(() -> backend.wallet.orders.size() == 1);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the entry activity from that intent is how the unpaid answer is delivered; the
        // recharge screen stays open.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals("支付取消", toast());
        assertFalse(screen.isFinishing());

        // Alipay, not paid
        click(screen.findViewById(R.id.rlAliPay));
        click(screen.findViewById(R.id.tv_pay));
        await(() -> "支付失败".equals(toast()));
        // Each attempt creates a new order, so the failed Alipay attempt is the second one.
        assertEquals(2, backend.wallet.orders.size());

        // Alipay, paid: the app closes the screen; the provider's notice credits the points
        PayTask.setPaid(screen, true);
        click(screen.findViewById(R.id.tv_pay));
        await(screen::isFinishing);
        assertEquals("支付成功", toast());
        // A paid recharge closes the screen with result code 999.
        assertEquals(999, shadowOf(screen).getResultCode());
        WalletApi.Order order = backend.wallet.orders.get(2);
        // The third order is the Alipay one: type 2 with price 50.
        assertEquals(2, order.type);
        assertEquals(50, order.price, 0);
        for (WalletApi.Order unpaid : backend.wallet.orders) {
            assertFalse(unpaid.paid);
        }
        // None of the orders is paid yet, and the points stay at 0 even though the app reported
        // success.
        assertEquals(0, backend.wallet.ledger(me.id).consume, 0);
        // Only the payment notice for this order's number credits the points, which a freshly
        // loaded wallet then shows, along with a record "充值积分".
        backend.wallet.paid(order.no);
        assertTrue(order.paid);
        assertEquals("50.00", text(wallet(), R.id.tv_point));
        assertEquals("充值积分", backend.wallet.ledger(me.id).records.get(0).content);
    }
}
