package com.open.job.jobopen.view.activity.Menu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;

import java.util.ArrayList;
import java.util.List;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The demand tests' base: demands in the stand-in's store, pickers and tabs. */
public abstract class DemandTest extends AppTest {

    /** A demand of the publisher's in that status: 10-20 days, for 1000-3000 yuan, category Java (13). */
    protected static ImApi.Order demand(Users.User publisher, String title, int status) {
        // Every demand is made with a 1000-3000 price range; the fields set after it fill in the
        // category, day range and status.
        ImApi.Order demand = backend.im.add(publisher.id, title, title + "的具体需求", "", 2, 1000, 3000);
        demand.classtwoid = 13;
        demand.startday = 10;
        demand.endday = 20;
        demand.status = status;
        return demand;
    }

    /** A demand the talent took at that price, in that step (sts). */
    protected static ImApi.Order order(Users.User publisher, Users.User talent, String title, double price, int sts) {
        // Orders are built on a demand in status 3; sts then carries the order's own step, apart
        // from status.
        ImApi.Order order = demand(publisher, title, 3);
        order.receiptuserid = talent.id;
        order.ultimatelyprice = price;
        order.ultimatelyday = 15;
        order.sts = sts;
        return order;
    }

    /** Picks the item at that position in the wheel dialog showing now. */
    protected static void pick(int position) {
        // The wheel may only show after posted work runs, so wait before touching it.
        await(() -> wheel() != null);
        Dialog dialog = wheel();
        ViewGroup rows = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.smartWheelView)).getChildAt(0);
        // Item n is child n+1 of the wheel's row container, so position 0 is the first item.
        rows.getChildAt(position + 1).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        // Runs what confirming posted, so the pick has landed when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives null while no wheel is showing; a dismissed one still in the shown list is skipped.
     */
    private static Dialog wheel() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.smartWheelView) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The text of the view with that id in each row, the "no data" row left out. */
    protected static List<String> rows(RecyclerView list, int id) {
        // Called only for its layout pass; without it the list has no children to read.
        FollowActivityTest.rows(list, id);
        List<String> texts = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            if (!(list.getChildViewHolder(row) instanceof NoDataEmpty) && row.findViewById(id) != null) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /** Shows the pager's tab at that position and returns its list once loaded. */
    protected static RecyclerView tab(FragmentActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        // Lets the pager add the page's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // The adapter is only set once the page has loaded.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** Starts the activity the last one started, as the user sees it next. */
    protected static <T extends FragmentActivity> T next(FragmentActivity from, Class<T> kind) {
        // This takes the intent off the queue, so each started activity can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or a different screen was.
        if (intent == null || !intent.getComponent().getClassName().equals(kind.getName())) {
            throw new AssertionError("did not start " + kind.getSimpleName() + ": " + intent);
        }
        return Robolectric.buildActivity(kind, intent).setup().get();
    }
}
