// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): sends and keeps messages, in this process.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient client;
    /** Each user's conversations by the other party's id: what the server and that user's device keep. */
    private final Map<String, Map<String, EMConversation>> mailboxes = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Stores the message in the sender's conversation and hands a copy to the recipient's, then
     * reports to the message's callback on the main thread. Command messages are not stored, and
     * reach the recipient only while logged in (never, in this single-device stand-in).
     */
    public void sendMessage(final EMMessage message) {
        final EMCallBack callback = message.callback;
        String user = client.getCurrentUser();
        if (user == null) {
            message.status = EMMessage.Status.FAIL;
            if (callback != null) {
                EMClient.post(() -> callback.onError(EMError.USER_NOT_LOGIN, "not logged in"));
            }
            return;
        }
        synchronized (this) {
            message.from = user;
            message.direct = EMMessage.Direct.SEND;
            message.msgTime = System.currentTimeMillis();
            message.status = EMMessage.Status.INPROGRESS;
            // No file is sent and onProgress never fires; the Hyphenate SDK uploads the attachment
            // and reports its progress to the callback.
            if (message.getBody() instanceof EMFileMessageBody) {
                ((EMFileMessageBody) message.getBody()).uploaded();
            }
            if (message.getType() != EMMessage.Type.CMD) {
                conversation(user, message.getTo()).append(message);
                if (!user.equals(message.getTo())) {
                    conversation(message.getTo(), user).append(message.receivedCopy());
                }
            }
        }
        // Success always comes on the main thread here, whereas the Hyphenate SDK reports it from
        // its own threads.
        EMClient.post(() -> {
            message.status = EMMessage.Status.SUCCESS;
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /**
     * For tests: the server delivers a message that user from sent. The message (made with one of
     * the EMMessage factories) goes to its to, or to the logged-in user when it has none. It is
     * stored unread in the recipient's conversation with from (command messages are not stored),
     * and when the recipient is logged in the message listeners hear of it on this thread.
     */
    public void deliverMessage(String from, EMMessage message) {
        String user = client.getCurrentUser();
        String to = message.getTo() != null ? message.getTo() : user;
        synchronized (this) {
            message.from = from;
            message.to = to;
            message.direct = EMMessage.Direct.RECEIVE;
            message.msgTime = System.currentTimeMillis();
            message.status = EMMessage.Status.SUCCESS;
            message.unread = true;
            if (message.getType() != EMMessage.Type.CMD) {
                conversation(to, from).append(message);
            }
        }
        if (to != null && to.equals(user)) {
            List<EMMessage> messages = new ArrayList<>();
            messages.add(message);
            for (EMMessageListener listener : messageListeners) {
                if (message.getType() == EMMessage.Type.CMD) {
                    listener.onCmdMessageReceived(messages);
                } else {
                    listener.onMessageReceived(messages);
                }
            }
        }
    }

    /** The logged-in user's conversation with username, or null when there is none. */
    public synchronized EMConversation getConversation(String username) {
        String user = client.getCurrentUser();
        EMConversation conversation = user == null ? null : mailbox(user).get(username);
        if (conversation != null) {
            conversation.load();
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null) {
            return new HashMap<>();
        }
        Map<String, EMConversation> conversations = mailbox(user);
        for (EMConversation conversation : conversations.values()) {
            conversation.load();
        }
        return conversations;
    }

    public void loadAllConversations() {
        getAllConversations();
    }

    /** Removes the conversation; without deleteMessages only its memory is emptied. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        String user = client.getCurrentUser();
        if (user == null) {
            return false;
        }
        if (deleteMessages) {
            return mailbox(user).remove(username) != null;
        }
        EMConversation conversation = mailbox(user).get(username);
        if (conversation != null) {
            conversation.clear();
        }
        return conversation != null;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private Map<String, EMConversation> mailbox(String user) {
        Map<String, EMConversation> mailbox = mailboxes.get(user);
        if (mailbox == null) {
            mailbox = new LinkedHashMap<>();
            mailboxes.put(user, mailbox);
        }
        return mailbox;
    }

    private EMConversation conversation(String user, String username) {
        Map<String, EMConversation> mailbox = mailbox(user);
        EMConversation conversation = mailbox.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            mailbox.put(username, conversation);
        }
        return conversation;
    }
}
