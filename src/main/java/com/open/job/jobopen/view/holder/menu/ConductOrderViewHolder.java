/*
 * Binds one in-progress order record from the shared list into a reused row and routes its taps
 * back to the adapter. init(position) looks up the row's views, loads the avatar with Glide, shows
 * a VIP badge based on identity and membership status, formats the final price, and uses the
 * record's sts code to choose which action buttons appear. Taps on agree, refuse, cancel and
 * complete, and taps on the row itself, go to listeners passed into the constructor, along with
 * the bound position. The payment-reminder button instead sends a chat text to the record's user
 * through the Hyphenate client and hides itself once the send succeeds.
 */
package com.open.job.jobopen.view.holder.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.MessageBean;
import com.open.job.jobopen.bean.MsgSendStatus;
import com.open.job.jobopen.bean.MsgType;
import com.open.job.jobopen.bean.TextMsgBody;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.UUID;

/**
 * 描述：进行中的订单项
 */
public class ConductOrderViewHolder extends BaseViewHolder {

    /**
     * Row root view; init looks up every child view from it again on each bind.
     */
    private View itemView;

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private XCRoundRectImageView ivImage;
    private ImageView ivVip;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMenoy;
    private TextView tvStatus;
    private TextView tvText;
    private TextView vComplete;
    private TextView tvPayment;
    private TextView rvCancel;
    private TextView tvAgree;
    private TextView rvRefuse;
    /**
     * Record list shared with the adapter; init reads the entry at the bound position, so that
     * index must be valid when init runs.
     */
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;


    /**
     * Only stores references; no view is looked up until init is called.
     */
    public ConductOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Called on each bind; all data comes from list.get(position), and every click listener
     * created here captures the final position, so callbacks report the index this row had when it
     * was bound.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void init(final int position) {
        //头像
        ivImage = (XCRoundRectImageView) itemView.findViewById(R.id.ivImage);
        //VIP标签
        ivVip = (ImageView) itemView.findViewById(R.id.ivVip);
        //标题
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        //内容
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        //金额
        tvMenoy = (TextView) itemView.findViewById(R.id.tvMenoy);
        //昵称
        tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        //状态
        tvText = (TextView) itemView.findViewById(R.id.tvText);
        //完成订单
        vComplete = (TextView) itemView.findViewById(R.id.vComplete);
        //通知付款
        tvPayment = (TextView) itemView.findViewById(R.id.tvPayment);
        //撤销订单
        rvCancel = (TextView) itemView.findViewById(R.id.rvCancel);
        //同意订单
        tvAgree = (TextView) itemView.findViewById(R.id.tvAgree);
        //拒绝订单
        rvRefuse = (TextView) itemView.findViewById(R.id.rvRefuse);

        // The same loading image serves as both placeholder and error image, so a missing or
        // failed avatar URL still shows an icon.
        final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon) //正在加载中的图片
                .error(R.mipmap.loading_icon); //加载失败的图片

        //加载网络图片
        Glide.with(activity)
                .asBitmap()
                .load(list.get(position).getUserimg())
                .apply(options)
                .into(ivImage);

