// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): the messages exchanged with one user.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String id;
    /** Every message, oldest first: what the device's database holds. */
    private final List<EMMessage> stored = new ArrayList<>();
    /** Memory holds the stored messages from this index on (a run that ends with the latest). */
    private int firstLoaded;
    private String extField = "";

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    synchronized void append(EMMessage message) {
        stored.add(message);
    }

    /** Loading a conversation brings its latest message into memory. */
    synchronized void load() {
        if (firstLoaded >= stored.size() && !stored.isEmpty()) {
            firstLoaded = stored.size() - 1;
        }
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : stored) {
            message.unread = false;
        }
    }

    /** The messages in memory, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(stored.subList(Math.min(firstLoaded, stored.size()), stored.size()));
    }

    /** Up to pageSize stored messages older than startMsgId (the latest ones when it is null), oldest first; they join memory. */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        if (end < 0) {
            end = stored.size();
        }
        int start = Math.max(0, end - Math.max(pageSize, 0));
        firstLoaded = Math.min(firstLoaded, start);
        return new ArrayList<>(stored.subList(start, end));
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int index = indexOf(msgId);
        if (index < 0) {
            return null;
        }
        EMMessage message = stored.get(index);
        if (markAsRead) {
            message.unread = false;
        }
        return message;
    }

    public synchronized boolean updateMessage(EMMessage message) {
        int index = indexOf(message.getMsgId());
        if (index < 0) {
            return false;
        }
        stored.set(index, message);
        return true;
    }

    /** Empties memory; the stored messages stay. */
    public synchronized void clear() {
        firstLoaded = stored.size();
    }

    public void setExtField(String extField) {
        this.extField = extField;
    }

    public String getExtField() {
        return extField;
    }

    private int indexOf(String msgId) {
        if (msgId != null) {
            for (int i = 0; i < stored.size(); i++) {
                if (msgId.equals(stored.get(i).getMsgId())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
