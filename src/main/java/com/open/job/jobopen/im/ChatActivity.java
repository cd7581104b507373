/*
 * Runs a one-to-one chat screen on the Hyphenate chat SDK for the partner id passed in the
 * launching intent. On creation it loads up to 20 stored messages, converts them to MessageBean
 * rows for ChatsAdapter, and pull-to-refresh pages older ones in by message id. Each send method
 * first builds an EMMessage and then appends a local row that reuses the EMMessage id, and SDK
 * status callbacks update that row. Incoming messages reach msgListener, are filtered to this
 * partner and appended through updateReceiveMsg. Order and team cards change state through
 * EventBus events, CMD messages, SearchDBUtils writes and server calls made through DataModel.
 */
package com.open.job.jobopen.im;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.AudioMsgBody;
import com.open.job.jobopen.bean.CodeBean;
import com.open.job.jobopen.bean.FileMsgBody;
import com.open.job.jobopen.bean.ImageMsgBody;
import com.open.job.jobopen.bean.MessageBean;
import com.open.job.jobopen.bean.MsgSendStatus;
import com.open.job.jobopen.bean.MsgType;
import com.open.job.jobopen.bean.OrderMsgBody;
import com.open.job.jobopen.bean.TeamMsgBody;
import com.open.job.jobopen.bean.TextMsgBody;
import com.open.job.jobopen.bean.VideoMsgBody;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.im.adapter.ChatsAdapter;
import com.open.job.jobopen.im.bean.SimpleUserInfoBean;
import com.open.job.jobopen.im.imUtils.PictureFileUtil;
import com.open.job.jobopen.im.imUtils.Popup;
import com.open.job.jobopen.im.imUtils.SearchDBUtils;
import com.open.job.jobopen.im.widget.ChatUiHelper;
import com.open.job.jobopen.im.widget.IMSendOrderPopup;
import com.open.job.jobopen.im.widget.RecordButton;
import com.open.job.jobopen.im.widget.StateButton;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.utils.FileUtils;
import com.open.job.jobopen.utils.HttpUtil;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.RomUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.Menu.PayActivity;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.CMDOrderEvent;
import com.open.job.jobopen.view.event.CMDTeamEvent;
import com.open.job.jobopen.view.event.IMDemandEvent;
import com.open.job.jobopen.view.widget.MediaManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {

    /**
     * Request codes passed to the pickers and to the pay screens, and matched again in
     * onActivityResult. Both pay screens use REQUEST_CODE_PAY, so the order and team pay results
     * are told apart only by their result codes, 999 and 888.
     */
    public static final int REQUEST_CODE_IMAGE = 0;
    public static final int REQUEST_CODE_VIDEO = 1111;
    public static final int REQUEST_CODE_FILE = 2222;
    public static final int REQUEST_CODE_PAY = 3333;
    /**
     * Staging list for incoming rows. Each receive method clears it, adds one bean and hands it to
     * updateReceiveMsg. searchDB fills it once with the whole first page of history.
     */
    private List<MessageBean> mReceiveMsgList = new ArrayList<>();

    private RecyclerView recyclerView;
    private ChatsAdapter mAdapter;

    /**
     * Id of the oldest message loaded so far. It is the starting point for loadMoreMsgFromDB, so
     * each pull-to-refresh reaches further back. It stays null until searchDB finds a message.
     */
    private String msgID;

    /**
     * One PopupWindow is reused for the "more" menu. Popup.popup fills its content, and showPop
     * looks up the report and block rows inside it.
     */
    private PopupWindow mPopupWindow;
    private String myID;
    /**
     * The partner's IM user name, read from the "chatID" extra. It is the conversation id, the
     * recipient of every send, the filter in msgListener and the key for SearchDBUtils updates.
     */
    private String mChatId;
    private String userName;
    private View ivMore;
    private LinearLayout llReport, llShield;
    private SwipeRefreshLayout rlRefresh;
    private EMConversation conversation;
    /**
     * Block state as reported by the server. 0 makes the popup offer "屏蔽动态"; any other value
     * offers "取消屏蔽". It is set by initUserInfo and by the shield request.
     */
    private int shield;//屏蔽状态
    /**
     * Order count from the profile request. A value above zero shows the payment shortcut.
     */
    private int orderNum;//订单数量

    private View ivBack;
    private ImageView ivAudio, mBtnFace, mIvAdd;
    /**
     * The audio icon whose playback animation is running. While it is non-null, the next tap on a
     * list child stops playback instead of starting a clip.
     */
    private ImageView ivPlayingAudio;
    private TextView tvTitle;
    private EditText mEtContent;
    private RecordButton btnAudio;
    private StateButton mbtnSend;
    private LinearLayout llEmotion, llAdd, llCamera, llPayment, llOrder, llTeam, llGallery, llFile, llContent;
    private RelativeLayout bottom_layout;
    private TextView tvShield;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Registers for CMDOrderEvent, CMDTeamEvent and IMDemandEvent delivery on the main thread.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        mChatId = getIntent().getStringExtra("chatID");
        userName = getIntent().getStringExtra("userName");
        // chatUserImg and userName start from the intent extras. initUserInfo later replaces them
        // with the server's values.
        chatUserImg = getIntent().getStringExtra("userPic");

        // Falls back to an empty string when no user id is stored. That value then becomes the
        // sender id on every row and the "userid" parameter of server calls.
        myID = SpUtil.getInstance(this).getString("user_id", "");

        mPopupWindow = new PopupWindow(this);

        // initViews must run before the lines below, because setText, initListeners and initChatUi
        // all dereference the view fields it assigns.
        initViews();

        try {
            // Any exception from the ROM check is printed, and creation continues.
            RomUtil.isEmui();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvTitle.setText(userName);
        initListeners();
        // initChatUi creates mAdapter, and searchDB appends into it through updateReceiveMsg, so
        // the two calls must stay in this order.
        initChatUi();
        searchDB();
    }

    //查询数据库
    private void searchDB() {
        // Returns null when the partner has no stored conversation. In that case no history is
        // shown and the refresh listener does nothing.
        conversation = EMClient.getInstance().chatManager().getConversation(mChatId);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();

            List<EMMessage> messages = conversation.getAllMessages();
            // Tops the first page up to 20 messages. For example, with 5 messages already in
            // memory, 15 older ones are loaded from the database, starting before the oldest
            // in-memory id.
            int messagesCount = messages != null ? messages.size() : 0;
            if (messages != null && messages.size() > 0) {
                msgID = messages.get(0).getMsgId();
            }
            //从数据库加载历史消息
            List<EMMessage> list = conversation.loadMoreMsgFromDB(msgID,
                    20 - messagesCount);
            // The in-memory messages go after the older database page, which keeps the combined
            // list oldest first.
            list.addAll(messages);
            if (list.size() > 0) {
                // Index 0 is now the oldest loaded message, so its id becomes the starting point
                // of the next refresh.
                msgID = list.get(0).getMsgId();
            }

            // SearchDBUtils.foreachMsg turns the SDK messages into adapter rows, given both user
            // ids.
            mReceiveMsgList.addAll(SearchDBUtils.foreachMsg(list, myID, mChatId));
            updateReceiveMsg(mReceiveMsgList);
        }
    }

    private IMSendOrderPopup popup;
    //聊天界面初始化
    private void initChatUi() {
        // The adapter starts empty and receives both names and the partner image as they are at
        // creation time. The later profile refresh does not reach it.
        mAdapter = new ChatsAdapter(this, new ArrayList<>(), myID, mChatId, userName, SpUtil.getInstance(this).getString("user_name", ""), chatUserImg);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        rlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (conversation != null) {
                    // Loads the 20 messages before msgID. The first entry of the result is the
                    // oldest, and it becomes the next starting point.
                    List<EMMessage> list = conversation.loadMoreMsgFromDB(msgID, 20);
                    if (list != null && list.size() > 0) {
                        msgID = list.get(0).getMsgId();
                        // The older page goes in at the top. The list then scrolls to the last
                        // inserted row so the view stays at the join: with 20 rows loaded, that is
                        // position 19.
                        mAdapter.addData(0, SearchDBUtils.foreachMsg(list, myID, mChatId));
                        recyclerView.scrollToPosition(SearchDBUtils.foreachMsg(list, myID, mChatId).size() - 1);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // The spinner is stopped on every path, including a null conversation or an empty
                // page.
                rlRefresh.setRefreshing(false);

            }

        });
        // The helper ties the input bar, the emoji and "add" panels, the send button and the voice
        // toggle together, so it can switch between keyboard and panels.
        final ChatUiHelper mUiHelper = ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(llContent)
                .bindttToSendButton(mbtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(bottom_layout)
                .bindEmojiLayout(llEmotion)
                .bindAddLayout(llAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mBtnFace)
                .bindAudioBtn(btnAudio)
                .bindAudioIv(ivAudio)
                .bindEmojiData();
        //消息列表控件设置监听
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mUiHelper.hideBottomLayout(true);
                mUiHelper.hideMoreLayout();
                mUiHelper.unlockContentHeightDelayed();
                mEtContent.clearFocus();
                mBtnFace.setImageResource(R.mipmap.im_img_icon);

                return false;
            }
        });

        // A tap on a child of a row either stops the clip that is playing or starts the tapped
        // row's clip, read from its AudioMsgBody local path.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

                // While a clip plays, any tap only stops it and restores the static icon. A second
                // tap is needed to start another clip.
                if (ivPlayingAudio != null) {
                    ivPlayingAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                    ivPlayingAudio = null;
                    MediaManager.reset();
                } else {
                    // The tapped view is captured in a final local, so the completion callback
                    // resets that view even after ivPlayingAudio has moved on.
                    final ImageView playingView = (ImageView) view.findViewById(R.id.ivAudio);
                    ivPlayingAudio = playingView;
                    // 开始播放音频动画
                    MediaManager.reset();
                    ivPlayingAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
                    AnimationDrawable  animationDrawable = (AnimationDrawable)ivPlayingAudio.getBackground();
                    animationDrawable.start();

                    // 开始播放音频
                    MediaManager.playSound(ChatActivity.this, ((AudioMsgBody) mAdapter.getData().get(i).getBody()).getLocalPath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playingView.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                            // The field is cleared only if it still points at this view, so a clip
                            // started later is not disturbed.
                            if (ivPlayingAudio == playingView) {
                                ivPlayingAudio = null;
                            }
                            MediaManager.release();
                        }
                    });
                }

            }
        });


        //列表高度变小时滚动到最后一条
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (bottom < oldBottom) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mAdapter.getItemCount() > 0) {
                                    recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                }
                            }
                        });
                    }
                }
            });
        }

        //注册录制完成的监听
        btnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                File file = new File(audioPath);
                // A clip is sent only if its recorded file exists at the reported path.
                if (file.exists()) {
                    sendAudioMessage(audioPath, time);
                }
            }
        });

        //注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }


    private String chatUserImg;

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        ivMore = findViewById(R.id.ivMore);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        llShield = (LinearLayout) findViewById(R.id.llShield);
        llReport = (LinearLayout) findViewById(R.id.llReport);
        ivAudio = (ImageView) findViewById(R.id.btn_voice_or_text);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mIvAdd = (ImageView) findViewById(R.id.btn_multimedia);
        mbtnSend = (StateButton) findViewById(R.id.btn_send);
        mBtnFace = (ImageView) findViewById(R.id.btn_face);
        tvTitle = (TextView) findViewById(R.id.tv_user_title);
        llEmotion = (LinearLayout) findViewById(R.id.llEmotion);
        llAdd = (LinearLayout) findViewById(R.id.llAdd);
        llCamera = (LinearLayout) findViewById(R.id.ll_camera);
        llPayment = (LinearLayout) findViewById(R.id.ll_payment);
        llOrder = (LinearLayout) findViewById(R.id.ll_order);
        llTeam = (LinearLayout) findViewById(R.id.ll_team);
        llGallery = (LinearLayout) findViewById(R.id.ll_gallery);
        llFile = (LinearLayout) findViewById(R.id.ll_file);

        llContent = (LinearLayout) findViewById(R.id.llContent);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        btnAudio = (RecordButton) findViewById(R.id.btnAudio);
        rlRefresh = (SwipeRefreshLayout) findViewById(R.id.rlRefresh);



    }

    private void initListeners() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });



        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showPop(shield);
            }
        });

        mbtnSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The trimmed text is sent as is, and then the field is cleared.
                String content = mEtContent.getText().toString().trim();
                sendTextMsg(content);
                mEtContent.setText("");
            }
        });

        llCamera.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The camera item opens the media picker with the video request code, so its
                // results go through the video send path.
                PictureFileUtil.openGalleryAudio(ChatActivity.this, REQUEST_CODE_VIDEO);
            }
        });

        llGallery.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PictureFileUtil.openGalleryPicture(ChatActivity.this, REQUEST_CODE_IMAGE);
            }
        });

        llFile.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PictureFileUtil.openFile(ChatActivity.this, REQUEST_CODE_FILE);
            }
        });

        // At creation orderNum still holds its default of 0, so the shortcut starts hidden and not
        // clickable. initUserInfo later changes only its visibility.
        llPayment.setVisibility(orderNum > 0 ? View.VISIBLE : View.INVISIBLE);
        llPayment.setClickable(orderNum > 0 ? true : false);
        llPayment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Sends a fixed text asking the partner to pay for the order.
                sendTextMsg("希望您尽快支付与我的订单款项，万分感谢！");
            }
        });

        llOrder.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new order popup is built on each tap and given both user ids.
                popup=new IMSendOrderPopup(ChatActivity.this,myID,mChatId);
                popup.setPopupWindowFullScreen(true);
                popup.showPopupWindow();
            }
        });

        llTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A team invite is sent only after the server check in canInto approves it.
                canInto();
            }
        });

    }

    /**
     * 展示popupWindow
     */
    private void showPop(int shield) {
        // Popup.popup fills the shared window anchored at ivMore. The rows are then looked up in
        // its content view, which replaces the references found in initViews.
        Popup.popup(1, ChatActivity.this, mPopupWindow, ivMore);
        llReport = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.llReport);
        llShield = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.llShield);
        tvShield = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv_shield);
        tvShield.setText(shield == 0 ? "屏蔽动态" : "取消屏蔽");
        llReport.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPopupWindow.dismiss();
                // The report screen receives only the partner id.
                Intent intent = new Intent(ChatActivity.this, ReportActivity.class);
                intent.putExtra("chatID", mChatId);
                startActivity(intent);
            }
        });
        llShield.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Toggles the block on the server. The new state arrives in shield's response.
                shield();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the listener again after onStop removed it, and refreshes the partner profile
        // under tag "1", which onPause cancels.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        initUserInfo(myID, mChatId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    /**
     * 监听系统回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are handled only when they return RESULT_OK. Pay results are recognised
        // by their own result codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each picked image is sent as its own message, in the order the picker
                    // returned them.
                    for (LocalMedia localMedia : selectList) {
                        sendImageMessage(localMedia);
                    }
                    break;
                case REQUEST_CODE_VIDEO:
                    List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                    // 视频选择结果回调
                    for (LocalMedia localMedia : selectList2) {
                        sendVedioMessage(localMedia);
                    }
                    break;

                case REQUEST_CODE_FILE:
                    // The file picker returns the chosen path in the "result_file_path" extra.
                    String path = data.getStringExtra("result_file_path");
                    sendFileMessage(myID, mChatId, path);

                    break;
            }
        } else if(resultCode==999&&requestCode==REQUEST_CODE_PAY){
            if(event!=null){//支付成功
                sendOrderCMD(event);
            }
        }else if(resultCode==888&&requestCode==REQUEST_CODE_PAY){
            if(teamEvent!=null){//支付成功
                // Result code 888 from the team pay screen sends a team CMD of type 1 for the
                // stored row.
                sendTeamCMD(new CMDTeamEvent(teamEvent.getMsgID(),1,teamEvent.getBean()));
            }
        }
    }

    private void call() {
        // Starts an outgoing voice call to the partner only while the SDK is connected. Otherwise
        // it shows a toast asking the user to retry later.
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(this, "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(this, VoiceCallActivity.class).putExtra("username", mChatId)
                    .putExtra("isComingCall", false));
        }
    }


    /**
     * 绑定会话信息(保存用户聊天头像和名称...)
     */
    private void bindConversationInfo() {
        if (conversation != null) {
            // Stores the partner's image and name as JSON in the conversation's extension field.
            JSONObject object = new JSONObject();
            try {
                object.put("chat_img", chatUserImg);
                object.put("chat_name", userName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            conversation.setExtField(object.toString());
        }

    }

    /**
     * 发送文本
     */
    private void sendTextMsg(String content) {
        // The EMMessage is created first so the local row can reuse its message id. CMD updates
        // find rows by that id.
        EMMessage message = EMMessage.createTxtSendMessage(content, mChatId);
        final MessageBean mMessgae = getBaseSendMessage(MsgType.TEXT, false);
        TextMsgBody textBody = new TextMsgBody();
        textBody.setMessage(content);
        mMessgae.setBody(textBody);
        mMessgae.setSentTime(System.currentTimeMillis());
        mMessgae.setMsgId(message.getMsgId());
        // The row is shown right away in SENDING state, before the SDK has sent anything.
        mAdapter.addData(mMessgae);
        updateMsg(mMessgae);
        // The sender's own image and name from preferences travel as message attributes. The
        // receiver reads "userPic" for the avatar.
        String img = SpUtil.getInstance(this).getString("user_image", "");
        if (!TextUtils.isEmpty(img)) {
            message.setAttribute("userPic", img);
        }
        String userName = SpUtil.getInstance(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            message.setAttribute("userName", userName);
        }
        // Push payload: the display name with a colon, and the text as the notification body.
        JSONObject object = new JSONObject();
        try {
            object.put("em_push_name", userName + ":");
            object.put("em_push_content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_force_notification", true);
        message.setAttribute("em_apns_ext", object);//设置透传、推送消息体
        message.setTo(mChatId);
        // SDK callbacks can arrive off the UI thread, so every status change goes through
        // updateStatus, which posts to the UI.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The row id is set again from the message after success.
                mMessgae.setMsgId(message.getMsgId());
                updateStatus(MsgSendStatus.SENDED, mMessgae);
            }

            @Override
            public void onError(int i, String s) {
                updateStatus(MsgSendStatus.FAILED, mMessgae);
            }

            @Override
            public void onProgress(int i, String s) {
                updateStatus(MsgSendStatus.SENDING, mMessgae);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //接收文本消息数据
    private void receiveTextMsg(String content, String id) {
        // Clearing first means updateReceiveMsg receives only this message and not earlier ones
        // again.
        mReceiveMsgList.clear();
        MessageBean messageBean = getBaseReceiveMessage(MsgType.TEXT, false);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(content);
        // The row's time is the moment of receipt on this device, not the sender's time.
        messageBean.setSentTime(System.currentTimeMillis());
        messageBean.setBody(textMsgBody);
        messageBean.setMsgId(id);
        mReceiveMsgList.add(messageBean);
        updateReceiveMsg(mReceiveMsgList);
    }

    //发送图片
    private void sendImageMessage(LocalMedia url) {
        // The compressed picker path is both the upload source and the row's thumbnail, so the
        // image shows before upload finishes.
        EMMessage message = EMMessage.createImageSendMessage(url.getCompressPath(), true, mChatId);
        final MessageBean baseSendMessage = getBaseSendMessage(MsgType.IMAGE, false);
        ImageMsgBody imageMsgBody = new ImageMsgBody();
        imageMsgBody.setThumbUrl(url.getCompressPath());
        baseSendMessage.setBody(imageMsgBody);
        baseSendMessage.setMsgId(message.getMsgId());
        baseSendMessage.setSentTime(System.currentTimeMillis());
        mAdapter.addData(baseSendMessage);
        updateMsg(baseSendMessage);
        String img = SpUtil.getInstance(this).getString("user_image", "");
        if (!TextUtils.isEmpty(img)) {
            message.setAttribute("userPic", img);
        }
        // The push name is read from preferences here, so it may be empty, which gives a payload
        // name of ":".
        String userName = SpUtil.getInstance(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            message.setAttribute("userName", userName);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("em_push_name", userName + ":");
            object.put("em_push_content", "[图片]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_force_notification", true);
        message.setAttribute("em_apns_ext", object);//设置透传、推送消息体
        message.setTo(mChatId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                baseSendMessage.setMsgId(message.getMsgId());
                updateStatus(MsgSendStatus.SENDED, baseSendMessage);
            }

            @Override
            public void onError(int i, String s) {
                updateStatus(MsgSendStatus.FAILED, baseSendMessage);
            }

            @Override
            public void onProgress(int i, String s) {
                updateStatus(MsgSendStatus.SENDING, baseSendMessage);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //接收图片
    private void receiveImageMsg(String localPath, String url, int width, int height, String id) {
        mReceiveMsgList.clear();
        MessageBean messageBean = getBaseReceiveMessage(MsgType.IMAGE, false);
        ImageMsgBody imageMsgBody = new ImageMsgBody();
        // The row keeps both the local thumbnail path and the remote thumbnail URL.
        imageMsgBody.setThumbPath(localPath);
        imageMsgBody.setThumbUrl(url);
        imageMsgBody.setHeight(height);
        imageMsgBody.setWidth(width);
        imageMsgBody.setCompress(false);
        messageBean.setBody(imageMsgBody);
        messageBean.setMsgId(id);
        messageBean.setSentTime(System.currentTimeMillis());
        mReceiveMsgList.add(messageBean);
        updateReceiveMsg(mReceiveMsgList);
    }

    //发送视频
    private void sendVedioMessage(LocalMedia url) {
        final MessageBean mMessgae = getBaseSendMessage(MsgType.VIDEO, false);
        String thumbPath = url.getPath();
        // The retriever grabs a frame of the chosen video to use as its thumbnail.
        MediaMetadataRetriever fmmr = new MediaMetadataRetriever();
        fmmr.setDataSource(thumbPath);
        Bitmap bitmap = fmmr.getFrameAtTime();
        String vidioThumbPath = System.currentTimeMillis() + ".jpg";
        // The thumbnail goes to the external storage root under a millisecond timestamp name. Any
        // file with that name is deleted first.
        File file = new File(Environment.getExternalStorageDirectory() + "/" + vidioThumbPath);
        try {
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String durationMs = fmmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // Converts the metadata duration from milliseconds to whole seconds: "65432" becomes 65. A
        // null value gives 0.
        int videoDuration = durationMs != null ? (int) (Long.parseLong(durationMs) / 1000) : 0;
        VideoMsgBody videoMsgBody = new VideoMsgBody();
        // The SDK receives the video path, the saved thumbnail path and the length in seconds.
        EMMessage message = EMMessage.createVideoSendMessage(thumbPath, Environment.getExternalStorageDirectory() + "/" + vidioThumbPath, videoDuration, mChatId);
        videoMsgBody.setLocalThumb(Environment.getExternalStorageDirectory() + "/" + vidioThumbPath);
        videoMsgBody.setLocalUrl(thumbPath);
        mMessgae.setBody(videoMsgBody);
        mMessgae.setMsgId(message.getMsgId());
        mMessgae.setSentTime(System.currentTimeMillis());
        mAdapter.addData(mMessgae);
        updateMsg(mMessgae);
        String img = SpUtil.getInstance(this).getString("user_image", "");
        if (!TextUtils.isEmpty(img)) {
            message.setAttribute("userPic", img);
        }
        String userName = SpUtil.getInstance(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            message.setAttribute("userName", userName);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("em_push_name", userName + ":");
            object.put("em_push_content", "[视频]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_force_notification", true);
        message.setAttribute("em_apns_ext", object);//设置透传、推送消息体
        message.setTo(mChatId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                mMessgae.setMsgId(message.getMsgId());
                updateStatus(MsgSendStatus.SENDED, mMessgae);
            }

            @Override
            public void onError(int i, String s) {
                updateStatus(MsgSendStatus.FAILED, mMessgae);
            }

            @Override
            public void onProgress(int i, String s) {
                updateStatus(MsgSendStatus.SENDING, mMessgae);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //接收视频
    private void receiveVideoMsg(String thumbPath, String thumbUrl, String url, long length, String id) {
        // Received video rows keep the local video URL, the remote thumbnail URL, the local
        // thumbnail and the file length.
        mReceiveMsgList.clear();
        MessageBean messageBean = getBaseReceiveMessage(MsgType.VIDEO, false);
        VideoMsgBody videoMsgBody = new VideoMsgBody();
        videoMsgBody.setLocalUrl(url);
        videoMsgBody.setThumbUrl(thumbUrl);
        videoMsgBody.setLocalThumb(thumbPath);
        videoMsgBody.setVideoFileLength(length);
        messageBean.setBody(videoMsgBody);
        messageBean.setMsgId(id);
        messageBean.setSentTime(System.currentTimeMillis());
        mReceiveMsgList.add(messageBean);
        updateReceiveMsg(mReceiveMsgList);
    }

    //发送文件
    private void sendFileMessage(String username, String toChatUsername, String filePath) {
        // The message is addressed through toChatUsername, and the status callback updates the row
        // just as in the other send paths.
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        final MessageBean mMessgae = getBaseSendMessage(MsgType.FILE, false);
        FileMsgBody fileMsgBody = new FileMsgBody();
        fileMsgBody.setLocalPath(filePath);
        // The display name and size come from FileUtils, given the picked path.
        fileMsgBody.setDisplayName(FileUtils.getFileName(filePath));
        fileMsgBody.setSize(FileUtils.getFileLength(filePath));
        mMessgae.setBody(fileMsgBody);
        mMessgae.setMsgId(message.getMsgId());
        mMessgae.setSentTime(System.currentTimeMillis());
        mAdapter.addData(mMessgae);
        updateMsg(mMessgae);
        String img = SpUtil.getInstance(this).getString("user_image", "");
        if (!TextUtils.isEmpty(img)) {
            message.setAttribute("userPic", img);
        }
        String userName = SpUtil.getInstance(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            message.setAttribute("userName", userName);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("em_push_name", userName + ":");
            object.put("em_push_content", "[文件]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_force_notification", true);
        message.setAttribute("em_apns_ext", object);//设置透传、推送消息体
        message.setTo(mChatId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                mMessgae.setMsgId(message.getMsgId());
                updateStatus(MsgSendStatus.SENDED, mMessgae);
            }

            @Override
            public void onError(int i, String s) {
                updateStatus(MsgSendStatus.FAILED, mMessgae);
            }

            @Override
            public void onProgress(int i, String s) {
                updateStatus(MsgSendStatus.SENDING, mMessgae);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //接收文件
    private void receiveFileMsg(String name, String localUrl, String remoteUrl, String msgId) {
        // Received file rows keep the local URL in the extra field and the remote URL separately.
        mReceiveMsgList.clear();
        MessageBean messageBean = getBaseReceiveMessage(MsgType.FILE, false);
        FileMsgBody fileMsgBody = new FileMsgBody();
        fileMsgBody.setDisplayName(name);
        fileMsgBody.setExtra(localUrl);
        fileMsgBody.setRemoteUrl(remoteUrl);
        messageBean.setBody(fileMsgBody);
        messageBean.setMsgId(msgId);
        messageBean.setSentTime(System.currentTimeMillis());
        mReceiveMsgList.add(messageBean);
        updateReceiveMsg(mReceiveMsgList);
    }

    //发送语音
    private void sendAudioMessage(String audioPath, int time) {
        // The duration reported by RecordButton is passed to the SDK as the voice length.
        EMMessage message = EMMessage.createVoiceSendMessage(audioPath, time, mChatId);
        final MessageBean mMessgae = getBaseSendMessage(MsgType.AUDIO, false);
        AudioMsgBody audioMsgBody = new AudioMsgBody();
        audioMsgBody.setLocalPath(audioPath);
        audioMsgBody.setDuration(time);
        mMessgae.setBody(audioMsgBody);
        mMessgae.setMsgId(message.getMsgId());
        mMessgae.setSentTime(System.currentTimeMillis());
        mAdapter.addData(mMessgae);
        updateMsg(mMessgae);
        String img = SpUtil.getInstance(this).getString("user_image", "");
        if (!TextUtils.isEmpty(img)) {
            message.setAttribute("userPic", img);
        }
        String userName = SpUtil.getInstance(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            message.setAttribute("userName", userName);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("em_push_name", userName + ":");
            object.put("em_push_content", "[语音]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_force_notification", true);
        message.setAttribute("em_apns_ext", object);//设置透传、推送消息体
        message.setTo(mChatId);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                mMessgae.setMsgId(message.getMsgId());
                updateStatus(MsgSendStatus.SENDED, mMessgae);
            }

            @Override
            public void onError(int i, String s) {
                updateStatus(MsgSendStatus.FAILED, mMessgae);
            }

            @Override
            public void onProgress(int i, String s) {
                updateStatus(MsgSendStatus.SENDING, mMessgae);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //接收语音
    private void receiveAudioMsg(String path, int time, String msgId) {
        mReceiveMsgList.clear();
        MessageBean messageBean = getBaseReceiveMessage(MsgType.AUDIO, false);
        AudioMsgBody audioMsgBody = new AudioMsgBody();
        audioMsgBody.setLocalPath(path);
        audioMsgBody.setDuration(time);
        messageBean.setBody(audioMsgBody);
        messageBean.setMsgId(msgId);
        messageBean.setSentTime(System.currentTimeMillis());
        mReceiveMsgList.add(messageBean);
        updateReceiveMsg(mReceiveMsgList);
    }

    //发送订单
    private void sendOrder(String title, String img, String price, String introduce, int type, String company, int orderID) {
        // The text body is a marker ending in the sender's id. The receiver compares it with
        // "ORDER&SEND&IM&" plus its own mChatId, which is this sender, to route the message to
        // order parsing. For example, myID "42" sends "ORDER&SEND&IM&42".
        EMMessage message = EMMessage.createTxtSendMessage("ORDER&SEND&IM&" + myID, mChatId);
        final MessageBean mMessgae = getBaseSendMessage(MsgType.ORDER, false);
        OrderMsgBody orderMsgBody = new OrderMsgBody();
        orderMsgBody.setTitle(title);
        orderMsgBody.setImg(img);
        orderMsgBody.setIntroduce(introduce);
        orderMsgBody.setPrice(price);
        orderMsgBody.setType(type);
        orderMsgBody.setCompany(company);
        orderMsgBody.setId(orderID);
        mMessgae.setBody(orderMsgBody);
        mMessgae.setMsgId(message.getMsgId());
        mMessgae.setSentTime(System.currentTimeMillis());
        mAdapter.addData(mMessgae);
        updateMsg(mMessgae);
        // Order fields travel as attributes. The receiver reads type and orderID as ints and the
        // rest as strings, so the types here must match.
        message.setAttribute("title", title);
        message.setAttribute("img", img);
        message.setAttribute("price", price);
        message.setAttribute("introduce", introduce);
        message.setAttribute("type", type);
        message.setAttribute("company", company);
        message.setAttribute("orderID", orderID);
        String myImg = SpUtil.getInstance(this).getString("user_image", "");
        if (!TextUtils.isEmpty(myImg)) {
            message.setAttribute("userPic", myImg);
        }
        String userName = SpUtil.getInstance(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            message.setAttribute("userName", userName);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("em_push_name", userName + ":");
            object.put("em_push_content", "[订单消息]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_force_notification", true);
        message.setAttribute("em_apns_ext", object);//设置透传、推送消息体
        message.setTo(mChatId);
        // Marks the message as a one-to-one chat.
        message.setChatType(EMMessage.ChatType.Chat);//设置单聊与群聊
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                mMessgae.setMsgId(message.getMsgId());
                updateStatus(MsgSendStatus.SENDED, mMessgae);
            }

            @Override
            public void onError(int i, String s) {
                updateStatus(MsgSendStatus.FAILED, mMessgae);
            }

            @Override
            public void onProgress(int i, String s) {
                updateStatus(MsgSendStatus.SENDING, mMessgae);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //接收订单
    private void receiveOrder(String title, String img, String price, String introduce, int type, String company, int orderID, String msgID) {
        mReceiveMsgList.clear();
        MessageBean messageBean = getBaseReceiveMessage(MsgType.ORDER, false);
        OrderMsgBody orderMsgBody = new OrderMsgBody();
        orderMsgBody.setTitle(title);
        orderMsgBody.setImg(img);
        orderMsgBody.setIntroduce(introduce);
        orderMsgBody.setPrice(price);
        orderMsgBody.setType(type);
        orderMsgBody.setCompany(company);
        orderMsgBody.setId(orderID);
        messageBean.setBody(orderMsgBody);
        messageBean.setMsgId(msgID);
        messageBean.setSentTime(System.currentTimeMillis());
        mReceiveMsgList.add(messageBean);
        updateReceiveMsg(mReceiveMsgList);
    }

    //发送组队
    private void sendTeam(int type) {
        // Same marker scheme as orders, with the TEAM prefix. Only the int "type" attribute is
        // carried.
        EMMessage message = EMMessage.createTxtSendMessage("TEAM&SEND&IM&" + myID, mChatId);
        final MessageBean mMessgae = getBaseSendMessage(MsgType.TEAM, false);
        TeamMsgBody teamMsgBody = new TeamMsgBody();
        teamMsgBody.setType(type);
        mMessgae.setBody(teamMsgBody);
        mMessgae.setMsgId(message.getMsgId());
        mMessgae.setSentTime(System.currentTimeMillis());
        mAdapter.addData(mMessgae);
        updateMsg(mMessgae);
        message.setAttribute("type", type);

        String myImg = SpUtil.getInstance(this).getString("user_image", "");
        if (!TextUtils.isEmpty(myImg)) {
            message.setAttribute("userPic", myImg);
        }
        String userName = SpUtil.getInstance(this).getString("user_name", "");
        if (!TextUtils.isEmpty(userName)) {
            message.setAttribute("userName", userName);
        }
        JSONObject object = new JSONObject();
        try {
            object.put("em_push_name", userName + ":");
            object.put("em_push_content", "[邀请加入团队]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_force_notification", true);
        message.setAttribute("em_apns_ext", object);//设置透传、推送消息体
        message.setTo(mChatId);
        message.setChatType(EMMessage.ChatType.Chat);//设置单聊与群聊
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                mMessgae.setMsgId(message.getMsgId());
                updateStatus(MsgSendStatus.SENDED, mMessgae);
            }

            @Override
            public void onError(int i, String s) {
                updateStatus(MsgSendStatus.FAILED, mMessgae);
            }

            @Override
            public void onProgress(int i, String s) {
                updateStatus(MsgSendStatus.SENDING, mMessgae);
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //接收组队
    private void receiveTeam(int type, String msgID) {
        mReceiveMsgList.clear();
        MessageBean messageBean = getBaseReceiveMessage(MsgType.TEAM, false);
        TeamMsgBody teamMsgBody = new TeamMsgBody();
        teamMsgBody.setType(type);
        messageBean.setBody(teamMsgBody);
        messageBean.setMsgId(msgID);
        messageBean.setSentTime(System.currentTimeMillis());
        mReceiveMsgList.add(messageBean);
        updateReceiveMsg(mReceiveMsgList);
    }

    /**
     * The random uuid is the local key that updateMsg, updateStatus and the CMD senders use to
     * find a row. Every caller passes false, so rows start as SENDING.
     */
    private MessageBean getBaseSendMessage(MsgType msgType, boolean isCompleted) {
        MessageBean mMessage = new MessageBean();
        mMessage.setUuid(UUID.randomUUID() + "");
        mMessage.setSenderId(myID);
        mMessage.setTargetId(mChatId);
        mMessage.setSentTime(System.currentTimeMillis());
        mMessage.setSentStatus(isCompleted ? MsgSendStatus.SENDED : MsgSendStatus.SENDING);
        mMessage.setMsgType(msgType);
        return mMessage;
    }

    /**
     * Incoming rows take the avatar from userPic, which msgListener last set from a message's
     * attributes. Every caller passes false, so the status is set to SENDING.
     */
    private MessageBean getBaseReceiveMessage(MsgType msgType, boolean isRead) {
        MessageBean mMessage = new MessageBean();
        mMessage.setUuid(UUID.randomUUID() + "");
        mMessage.setSenderId(mChatId);
        mMessage.setTargetId(myID);
        mMessage.setSentTime(System.currentTimeMillis());
        mMessage.setImg(userPic);//对方头像
        mMessage.setSentStatus(isRead ? MsgSendStatus.SENDED : MsgSendStatus.SENDING);
        mMessage.setMsgType(msgType);
        return mMessage;
    }

    private void updateMsg(MessageBean mMessage) {
        // Scrolls to the current last row, marks the row SENDING and notifies its index. If the
        // uuid is not found, the index stays 0.
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        mMessage.setSentStatus(MsgSendStatus.SENDING);
        int position = 0;
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            MessageBean messageBean = mAdapter.getData().get(i);
            // No break: when uuids repeat, the last match wins.
            if (mMessage.getUuid().equals(messageBean.getUuid())) {
                position = i;
            }
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * The partner avatar taken from the latest incoming message's "userPic" attribute, or empty
     * when the attribute is absent.
     */
    private String userPic;

    private void updateReceiveMsg(List<MessageBean> mReceiveMsgList) {
        // The list is copied before posting. Callers clear and refill mReceiveMsgList, and the
        // Runnable runs later, so without the copy the posted add could see a different message.
        final List<MessageBean> newMsgList = new ArrayList<>(mReceiveMsgList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                // The new rows are appended at the end, and the last row is notified.
                mAdapter.addData(mAdapter.getData().size(), newMsgList);
                mAdapter.notifyItemChanged(mAdapter.getData().size() - 1);
            }
        });
    }

    private void updateStatus(MsgSendStatus status, MessageBean mMessgae) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The status is set inside the UI runnable, so the bean and the redraw change
                // together.
                mMessgae.setSentStatus(status);
                int position = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MessageBean messageBean = mAdapter.getData().get(i);
                    if (mMessgae.getUuid().equals(messageBean.getUuid())) {
                        position = i;
                    }
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (conversation != null) {
            // Clears the conversation object, marks it read, stores the partner info and cancels
            // the pending profile request, whose tag is "1". Nothing happens here when there is no
            // conversation.
            conversation.clear();
            conversation.markAllMessagesAsRead();
            bindConversationInfo();
            OkHttpUtils.getInstance().cancelTag("1");
        }
    }

    //CMD消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCmdPost(CMDOrderEvent event) {
        // Order card actions: 1 cancels and 2 accepts through the server, 3 opens payment, 4
        // completes through the server, and 5 and 6 broadcast the change with no server call.
        switch (event.getType()) {
            case 1://取消订单
                cancelOrder(event);
                break;
            case 2://接单
                // holdOrder sends the type string "111" for accepting and "999" for completing,
                // and it broadcasts the CMD only when the server replies with code 200.
                holdOrder(event, "111");
                break;
            case 3://点击支付
                // The event is kept so onActivityResult can broadcast it once the pay screen
                // returns 999.
                this.event = event;
                Intent intent = new Intent(ChatActivity.this, PayActivity.class);
                intent.putExtra("money", event.getPrice());
                intent.putExtra("demandid", event.getOrderID());
                startActivityForResult(intent, REQUEST_CODE_PAY);
                break;
            case 4://完成订单
                holdOrder(event, "999");
                break;
            case 5:
                sendOrderCMD(event);
                break;
            case 6:
                sendOrderCMD(event);
                break;
        }
    }

    //CMD消息
    private CMDTeamEvent teamEvent;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamPost(CMDTeamEvent teamEvent) {
        // Types 1 to 3 are broadcast directly. Type 4 stores the event and opens the team pay
        // screen with both ids and the price.
        switch (teamEvent.getType()) {
            case 1:
            case 2:
                sendTeamCMD(teamEvent);
                break;
            case 3:
                sendTeamCMD(teamEvent);
                break;
            case 4://请求支付
                this.teamEvent = teamEvent;
                Intent intent = new Intent(ChatActivity.this, PayTeamActivity.class);
                intent.putExtra("uid",myID);
                intent.putExtra("pid",mChatId);
                intent.putExtra("price",teamEvent.getPrice());
                startActivityForResult(intent, REQUEST_CODE_PAY);
                break;
        }
    }

    private void sendOrderCMD(CMDOrderEvent event) {
        // Sends a CMD with action "order" and the attributes msgID, type and orderID.
        // onCmdMessageReceived on the partner's side reads the same keys.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setChatType(EMMessage.ChatType.Chat);
        EMCmdMessageBody body = new EMCmdMessageBody("order");
        message.setTo(mChatId);
        message.setAttribute("msgID", event.getMsgID());
        message.setAttribute("type", event.getType());
        message.setAttribute("orderID", event.getOrderID());
        message.addBody(body);
        EMClient.getInstance().chatManager().sendMessage(message);
        //更新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((OrderMsgBody)event.getBean().getBody()).setType(event.getType());
                int position=0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MessageBean messageBean = mAdapter.getData().get(i);
                    if (event.getBean().getUuid().equals(messageBean.getUuid())) {
                        position = i;
                    }
                }
                mAdapter.notifyItemChanged(position);
            }
        });
        //修改数据库
        SearchDBUtils.updateOrder(mChatId,event.getMsgID(),event.getType(),event.getOrderID());
    }

    private void sendTeamCMD(CMDTeamEvent event) {
        // The team version of sendOrderCMD: action "team", attributes msgID and type, with no
        // order id.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setChatType(EMMessage.ChatType.Chat);
        EMCmdMessageBody body = new EMCmdMessageBody("team");
        message.setTo(mChatId);
        message.setAttribute("msgID", event.getMsgID());
        message.setAttribute("type", event.getType());
        message.addBody(body);
        EMClient.getInstance().chatManager().sendMessage(message);
        //更新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((TeamMsgBody)event.getBean().getBody()).setType(event.getType());
                int position=0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    MessageBean messageBean = mAdapter.getData().get(i);
                    if (event.getBean().getUuid().equals(messageBean.getUuid())) {
                        position = i;
                    }
                }
                mAdapter.notifyItemChanged(position);
            }
        });
        //修改数据库
        SearchDBUtils.updateTeam(mChatId,event.getMsgID(),event.getType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus, pairing with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The order event waiting on the pay screen. It is read when the result code is 999.
     */
    private CMDOrderEvent event;

    //IM即时服务
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrder(IMDemandEvent event) {
        // Turns a demand event into an outgoing order card. The user's own image and name fill the
        // img and company fields, and the type starts at 0.
        sendOrder(event.getTitle(), SpUtil.getInstance(this).getString("user_image", ""), event.getPrice(), event.getDemand(), 0, SpUtil.getInstance(this).getString("user_name", ""), event.getId());
    }

    private EMMessageListener msgListener = new EMMessageListener() {
        // Called by the SDK with a batch of messages. Only messages from the current partner are
        // handled; the rest are ignored.
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (int i = 0; i < messages.size(); i++) {//只处理当前窗口
                if (messages.get(i).getUserName().equals(mChatId)) {
                    EMMessage message = messages.get(i);
                    message.getStringAttribute("userName", "");//消息发送方昵称
                    // Updates the shared avatar before the row is built, so getBaseReceiveMessage
                    // picks it up.
                    userPic = message.getStringAttribute("userPic", "");//消息发送方头像
                    switch (message.getType()) {
                        case TXT:
                            String s = ((EMTextMessageBody) message.getBody()).getMessage();
                            // Marker texts ending in the partner's id become order or team cards.
                            // Any other text becomes a plain text row.
                            if (s.equals("ORDER&SEND&IM&" + mChatId)) {
                                try {
                                    String title = message.getStringAttribute("title");
                                    String img = message.getStringAttribute("img");
                                    String price = message.getStringAttribute("price");
                                    String introduce = message.getStringAttribute("introduce");
                                    String company = message.getStringAttribute("company");
                                    int orderID = message.getIntAttribute("orderID");
                                    int type = message.getIntAttribute("type");
                                    receiveOrder(title, img, price, introduce, type, company, orderID,message.getMsgId());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            } else if (s.equals("TEAM&SEND&IM&" + mChatId)) {
                                try {
                                    int type = message.getIntAttribute("type");
                                    receiveTeam(type, message.getMsgId());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String content = ((EMTextMessageBody) message.getBody()).getMessage();
                                receiveTextMsg(content, message.getMsgId());
                            }
                            break;
                        case IMAGE:
                            EMImageMessageBody body1 = (EMImageMessageBody) message.getBody();
                            receiveImageMsg(body1.thumbnailLocalPath(), body1.getThumbnailUrl(), body1.getWidth(), body1.getHeight(), message.getMsgId());
                            break;
                        case VIDEO:
                            EMVideoMessageBody body2 = (EMVideoMessageBody) message.getBody();
                            receiveVideoMsg(body2.getLocalThumb(), body2.getThumbnailUrl(), body2.getLocalUrl(), body2.getVideoFileLength(), message.getMsgId());
                            break;
                        case VOICE:
                            EMVoiceMessageBody body3 = (EMVoiceMessageBody) message.getBody();
                            int duration = body3.getLength();
                            // The local file path is taken from the body's text form, between
                            // "localurl:" and ",remoteurl". For example,
                            // "…localurl:/x/a.amr,remoteurl:…" gives "/x/a.amr".
                            String s2 = body3.toString();
                            int length = s2.indexOf("localurl:");
                            int length2 = s2.indexOf(",remoteurl");
                            String path = s2.substring(length, length2).replace("localurl:", "");
                            receiveAudioMsg(path, duration, message.getMsgId());
                            break;
                        case FILE:
                            EMFileMessageBody body4 = (EMFileMessageBody) message.getBody();
                            receiveFileMsg(body4.getFileName(), body4.getLocalUrl(), body4.getRemoteUrl(), message.getMsgId());
                            break;
                    }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            for (int i = 0; i < messages.size(); i++) {//只处理当前窗口
                if (messages.get(i).getUserName().equals(mChatId)) {
                    EMCmdMessageBody body = (EMCmdMessageBody) messages.get(i).getBody();
                    String action = body.action();
                    // Order CMDs update the local store first, then the row whose SDK message id
                    // equals msgID, setting its type and order id. If no row matches, row 0 is
                    // notified.
                    if(action.equals("order")){//订单
                        try {
                            String msgID = messages.get(i).getStringAttribute("msgID");
                            int type = messages.get(i).getIntAttribute("type");
                            int orderID = messages.get(i).getIntAttribute("orderID");
                            //修改数据库
                            SearchDBUtils.updateOrder(mChatId,msgID,type,orderID);
                            //更新UI
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int position = 0;
                                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                                        if (msgID.equals(((MessageBean) mAdapter.getData().get(i))
                                                .getMsgId())) {
                                            ((OrderMsgBody) mAdapter.getData().get(i).getBody()).setType(type);
                                            ((OrderMsgBody) mAdapter.getData().get(i).getBody()).setId(orderID);
                                            mAdapter.getData().get(i).setBody(((OrderMsgBody) mAdapter.getData().get(i).getBody()));
                                            position = i;
                                        }
                                    }
                                    mAdapter.notifyItemChanged(position);
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }else if(action.equals("team")){//团队
                        try {
                            String msgID = messages.get(i).getStringAttribute("msgID");
                            int type = messages.get(i).getIntAttribute("type");
                            //修改数据库
                            SearchDBUtils.updateTeam(mChatId,msgID,type);
                            //更新UI
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int position = 0;
                                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                                        if (msgID.equals(((MessageBean) mAdapter.getData().get(i))
                                                .getMsgId())) {
                                            ((TeamMsgBody) mAdapter.getData().get(i).getBody()).setType(type);
                                            mAdapter.getData().get(i).setBody(((TeamMsgBody) mAdapter.getData().get(i).getBody()));
                                            position = i;
                                        }
                                    }
                                    mAdapter.notifyItemChanged(position);
                                }
                            });
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息被修改
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
            //消息送达
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //消息已读
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息撤回
        }
    };

    //取消订单
    private void cancelOrder(final CMDOrderEvent event) {
        // POSTs the order id and the stored user id to the cancel endpoint. Only code "200"
        // broadcasts the CMD; every other outcome shows a toast saying the order state changed.
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.cancelIMOrder)
                .paramKey("demandid", "userid")
                .paramValue(event.getOrderID() + "", SpUtil.getInstance(this).getString("user_id", ""))
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        CodeBean bean = JsonParseUtil.fastBean(s, CodeBean.class);
                        if (bean != null) {
                            if (bean.getCode().equals("200")) {
                                sendOrderCMD(event);
                            } else {
                                showToast("订单状态发生改变,请在订单列表操作订单");
                            }
                        } else {
                            showToast("订单状态发生改变,请在订单列表操作订单");
                            showToast("订单状态发生改变,请在订单列表操作订单");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast("订单状态发生改变,请在订单列表操作订单");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onBefore() {
                        // showLoading runs before the request and hideLoading when it completes.
                        showLoading();
                    }
                });
    }

    //接受订单
    private void holdOrder(final CMDOrderEvent event, final String type) {
        // Same flow as cancelOrder, with the extra "type" parameter that onCmdPost supplies.
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.holdIMOrder)
                .paramKey("demandid", "userid", "type")
                .paramValue(event.getOrderID() + "", SpUtil.getInstance(this).getString("user_id", ""), type)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        CodeBean bean = JsonParseUtil.fastBean(s, CodeBean.class);
                        if (bean != null) {
                            if (bean.getCode().equals("200")) {
                                sendOrderCMD(event);
                            } else {
                                showToast("订单状态发生改变,请在订单列表操作订单");
                            }
                        } else {
                            showToast("订单状态发生改变,请在订单列表操作订单");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast("订单状态发生改变,请在订单列表操作订单");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onBefore() {
                        showLoading();
                    }
                });
    }

    //屏蔽
    private void shield() {
        // POSTs both ids to the block endpoint. On code "200" it closes the menu and takes the new
        // state from the response text.
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.shield)
                .paramKey("uid", "toid")
                .paramValue(myID, mChatId)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        CodeBean bean = JsonParseUtil.fastBean(s, CodeBean.class);
                        if (bean != null && bean.getCode().equals("200")) {
                            mPopupWindow.dismiss();
                            // Only the exact reply text "屏蔽成功" sets the state to 1; any other text
                            // under code 200 sets it to 0.
                            shield = bean.getErrdes().equals("屏蔽成功") ? 1 : 0;
                        } else {
                            showToast("网络错误，请稍后");
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onBefore() {
                        showLoading();
                    }
                });
    }

    //团队校验
    private void canInto() {
        // Checks on the server whether the partner can be invited. 200 sends a team card of type
        // 0, 203 and 202 show their toasts, and any other code does nothing.
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.canIntoTeam)
                .paramKey("uid", "toid")
                .paramValue(myID, mChatId)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        CodeBean bean = JsonParseUtil.fastBean(s, CodeBean.class);
                        if (bean != null) {
                            if (bean.getCode().equals("200")) {
                                sendTeam(0);
                            } else if (bean.getCode().equals("203")) {
                                showToast("已关闭，请在个人设置页面开通收徒功能！");
                            } else if (bean.getCode().equals("202")) {
                                showToast("对方已加入您的团队！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        showToast(error);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onBefore() {
                        showLoading();
                    }
                });
    }

    // 查询个人信息
    private void initUserInfo(final String uid, final String toId) {
        HashMap<String, String> params = new HashMap<>();
        // The server gets the partner's id as "id" and the user's own id as "toid".
        params.put("id", toId);
        params.put("toid", uid);
        HttpUtil.requestPost(UrlConfig.getSimpleInfo, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.i("errorMsg", e.toString());
            }

            @Override
            public void onResponse(String response, int i) {
                SimpleUserInfoBean bean = JsonParseUtil.fastBean(response, SimpleUserInfoBean.class);
                if (bean != null) {
                    if (bean.getRetvalue() != null) {
                        if (bean.getCode().equals("200")) {
                            // Stores the block state and order count, shows the payment shortcut
                            // when there are orders, and replaces the avatar and name that onPause
                            // saves into the conversation. The title and the adapter keep the
                            // values from the intent.
                            shield=bean.getRetvalue().getShield();
                            orderNum=bean.getRetvalue().getOrder();
                            llPayment.setVisibility(orderNum > 0 ? View.VISIBLE : View.INVISIBLE);
                            chatUserImg=bean.getRetvalue().getImg();
                            userName=bean.getRetvalue().getName();
                        }
                    }
                }
            }
        }, "1");
    }

}
