/*
 * Checks the identity-choice screen: submitting with nothing chosen only toasts and starts
 * nothing, while choosing the enterprise image and then submitting opens login with type "1".
 */
package com.open.job.jobopen.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J2: choose identity. */
public class SelectActivityTest extends AppTest {

    @Test
    public void anIdentityMustBeChosenAndGoesToLogin() {
        SelectActivity activity = Robolectric.buildActivity(SelectActivity.class).setup().get();
        click(activity.findViewById(R.id.tvSubmit));
        assertEquals("请选择人才还是企业", toast());
        // A null next intent shows that the toast path started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        click(activity.findViewById(R.id.ivEnterprise));
        click(activity.findViewById(R.id.tvSubmit));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("type"));
    }
}
