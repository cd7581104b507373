/*
 * Checks the wallet detail screen against records seeded per kind into the backend ledger. Each
 * record must appear as a "content amount" row, money by default and coins or points after
 * choosing them in the type popup. The second test checks paging into a list that first loaded
 * empty.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jobopen.backend.Users;
import jobopen.backend.WalletApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DetailedActivityTest extends AppTest {

    /** Each row on screen as "content amount". */
    private static List<String> rows(DetailedActivity screen) {
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create the child
        // rows the loop reads.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            TextView money = list.getChildAt(i).findViewById(R.id.tvMoney);
            rows.add(title.getText() + " " + money.getText());
        }
        return rows;
    }

    /** Picks a kind in the type popup and waits for its list. */
    private static void choose(DetailedActivity screen, int option, String kind) {
        click(screen.findViewById(R.id.llMarket));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the type label is checked here; each caller awaits the reloaded list itself.
        click(popup.getContentView().findViewById(option));
        assertEquals(kind, ((TextView) screen.findViewById(R.id.tvType)).getText().toString());
    }

    @Test
    public void listsTheDetailsOfEachKind() {
        Users.User me = signIn("13800000001", "张三", 0);
        // The argument before the amount picks the sign: 1 renders as + and 2 as -, so 100 shows
        // as +100.00元 and 30 as -30.00元.
        backend.wallet.add(me.id, WalletApi.MONEY, 1, 100, "任务收入");
        backend.wallet.add(me.id, WalletApi.MONEY, 2, 30, "提现到微信");
        backend.wallet.add(me.id, WalletApi.POINTS, 1, 50, "充值积分");
        backend.wallet.add(me.id, WalletApi.COINS, 1, 8.5, "动态打赏");

        DetailedActivity screen = Robolectric.buildActivity(DetailedActivity.class).setup().get();
        // Only the two money records show by default, newest first, so the withdrawal comes before
        // the income.
        await(() -> rows(screen).size() == 2);
        assertEquals(Arrays.asList("提现到微信 -30.00元", "任务收入 +100.00元"), rows(screen));

        // The tvMyself option selects coins (鲸币), and 8.5 shows with two decimals as +8.50鲸币.
        choose(screen, R.id.tvMyself, "鲸币");
        await(() -> rows(screen).get(0).startsWith("动态打赏"));
        assertEquals(Arrays.asList("动态打赏 +8.50鲸币"), rows(screen));

        // The tvIntegral option selects points (积分).
        choose(screen, R.id.tvIntegral, "积分");
        await(() -> rows(screen).get(0).startsWith("充值积分"));
        assertEquals(Arrays.asList("充值积分 +50.00积分"), rows(screen));
    }

    @Test
    public void detailsLoadedIntoAnEmptyListShowTheirRows() {
        Users.User me = signIn("13800000001", "张三", 0);
        DetailedActivity screen = Robolectric.buildActivity(DetailedActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> FollowActivityTest.rows(list, R.id.tvTitle).equals(List.of("暂无数据")));
        // Eleven come in after the list loaded: pulling up brings page 2, the oldest one
        for (int i = 1; i <= 11; i++) {
            // Amounts 1 to 11 let the single row on page 2 be identified as the first record,
            // +1.00元.
            backend.wallet.add(me.id, WalletApi.MONEY, 1, i, "任务收入" + i);
        }
        pullUp((View) list.getParent());
        await(() -> FollowActivityTest.rows(list, R.id.tvMoney).size() == 1);
        assertEquals(List.of("任务收入1 +1.00元"), rows(screen));
    }
}
