/*
 * Renders a chat conversation as a RecyclerView list of sent and received messages: text, image,
 * video, file, audio, order and team-invitation items, each with its own layout. For each message,
 * the adapter picks a layout from the message type and from whether the sender id equals the
 * current user's id. On every bind it sets the time label, the avatar and content, the send-status
 * indicators and the click targets, in that order. Order and team actions are either posted on the
 * default EventBus as CMDOrderEvent or CMDTeamEvent, or first sent to a backend endpoint whose
 * reply decides which event is posted.
 */
package com.open.job.jobopen.im.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.AudioMsgBody;
import com.open.job.jobopen.bean.FileMsgBody;
import com.open.job.jobopen.bean.ImageMsgBody;
import com.open.job.jobopen.bean.MessageBean;
import com.open.job.jobopen.bean.MsgBody;
import com.open.job.jobopen.bean.MsgSendStatus;
import com.open.job.jobopen.bean.MsgType;
import com.open.job.jobopen.bean.OrderMsgBody;
import com.open.job.jobopen.bean.TeamMsgBody;
import com.open.job.jobopen.bean.TextMsgBody;
import com.open.job.jobopen.bean.VideoMsgBody;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.im.bean.OrderTypeBean;
import com.open.job.jobopen.im.imUtils.SearchDBUtils;
import com.open.job.jobopen.im.imUtils.TimeUtils;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.utils.GlideUtils;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.dynamic.FullVideoActivity;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;
import com.open.job.jobopen.view.event.CMDOrderEvent;
import com.open.job.jobopen.view.event.CMDTeamEvent;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Direction is decided per message by comparing getSenderId() with myID, so every message bean
 * must carry a non-null sender id or binding throws.
 */
