/*
 * Runs the screen for reporting a chat contact. The user picks one reason from a fixed list,
 * writes a reason of up to 200 characters and attaches one image. A tap on the image area checks
 * the network, then asks for permissions, then opens the gallery. The picked file is uploaded, and
 * the key that comes back is stored in url. A tap on send checks that both the text and url are
 * filled, then calls ReportPresenter with the chatID extra. The presenter's showResult callback
 * closes the screen.
 */
package com.open.job.jobopen.im;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.ReportAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.ReportBean;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.im.imUtils.PictureFileUtil;
import com.open.job.jobopen.presenter.setting.ReportPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.QiniuUploadMoreUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;
import com.yanzhenjie.sofia.Sofia;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity implements ResultIView {

    /**
     * Request code for the gallery; onActivityResult handles only results that carry this code.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1; //选择图片
    private RecyclerView rv_content;
    private ReportPresenter presenter;
    private View ivBack;

    private List<ReportBean>list;
    private ReportAdapter reportAdapter;

    private RelativeLayout rlAddImg;

    private TextView tv_send;

    private XCRoundRectImageView ivImage;
    
    private EditText et_report;

    private TextView tvDemandCount;
    
    /**
     * Key of the uploaded image. It stays empty until an upload succeeds, and the send button
     * refuses to submit while it is empty.
     */
    private String url="";

    /**
     * Target of the report, taken from the "chatID" intent extra and passed unchanged to
     * presenter.report.
     */
    private String toid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        Sofia.with(this).statusBarDarkFont().statusBarBackground(Color.parseColor("#ffffff"));
        initViews();
        initListeners();
        initData();
        // Reading the extra and creating the presenter after the listeners are set is harmless,
        // because no click can run before onCreate returns.
        toid = getIntent().getStringExtra("chatID");
        presenter = new ReportPresenter();
        presenter.attachView(this);
    }

    /**
     * ResultIView callback used by the presenter; it shows a success toast and leaves the screen.
     */
    @Override
    public void showResult() {
        ToastUtils.show("举报成功");
        finish();
    }

    private void initViews() {
        ivBack = findViewById(R.id.ivBack);
        ivImage = (XCRoundRectImageView) findViewById(R.id.ivImage);
        rv_content = (RecyclerView) findViewById(R.id.rv_content);
        et_report = (EditText) findViewById(R.id.et_report);
        tvDemandCount = (TextView) findViewById(R.id.tvDemandCount);
        rlAddImg = (RelativeLayout) findViewById(R.id.rlAddImg);
        tv_send = (TextView) findViewById(R.id.tv_send);

    }


    private void initListeners() {
        ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        rlAddImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without a network the permission request and gallery are skipped, since an
                // upload could not follow.
                if (Mutils.isNetworkAvailable()){
                    andPermission();
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tv_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    // Checks run in a fixed order: trimmed text first, then the image, so only the
                    // first missing input is reported. Text made only of spaces counts as empty.
                    if (et_report.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入举报理由");
                    }else if ("".equals(url)){
                        ToastUtils.show("请选择图片");
                    }else {
                        presenter.report(toid,et_report.getText().toString().trim(),url);
                    }

                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });


        et_report.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hard limit of 200 characters. Pasting text that gives 250 characters cuts it
                // back to 200. The delete fires this method again with length 200, and that call
                // finds nothing to trim.
                if (s.length()>200){
                    s.delete(200,s.length());
                }

                // Remaining characters, for example 35 typed characters show 165.
                int count = 200 - s.length();
                tvDemandCount.setText(String.valueOf(count));
            }
        });


    }

    private void initData() {
        list = new ArrayList<>();
        list.add(new ReportBean("垃圾广告账号"));
        list.add(new ReportBean("个人信息不符合规范"));
        list.add(new ReportBean("辱骂他人"));
        list.add(new ReportBean("存在欺诈骗钱行为"));
        list.add(new ReportBean("其他与平台相关违法违规行为"));
        // The first reason is preselected, so one row is checked before any tap.
        list.get(0).setCheck(true);

        /*添加RecyclerView的必备代码*/
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(layoutManager);

        reportAdapter = new ReportAdapter(this,list);
        rv_content.setAdapter(reportAdapter);

        reportAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: tapping position 2 sets only index 2 checked and clears all
                // others. notifyDataSetChanged then redraws every row so the old check disappears.
                for(int i = 0;i<list.size();i++){
                    if(i == position){
                        list.get(i).setCheck(true);
                    }else{
                        list.get(i).setCheck(false);
                    }
                }
                reportAdapter.notifyDataSetChanged();
            }
        });

    }




    /**
     * 获取权限
     */
    @SuppressLint("CheckResult")
    private void andPermission() {
        //访问SD权限
        RxPermissions rxPermissions = new RxPermissions(ReportActivity.this);

        // RxPermissions merges the three requests into one Boolean, which is true only when every
        // permission is granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PictureFileUtil.openGalleryPictureSize(ReportActivity.this, REQUEST_CODE_OPEN_IMAGE, 8);
                        } else {
                            // Any denial leads to a dialog that links to the app's settings page
                            // instead of asking again.
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // Only the first selected item is used; the list must not be empty when the result is
            // OK.
            String img = selectList.get(0).getPath();
            uploadAvatar(img);
        }

    }

    private void uploadAvatar(String  img){
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        int type = 0;
        int count = 1;
        // Starts the upload of the single path. Its outcome arrives through the QiniuUtilI
        // callbacks set just below.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(type, count, img);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void progress(int finish, int sum) {

            }

            @Override
            public void succeed(boolean isSuccess, int errorcode, String key) {
                // On success the key is both shown in ivImage with Glide and kept in url, which
                // unlocks the send check. A new upload replaces the previous key.
                if (isSuccess) {
                    ivImage.setVisibility(View.VISIBLE);
                    Glide.with(ReportActivity.this)
                            .asBitmap()
                            .load(key)
                            .into(ivImage);

                    url=key;
                } else {
                    // Both failure paths leave url as it was, so an earlier successful image, or
                    // the empty value, is still what send sees.
                    ToastUtils.show("七牛上传失败");
                }
            }
            @Override
            public void failure() {
                ToastUtils.show("七牛上传失败");
            }
        });
    }

    public void showAlert(String content) {
        new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page for this package, where the user can grant
                        // the denied permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; the image is not picked until the user
                        // taps the area again.
                        dialog .dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }
    
}
