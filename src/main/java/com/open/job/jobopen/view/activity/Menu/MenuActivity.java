/*
 * Shows the side menu for the signed-in user: a header with avatar, name, code, points, background
 * image and VIP badge, a rotating banner, and entries that open other screens. The header is
 * filled through two presenters attached in onCreate. UserInfoPresenter is asked for the user's
 * data on every onResume, and the result comes back through showUserInfo. Tapping the background
 * runs a chain: a photo-mode dialog, then a runtime permission request, then the gallery picker,
 * then onActivityResult, then an upload, and finally UpdateBgPresenter, whose completion reaches
 * showResult. The stored "user_identity" value ("1" company, "0" personal) decides which entries
 * are visible and where the follow entry leads.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.iView.menu.UserinfoIView;
import com.open.job.jobopen.im.imUtils.PictureFileUtil;
import com.open.job.jobopen.presenter.menu.UpdateBgPresenter;
import com.open.job.jobopen.presenter.menu.UserInfoPresenter;
import com.open.job.jobopen.utils.GlideImageLoader;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.QiniuUploadMoreUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.StatusBarUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.PhotoDialog;
import com.youth.banner.Banner;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单界面
 */
public class MenuActivity extends BaseActivity implements UserinfoIView, ResultIView {


    private View viewBack;
    private TextView tv_user_name;
    private TextView tvNumber;
    private View viewSetting;
    private NiceImageView iv_headimg;
    private LinearLayout ll_trade;
    private LinearLayout ll_wallet;
    private RelativeLayout rlFollow;
    private RelativeLayout rlTeam;
    private LinearLayout ll_people;
    private RelativeLayout rl_visit_list;
    private LinearLayout ll_invisit;
    private LinearLayout ll_vip;
    private LinearLayout ll_help;
    private TextView tv_follow_num;
    private TextView tv_team_num;
    private TextView tv_visit_num;
    private UserInfoPresenter userInfoPresenter;
    private TextView tvValueNum;
    private LinearLayout ll_demand;
    private LinearLayout ll_success;
    private Banner mBanner;
    /**
     * Banner image URLs; they are fixed in initView and do not come from the user's data.
     */
    private List<String> images;
    private ImageView ivBg;
    private UpdateBgPresenter updateBgPresenter;
    /**
     * Request code passed to the gallery picker in andPermission and matched in onActivityResult;
     * the two must stay equal or the picked image is ignored.
     */
    private static int REQUEST_CODE_PHOTO = 1;
    /**
     * VIP badge; showUserInfo sets its visibility and icon from the identity and member values.
     */
    private ImageView ivVip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the status bar is made translucent before the header image
        // is laid out under it.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_menu);
        // initView must run before initListeners, because the listeners are attached to the views
        // it looks up.
        initView();
        initListeners();
        // Both presenters are attached here, before onResume first calls getUserInfo, so the field
        // is non-null when that call happens.
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);

        updateBgPresenter = new UpdateBgPresenter();
        updateBgPresenter.attachView(this);

        //判断是否是企业
        String indentity = SpUtil.getInstance(this).getString("user_identity", "");
        // Only the exact value "1" switches to the company layout, which hides team and trade and
        // shows demand and success. "0", or the "" default when nothing is stored, keeps the
        // layout's own visibility.
        if (indentity.equals("1")) {   //判断是否是企业
            rlTeam.setVisibility(View.GONE);
            ll_trade.setVisibility(View.GONE);
            ll_demand.setVisibility(View.VISIBLE);
            ll_success.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Binds every field to its view and starts the banner, so all findViewById results are ready
     * before any listener or presenter touches them.
     */
    private void initView() {
        viewBack = (View) findViewById(R.id.btn_menu_close);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        viewSetting = (View) findViewById(R.id.btn_menu_setting);
        iv_headimg = (NiceImageView) findViewById(R.id.iv_headimg);
        ll_trade = (LinearLayout) findViewById(R.id.ll_trade);
        ll_wallet = (LinearLayout) findViewById(R.id.ll_wallet);
        rlFollow = (RelativeLayout) findViewById(R.id.rlFollow);
        rlTeam = (RelativeLayout) findViewById(R.id.rlTeam);
        ll_people = (LinearLayout) findViewById(R.id.ll_people);
        rl_visit_list = (RelativeLayout) findViewById(R.id.rl_visit_list);
        ll_invisit = (LinearLayout) findViewById(R.id.ll_invisit);
        ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
        ll_help = (LinearLayout) findViewById(R.id.ll_help);
        tv_follow_num = (TextView) findViewById(R.id.tv_follow_num);
        tv_team_num = (TextView) findViewById(R.id.tv_team_num);
        tv_visit_num = (TextView) findViewById(R.id.tv_visit_num);
        tvValueNum = (TextView) findViewById(R.id.tvValueNum);
        ll_demand = (LinearLayout) findViewById(R.id.ll_demand);
        ll_success = (LinearLayout) findViewById(R.id.ll_success);
        ivBg = (ImageView) findViewById(R.id.ivBg);
        ivVip = (ImageView) findViewById(R.id.ivVip);
        //Banner
        mBanner = (Banner) findViewById(R.id.banner);
        // 支持自动循环
        mBanner.isAutoPlay(true);
        // 设置banner的显示模式，有多种模式可选
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);// 设置指示器位置

        // The list is filled before setImages, so the banner has both URLs when start runs.
        images = new ArrayList<String>();
        images.add("http://cdn.example/tupian/shangjia/20190103164251701.jpg");
        images.add("http://cdn.example/tupian/shangjia/20190418214532125.jpg");

        // Each slide is shown for 5000 ms. start() comes last, after the delay, loader and images
        // are all set.
        mBanner.setDelayTime(5000);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user data is fetched again on each resume, not only on create, so counts and images
        // refresh when the user returns from a sub-screen. The user id is read from SpUtil,
        // falling back to "" if none is stored.
        userInfoPresenter.getUserInfo(SpUtil.getInstance(this).getString("user_id", ""));
    }

    /**
     * Most entries follow one pattern: a NoDoubleClickListener that opens a screen when Mutils
     * reports a network, and otherwise shows the no_network toast.
     */
    private void initListeners() {
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewSetting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, SettingActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        iv_headimg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, MyInfoActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ll_trade.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, TradingHallActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ll_wallet.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, WalletActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // The identity is read again at tap time. "1" opens the company follow list and "0" the
        // personal one; any other value does nothing.
        rlFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    String indentity = SpUtil.getInstance(MenuActivity.this).getString("user_identity", "");
                    if (indentity.equals("1")){  //  1 -- 企业 0 -- 个人
                        // 公司关注
                        startActivity(new Intent(MenuActivity.this, CompanyFollowActivity.class));
                    }else if (indentity.equals("0")){
                        startActivity(new Intent(MenuActivity.this, FollowActivity.class));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rlTeam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, TeamActivity.class));
                } else {
                    String indentity = SpUtil.getInstance(MenuActivity.this).getString("user_identity", "");
                    if (indentity.equals("0")){  //  1 -- 企业 0 -- 个人
                        startActivity(new Intent(MenuActivity.this, FollowActivity.class));
                    }
                }
            }
        });

        ll_people.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, TalentMarketActivity.class));
                } else {

                    String indentity = SpUtil.getInstance(MenuActivity.this).getString("user_identity", "");
                    if (indentity.equals("0")){  //  1 -- 企业 0 -- 个人
                        startActivity(new Intent(MenuActivity.this, FollowActivity.class));
                    }
                }
            }
        });

        rl_visit_list.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, FootprintActivity.class));
                } else {
                    String indentity = SpUtil.getInstance(MenuActivity.this).getString("user_identity", "");
                    if (indentity.equals("0")){  //  1 -- 企业 0 -- 个人
                        startActivity(new Intent(MenuActivity.this, FollowActivity.class));
                    }
                }
            }
        });

        ll_invisit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, InvitationActivity.class));
                } else {
                    String indentity = SpUtil.getInstance(MenuActivity.this).getString("user_identity", "");
                    if (indentity.equals("0")){  //  1 -- 企业 0 -- 个人
                        startActivity(new Intent(MenuActivity.this, FollowActivity.class));
                    }
                }
            }
        });

        ll_vip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, MemberCenterActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ll_help.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });

        ll_demand.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, MyDemandActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        ll_success.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    startActivity(new Intent(MenuActivity.this, CompanySuccessActivity.class));
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Opens the photo-mode dialog and shows it before the listener is attached. The inner
        // callback refers to photoDialog, which is why it is captured as a local variable.
        ivBg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PhotoDialog photoDialog = new PhotoDialog(MenuActivity.this, R.style.Dialog_NoTitle);
                photoDialog.show();
                photoDialog.setPhotoListener(new PhotoDialog.IPhoto() {
                    @Override
                    public void getPhotoMode(int i) {
                        // Mode 1 only closes the dialog. Any other mode requests permissions and
                        // closes it, but only when online; offline, a toast is shown and the
                        // dialog stays open.
                        if (i == 1) {
                            //   相机
                            photoDialog.dismiss();
                        } else {
                            //  相册
                            if (Mutils.isNetworkAvailable()) {
                                andPermission();
                                photoDialog.dismiss();
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Every path that calls finish() uses no enter animation and plays on_left_exit for this
     * screen as it leaves.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.on_left_exit);
    }

    /**
     * Callback through which user data arrives. A null bean leaves the whole header unchanged.
     */
    @Override
    public void showUserInfo(EditUserInfoBean.RetvalueBean retvalueBean) {
        if (retvalueBean != null) {

            Glide.with(MenuActivity.this).load(retvalueBean.getImg()).into(iv_headimg);

            tv_user_name.setText(retvalueBean.getName());

            tvNumber.setText(retvalueBean.getCode());

            // The empty-string concatenation turns the numeric integral into text. Passing the raw
            // number to setText would select the resource-id overload instead.
            tvValueNum.setText("" + retvalueBean.getIntegral());

            // menu_bg is shown while the background loads and also when the load fails, including
            // when getBgp returns nothing usable.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.menu_bg)
                    .error(R.mipmap.menu_bg);
            Glide.with(MenuActivity.this).load(retvalueBean.getBgp()).apply(options).into(ivBg);
            // follow -- 关注
            // footprint -- 足迹
            // team -- 团队
            tv_follow_num.setText(retvalueBean.getFollow() + "");
            tv_team_num.setText(retvalueBean.getTeam() + "");
            tv_visit_num.setText(retvalueBean.getFootprint() + "");

            //member:  0--普通会员  其他--VIP   identity:  0--个人 1--公司

            if (retvalueBean.getIdentity() == 0) {
                if (retvalueBean.getMember() == 0) {
                    ivVip.setVisibility(View.GONE);
                } else {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.personal_vip_icon);
                }
            } else if (retvalueBean.getIdentity() == 1) {
                if (retvalueBean.getMember() == 0) {
                    ivVip.setVisibility(View.GONE);
                } else {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(R.mipmap.company_vip_icon);
                }
            }


        }
    }

    // 动态申请相机和存储权限
    private void andPermission() {
        // Camera and both storage permissions are requested together. The Consumer receives a
        // single Boolean that is true only when all of them are granted; in that case the gallery
        // opens with REQUEST_CODE_PHOTO.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The result of this picker returns to onActivityResult under
                            // REQUEST_CODE_PHOTO.
                            PictureFileUtil.openGalleryPictureSize(MenuActivity.this, REQUEST_CODE_PHOTO, 8);
                        } else {
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }

    /**
     * Alert shown after a permission is refused. The positive button opens this app's details page
     * in system settings, where the user can grant the permission; the negative button only
     * dismisses the alert.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                Intent intent = new Intent(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package",
                                        getApplicationContext().getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        }).setCancelable(true).show();
    }

    /**
     * Only RESULT_OK together with REQUEST_CODE_PHOTO is handled; other codes fall through without
     * action. An empty selection shows a toast instead of uploading.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is parsed before resultCode is checked, so this runs for every activity
        // result.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == REQUEST_CODE_PHOTO) {
                    // 图片选择结果回调
                    if (selectList.size() == 0) {
                        ToastUtils.show("请选择照片");
                    } else {
                        // Only the first selected item is used; any further picks are ignored.
                        String imgPath = selectList.get(0).getPath();
                        uploadAvatar(imgPath);
                    }
                }
                break;
        }
    }


    /**
     * Uploads the picked local image and, on success, uses the returned remote path as the menu
     * background.
     */
    private void uploadAvatar(String imgPath) {

        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        // The upload is started and the callback is registered afterwards; both happen on the same
        // utility instance.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(0, 1, imgPath);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void failure() {
                ToastUtils.show("七牛上传失败");
            }

            @Override
            public void progress(int qiniuCode, int percent) {

            }

            @Override
            public void succeed(boolean success, int qiniuCode, String singleImagePath) {
                //更新背景
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.menu_bg)
                        .error(R.mipmap.menu_bg);
                // On success the new image is shown at once through Glide, and its remote path is
                // sent to UpdateBgPresenter. A false success flag shows the same toast as
                // failure().
                if (success) {
                    Glide.with(MenuActivity.this).load(singleImagePath).apply(options).into(ivBg);
                    updateBgPresenter.updateBG(singleImagePath);
                } else {
                    ToastUtils.show("七牛上传失败");
                }
            }
        });
    }

    /**
     * Completion callback from UpdateBgPresenter; it only shows a toast, since the background was
     * already set locally in uploadAvatar.
     */
    @Override
    public void showResult() {
        ToastUtils.show("修改成功");
    }
}