public class ChatsAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    /**
     * View-type ids come in pairs, odd for messages the user sent and even for received ones; each
     * id is mapped to one layout in the constructor.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;
    private static final int TYPE_SEND_ORDER = 11;
    private static final int TYPE_RECEIVE_ORDER = 12;
    private static final int TYPE_SEND_TEAM = 13;
    private static final int TYPE_RECEIVE_TEAM = 14;

    /**
     * Layout resources for the view types above, paired the same way: a send layout and a receive
     * layout per message kind.
     */
    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;
    private static final int SEND_AUDIO = R.layout.item_audio_send;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;
    private static final int SEND_ORDER = R.layout.item_order_send;
    private static final int RECEIVE_ORDER = R.layout.item_order_receive;
    private static final int SEND_TEAM = R.layout.item_team_send;
    private static final int RECEIVE_TEAM = R.layout.item_team_receive;

    /**
     * Holds the same list instance passed to super(data), so setTime can read the previous message
     * by adapter position; replacing the adapter's list elsewhere would leave this reference
     * pointing at the old one.
     */
    private List<MessageBean> data;
    /**
     * 发送方Id
     */
    private String myID;
    /**
     * 回话Id
     */
    private String mChatID;
    /**
     * 回话name
     */
    private String chatName;
    /**
     * 自己名称
     */
    private String myName;

    /**
     * 会话方头像
     */
    private String chatUserImg;

    //构造
    public ChatsAdapter(Context context, List<MessageBean> data, String myID, String mChatID, String chatName, String myName, String chatUserImg) {
        // The base adapter keeps this list as its backing data and calls convert for each visible
        // element.
        super(data);
        this.myID = myID;
        this.mChatID = mChatID;
        this.data = data;
        this.chatName = chatName;
        this.myName = myName;
        this.chatUserImg = chatUserImg;
        //因为每个item的布局都不一样所以需要用MultiTypeDelegate来区别
        setMultiTypeDelegate(new MultiTypeDelegate<MessageBean>() {
            @Override
            protected int getItemType(MessageBean bean) {
                //根据你的实体类来判断布局类型
                boolean isSend = bean.getSenderId().equals(myID);
                // Each branch picks the send or receive variant of one message kind; for example,
                // an IMAGE message whose sender id equals myID maps to 3 and one from the peer
                // maps to 4.
                if (MsgType.TEXT == bean.getMsgType()) {
                    return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                } else if (MsgType.IMAGE == bean.getMsgType()) {
                    return isSend ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
                } else if (MsgType.VIDEO == bean.getMsgType()) {
                    return isSend ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
                } else if (MsgType.FILE == bean.getMsgType()) {
                    return isSend ? TYPE_SEND_FILE : TYPE_RECEIVE_FILE;
                } else if (MsgType.AUDIO == bean.getMsgType()) {
                    return isSend ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
                } else if (MsgType.ORDER == bean.getMsgType()) {
                    return isSend ? TYPE_SEND_ORDER : TYPE_RECEIVE_ORDER;
                } else if (MsgType.TEAM == bean.getMsgType()) {
                    return isSend ? TYPE_SEND_TEAM : TYPE_RECEIVE_TEAM;
                }
                // A message type matched by none of the branches yields 0, which is not among the
                // types registered below.
                return 0;
            }
        });

        //下面就是你的对应的实体类类型 对应的 布局了
        //子项渲染时使用的布局
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                .registerItemType(TYPE_SEND_FILE, SEND_FILE)
                .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
                .registerItemType(TYPE_SEND_ORDER, SEND_ORDER)
                .registerItemType(TYPE_RECEIVE_ORDER, RECEIVE_ORDER)
                .registerItemType(TYPE_SEND_TEAM, SEND_TEAM)
                .registerItemType(TYPE_RECEIVE_TEAM, RECEIVE_TEAM);

    }

    /**
     * Each bind re-runs all four steps because row views are recycled; every visibility, text and
     * listener must be set again for the new message.
     */
    @Override
    protected void convert(BaseViewHolder holder, MessageBean bean) {
        //设置时间
        setTime(holder, bean);
        //设置内容
        setContent(holder, bean);
        //设置状态
        setStatus(holder, bean);
        //设置点击事件
        setOnClick(holder, bean);
    }

    /**
     * 设置时间
     *
     * @param holder
     * @param bean
     */
    private void setTime(BaseViewHolder holder, MessageBean bean) {
        // Skips time handling only for team invitations the user sent; every other message goes
        // through both checks below.
        if (!bean.getMsgType().equals(MsgType.TEAM) || !bean.getSenderId().equals(myID)) {
            //自己发出的团队邀请不处理时间
            if (holder.getPosition() == 0)//第一个始终显示时间
            {
                // Position 0 always shows its formatted time, since there is no earlier message to
                // compare against.
                holder.getView(R.id.item_tv_time).setVisibility(View.VISIBLE);
                holder.setText(R.id.item_tv_time, TimeUtils.getNewChatTime(bean.getSentTime()));
            }
        }
        // Same exclusion as above, applied to the comparison with the previous row.
        if (!bean.getMsgType().equals(MsgType.TEAM) || !bean.getSenderId().equals(myID)) {
            // True for positions 1 and up, so the previous element exists in data.
            if (holder.getPosition() - 1 > -1)//对第2+个元素进行检测
            {
                //上一条消息时间
                MessageBean preBean = data.get(holder.getPosition() - 1);
                // Times are compared as formatted strings, so two messages are grouped when
                // TimeUtils renders them to the same label, not when their raw timestamps are
                // equal.
                String preTime = TimeUtils.getNewChatTime(preBean.getSentTime());
                //这条消息时间
                String nowTime = TimeUtils.getNewChatTime(bean.getSentTime());
                // A different label shows the time; an equal label hides it. Because both branches
                // set visibility, a recycled row never keeps a stale label.
                if (!nowTime.equals(preTime)) {//上下两条消息时间不同 显示
                    holder.getView(R.id.item_tv_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_tv_time, TimeUtils.getNewChatTime(bean.getSentTime()));
                } else {//上下两条消息时间相同 隐藏
                    // GONE rather than INVISIBLE lets the row collapse the space the time label
                    // would take.
                    holder.getView(R.id.item_tv_time).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows a spinner or a failure marker only for messages the user sent; received rows and team
     * invitations are left with their layout's default visibility.
     */
    private void setStatus(BaseViewHolder holder, MessageBean bean) {
        MsgBody body = bean.getBody();
        // Text, audio, video, file and order bodies share the same three-state display: spinner
        // while sending, failure icon on failure, neither once sent.
        if (body instanceof TextMsgBody ||
                body instanceof AudioMsgBody ||
                body instanceof VideoMsgBody ||
                body instanceof FileMsgBody  ||
                body instanceof OrderMsgBody) {
            // Status views are only touched for outgoing rows; incoming layouts are not set here.
            boolean isSend = bean.getSenderId().equals(myID);
            MsgSendStatus status = bean.getSentStatus();
            if (isSend){
                if (status == MsgSendStatus.SENDING) {
                    holder.setVisible(R.id.chat_item_progress, true);
                    holder.setVisible(R.id.chat_item_fail, false);
                } else if (status == MsgSendStatus.FAILED) {
                    holder.setVisible(R.id.chat_item_progress, false);
                    holder.setVisible(R.id.chat_item_fail, true);
                } else if (status == MsgSendStatus.SENDED) {
                    holder.setVisible(R.id.chat_item_progress, false);
                    holder.setVisible(R.id.chat_item_fail, false);
                }
            }
        } else if (body instanceof ImageMsgBody) {
            // Images use a separate branch because a sending image hides the spinner as well, so
            // SENDING and SENDED look the same for images.
            boolean isSend = bean.getSenderId().equals(myID);
            if (isSend){
                MsgSendStatus status = bean.getSentStatus();
                if (status == MsgSendStatus.SENDING) {
                    holder.setVisible(R.id.chat_item_progress, false);
                    holder.setVisible(R.id.chat_item_fail, false);
                }
                else if (status == MsgSendStatus.FAILED) {
                    holder.setVisible(R.id.chat_item_progress, false);
                    holder.setVisible(R.id.chat_item_fail, true);
                }
                else if (status == MsgSendStatus.SENDED) {
                    holder.setVisible(R.id.chat_item_progress, false);
                    holder.setVisible(R.id.chat_item_fail, false);
                }
            }
        }
    }

    /**
     * 头像、内容
     *
     * @param holder
     * @param item
     */
    private void setContent(BaseViewHolder holder, MessageBean item) {
        //发送者 是发送者还是接受者

        final boolean isSend = item.getSenderId().equals(myID);
        // Sent team invitations skip the avatar and its click handler; every other row loads an
        // avatar and makes it open a profile.
        if (!item.getMsgType().equals(MsgType.TEAM) || !isSend) {
            //设置图片
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_default)
                    .error(R.mipmap.img_default);
            // The user's own avatar comes from the "user_image" preference and the peer's from
            // chatUserImg; the placeholder image stands in while loading and on error.
            Glide.with(mContext)
                    .asBitmap()
                    .load(isSend?SpUtil.getInstance(mContext).getString("user_image",""):chatUserImg)
                    .apply(options)
                    .into((ImageView) holder.getView(R.id.chat_item_header));

            // NoDoubleClickListener is used so a quick second tap does not start the activity
            // twice.
            holder.getView(R.id.chat_item_header).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    Intent intent = new Intent(mContext, MyTrendActivity.class);
                    // The profile screen receives the user's own id with type "2" for a sent
                    // message, or the peer's id with type "1" for a received one.
                    intent.putExtra("id", isSend? myID:mChatID);
                    intent.putExtra("type",isSend?"2":"1");
                    mContext.startActivity(intent);
                }
            });
        }

        //设置内容
        if (item.getMsgType().equals(MsgType.TEXT)) {
            // Text rows just show the message string from the TextMsgBody; the cast relies on TEXT
            // messages always carrying that body type.
            holder.setText(R.id.chat_item_content_text, ((TextMsgBody) item.getBody()).getMessage());
        } else if (item.getMsgType().equals(MsgType.IMAGE)) {
            ImageMsgBody msgBody = ((ImageMsgBody) item.getBody());
            // With no local thumbnail path the remote thumbnail URL is used; with a path, the
            // local file is used only if it still exists on disk, otherwise the URL again.
            if (TextUtils.isEmpty(msgBody.getThumbPath())) {
                GlideUtils.loadChatImage(mContext, msgBody.getThumbUrl(), (ImageView) holder.getView(R.id.bivPic));
            } else {
                File file = new File(msgBody.getThumbPath());
                if (file.exists()) {
                    GlideUtils.loadChatImage(mContext, msgBody.getThumbPath(), (ImageView) holder.getView(R.id.bivPic));
                } else {
                    GlideUtils.loadChatImage(mContext, msgBody.getThumbUrl(), (ImageView) holder.getView(R.id.bivPic));
                }
            }
            // The full-size viewer gets a one-element list holding the remote thumbnail URL,
            // opened at index 0, even when the row shows the local file.
            holder.getView(R.id.bivPic).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    ArrayList<String> uri = new ArrayList<>();
                    uri.add(msgBody.getThumbUrl());
                    Intent intent = new Intent(mContext, LookBigPicActivity.class);
                    intent.putExtra("uri", uri);
                    intent.putExtra("pos", 0);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getMsgType().equals(MsgType.VIDEO)) {
            VideoMsgBody msgBody = ((VideoMsgBody) item.getBody());

            // The local thumbnail is preferred when the file exists; otherwise the remote
            // thumbnail URL is loaded. getLocalThumb() must be non-null, since File rejects a null
            // path.
            File file = new File(msgBody.getLocalThumb());
            //判断本地是否存在
            if (file.exists()) {
                GlideUtils.loadChatImage(mContext, msgBody.getLocalThumb(), (ImageView) holder.getView(R.id.bivPic));
            } else {
                GlideUtils.loadChatImage(mContext, msgBody.getThumbUrl(), (ImageView) holder.getView(R.id.bivPic));
            }
            holder.getView(R.id.bivPic).setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Playback only uses the local video file; when it is gone a "video expired"
                    // toast is shown and no remote URL is tried.
                    File videoFile = new File(msgBody.getLocalUrl());
                    if (videoFile.exists()) {
                        Intent intent = new Intent(mContext, FullVideoActivity.class);
                        intent.putExtra("label", msgBody.getLocalUrl());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.show("视频已过期");
                    }
                }
            });
        } else if (item.getMsgType().equals(MsgType.FILE)) {
            FileMsgBody fileBody = ((FileMsgBody) item.getBody());
            holder.setText(R.id.msg_tv_file_name, fileBody.getDisplayName());
            // The size is shown in raw bytes with a "B" suffix, so 2048 is displayed as "2048B"
            // with no unit scaling.
            holder.setText(R.id.msg_tv_file_size, "" + fileBody.getSize() + "B");
        } else if (item.getMsgType().equals(MsgType.AUDIO)) {
            // The duration gets a trailing double-quote mark, so a duration of 15 shows as 15".
            holder.setText(R.id.tvDuration, ((AudioMsgBody) item.getBody()).getDuration() + "\"");
        } else if (item.getMsgType().equals(MsgType.ORDER)) {
            final OrderMsgBody orderBody = ((OrderMsgBody) item.getBody());

            holder.setText(R.id.tv_order_name, orderBody.getTitle());//订单名称
            holder.setText(R.id.tv_description, orderBody.getIntroduce());//订单简介
            // Rounds the price string to two decimals: "12.345" becomes 1234.5, rounds to 1235,
            // and prints as ¥12.35; "10" prints as ¥10.0. A null or non-numeric price throws
            // NumberFormatException during binding.
            holder.setText(R.id.tv_price, "¥" + Math.round(Double.parseDouble(orderBody.getPrice()) * 100) / 100.0);//订单金额

            TextView tvCompany = holder.getView(R.id.tv_company);
            // The company line collapses when the company name is empty, so orders without one
            // take less space.
            tvCompany.setVisibility(TextUtils.isEmpty(orderBody.getCompany()) ? View.GONE : View.VISIBLE);
            tvCompany.setText(orderBody.getCompany());//公司名称
            XCRoundRectImageView ivImg = holder.getView(R.id.iv_img);
            GlideUtils.loadChatImage(mContext, orderBody.getImg(), ivImg);//订单图片
            // The sender sees a single status button whose text and action depend on the order
            // state; the receiver sees agree/refuse buttons or a status line instead.
            if (isSend) {
                TextView btnType = holder.getView(R.id.btn_type);
                // Only states 0, 2 and 5 leave the button clickable with an action; the other
                // listed states make it non-clickable and show a status text.
                switch (orderBody.getType()) {                          //订单状态 0新订单 1已取消 2待付款 3进行中 4已拒绝 5待验收 6已完成
                    case 0://新订单

                        btnType.setClickable(true);
                        btnType.setFocusable(true);
                        btnType.setText("撤销订单");
                        btnType.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // CMDOrderEvent carries the message id, an action code, the order
                                // id, its price and the message; code 1 here matches the cancelled
                                // state in the list above.
                                EventBus.getDefault().post(new CMDOrderEvent(item.getMsgId(), 1, orderBody.getId(), orderBody.getPrice(), item));
                            }
                        });
                        break;
                    case 1://已取消
                        btnType.setText("订单已取消");
                        btnType.setClickable(false);
                        btnType.setFocusable(false);
                        break;
                    case 2://待付款
                        btnType.setClickable(true);
                        btnType.setFocusable(true);
                        btnType.setText("去付款");
                        btnType.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Action code 3 is posted from the awaiting-payment state when the
                                // user taps the pay button.
                                EventBus.getDefault().post(new CMDOrderEvent(item.getMsgId(), 3, orderBody.getId(), orderBody.getPrice(), item));
                            }
                        });
                        break;
                    case 3://进行中
                        btnType.setText("订单进行中");
                        btnType.setClickable(false);
                        btnType.setFocusable(false);
                        break;
                    case 4://已拒绝
                        btnType.setText("订单已取消");
                        btnType.setClickable(false);
                        btnType.setFocusable(false);
                        break;
                    case 5://待验收
                        btnType.setText("订单验收通过");
                        btnType.setClickable(true);
                        btnType.setFocusable(true);
                        btnType.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Awaiting-acceptance orders are confirmed through the server
                                // first; the event is only posted after the completion request
                                // succeeds.
                                orderStatusComplete(item, orderBody);
                            }
                        });
                        break;
                    case 6://已完成
                        btnType.setText("订单已完成");
                        btnType.setClickable(false);
                        btnType.setFocusable(false);
                        break;
                }
            } else {
                // These views exist only in the receive layout, which is why they are looked up
                // inside the receiver branch.
                LinearLayout llAgree = holder.getView(R.id.ll_agree);
                TextView tvRefuse = holder.getView(R.id.tv_refuse);
                TextView tvAgree = holder.getView(R.id.tv_agree);
                TextView tvWaitPay = holder.getView(R.id.tv_wait_pay);
                // Clearing first matters because the row may be recycled from an order in state 3,
                // whose listener would otherwise stay attached.
                tvWaitPay.setOnClickListener(null);
                // Receiver-side order states use the same codes. Only state 0 shows agree or
                // refuse, and only state 3 gives the status text a click action. Any earlier
                // listener is cleared first, so other states have none.
                switch (orderBody.getType()) {//订单状态 0新订单 1已取消 2待付款 3进行中 4已拒绝 5待验收 6已完成
                    case 0://新订单
                        tvWaitPay.setVisibility(View.GONE);
                        llAgree.setVisibility(View.VISIBLE);
                        tvRefuse.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Refusing posts action code 4 and agreeing posts code 2, matching
                                // the refused and awaiting-payment codes in the state list.
                                EventBus.getDefault().post(new CMDOrderEvent(item.getMsgId(), 4, orderBody.getId(), orderBody.getPrice(), item));
                            }
                        });
                        tvAgree.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EventBus.getDefault().post(new CMDOrderEvent(item.getMsgId(), 2, orderBody.getId(), orderBody.getPrice(), item));
                            }
                        });
                        break;
                    case 1://已取消
                        tvWaitPay.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvWaitPay.setText("订单已取消");
                        tvWaitPay.setTextColor(Color.parseColor("#ABABAB"));
                        break;
                    case 2://待付款
                        tvWaitPay.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvWaitPay.setText("等待对方付款");
                        tvWaitPay.setTextColor(Color.parseColor("#FA411C"));
                        break;
                    case 3://进行中
                        tvWaitPay.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvWaitPay.setText("完成订单");
                        tvWaitPay.setTextColor(Color.parseColor("#131313"));
                        tvWaitPay.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Delivering goes through the server; the UI event is posted only
                                // after the request succeeds.
                                orderStatusDeliver(item, orderBody);
                            }
                        });
                        break;
                    case 4://已拒绝
                        tvWaitPay.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvWaitPay.setText("订单已取消");
                        tvWaitPay.setTextColor(Color.parseColor("#ABABAB"));
                        break;
                    case 5://待验收
                        tvWaitPay.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvWaitPay.setText("等待对方验收");
                        tvWaitPay.setTextColor(Color.parseColor("#131313"));
                        break;
                    case 6://已完成
                        tvWaitPay.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvWaitPay.setText("订单已完成");
                        tvWaitPay.setTextColor(Color.parseColor("#131313"));
                        break;
                }
            }
        } else if (item.getMsgType().equals(MsgType.TEAM)) {
            // A TEAM message always carries a TeamMsgBody; the sender and receiver rows show that
            // state differently.
            final TeamMsgBody body = ((TeamMsgBody) item.getBody());
            if (isSend) {
                // For the user's own invitation, only the text changes with the peer's reply;
                // types outside 0 to 3 leave the previous text in place.
                switch (body.getType()) {//对方的邀请类型 0等待对方同意 1同意 2拒绝 3同意并要求付款
                    case 0:
                        holder.setText(R.id.chat_item_content_text, "您向" + chatName + "发送了加入团队的邀请");
                        break;
                    case 1:
                        holder.setText(R.id.chat_item_content_text, chatName + "同意了您加入团队的邀请");
                        break;
                    case 2:
                        holder.setText(R.id.chat_item_content_text, chatName + "拒绝了您加入团队的邀请");
                        break;
                    case 3:
                        holder.setText(R.id.chat_item_content_text, "等待" + chatName + "加入团队的付款");
                        break;
                }
            } else {
                // The receiver row shows the invitation notice plus either agree/refuse buttons or
                // a single result line.
                LinearLayout llAgree = holder.getView(R.id.ll_agree);
                TextView tvRefuse = holder.getView(R.id.tv_refuse);
                TextView tvAgree = holder.getView(R.id.tv_agree);
                TextView tvResult = holder.getView(R.id.tv_result);
                // Cleared so a recycled row from a type 3 invitation does not keep its pay action
                // under another state.
                tvResult.setOnClickListener(null);
                holder.setText(R.id.tv_notice, chatName + "邀请您加入团队");
                switch (body.getType()) {

                    //对方的邀请类型 0等待对方同意 1同意 2拒绝 3同意并要求付款
                    case 0:
                        tvResult.setVisibility(View.GONE);
                        llAgree.setVisibility(View.VISIBLE);
                        tvRefuse.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Refusing needs no server call and posts CMDTeamEvent action 2
                                // right away.
                                EventBus.getDefault().post(new CMDTeamEvent(item.getMsgId(), 2, item));
                            }
                        });
                        tvAgree.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // Agreeing first asks the server for the team price, because the
                                // event posted depends on whether the price is zero.
                                requestPrice(item, body, false);
                            }
                        });
                        break;
                    case 1:
                        tvResult.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvResult.setText("已同意");
                        tvResult.setTextColor(Color.parseColor("#666666"));
                        break;
                    case 2:
                        tvResult.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvResult.setText("已拒绝");
                        tvResult.setTextColor(Color.parseColor("#ABABAB"));
                        break;
                    case 3:
                        tvResult.setVisibility(View.VISIBLE);
                        llAgree.setVisibility(View.GONE);
                        tvResult.setText("立即支付");
                        tvResult.setTextColor(Color.parseColor("#408CE2"));
                        tvResult.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // The pay action fetches the price again with isSearch true, so a
                                // zero price posts the joined event instead of a payment.
                                requestPrice(item, body, true);
                            }
                        });
                        break;
                }
            }
        }
    }

    /**
     * 设置点击事件及事件防抖动
     * @param holder
     * @param bean
     */
    private void setOnClick(BaseViewHolder holder, MessageBean bean) {

        if (bean.getBody() instanceof AudioMsgBody) {
            // Registers rlAudio as a child click target; the base adapter forwards its taps to the
            // item-child click listener set by the owning screen, which handles playback.
            holder.addOnClickListener(R.id.rlAudio);
        }
    }

    private void searchType(final int orderID, final String msgID) {
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.searchOrderType)
                .paramKey(new String[]{"demandid"})
                .paramValue(new String[]{orderID + ""})
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("yxn", s);
                        OrderTypeBean bean = JsonParseUtil.fastBean(s, OrderTypeBean.class);
                        if (bean != null && bean.getRetvalue() != null) {
                            if (bean.getRetvalue().getSts() == 0) {
                                SearchDBUtils.updateOrder(mChatID, msgID, 1, orderID);
                            } else {
                                SearchDBUtils.updateOrder(mChatID, msgID, bean.getRetvalue().getSts(), orderID);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求当前聊天的团队报价，并按价格发出对应的团队事件
     *
     * @param isSearch true 点击立即支付 false 点击同意
     */
    private void requestPrice(final MessageBean item, final TeamMsgBody body, final boolean isSearch) {
        // Sends the current user's id as uid and the peer's id as pid; the reply's retvalue is
        // taken as the price.
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.requestTeamPrice)
                .paramKey(new String[]{"uid", "pid"})
                .paramValue(new String[]{myID, mChatID})
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // A reply without code "200" posts nothing, and a JSON parse error is only
                        // printed, so the tapped button gives no feedback in either case.
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getString("code").equals("200")) {
                                // Unboxing for the == 0 test works because getDouble never returns
                                // null; a price of 0.0 counts as free.
                                Double price = object.getDouble("retvalue");
                                if (isSearch) {
                                    // With a zero price both paths post action 1; otherwise pay
                                    // posts action 4 and agree posts action 3, each with the price
                                    // as a string, for example "50.0".
                                    if (price == 0) {
                                        EventBus.getDefault().post(new CMDTeamEvent(item.getMsgId(), 1, item));//同意加入状态
                                    } else {
                                        EventBus.getDefault().post(new CMDTeamEvent(item.getMsgId(), 4, item, "" + price));//立即支付
                                    }
                                } else {
                                    if (price == 0) {
                                        EventBus.getDefault().post(new CMDTeamEvent(item.getMsgId(), 1, item));  //同意加入
                                    } else {
                                        EventBus.getDefault().post(new CMDTeamEvent(item.getMsgId(), 3, item, "" + price));//同意并请求付款
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 订单状态切换——交付
     *
     * @param item
     * @param body
     */
    private void orderStatusDeliver(final MessageBean item, final OrderMsgBody body) {
        // The user id is read from the "user_id" preference; when it is absent an empty userid is
        // sent.
        String mID = SpUtil.getInstance(mContext).getString("user_id", "");
        // Query parameters are joined by hand without URL encoding, which works for the numeric
        // order id and user id used here.
        String url = UrlConfig.orderStatusDeliver + "?demandid=" + body.getId() + "&userid=" + mID;
        DataModel.request("com.open.job.jobopen.model.base.GetModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Success posts action 5, the awaiting-acceptance code; any other code
                            // shows the server's errdes message as a toast.
                            if (object.getString("code").equals("200")) {
                                //当前订单交付 通知刷新界面
                                EventBus.getDefault().post(new CMDOrderEvent(item.getMsgId(), 5, body.getId(), body.getPrice(), item));
                            } else {
                                //当前订单修改状态失败 走接口的错误提示
                                ToastUtils.show(object.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 订单状态切换——完成
     *
     * @param item
     * @param body
     */
    private void orderStatusComplete(final MessageBean item, final OrderMsgBody body) {
        // Same request shape as the deliver call above, built on the completion endpoint instead.
        String mID = SpUtil.getInstance(mContext).getString("user_id", "");
        String url = UrlConfig.orderStatusComplete + "?demandid=" + body.getId() + "&userid=" + mID;
        DataModel.request("com.open.job.jobopen.model.base.GetModel")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            // Success posts action 6, the completed code, so the listener can move
                            // the order to its finished state; otherwise the server's errdes text
                            // is shown.
                            if (object.getString("code").equals("200")) {
                                //当前订单完成 通知刷新界面
                                EventBus.getDefault().post(new CMDOrderEvent(item.getMsgId(), 6, body.getId(), body.getPrice(), item));
                            } else {
                                //当前订单修改状态失败 走接口的错误提示
                                ToastUtils.show(object.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
