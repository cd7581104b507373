/*
 * Walks the launch chain. The splash screen fetches the splash picture and passes it to the second
 * splash screen, which routes by saved state. On a first run it opens the guide, whose start
 * button leads to the identity choice. For a signed-in user it waits out a countdown and then
 * opens the main screen. The splash helper is shared by both tests, so its assertions apply to
 * each.
 */
package com.open.job.jobopen.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J1: open the app. */
public class SplashActivityTest extends AppTest {

    /** The launcher asks for the splash ad and opens the second splash screen with its picture. */
    private static Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The first splash finishes only after the picture request returns, so the wait also
        // covers that call.
        await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Splash2Activity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstRunShowsTheGuideThenTheIdentityChoice() {
        backend.account.splashImg = backend.url() + "files?key=ad.png";
        Intent next = splash();
        // The picture URL reaches the second screen unchanged as the img extra.
        assertEquals(backend.account.splashImg, next.getStringExtra("img"));
        // The first splash records the first-run flag as "1".
        assertEquals("1", SpUtil.getInstance(RuntimeEnvironment.getApplication()).getString("isFirstOne", ""));

        Splash2Activity splash2 = Robolectric.buildActivity(Splash2Activity.class, next).setup().get();
        // On a first run the second splash starts the guide at once, with no countdown.
        Intent guide = shadowOf(splash2).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        click(activity.findViewById(R.id.tvStart));
        assertEquals(SelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserReachesTheMainScreenAfterTheCountdown() {
        signIn("13800000001", "张三", 0);
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("", true);

        Splash2Activity splash2 = Robolectric.buildActivity(Splash2Activity.class, splash()).setup().get();
        // After 3 seconds the countdown is still running and nothing has started; after another 3,
        // 6 in all, it has ended and the main screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, shadowOf(splash2).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash2).getNextStartedActivity().getComponent().getClassName());
    }
}
