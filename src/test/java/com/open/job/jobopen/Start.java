package com.open.job.jobopen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.Menu.MenuActivity;
import com.open.job.jobopen.view.activity.login.Splash2Activity;
import com.open.job.jobopen.view.activity.login.SplashActivity;
import com.open.job.jobopen.view.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the README's start command. Starts the backend stand-in, launches the launcher
 * activity, lets the splash countdown run and prints the screen the app lands on. With
 * -Dstart.phone=<phone> the app starts with that phone registered and logged in, lands on the home
 * screen and opens the menu from there.
 */
public class Start extends AppTest {

    @Test
    public void start() {
        // Without the property, or with it empty, the app starts logged out.
        String phone = System.getProperty("start.phone", "");
        if (!phone.isEmpty()) {
            // The phone also serves as the user name; the identity is 0.
            signIn(phone, phone, 0);
            // the identity was chosen on an earlier run, so the guide is not shown again
            SpUtil.getInstance(RuntimeEnvironment.getApplication()).putBoolean("", true);
        }
        System.out.println("backend stand-in at " + backend.url());

        // the launcher asks for the splash ad, then opens the second splash with its picture
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the launcher to finish, then reads the screen it started.
        await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("-> " + next.getComponent().getClassName());

        // the second splash goes to the guide at once, or after its 5 s countdown to login or main
        Splash2Activity splash2 = Robolectric.buildActivity(Splash2Activity.class, next).setup().get();
        // 6 s of looper time covers the 5 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent landing = shadowOf(splash2).getNextStartedActivity();
        System.out.println("landed on " + landing.getComponent().getClassName());

        // a logged-in user's home: its cards load, and its menu button opens the menu
        if (landing.getComponent().getClassName().equals(MainActivity.class.getName())) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class, landing).setup().get();
            // Waits until the list has its adapter before the menu button is used.
            await(() -> ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter() != null);
            // performClick directly, not click(): no toast is looked for here.
            main.findViewById(R.id.btn_menu).performClick();
            Intent menu = shadowOf(main).getNextStartedActivity();
            Robolectric.buildActivity(MenuActivity.class, menu).setup();
            System.out.println("-> " + menu.getComponent().getClassName());
        }
    }
}
