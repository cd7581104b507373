/*
 * Binds one person card in the home list. It shows the name, photo, company and skill tag texts, a
 * verification mark, a VIP or SVIP badge and a star rating. Tapping the info area opens
 * MyTrendActivity, and the chat icon opens a chat through Permisson.intoChat. The phone icon asks
 * the server whether the current user can subscribe to this person's phone. Depending on the reply
 * code, it then opens SubscribePhoneActivity, shows a PayPhonePopup with the returned value, or
 * shows an error toast.
 */
package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.SpringAnimation;

import anylife.scrolltextview.ScrollTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.CodeBean;
import com.open.job.jobopen.bean.HomeListBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.im.imUtils.Permisson;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;
import com.open.job.jobopen.view.activity.main.SubscribePhoneActivity;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.PayPhonePopup;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CardViewHolder extends BaseViewHolder {
    private View itemView;
    private ImageView image;
    private ImageView ivPhone;
    private ImageView ivChat;
    private ScrollTextView tvCompany;
    private ScrollTextView tvSkillTag;
    private RelativeLayout isTeriffy;
    private ImageView isVip;
    private TextView tvName;
    private RelativeLayout rlInfo;
    private ScaleRatingBar ratingBar;
    private SpringAnimation followScaleX;
    private SpringAnimation followScaleY;
    private List<HomeListBean.RetvalueBean.RecordsBean> bean;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public CardViewHolder(Activity activity, View itemView, List<HomeListBean.RetvalueBean.RecordsBean> bean, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.bean = bean;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void init(final int position) {
        // Views are looked up again on each bind before any of them is filled.
        initView();
        tvName.setText(bean.get(position).getName());

        //加载图片
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_photo)
                .error(R.mipmap.no_photo);
        Glide.with(activity).load(bean.get(position).getJobImg()).apply(options)
                .into(image);
        //设置TextView是否显示
        tvCompany.setVisibility(TextUtils.isEmpty(bean.get(position).getBusinessName()) ? View.INVISIBLE : View.VISIBLE);
        if (tvCompany.getVisibility() == View.VISIBLE) {
            tvCompany.setText(bean.get(position).getBusinessName());
        }
        tvSkillTag.setVisibility(TextUtils.isEmpty(bean.get(position).getLabel()) ? View.INVISIBLE : View.VISIBLE);
        if (tvSkillTag.getVisibility() == View.VISIBLE) {
            tvSkillTag.setText(bean.get(position).getLabel());
        }
        // An idCard value of 0 hides the verification mark, and any other value shows it.
        isTeriffy.setVisibility(bean.get(position).getIdCard() == 0 ? View.GONE : View.VISIBLE);
        // The chain below decides the final badge. Member 1 shows home_vip, 2 shows home_svip, and
        // any other value hides the badge, so this line's result only matters for values the chain
        // also hides.
        isVip.setVisibility(bean.get(position).getMember() == 0 ? View.GONE : View.VISIBLE);
        if (bean.get(position).getMember() == 1) {
            isVip.setVisibility(View.VISIBLE);
            isVip.setImageResource(R.mipmap.home_vip);
        } else if (bean.get(position).getMember() == 2) {
            isVip.setVisibility(View.VISIBLE);
            isVip.setImageResource(R.mipmap.home_svip);
        } else {
            isVip.setVisibility(View.GONE);
        }
        ratingBar.setRating(bean.get(position).getStar());
        rlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(activity, MyTrendActivity.class);
                    // The id is passed as a String and the position as an int, together with type
                    // "1".
                    intent.putExtra("id", bean.get(position).getId() + "");
                    intent.putExtra("type", "1");
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show(activity.getResources().getString(R.string.no_network));
                }
            }
        });

        // Chat uses NoDoubleClickListener, while the info area above uses a plain listener and so
        // reacts to every tap.
        ivChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (bean!=null){
                    Permisson.intoChat(activity,bean.get(position).getId()+"",bean.get(position).getName(),bean.get(position).getImg());
                }
            }
        });
        setPayPhone(position);
    }

    private void initView() {
        image = itemView.findViewById(R.id.iv_user);
        tvCompany = itemView.findViewById(R.id.tv_company_terrify);
        tvSkillTag = itemView.findViewById(R.id.tv_skill_tag);
        isTeriffy = itemView.findViewById(R.id.rl_has_terrify);
        ratingBar = itemView.findViewById(R.id.srb_number);
        isVip = itemView.findViewById(R.id.iv_has_vip);
        tvName = itemView.findViewById(R.id.tv_name);
        ivPhone = itemView.findViewById(R.id.iv_phone);
        ivChat = itemView.findViewById(R.id.ivChat);
        rlInfo = itemView.findViewById(R.id.rl_info);
    }


    private void setPayPhone(final int position) {
        ivPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The current user id comes from SpUtil under "user_id" and defaults to an empty
                // string. The id of the person on the card is sent as a String.
                canSubPhone(SpUtil.getInstance(activity).getString("user_id", ""), bean.get(position).getId() + "");

            }
        });
    }

    /**
     * Sends a POST request to UrlConfig.canSubscribe. paramKey and paramValue are matched by
     * order, so userid goes with the first value and expertuserid with the second.
     */
    private void canSubPhone(String userid, final String expertuserid) {
        DataModel.request("com.open.job.jobopen.model.base.PostModel").url(UrlConfig.canSubscribe)
                .paramKey("userid", "expertuserid")
                .paramValue(userid, expertuserid)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // A null bean means the response could not be parsed, and this case shows
                        // the same generic error toast as a network failure.
                        CodeBean codeBean = JsonParseUtil.fastBean(response, CodeBean.class);
                        if (codeBean != null) {
                            if (codeBean.getCode().equals("200")) {//已订阅无需支付
                                Intent intent = new Intent(activity, SubscribePhoneActivity.class);
                                intent.putExtra("subscribeUserID", expertuserid);
                                activity.startActivity(intent);
                            } else if (codeBean.getCode().equals("203") && !TextUtils.isEmpty(codeBean.getRetvalue())) {//需支付
                                PayPhonePopup popup = new PayPhonePopup(activity, codeBean.getRetvalue());
                                popup.showPopupWindow();
                            } else {//非200需要提示不同的错误信息
                                ToastUtils.show(codeBean.getErrdes());
                            }
                        } else {
                            ToastUtils.show("出错了，请稍后再试～");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed request shows a fixed message that asks the user to try again
                        // later, and the failure message is not displayed.
                        ToastUtils.show("出错了，请稍后再试～");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
