// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): one chat message.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds one message's type, id, sender, recipient, time, body and attributes. The factory methods
 * fill these for a message sent by the logged-in user, and each new id comes from a shared counter
 * seeded from the clock. receivedCopy gives the recipient an unread copy with the same id.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum ChatType {
        /**
         * Only one-to-one chat exists in this stub; the real SDK also has GroupChat and ChatRoom.
         */
        Chat
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    enum Direct {
        SEND, RECEIVE
    }

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis() * 1000);

    private final Type type;
    private String msgId;
    private EMMessageBody body;
    private ChatType chatType = ChatType.Chat;
    private final Map<String, Object> attributes = new HashMap<>();
    String from;
    String to;
    long msgTime;
    Direct direct = Direct.SEND;
    volatile Status status = Status.CREATE;
    boolean unread;
    EMCallBack callback;

    private EMMessage(Type type) {
        this.type = type;
        msgId = String.valueOf(lastId.incrementAndGet());
        from = EMClient.getInstance().getCurrentUser();
        msgTime = System.currentTimeMillis();
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return create(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * sendOriginalImage is ignored here, so the file is always sent as it is; the real SDK
     * compresses the image when the flag is false.
     */
    public static EMMessage createImageSendMessage(String path, boolean sendOriginalImage, String to) {
        return create(Type.IMAGE, new EMImageMessageBody(new File(path)), to);
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int length, String to) {
        return create(Type.VIDEO, new EMVideoMessageBody(videoPath, thumbPath, length, new File(videoPath).length()), to);
    }

    public static EMMessage createVoiceSendMessage(String path, int length, String to) {
        return create(Type.VOICE, new EMVoiceMessageBody(new File(path), length), to);
    }

    public static EMMessage createFileSendMessage(String path, String to) {
        return create(Type.FILE, new EMFileMessageBody(new File(path)), to);
    }

    private static EMMessage create(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage(type);
        message.body = body;
        message.to = to;
        return message;
    }

    /** The copy the server hands to the recipient: same id, time and content, unread. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type);
        copy.msgId = msgId;
        copy.body = body;
        copy.chatType = chatType;
        copy.attributes.putAll(attributes);
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.unread = true;
        return copy;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + name + " not found");
        }
        return value.toString();
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value == null ? defaultValue : value.toString();
    }

    public int getIntAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (!(value instanceof Integer)) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + name + " not found or not an int");
        }
        return (Integer) value;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The other party: the sender of a received message, the recipient of a sent one. */
    public String getUserName() {
        return direct == Direct.RECEIVE ? from : to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Status status() {
        return status;
    }
}
