package com.open.job.jobopen.im;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.open.job.jobopen.AppTest;

import jobopen.backend.Users;

/** The IM tests' base: users with IM accounts, and logging in to IM. */
public abstract class ImTest extends AppTest {

    /** Gives the user an IM account, named by the id. */
    protected static Users.User im(Users.User user) throws Exception {
        // The IM user name is the id as text, with the same password that imLogin uses.
        EMClient.getInstance().createAccount(String.valueOf(user.id), "jobopen-im");
        return user;
    }

    /** Logs the user in to IM (logging out whoever was in). */
    protected static void imLogin(Users.User user) {
        EMClient.getInstance().logout(true);
        // Login reports through the callback; a failed login is turned into an assertion error
        // here.
        EMClient.getInstance().login(String.valueOf(user.id), "jobopen-im", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The callback can come after login returns, so wait until the client is connected.
        await(() -> EMClient.getInstance().isConnected());
    }
}
