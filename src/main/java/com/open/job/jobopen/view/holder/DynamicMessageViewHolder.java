package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.open.job.jobopen.R;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.im.bean.ConversationInfoBean;
import com.open.job.jobopen.im.bean.SimpleUserInfoBean;
import com.open.job.jobopen.im.imUtils.Permisson;
import com.open.job.jobopen.im.imUtils.TimeUtils;
import com.open.job.jobopen.utils.HttpUtil;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Binds one chat conversation row: preview of the last message, unread badge, time, and the peer's
 * name and avatar.
 */
public class DynamicMessageViewHolder extends BaseViewHolder {


    private ImageView ivHead;
    private TextView tvName;
    private TextView tvUnRead;
    private String name,msgID,pic;
    private View itemView;
    private EMMessage lastMessage;
    private List<EMConversation> valueList;
    private int orderNum,shield;
    private Activity activity;
    private EMConversation conversation;

    public DynamicMessageViewHolder(Activity activity,View itemView, List<EMConversation> valueList) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.valueList = valueList;
    }

    /**
     * Fields name and pic are reset first so a recycled row never carries the previous
     * conversation's peer into the click handler.
     */
    public void init(int position) {
        name = "";
        pic = "";
        ivHead  = (ImageView) itemView.findViewById(R.id.ivImage);
        tvName = (TextView) itemView.findViewById(R.id.tvName);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        TextView tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvUnRead = (TextView) itemView.findViewById(R.id.tvCount);
        // Assumes the conversation has a last message; an empty conversation would make the switch
        // below throw.
        conversation = valueList.get(position);
        lastMessage = conversation.getLastMessage();
        // Message types not listed here leave tvContent unchanged, so a recycled row can show text
        // from another conversation.
        switch (lastMessage.getType()) {
            case IMAGE:
                tvContent.setText("[图片]");
                break;
            case VOICE:
                tvContent.setText("[语音]");
                break;
            case FILE:
                tvContent.setText("[文件]");
                break;
            case VIDEO:
                tvContent.setText("[视频]");
                break;
            case TXT:
                String body = ((EMTextMessageBody) lastMessage.getBody()).getMessage();
                // Text bodies carrying these markers are app-defined payloads, so a fixed label
                // replaces the raw text.
                if (body.contains("ORDER&SEND&IM&")){
                    tvContent.setText("[订单消息]");
                }else if (body.contains("TEAM&SEND&IM&")){
                    tvContent.setText("[邀请加入团队]");
                }else {
                    tvContent.setText(body);
                }
                break;
        }
        int count = conversation.getUnreadMsgCount();
        if (count > 0) {
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(String.valueOf(count));
        } else {
            tvUnRead.setVisibility(View.GONE);
        }
        tvTime.setText(TimeUtils.getNewChatTime(lastMessage.getMsgTime()));
        // The listener reads name and pic when clicked, not when bound, so it sees values filled
        // in later by setInfo or the network reply.
        itemView.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        protected void onNoDoubleClick(View view) {
                tvUnRead.setVisibility(View.GONE);
                Permisson.intoChat(activity,conversation.conversationId(),name,pic);
            }
        });
        try {
            // Peer info comes from the conversation's extension field first, then from attributes
            // on an incoming message, else from the server.
            ConversationInfoBean infoBean = JsonParseUtil.fastBean(conversation.getExtField(), ConversationInfoBean.class);
            if (infoBean != null){
                pic = infoBean.getChat_img();
                name = infoBean.getChat_name();
                setInfo();
            }else if (lastMessage.getFrom().equals(conversation.conversationId())) { //接收好友消息
                name = lastMessage.getStringAttribute("userName");
                pic = lastMessage.getStringAttribute("userPic");
                setInfo();
            } else { //发送好友消息
                // The last message was sent by this user, so its attributes describe ourselves;
                // the peer is looked up remotely instead.
                initUserInfo(lastMessage.getFrom(),lastMessage.getTo());
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    private void setInfo(){
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .error(R.mipmap.img_default);
        // The default image covers both loading and a failed or empty URL.
        Glide.with(activity).load(pic).apply(requestOptions).into(ivHead);
        tvName.setText(name);
    }

   /**
    * Asks the server for the peer's profile; "id" is the recipient and "toid" the sender of the
    * last message.
    */
   private void initUserInfo(String from, String to) {
       HashMap<String, String> param = new HashMap<>();
       param.put("id",to);
       param.put("toid",from);
       HttpUtil.requestPost(UrlConfig.getSimpleInfo,param, new StringCallback() {
           @Override
           public void onError(Call call, Exception e, int id) {
               Log.i("errorMsg",e.toString());
           }

           @Override
           public void onResponse(String response, int id) {
               SimpleUserInfoBean data = JsonParseUtil.fastBean(response,SimpleUserInfoBean.class);
               // Only code "200" with a non-null payload updates the row; errors only log, leaving
               // the row blank.
               if(data!= null && data.getRetvalue()!= null && data.getCode().equals("200")){
                   pic = data.getRetvalue().getImg();
                   name = data.getRetvalue().getName();
                   setInfo();
               }
           }
       },"1");

   }

}
