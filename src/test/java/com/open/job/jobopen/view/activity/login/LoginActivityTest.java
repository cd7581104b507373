/*
 * Tests the login screen in its SMS-code and password modes against the backend's account records.
 * A code login requests a code, waits for the "sent" toast and types the code that the backend
 * stored for that phone. After login, an unknown phone goes to the profile screen. A known phone
 * goes to the main screen with its record saved to SpUtil and the chat client signed in. Wrong
 * codes and wrong passwords show a toast and start nothing.
 */
package com.open.job.jobopen.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.main.MainActivity;

import jobopen.backend.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J3: log in with an SMS code; J4: log in with a password. */
public class LoginActivityTest extends AppTest {

    /**
     * The "type" extra carries the identity a new account is created with; the second test starts
     * without it.
     */
    private static LoginActivity open(String type) {
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    private static void type(LoginActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the phone, asks for a code and types the one the stand-in sent. */
    private static void code(LoginActivity activity, String phone) {
        type(activity, R.id.etPhone, phone);
        click(activity.findViewById(R.id.tvSend));
        await(() -> "验证码已发送".equals(toast()));
        // The code is read from the backend's map of codes sent, keyed by phone.
        type(activity, R.id.etCode, backend.account.codes.get(phone));
    }

    private static Intent login(LoginActivity activity) {
        click(activity.findViewById(R.id.tvLogin));
        // The next screen is started only after the backend answers, so the test waits for it with
        // peek before taking the intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newPhoneWithTheRightCodeGoesToTheProfileScreen() {
        // Type "1" opens the screen for identity 1.
        LoginActivity activity = open("1");
        code(activity, "13800000003");
        // the codes sent have six digits
        type(activity, R.id.etCode, "12345");
        click(activity.findViewById(R.id.tvLogin));
        await(() -> "验证码错误".equals(toast()));
        // A wrong code starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.etCode, backend.account.codes.get("13800000003"));
        Intent next = login(activity);
        Users.User user = backend.users.byTel("13800000003");
        assertEquals(PerfectlnformationActivity.class.getName(), next.getComponent().getClassName());
        // A new phone is registered during login with the identity from the "type" extra. Its id
        // and that type are passed on to the profile screen as strings.
        assertEquals(String.valueOf(user.id), next.getStringExtra("id"));
        assertEquals("1", next.getStringExtra("type"));
        assertEquals(1, user.identity);
    }

    @Test
    public void knownPhoneIsLoggedInWithItsRecord() throws Exception {
        // An existing identity 1 user with a city and a pay password, to check that each of these
        // is copied into SpUtil.
        Users.User user = user("13800000004", "王五", 1);
        user.cityId = 301;
        user.payPwd = "123456";
        // A chat account is created for the user's id, so the chat login that follows can succeed.
        EMClient.getInstance().createAccount(String.valueOf(user.id), "pwd");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        // started without an identity, as after logging out
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        code(activity, "13800000004");
        assertEquals(MainActivity.class.getName(), login(activity).getComponent().getClassName());

        SpUtil sp = SpUtil.getInstance(activity);
        // Every preference is stored as a string except firstLogin, which is a boolean. set_pwd is
        // "1" because the user has a pay password.
        assertEquals(String.valueOf(user.id), sp.getString("user_id", ""));
        assertEquals("1", sp.getString("user_identity", ""));
        assertEquals("王五", sp.getString("user_name", ""));
        assertEquals("301", sp.getString("user_city_id", ""));
        assertEquals("1", sp.getString("set_pwd", ""));
        assertEquals(true, sp.getBoolean("firstLogin", false));
        // The chat sign-in finishes asynchronously, so the test waits until the current chat user
        // is this user's id.
        await(() -> String.valueOf(user.id).equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void passwordLoginNeedsTheRightPassword() {
        Users.User user = user("13800000005", "赵六", 0);
        user.pwd = "secret1";
        LoginActivity activity = open("0");
        // tvSwitch switches the screen from code login to password login.
        click(activity.findViewById(R.id.tvSwitch));
        type(activity, R.id.etPhone, "13800000005");
        type(activity, R.id.etPwd, "secret2");
        click(activity.findViewById(R.id.tvLogin));
        await(() -> "密码错误".equals(toast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.etPwd, "secret1");
        assertEquals(MainActivity.class.getName(), login(activity).getComponent().getClassName());
        assertEquals(String.valueOf(user.id), SpUtil.getInstance(activity).getString("user_id", ""));
    }
}
