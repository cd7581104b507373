/*
 * Turns a Hyphenate chat history into the app's MessageBean list for one conversation, and edits
 * stored card messages in place. foreachMsg walks the messages once and picks a body type from the
 * Hyphenate message type, and for text also from marker strings. It builds each bean with one of
 * two base factories, chosen by whether the sender is the friend. The static userPic and userName
 * fields are shared state: foreachMsg refreshes them from each message's attributes, initUserInfo
 * may overwrite them from a server reply, and getBaseReceiveMessage copies userPic into received
 * beans. updateOrder and updateTeam rewrite the int attributes that foreachMsg later reads back
 * for order and team cards.
 */
package com.open.job.jobopen.im.imUtils;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.open.job.jobopen.bean.AudioMsgBody;
import com.open.job.jobopen.bean.FileMsgBody;
import com.open.job.jobopen.bean.ImageMsgBody;
import com.open.job.jobopen.bean.MessageBean;
import com.open.job.jobopen.bean.MsgSendStatus;
import com.open.job.jobopen.bean.MsgType;
import com.open.job.jobopen.bean.OrderMsgBody;
import com.open.job.jobopen.bean.TeamMsgBody;
import com.open.job.jobopen.bean.TextMsgBody;
import com.open.job.jobopen.bean.VideoMsgBody;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.im.bean.SimpleUserInfoBean;
import com.open.job.jobopen.utils.HttpUtil;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

public class SearchDBUtils {
    /**
     * Holds the avatar from the last message read, or from a server reply; shared by all calls and
     * read only by getBaseReceiveMessage.
     */
    private static String userPic;
    private static String userName;

