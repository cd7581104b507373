package com.open.job.jobopen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.open.job.jobopen.utils.SpUtil;

import jobopen.backend.Backend;
import jobopen.backend.Users;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the backend stand-in, started once and reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final Backend backend;

    static {
        try {
            backend = Backend.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /** Screens a test leaves open stay subscribed; each test gets an EventBus of its own. */
    @After
    public void forgetSubscribers() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** An update check still under way would answer in the next test, so it ends in this one. */
    @After
    public void finishUpdateChecks() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("update-check")) {
                thread.join();
            }
        }
    }

    /** A user registered at the stand-in. */
    protected static Users.User user(String tel, String name, int identity) {
        Users.User user = backend.users.add(tel, identity);
        user.name = name;
        return user;
    }

    /** Registers a user and keeps them logged in, with the preferences a login stores. */
    protected static Users.User signIn(String tel, String name, int identity) {
        Users.User user = user(tel, name, identity);
        SpUtil sp = SpUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.putString("user_id", String.valueOf(user.id));
        sp.putString("user_identity", String.valueOf(user.identity));
        sp.putString("user_name", user.name);
        sp.putString("user_image", user.img);
        sp.putString("user_phone", user.tel);
        sp.putString("user_city_id", String.valueOf(user.cityId));
        sp.putString("set_pwd", user.payPwd);
        sp.putString("isApprentice", String.valueOf(user.apprenticeStatus));
        sp.putString("ApprenticePrice", String.valueOf(user.apprenticeMoney));
        sp.putString("wx_openid", user.wx);
        sp.putBoolean("firstLogin", true);
        return user;
    }

    /** Runs the main looper until the condition holds: replies come back on other threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks after ToastUtils' quiet time (2.4 s after the last toast), so a toast it causes shows. */
    protected static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls up a SmartRefreshLayout from its bottom, far enough to load more. */
    protected static void pullUp(View pull) {
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 1000, 0));
        for (int y = 950; y >= 100; y -= 50) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 - y, MotionEvent.ACTION_MOVE, 500, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 500, 100, 0));
    }

    /** The row at that adapter position, after a layout pass on a 1080 x 1920 screen. */
    protected static View laidOut(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
