package com.open.job.jobopen.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.open.job.jobopen.R;

import jobopen.backend.ImApi;
import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J18: copying one of my orders into the chat lists the orders I took. */
public class CopyOrderActivityTest extends ImTest {

    @Test
    public void listsTheOrdersITookAndWantsOneChosen() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User boss = im(user("13800000002", "老李", 1));
        Users.User other = user("13800000003", "张工", 1);
        imLogin(me);
        ImApi.Order taken = backend.im.add(boss.id, "公司官网改版", "首页和产品页重新设计", "", 2, 1500, 1500);
        taken.receiptuserid = me.id;
        taken.ultimatelyprice = 1400;
        taken.status = 3;
        backend.im.add(other.id, "小程序开发", "点餐小程序", "", 2, 3000, 3000).status = 1;

        ChatActivity chat = ChatActivityTest.open(other).get();
        click(chat.findViewById(R.id.btn_multimedia));
        click(chat.findViewById(R.id.ll_order));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(R.id.tv_copy_order));
        CopyOrderActivity copy = Robolectric.buildActivity(CopyOrderActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();

        ViewPager pages = copy.findViewById(R.id.vp_order);
        // Page and fragment index 1 is the received-orders tab; index 0 is the sent tab.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView received = copy.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        await(() -> received.getAdapter() != null);
        // Under Robolectric the list makes no child views until it is measured and laid out, so
        // getChildAt(0) needs this pass.
        received.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        received.layout(0, 0, 1080, 1920);
        assertEquals(1, received.getAdapter().getItemCount());
        View row = received.getChildAt(0);
        assertEquals("公司官网改版", ((TextView) row.findViewById(R.id.tv_order_name)).getText().toString());
        // Shows the final price of 1400, not the asked 1500, written with two decimals.
        assertEquals("1400.00", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        // ticked, then ticked off again
        click(row);
        click(row);
        // After the two clicks nothing is ticked, so sending is refused with a toast.
        click(copy.findViewById(R.id.tv_send));
        assertEquals("请选择订单！", toast());
    }

    @Test
    public void ordersPublishedAfterAnEmptyTabLoadedShowTheirRows() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User other = user("13800000003", "张工", 1);
        imLogin(me);
        ChatActivity chat = ChatActivityTest.open(other).get();
        click(chat.findViewById(R.id.btn_multimedia));
        click(chat.findViewById(R.id.ll_order));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_copy_order));
        CopyOrderActivity copy = Robolectric.buildActivity(CopyOrderActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView sent = copy.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        await(() -> sent.getAdapter() != null);
        // With no orders, position 0 holds a placeholder row whose tvTitle reads 暂无数据.
        assertEquals("暂无数据", ((TextView) laidOut(sent, 0).findViewById(R.id.tvTitle)).getText().toString());
        // Twenty-one are published after the tab loaded: pulling up brings page 2, the oldest one
        for (int i = 1; i <= 21; i++) {
            backend.im.add(me.id, "订单" + i, "内容", "", 2, 100, 200).status = 1;
        }
        // The list's parent is the pull-to-refresh layout that gets the drag.
        pullUp((View) sent.getParent());
        await(() -> laidOut(sent, 0).findViewById(R.id.tv_order_name) != null);
        // The placeholder at position 0 is replaced by the real row for 订单1.
        assertEquals("订单1", ((TextView) laidOut(sent, 0).findViewById(R.id.tv_order_name)).getText().toString());
    }
}
