/*
 * Walks one finished order through both ratings. The publisher rates the order from the finished
 * tab of their demands; then the stored user id is switched, and the talent rates it from the
 * finished tab of their orders. The rate helper checks that a missing star rating is refused,
 * saves the rating and hands the result back. The list then swaps its rate button for the
 * already-rated mark.
 */
package com.open.job.jobopen.view.activity.Menu;

import static com.open.job.jobopen.view.activity.Menu.FollowActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.willy.ratingbar.ScaleRatingBar;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J39: after an order is done, the publisher rates the talent and the talent rates the publisher. */
public class EvaluateActivityTest extends DemandTest {

    /** Rates the row's order from the finished tab's list, then back on that list. */
    private static void rate(FragmentActivity from, RecyclerView done, int stars, String text) {
        click(row(done, 0, R.id.tvEvaluate));
        // The intent is peeked before next() consumes it, because receiveResult needs that same
        // intent once the rating screen finishes.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        EvaluateActivity evaluate = next(from, EvaluateActivity.class);
        ((EditText) evaluate.findViewById(R.id.etEvaluate)).setText(text);
        click(evaluate.findViewById(R.id.right_icon_text));
        assertEquals("请选择星级", toast());
        ((ScaleRatingBar) evaluate.findViewById(R.id.srb_number)).setRating(stars);
        click(evaluate.findViewById(R.id.right_icon_text));
        await(evaluate::isFinishing);
        assertEquals("评论成功", toast());
        shadowOf(from).receiveResult(intent, shadowOf(evaluate).getResultCode(), null);
        await(() -> row(done, 0, R.id.tvAlready).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(done, 0, R.id.tvEvaluate).getVisibility());
    }

    @Test
    public void bothSidesRate() {
        Users.User boss = signIn("13800000001", "星光公司", 1);
        Users.User talent = user("13800000002", "王强", 0);
        ImApi.Order order = order(boss, talent, "官网改版", 1500, 4);
        order.status = 5;

        MyDemandActivity mine = Robolectric.buildActivity(MyDemandActivity.class).setup().get();
        RecyclerView done = tab(mine, 3);
        await(() -> rows(done, R.id.tvDemand).size() == 1);
        // This first rating screen is only used to see that an empty text is refused; it is left
        // open.
        click(row(done, 0, R.id.tvEvaluate));
        EvaluateActivity empty = next(mine, EvaluateActivity.class);
        click(empty.findViewById(R.id.right_icon_text));
        assertEquals("请输入评价内容", toast());
        rate(mine, done, 4, "按时交付质量很好");
        assertEquals(4, order.personalstarclass);
        assertEquals("按时交付质量很好", order.personalevaluation);
        click(row(done, 0, R.id.tvAlready));
        assertEquals("已经评价", toast());

        // Switching the stored user id makes the screens built next run as the talent.
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).putString("user_id", String.valueOf(talent.id));
        DemandOrderActivity orders = Robolectric.buildActivity(DemandOrderActivity.class).setup().get();
        RecyclerView finished = tab(orders, 1);
        await(() -> rows(finished, R.id.tvDemand).size() == 1);
        rate(orders, finished, 5, "需求清楚付款及时");
        // The talent's rating lands in the enterprise fields, and the publisher's earlier rating
        // in the personal fields stays as it was.
        assertEquals(5, order.enterprisestarclass);
        assertEquals("需求清楚付款及时", order.enterpriseevaluation);
        assertEquals(4, order.personalstarclass);
    }
}