    /**
     * Returns one bean per message, in input order. Location and CMD messages are left out, as are
     * order or team cards whose attributes cannot be read; an empty input gives an empty list.
     * myId and friendId decide both the direction and which marker strings count as cards.
     */
    public static ArrayList<MessageBean> foreachMsg(List<EMMessage> messages,String myId,String friendId) {
        ArrayList<MessageBean> list = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            // Both attributes default to empty, so a message without them clears the values left
            // by the previous message.
            userName=messages.get(i).getStringAttribute("userName","");
            userPic=messages.get(i).getStringAttribute("userPic","");
            // If either attribute is missing, a profile request for the friend is made; this
            // happens once for each such message, not once per call.
            if(TextUtils.isEmpty(userName)||TextUtils.isEmpty(userPic)){
                initUserInfo(friendId);
            }
            if (messages.get(i).getType() == EMMessage.Type.TXT) {
                String message = ((EMTextMessageBody) messages.get(i).getBody()).getMessage();
                // A text equal to the marker plus an id is an order card: with friendId "42", the
                // text "ORDER&SEND&IM&42" matches here, and the marker with myId matches the next
                // branch, which builds the same card. The suffix does not set the direction;
                // getFrom does.
                if(message.equals("ORDER&SEND&IM&"+friendId)){
                    // A missing attribute throws HyphenateException before list.add, so the catch
                    // drops this message from the result.
                    try {
                        String title = messages.get(i).getStringAttribute("title");
                        String img = messages.get(i).getStringAttribute("img");
                        String company_name = messages.get(i).getStringAttribute("company");
                        String price = messages.get(i).getStringAttribute("price");
                        String introduce = messages.get(i).getStringAttribute("introduce");
                        int orderID = messages.get(i).getIntAttribute("orderID");
                        int type = messages.get(i).getIntAttribute("type");
                        MessageBean msgBean;
                        // Messages from friendId become received beans, and every other sender
                        // gives a sent bean.
                        if(messages.get(i).getFrom().equals(friendId)){
                            msgBean = getBaseReceiveMessage(MsgType.ORDER,true,myId,friendId);
                        }else{
                            msgBean = getBaseSendMessage(MsgType.ORDER,true,myId,friendId);
                        }
                        OrderMsgBody msgBody=new OrderMsgBody();
                        msgBody.setTitle(title);
                        msgBody.setImg(img);
                        msgBody.setIntroduce(introduce);
                        msgBody.setPrice(price);
                        msgBody.setType(type);
                        msgBody.setCompany(company_name);
                        msgBody.setId(orderID);
                        msgBean.setBody(msgBody);
                        msgBean.setMsgId(messages.get(i).getMsgId());
                        msgBean.setSentTime(messages.get(i).getMsgTime());
                        list.add(msgBean);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }

                }else if(message.equals("ORDER&SEND&IM&"+myId)){
                    try {
                        String title = messages.get(i).getStringAttribute("title");
                        String img = messages.get(i).getStringAttribute("img");
                        String company_name = messages.get(i).getStringAttribute("company");
                        String price = messages.get(i).getStringAttribute("price");
                        String introduce = messages.get(i).getStringAttribute("introduce");
                        int orderID = messages.get(i).getIntAttribute("orderID");
                        int type = messages.get(i).getIntAttribute("type");
                        MessageBean msgBean;
                        if(messages.get(i).getFrom().equals(friendId)){
                            msgBean = getBaseReceiveMessage(MsgType.ORDER,true,myId,friendId);
                        }else{
                            msgBean = getBaseSendMessage(MsgType.ORDER,true,myId,friendId);
                        }
                        OrderMsgBody msgBody=new OrderMsgBody();
                        msgBody.setTitle(title);
                        msgBody.setImg(img);
                        msgBody.setCompany(company_name);
                        msgBody.setIntroduce(introduce);
                        msgBody.setPrice(price);
                        msgBody.setType(type);
                        msgBody.setId(orderID);
                        msgBean.setBody(msgBody);
                        msgBean.setMsgId(messages.get(i).getMsgId());
                        msgBean.setSentTime(messages.get(i).getMsgTime());
                        list.add(msgBean);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }else if(message.equals("TEAM&SEND&IM&"+friendId)){
                    try {
                        int type = messages.get(i).getIntAttribute("type");
                        MessageBean msgBean;
                        if(messages.get(i).getFrom().equals(friendId)){
                            msgBean = getBaseReceiveMessage(MsgType.TEAM,true,myId,friendId);
                        }else{
                            msgBean = getBaseSendMessage(MsgType.TEAM,true,myId,friendId);
                        }
                        TeamMsgBody msgBody=new TeamMsgBody();
                        msgBody.setType(type);
                        msgBean.setBody(msgBody);
                        msgBean.setMsgId(messages.get(i).getMsgId());
                        msgBean.setSentTime(messages.get(i).getMsgTime());
                        list.add(msgBean);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }else if(message.equals("TEAM&SEND&IM&"+myId)){
                    try {
                        int type = messages.get(i).getIntAttribute("type");
                        MessageBean msgBean;
                        if(messages.get(i).getFrom().equals(friendId)){
                            msgBean = getBaseReceiveMessage(MsgType.TEAM,true,myId,friendId);
                        }else{
                            msgBean = getBaseSendMessage(MsgType.TEAM,true,myId,friendId);
                        }
                        TeamMsgBody msgBody=new TeamMsgBody();
                        msgBody.setType(type);
                        msgBean.setBody(msgBody);
                        msgBean.setMsgId(messages.get(i).getMsgId());
                        msgBean.setSentTime(messages.get(i).getMsgTime());
                        list.add(msgBean);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Any other text is shown as plain text, including a marker string that ends
                    // in an id other than myId or friendId.
                    MessageBean msgBean;
                    if(messages.get(i).getFrom().equals(friendId)){
                        msgBean = getBaseReceiveMessage(MsgType.TEXT,true,myId,friendId);
                    }else{
                        msgBean = getBaseSendMessage(MsgType.TEXT,true,myId,friendId);
                    }
                    TextMsgBody msgBody=new TextMsgBody();
                    msgBody.setMessage(message);
                    msgBean.setBody(msgBody);
                    msgBean.setSentTime(messages.get(i).getMsgTime());
                    msgBean.setMsgId(messages.get(i).getMsgId());
                    list.add(msgBean);
                }

            } else if (messages.get(i).getType() == EMMessage.Type.IMAGE) {
                EMImageMessageBody body = (EMImageMessageBody) messages.get(i).getBody();
                MessageBean msgBean;
                if(messages.get(i).getFrom().equals(friendId)){
                    msgBean = getBaseReceiveMessage(MsgType.IMAGE,true,myId,friendId);
                }else{
                    msgBean = getBaseSendMessage(MsgType.IMAGE,true,myId,friendId);
                }
                ImageMsgBody msgBody=new ImageMsgBody();
                // The bean keeps the thumbnail's local path and URL and the image size; the
                // full-size image path is not copied.
                msgBody.setThumbPath(body.thumbnailLocalPath());
                msgBody.setThumbUrl(body.getThumbnailUrl());
                msgBody.setHeight(body.getHeight());
                msgBody.setWidth(body.getWidth());
                msgBody.setCompress(false);
                msgBean.setBody(msgBody);
                msgBean.setMsgId(messages.get(i).getMsgId());
                msgBean.setSentTime(messages.get(i).getMsgTime());
                list.add(msgBean);
            } else if (messages.get(i).getType() == EMMessage.Type.VIDEO) {
                EMVideoMessageBody body = (EMVideoMessageBody) messages.get(i).getBody();
                MessageBean msgBean;
                if(messages.get(i).getFrom().equals(friendId)){
                    msgBean = getBaseReceiveMessage(MsgType.VIDEO,true,myId,friendId);
                }else{
                    msgBean = getBaseSendMessage(MsgType.VIDEO,true,myId,friendId);
                }
                VideoMsgBody msgBody=new VideoMsgBody();
                // The local file, local thumbnail, thumbnail URL and file length are copied, but
                // no remote video URL.
                msgBody.setLocalUrl(body.getLocalUrl());
                msgBody.setThumbUrl(body.getThumbnailUrl());
                msgBody.setLocalThumb(body.getLocalThumb());
                msgBody.setVideoFileLength(body.getVideoFileLength());
                msgBean.setBody(msgBody);
                msgBean.setMsgId(messages.get(i).getMsgId());
                msgBean.setSentTime(messages.get(i).getMsgTime());
                // Like every other type, videos are appended, so they keep their place in the
                // result.
                list.add(msgBean);
            } else if (messages.get(i).getType() == EMMessage.Type.LOCATION) {
                // location messages are not shown
            } else if (messages.get(i).getType() == EMMessage.Type.VOICE) {
                EMVoiceMessageBody body = (EMVoiceMessageBody) messages.get(i).getBody();
                int duration = body.getLength();
                String url = body.toString();
                // the local path is taken from the body's string form
                String urlLocal = url.substring(url.indexOf("localurl:"),url.indexOf(",remoteurl")).replace("localurl:","");
                MessageBean msgBean;
                if(messages.get(i).getFrom().equals(friendId)){
                    msgBean = getBaseReceiveMessage(MsgType.AUDIO,true,myId,friendId);
                }else{
                    msgBean = getBaseSendMessage(MsgType.AUDIO,true,myId,friendId);
                }
                AudioMsgBody msgBody=new AudioMsgBody();
                msgBody.setLocalPath(urlLocal);
                msgBody.setDuration(duration);
                msgBean.setBody(msgBody);
                msgBean.setMsgId(messages.get(i).getMsgId());
                msgBean.setSentTime(messages.get(i).getMsgTime());
                list.add(msgBean);
            } else if (messages.get(i).getType() == EMMessage.Type.FILE) {
                EMFileMessageBody body = (EMFileMessageBody) messages.get(i).getBody();
                MessageBean msgBean;
                if(messages.get(i).getFrom().equals(friendId)){
                    msgBean = getBaseReceiveMessage(MsgType.FILE,true,myId,friendId);
                }else{
                    msgBean = getBaseSendMessage(MsgType.FILE,true,myId,friendId);
                }
                FileMsgBody msgBody=new FileMsgBody();
                msgBody.setDisplayName(body.getFileName());
                // The local file path goes into extra, beside the display name and the remote URL.
                msgBody.setExtra(body.getLocalUrl());
                msgBody.setRemoteUrl(body.getRemoteUrl());
                msgBean.setBody(msgBody);
                msgBean.setMsgId(messages.get(i).getMsgId());
                msgBean.setSentTime(messages.get(i).getMsgTime());
                list.add(msgBean);
            } else if (messages.get(i).getType() == EMMessage.Type.CMD) {
            }
        }
        return list;

    }

    /**
     * Builds the common fields of a bean the current user sent: a fresh random UUID on each call,
     * sender myId and target peerId. hisRead true gives SENDED and false gives SENDING; foreachMsg
     * always passes true.
     */
    private static MessageBean getBaseSendMessage(MsgType msgType,boolean hisRead,String myId,String peerId) {
        MessageBean msg = new MessageBean();
        msg.setUuid(UUID.randomUUID() + "");
        msg.setSenderId(myId);
        msg.setTargetId(peerId);
        msg.setSentStatus(hisRead ? MsgSendStatus.SENDED : MsgSendStatus.SENDING);
        msg.setMsgType(msgType);
        return msg;
    }

    /**
     * Mirrors getBaseSendMessage with sender and target swapped. It also copies the shared
     * userPic, so the avatar is whatever that field holds when this bean is made.
     */
    private static MessageBean getBaseReceiveMessage(MsgType msgType,boolean hisRead,String myId,String peerId) {
        MessageBean msg = new MessageBean();
        msg.setUuid(UUID.randomUUID() + "");
        msg.setSenderId(peerId);
        msg.setTargetId(myId);
        msg.setImg(userPic);
        msg.setSentStatus(hisRead ? MsgSendStatus.SENDED : MsgSendStatus.SENDING);
        msg.setMsgType(msgType);
        return msg;
    }

    /**
     * Looks up the conversation for id and the message with messageId in it, then sets the type
     * and orderID attributes that foreachMsg reads for order cards and saves the change with
     * updateMessage. If either lookup gives null, nothing happens.
     */
    public static void updateOrder(String id,String messageId, int type,int orderID) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
        if (conversation != null) {
            EMMessage tempMsg = conversation.getMessage(messageId, false);
            if(tempMsg!=null){
                tempMsg.setAttribute("type", type);
                tempMsg.setAttribute("orderID", orderID);
                conversation.updateMessage(tempMsg);
            }
        }
    }
    /**
     * Same lookup and save as updateOrder, but writes only the type attribute read for team cards.
     */
    public static void updateTeam( String id,String messageId, int type) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
        if (conversation != null) {
            EMMessage tempMsg = conversation.getMessage(messageId, false);
            if(tempMsg!=null){
                tempMsg.setAttribute("type", type);
                conversation.updateMessage(tempMsg);
            }
        }
    }

    /**
     * 获取对方用户的名字和资料图片
     */
    private static void initUserInfo(String friendId){
        // The request body holds only the friend's id, under the key "id".
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("id",friendId);
        HttpUtil.requestPost(UrlConfig.getSimpleInfo,hashMap,new StringCallback(){
            // Errors are ignored, so the shared fields keep whatever foreachMsg last set.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                SimpleUserInfoBean simpleUserInfoBean= JsonParseUtil.fastBean(response,SimpleUserInfoBean.class);
                // A reply that does not parse, or has no retvalue, leaves the fields unchanged.
                if(simpleUserInfoBean==null||simpleUserInfoBean.getRetvalue()==null){
                    return;
                }
                // Only a code of "200" updates the fields; the new picture is used by received
                // beans built after it is stored.
                if(simpleUserInfoBean.getCode().equals("200")){
                    userPic=simpleUserInfoBean.getRetvalue().getImg();
                    userName=simpleUserInfoBean.getRetvalue().getName();
                }
            }
        },"1");
    }
}