        // Identity 0 uses the g_vip_icon badge and identity 1 the m_vip_icon badge, and
        // memberstatus 0 hides the badge in both cases. Any other identity matches no branch and
        // leaves the badge as the previous bind set it.
        if (list.get(position).getIdentity() == 0) {
            if (list.get(position).getMemberstatus() == 0) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        } else if (list.get(position).getIdentity() == 1) {
            if (list.get(position).getMemberstatus() == 0) {
                ivVip.setVisibility(View.GONE);
            } else {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }

        tvTitle.setText(list.get(position).getTitle());
        tvContent.setText(list.get(position).getContent());
        // Price is rounded half-up to two decimals, so 7.125 shows as ￥7.13 and 12.5 as ￥12.50.
        tvMenoy.setText("￥" + new BigDecimal(list.get(position).getUltimatelyprice()).setScale(2, RoundingMode.HALF_UP));
        tvStatus.setText(list.get(position).getUsername());
        /**
         1 = 待我同意
         2 = 待发布人付款
         3 = 可完成订单
         4 = 待发布人验收
         */
        if (list.get(position).getSts() == 1) {
            // Each branch sets all six status views because the row is reused. An sts outside 1 to
            // 4 matches no branch and keeps the visibilities from the previous bind.
            tvAgree.setVisibility(View.VISIBLE);
            rvRefuse.setVisibility(View.VISIBLE);
            rvCancel.setVisibility(View.GONE);
            tvPayment.setVisibility(View.GONE);
            vComplete.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);
        } else if (list.get(position).getSts() == 2) {
            tvAgree.setVisibility(View.GONE);
            rvRefuse.setVisibility(View.GONE);
            tvPayment.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.VISIBLE);
            vComplete.setVisibility(View.GONE);
            rvCancel.setVisibility(View.VISIBLE);
            tvText.setText("等待发布人付款");
        } else if (list.get(position).getSts() == 3) {
            tvAgree.setVisibility(View.GONE);
            rvRefuse.setVisibility(View.GONE);
            tvPayment.setVisibility(View.GONE);
            tvText.setVisibility(View.GONE);
            rvCancel.setVisibility(View.VISIBLE);
            vComplete.setVisibility(View.VISIBLE);
        } else if (list.get(position).getSts() == 4) {
            tvAgree.setVisibility(View.GONE);
            rvRefuse.setVisibility(View.GONE);
            tvPayment.setVisibility(View.GONE);
            tvText.setVisibility(View.VISIBLE);
            rvCancel.setVisibility(View.GONE);
            vComplete.setVisibility(View.GONE);
            tvText.setText("等待发布人验收");
        }


        // Agree, refuse, cancel and complete only report the tapped view and position. The
        // listener owner decides what each one does and tells the buttons apart by the view passed
        // in.
        tvAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvAgree, position);
            }
        });

        rvRefuse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(rvRefuse, position);
            }
        });

        rvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(rvCancel, position);
            }
        });
        //通知付款
        tvPayment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a network the reminder is not sent, and only a no-network toast appears.
                if (Mutils.isNetworkAvailable()) {
                    String message = "希望您尽快支付与我的订单款项，万分感谢!";
                    // The record's user id, converted to a string, becomes the chat recipient.
                    String userId = list.get(position).getUserid()+"";
                    sendMessage(message, userId);
                }else {
                    ToastUtils.show(activity.getResources().getString(R.string.no_network));
                }

            }
        });
        //完成订单
        vComplete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(vComplete, position);

            }
        });


        // A tap elsewhere on the row goes to the item listener, not the child listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

    /**
     * 发送消息
     */
    private void sendMessage(String message, String userId) {
        // Builds the Hyphenate text message addressed to userId; this message object is the one
        // handed to the chat manager at the end.
        EMMessage emMessage = EMMessage.createTxtSendMessage(message, userId);
        MessageBean baseSendMsgBean = getBaseSendMessage(userId, MsgType.TEXT, false);

        TextMsgBody bodyBean = new TextMsgBody();
        bodyBean.setMessage(message);
        baseSendMsgBean.setBody(bodyBean);
        baseSendMsgBean.setSentTime(System.currentTimeMillis());
        baseSendMsgBean.setMsgId(emMessage.getMsgId());

        // The sender's avatar and name come from shared preferences and are attached as message
        // attributes only when non-empty, so the receiver gets no attribute rather than a blank
        // one.
        String img = SpUtil.getInstance(activity).getString("user_image", "");
        if (!TextUtils.isEmpty(img)) {
            emMessage.setAttribute("userPic", img);
        }

        String name = SpUtil.getInstance(activity).getString("user_name", "");
        if (!TextUtils.isEmpty(name)) {
            emMessage.setAttribute("userName", name);
        }

        // The status callback is set before the send below so that the result is reported. Errors
        // and progress are ignored, so a failed send leaves the button visible and shows no
        // message.
        emMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                //发送成功
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hiding the button and showing the toast are posted to the UI thread
                        // because Android views may only be changed there.
                        tvPayment.setVisibility(View.GONE);
                        ToastUtils.show("成功通知对方");
                    }
                });


            }

            @Override
            public void onError(int code, String error) {
                //发送失败
            }


            @Override
            public void onProgress(int progress, String status) {
                //发送中
            }
        });
        // The outcome of this send is reported through the callback registered above.
        EMClient.getInstance().chatManager().sendMessage(emMessage);

    }


    /**
     * Builds a local chat record with a random UUID, the logged-in user id from preferences as
     * sender (an empty string if none is stored), and the current time. The status is SENDED when
     * received is true and SENDING otherwise.
     */
    private MessageBean getBaseSendMessage(String targetId, MsgType msgType, boolean received) {
        MessageBean sendMessage = new MessageBean();
        sendMessage.setUuid(UUID.randomUUID() + "");
        sendMessage.setSenderId(SpUtil.getInstance(activity).getString("user_id", ""));
        sendMessage.setTargetId(targetId);
        sendMessage.setSentTime(System.currentTimeMillis());
        sendMessage.setSentStatus(received ? MsgSendStatus.SENDED : MsgSendStatus.SENDING);
        sendMessage.setMsgType(msgType);
        return sendMessage;

    }
}
