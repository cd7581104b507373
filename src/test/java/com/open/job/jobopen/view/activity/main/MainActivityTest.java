/*
 * Covers the home screen's swipeable cards of other users. Users are seeded in the backend, the
 * main screen is built, and each test waits until the adapter holds the expected count before
 * reading cards. Each read scrolls to a card and lays the list out at a fixed size, because a card
 * fills the screen and only a laid-out holder can be found. The tests cover paging five cards
 * before the end, the empty placeholder, filtering through the tag screen's result, a follow
 * posted from a user page, and the popup shown after swiping past the last card. One helper reads
 * the screen's private record list by reflection, because the follow state is kept there.
 */
package com.open.job.jobopen.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.HomeListBean;
import com.open.job.jobopen.view.activity.Menu.TalentMarketActivity;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** J10: the home cards, their paging and the talent market past the last one; J11: filtering them by a level-2 tag. */
public class MainActivityTest extends AppTest {

    private static RecyclerView cards(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /** The card at that adapter position, laid out (a card fills the screen). */
    private static View card(RecyclerView list, int position) {
        // Scrolling first makes the holder for that position exist after layout;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Every layout uses the same exact size, so each card takes the whole viewport and positions
     * line up from one read to the next.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) card(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Visits every adapter position in turn; each visit scrolls the list, so the list is left
        // on the last card.
        for (int k = 0; k < list.getAdapter().getItemCount(); k++) {
            names.add(name(list, k));
        }
        return names;
    }

    @Test
    public void cardsShowTheOtherUsersAndLoadTheNextPageFiveBeforeTheEnd() {
        signIn("13800000001", "李雷", 0);
        // k from 1 to 25 appends 11 through 35, giving 25 distinct numbers of the same length;
        // with the signed-in user that makes 26 accounts, 25 of them shown as cards.
        for (int k = 1; k <= 25; k++) {
            user("138000001" + (10 + k), "人才" + k, 0);
        }
        // Card 0 is expected to show this label as two tag names joined by a space, so user 2 is
        // the talent on the first card.
        backend.users.byId(2).label = "11,12";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(activity);
        // The first page holds 20 cards, which leaves five talents on the server for the next
        // page.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertEquals("人才1", name(list, 0));
        assertEquals("Android iOS", ((TextView) card(list, 0).findViewById(R.id.tv_skill_tag)).getText().toString());
        assertEquals("人才2", name(list, 1));

        // A fling from card 14 aims at card 15, five before the end: the next page comes.
        card(list, 14);
        list.scrollBy(10, 0);
        list.fling(8000, 0);
        // The second page adds the remaining five, for 25 in all, with the last talent at position
        // 24.
        await(() -> list.getAdapter().getItemCount() == 25);
        assertEquals("人才25", name(list, 24));
    }

    @Test
    public void noOtherUsersGivesTheToast() {
        signIn("13800000001", "李雷", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The toast appears only once the empty list has come back, so the test waits for it.
        await(() -> "暂无用户，请稍后刷新..".equals(toast()));
        // The adapter's placeholder row takes the cards' place.
        assertEquals(1, cards(activity).getAdapter().getItemCount());
        assertEquals("暂无用户", ((TextView) card(cards(activity), 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aLevel2TagFromTheScreenKeepsOnlyItsUsers() {
        signIn("13800000001", "李雷", 0);
        // Labels are comma-separated tag ids; the fourth user is seeded with identity 1 and still
        // counts toward the three cards, so the list does not filter by identity.
        user("13800000002", "张三", 0).label = "11";
        user("13800000003", "王五", 0).label = "12,22";
        user("13800000004", "赵六", 1).label = "22";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(activity);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        click(activity.findViewById(R.id.viewScreen));
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        // The tag screen is started for a result, and that result is later fed back through the
        // same intent.
        assertEquals(ScreenActivity.class.getName(), forResult.intent.getComponent().getClassName());
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, forResult.intent).setup().get();
        RecyclerView one = screen.findViewById(R.id.recyclerViewOne);
        RecyclerView two = screen.findViewById(R.id.recyclerViewTwo);
        // The first level-1 tag (开发) is chosen at once; choosing 设计 brings its level-2 tags.
        await(() -> two.getAdapter() != null && tag(two, 0).equals("Android"));
        assertEquals("设计", tag(one, 1));
        // Tapping the second level-1 row reloads the second list with that tag's children.
        click(one.findViewHolderForAdapterPosition(1).itemView);
        await(() -> tag(two, 0).equals("UI设计"));
        assertEquals("平面设计", tag(two, 1));
        // Choosing a level-2 tag closes the tag screen at once with result 1001; no confirm step
        // is needed.
        click(two.findViewHolderForAdapterPosition(1).itemView);

        assertEquals(1001, shadowOf(screen).getResultCode());
        shadowOf(activity).receiveResult(forResult.intent, 1001, shadowOf(screen).getResultIntent());
        // Only the two users whose labels contain 22 remain, in their original order, while the
        // user labelled only 11 is dropped; 22 is the one id both remaining users share.
        await(() -> list.getAdapter().getItemCount() == 2 && names(list).equals(List.of("王五", "赵六")));
    }

    /** The tag's name in that row of the screen's lists. */
    private static String tag(RecyclerView list, int position) {
        // The list is laid out before reading, so the holder at that position exists.
        layOut(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvOneTag)).getText().toString();
    }

    @Test
    public void followingFromACardsPageMarksThatCard() throws Exception {
        Users.User me = signIn("13800000001", "李雷", 0);
        user("13800000002", "张三", 0);
        Users.User wang = user("13800000003", "王五", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(activity);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The info area of the second card opens that user's page, with the user's id in the id
        // extra.
        click(card(list, 1).findViewById(R.id.rl_info));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(String.valueOf(wang.id), page.getStringExtra("id"));
        MyTrendActivity trend = Robolectric.buildActivity(MyTrendActivity.class, page).setup().get();
        TextView follow = trend.findViewById(R.id.tvFollow);
        // The page shows the unfollowed label only after loading the relation, so the click waits
        // for it.
        await(() -> follow.getText().toString().equals("关注"));
        click(follow);
        await(() -> follow.getText().toString().equals("已关注"));

        // The card's record takes the follow the page posted (HomeFollowEvent).
        assertEquals(1, cardRecords(activity).get(1).getFollow());
        // Only the followed card changes; the first card's record keeps 0.
        assertEquals(0, cardRecords(activity).get(0).getFollow());
        // The follow is stored for the signed-in user.
        assertEquals(me.id, backend.people.follows.get(0).uid);
    }

    @Test
    public void swipingPastTheLastCardOffersTheTalentMarket() {
        signIn("13800000001", "李雷", 0);
        user("13800000002", "张三", 0);
        user("13800000003", "王五", 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = cards(activity);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // A swipe to the last card, then one more past it.
        layOut(list);
        // The list was laid out just before, so the fling has a measured viewport to scroll.
        list.fling(8000, 0);
        // Two seconds of idle time let the fling and its snap settle before the card is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("王五", name(list, 1));
        list.fling(8000, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second fling, past the last card, is what shows this popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The enter button in the popup opens the talent market.
        click(popup.getContentView().findViewById(R.id.tv_enter));
        assertEquals(TalentMarketActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The records behind the cards: the screen keeps the follow state there, not in a view. */
    @SuppressWarnings("unchecked")
    private static List<HomeListBean.RetvalueBean.RecordsBean> cardRecords(MainActivity activity) throws Exception {
        // Reads the private field bean by reflection; renaming that field in MainActivity makes
        // this helper throw NoSuchFieldException.
        Field bean = MainActivity.class.getDeclaredField("bean");
        bean.setAccessible(true);
        return (List<HomeListBean.RetvalueBean.RecordsBean>) bean.get(activity);
    }
}
