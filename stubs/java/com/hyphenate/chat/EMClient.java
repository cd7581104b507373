// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the client, with its server, kept in this process.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /** The accounts the server knows; passwords are not checked. */
    private final Set<String> accounts = new HashSet<>();
    private Context context;
    private String currentUser;
    private EMChatManager chatManager = new EMChatManager(this);
    private EMPushManager pushManager = new EMPushManager(this);
    private EMCallManager callManager = new EMCallManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();

    public static EMClient getInstance() {
        return instance;
    }

    /** Starts the client for this run of the app: an empty server, no one logged in. */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        connectionListeners.clear();
        accounts.clear();
        currentUser = null;
        chatManager = new EMChatManager(this);
        pushManager = new EMPushManager(this);
        callManager = new EMCallManager(this);
    }

    /** Blocks, like the real call; fails when the name is empty or taken. */
    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (TextUtils.isEmpty(username)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "invalid user name");
        }
        if (!accounts.add(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exist");
        }
    }

    /** Logs in any user whose account exists; the result comes on the main thread. */
    public void login(String username, String password, final EMCallBack callback) {
        final int error;
        synchronized (this) {
            if (currentUser != null) {
                error = EMError.USER_ALREADY_LOGIN;
            } else if (!accounts.contains(username)) {
                error = EMError.USER_NOT_FOUND;
            } else {
                currentUser = username;
                error = EMError.EM_NO_ERROR;
            }
        }
        post(() -> {
            if (error == EMError.EM_NO_ERROR) {
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
                callback.onSuccess();
            } else {
                callback.onError(error, error == EMError.USER_NOT_FOUND ? "user not found" : "user already login");
            }
        });
    }

    /**
     * unbindToken is ignored; the Hyphenate SDK unbinds the device's push token from the account
     * when it is true.
     */
    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return EMError.EM_NO_ERROR;
    }

    public synchronized boolean isConnected() {
        // Connected means logged in here; the Hyphenate SDK reports its live link to the server,
        // which can drop while a user stays logged in.
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public synchronized EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public synchronized EMPushManager pushManager() {
        return pushManager;
    }

    public synchronized EMCallManager callManager() {
        return callManager;
    }

    synchronized Context context() {
        return context;
    }

    /** Results reach the app later, on the main thread (the real client answers from its own threads). */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
