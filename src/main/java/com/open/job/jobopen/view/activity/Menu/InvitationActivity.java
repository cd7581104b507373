/*
 * Shows the user's invitation rewards and lets them share an invite link. onCreate makes the
 * status bar translucent before setting the layout, wires the back, record and share controls,
 * then attaches InvitationDataPresenter and asks for the data. The data returns through
 * showInvitationData and fills four labels. Sharing builds a title from the stored user name and a
 * link from UrlConfig.h5_regist plus the stored user id, then opens a ShareDialog whose chosen
 * mode decides the share call.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.InvitationDataBean;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.InvitationDataIView;
import com.open.job.jobopen.presenter.menu.InvitationDataPresenter;
import com.open.job.jobopen.utils.AppBarUtil;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ShareDialogUtils;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.widget.ShareDialog;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class InvitationActivity extends BaseActivity implements InvitationDataIView {

    private VerticalTextview tvText;//文字轮播
    private TextView tvShare, tvRecord;//分享、邀请记录
    private TextView tvDay, tvIntegral, tvMoney, tvSuccess;
    private View viewBack;
    private InvitationDataPresenter invitationDataPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_invitation);
        initViews();
        initListeners();
        invitationDataPresenter = new InvitationDataPresenter();
        invitationDataPresenter.attachView(this);
        invitationDataPresenter.getInviationData();
    }

    private void initViews() {
        tvText = (VerticalTextview) findViewById(R.id.tvText);
        tvShare = (TextView) findViewById(R.id.tvShare);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        tvDay = (TextView) findViewById(R.id.tvDay);
        tvIntegral = (TextView) findViewById(R.id.tvIntegral);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvSuccess = (TextView) findViewById(R.id.tvSuccess);
        viewBack = findViewById(R.id.viewBack);
    }

    private void initData() {
        ArrayList<String> mTextList = new ArrayList<>();
        mTextList.add("懵逼树上懵逼果");
        mTextList.add("懵逼树下你和我");
        mTextList.add("懵逼树上懵逼果,懵逼树下你和我");
        mTextList.add("懵逼树上懵逼果,懵逼树下你和我,懵逼树上懵逼果,懵逼树下你和我");
        tvText.setTextList(mTextList);
        tvText.setText(13, 0, Color.WHITE);//设置属性
        tvText.setTextStillTime(3000);//设置停留时长间隔
        tvText.setAnimTime(300);//设置进入和退出的时间间隔
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvRecord.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the invitation record list without passing any extras.
                startActivity(new Intent(InvitationActivity.this, InvitationRecordActivity.class));
            }
        });
        tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The name and id are read from storage on each tap, so values saved after the
                // screen opened are still used; a missing key becomes an empty string in the title
                // or link.
                share("", SpUtil.getInstance(InvitationActivity.this).getString("user_name", "")+"送你价值299的【星途网】会员，点击免费领取",
                        UrlConfig.h5_regist+SpUtil.getInstance(InvitationActivity.this).getString("user_id", ""));
            }
        });
    }

    //分享
    private void share(final String text, final String title, final String shareOnePic) {
        // An offline tap shows the no-network toast and never opens the dialog.
        if (Mutils.isNetworkAvailable()) {
            // Declared final so the listener below can dismiss this same dialog once a mode is
            // picked.
            final ShareDialog dialog = new ShareDialog(InvitationActivity.this, R.style.Dialog_NoTitle);
            dialog.show();
            dialog.setShareListener(new ShareDialog.IShare() {
                @Override
                public void getShareMode(int shareMode) {
                    // Modes 1 and 2 differ only in the boolean passed to the share helper; any
                    // other mode shares nothing but still dismisses the dialog.
                    if (shareMode == 1) {
                        ShareDialogUtils.shareTextToWeChatInvitation(InvitationActivity.this, title, text, shareOnePic, true);
                    } else if (shareMode == 2) {
                        ShareDialogUtils.shareTextToWeChatInvitation(InvitationActivity.this, title, text, shareOnePic, false);
                    }
                    dialog.dismiss();
                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }

    @Override
    public void showInvitationData(InvitationDataBean.RetvalueBean retvalue) {
        // This value and the last one are shown unformatted by appending them to an empty string.
        tvDay.setText(retvalue.getMember()+"");
        tvIntegral.setText(retvalue.getIntegral()+"");
        // The bonus is rounded half-up to two decimals, so 5 shows as 5.00 and 3.456 as 3.46.
        tvMoney.setText(new BigDecimal(retvalue.getBonus()).setScale(2, RoundingMode.HALF_UP) +"");
        tvSuccess.setText(retvalue.getUser()+"");
    }
}
