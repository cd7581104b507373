/*
 * Sends feedback from a freshly built feedback screen and checks what reaches the backend. The
 * screen closes with a success toast only when the opinion is not blank.
 */
package com.open.job.jobopen.view.activity.Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J60: feedback. */
public class FeedbackActivityTest extends AppTest {

    private void send(String opinion) {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etFeedback)).setText(opinion);
        click(activity.findViewById(R.id.right_icon_text));
        await(activity::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void opinionsReachTheServerAndTheScreenCloses() {
        send("希望增加夜间模式");
        send("搜索可以更快一些");
        // Each send adds one entry, in send order, so the second opinion sits at index 1.
        assertEquals(2, backend.system.feedback.size());
        assertEquals("搜索可以更快一些", backend.system.feedback.get(1).get("opinion"));
    }

    @Test
    public void emptyOpinionIsNotSent() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etFeedback)).setText("   ");
        click(activity.findViewById(R.id.right_icon_text));
        assertEquals("请输入宝贵意见", toast());
        assertFalse(activity.isFinishing());
        assertTrue(backend.system.feedback.isEmpty());
    }
}
