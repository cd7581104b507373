/*
 * Drives a whole incoming voice call: two users are registered with the IM layer, and the
 * signed-in one receives a call from the other. The intent that the call starts is used to build
 * the call screen. Its buttons are clicked in order, answer and then hang up, and the shown state
 * is checked after each click.
 */
package com.open.job.jobopen.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.open.job.jobopen.R;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J24: an incoming voice call opens the call screen, which answers and hangs up. */
public class VoiceCallActivityTest extends ImTest {

    @Test
    public void anIncomingCallIsAnsweredAndHungUp() throws Exception {
        Users.User me = im(signIn("13800000001", "小王", 0));
        Users.User li = im(user("13800000002", "老李", 1));
        imLogin(me);
        EMClient.getInstance().callManager().receiveVoiceCall(String.valueOf(li.id));
        // Draining the main looper lets the incoming-call handling start the activity before its
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), intent.getComponent().getClassName());
        VoiceCallActivity call = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup().get();
        assertEquals(String.valueOf(li.id), ((TextView) call.findViewById(R.id.tvName)).getText().toString());
        click(call.findViewById(R.id.tvAnswer));
        assertEquals("通话中", ((TextView) call.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.GONE, call.findViewById(R.id.tvAnswer).getVisibility());

        click(call.findViewById(R.id.tvHangUp));
        assertTrue(call.isFinishing());
        // A second endCall throwing shows that hanging up left no active call behind.
        assertThrows(EMNoActiveCallException.class, () -> EMClient.getInstance().callManager().endCall());
    }
}
