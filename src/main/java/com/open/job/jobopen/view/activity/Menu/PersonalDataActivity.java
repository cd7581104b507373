/*
 * Shows the signed-in user's profile, reading the user id and identity from SpUtil preferences.
 * initViews switches titles and sections between the personal ("0") and enterprise ("1") identity.
 * onResume asks UserInfoPresenter for the profile every time the screen comes to the front, and
 * the presenter hands the result back through showUserInfo, which fills the views and builds the
 * work-case list. The edit button opens EditDataActivity, and coming back from it runs onResume
 * again, so the shown data is reloaded.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.WorkCaseAdapter;
import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.iView.menu.UserinfoIView;
import com.open.job.jobopen.presenter.menu.UserInfoPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseActivity implements UserinfoIView {

    private View viewBack;
    private TextView tvtTitle,synopsisTitle;
    private TextView tvEdit,tvCertificateTitle,tvTag;
    private NiceImageView ivImage;
    private TextView tvName;
    private ImageView ivSelf;
    private TextView tvId;
    private TextView tvAddress;
    private LinearLayout llTag;
    private LinearLayout llContent;
    private TextView tvSynopsis;
    private XCRoundRectImageView ivCertificate;
    private RecyclerView recyclerView;
    /**
     * Replaced with a new adapter on every refresh that carries work cases.
     */
    private WorkCaseAdapter workCaseAdapter;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_date);
        // Lets the content extend under a transparent status bar with dark status-bar text, so the
        // layout's own top area shows through.
        Sofia.with(this)
                .statusBarDarkFont() // 状态栏字体变深
                .invasionStatusBar()
                .statusBarBackground(Color.TRANSPARENT);//状态栏背景色
        initViews();
        initListeners();
        userInfoPresenter = new UserInfoPresenter();
        // The presenter is attached here, before onResume first calls it, because onResume always
        // follows onCreate.
        userInfoPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first display, so changes made elsewhere appear when
        // the user returns. With no stored "user_id", an empty id is sent.
        userInfoPresenter.getUserInfo(SpUtil.getInstance(this).getString("user_id",""));
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvtTitle = findViewById(R.id.tvtTitle);
        tvEdit = findViewById(R.id.tvEdit);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        ivSelf = findViewById(R.id.ivSelf);
        tvId = findViewById(R.id.tvId);
        tvAddress = findViewById(R.id.tvAddress);
        tvTag = findViewById(R.id.tvTag);
        tvSynopsis = findViewById(R.id.tvSynopsis);
        ivCertificate = findViewById(R.id.ivCertificate);
        recyclerView = findViewById(R.id.recyclerView);
        tvCertificateTitle = findViewById(R.id.tvCertificateTitle);
        synopsisTitle = findViewById(R.id.synopsisTitle);
        llContent = findViewById(R.id.llContent);
        llTag = findViewById(R.id.llTag);

        // Identity "0" uses the personal titles and shows the content and tag sections. "1" uses
        // the enterprise titles and hides both sections. Any other value leaves the layout's
        // defaults.
        if(SpUtil.getInstance(this).getString("user_identity","").equals("0")){
            tvtTitle.setText("个人资料");
            synopsisTitle.setText("个人简介");
            llContent.setVisibility(View.VISIBLE);
            llTag.setVisibility(View.VISIBLE);
        }else if(SpUtil.getInstance(this).getString("user_identity","").equals("1")){
            tvtTitle.setText("企业资料");
            synopsisTitle.setText("企业简介");
            llContent.setVisibility(View.GONE);
            llTag.setVisibility(View.GONE);
        }

    }

    private void initListeners() {
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The edit screen opens only while a network is available; offline, just a toast
                // appears.
                if(Mutils.isNetworkAvailable()){
                    startActivity(new Intent(PersonalDataActivity.this,EditDataActivity.class));
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });


    }

    @Override
    public void showUserInfo(EditUserInfoBean.RetvalueBean bean) {
        // A null bean leaves every view as it was.
        if(bean!=null){
            Glide.with(this).load(bean.getImg()).into(ivImage);
            tvName.setText(bean.getName());
            tvAddress.setText(bean.getAddress());
            tvId.setText("ID:"+bean.getCode());
            // The badge image follows the stored identity. Whether it appears at all depends on
            // getIdcard: 0 hides it, and any other value shows it.
            if(SpUtil.getInstance(this).getString("user_identity","").equals("0")){
                ivSelf.setImageResource(R.mipmap.self_icon);
            }else{
                ivSelf.setImageResource(R.mipmap.company_icon);
            }
            if(bean.getIdcard()==0){
                ivSelf.setVisibility(View.GONE);
            }else{
                ivSelf.setVisibility(View.VISIBLE);
            }
            // Each label becomes "#", its class name and two spaces, so labels A and B give "#A
            // #B  ". An empty list leaves tvTag with whatever text it already had.
            if(bean.getLabel().size()!=0){
                StringBuffer sb = new StringBuffer();
                for(int i=0;i<bean.getLabel().size();i++){
                    sb.append("#");
                    sb.append(bean.getLabel().get(i).getClassname());
                    sb.append("  ");
                }
                tvTag.setText(sb);
            }
           if(bean.getProfile().equals("")){
               tvSynopsis.setText("");
           }else{
               tvSynopsis.setText(bean.getProfile());
           }

            // With an empty qualification name the title is hidden; otherwise it is filled and
            // made visible again here.
            if(bean.getQuaName().equals("")){
                tvCertificateTitle.setVisibility(View.GONE);
            }else{
                tvCertificateTitle.setVisibility(View.VISIBLE);
                tvCertificateTitle.setText(bean.getQuaName());
            }

            // The image is likewise hidden when empty and shown again otherwise, so later
            // refreshes on resume reflect the current data.
            if(bean.getQuaImg().equals("")){
                ivCertificate.setVisibility(View.GONE);
            }else{
                ivCertificate.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(bean.getQuaImg()).into(ivCertificate);
            }

            // A null or empty example list hides the list. Otherwise a fresh vertical adapter
            // replaces any earlier one on each refresh. Nested scrolling is turned off so the list
            // moves with its scrolling parent rather than scrolling on its own.
            if(bean.getExample()!=null&&bean.getExample().size()!=0){
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
                recyclerView.setLayoutManager(layoutManager);
                workCaseAdapter = new WorkCaseAdapter(this,bean.getExample());
                recyclerView.setAdapter(workCaseAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                workCaseAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(View view, int position) {
                        // Only taps on an item's image open the viewer. The URLs of all cases are
                        // passed so the viewer can page through them, starting at the tapped
                        // position; for example, tapping the third case passes pos 2.
                        if(view.getId() == R.id.ivImage){
                            ArrayList<String> uri = new ArrayList<>();
                            for(int i=0;i<bean.getExample().size();i++){
                                uri.add(bean.getExample().get(i).getUrl());
                            }
                            Intent intent = new Intent(PersonalDataActivity.this,LookBigPicActivity.class);
                            intent.putExtra("uri",uri);
                            intent.putExtra("pos",position);
                            startActivity(intent);
                        }
                    }
                });
            }else{
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
