/*
 * Collects the new user's profile: name, avatar, city and industry for both kinds of user, plus
 * occupation photo, work years and skill tags for 人才. A picture goes from permission to picker to
 * onActivityResult to a Qiniu upload, which stores its URL in avatar or photo. The city comes from
 * AddressDialog, the industry from IndustryPresenter and then IndustryDialog, and the tags from
 * SkillTagActivity through the shared TagSingle list. Submit checks the collected fields and calls
 * the presenter's company or person method. showInfo then saves the user and opens the main
 * screen.
 */
package com.open.job.jobopen.view.activity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TagAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.IndustryBean;
import com.open.job.jobopen.bean.login.UserInfoBean;
import com.open.job.jobopen.iView.login.IndustryIView;
import com.open.job.jobopen.iView.login.PerfectlnformationIView;
import com.open.job.jobopen.im.imUtils.Permisson;
import com.open.job.jobopen.im.imUtils.PictureFileUtil;
import com.open.job.jobopen.presenter.Login.IndustryPresenter;
import com.open.job.jobopen.presenter.Login.PerfectlnformationPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.QiniuUploadMoreUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.main.MainActivity;
import com.open.job.jobopen.view.single.TagSingle;
import com.open.job.jobopen.view.widget.AddressDialog;
import com.open.job.jobopen.view.widget.IndustryDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料: the new user's profile after the first login (code 202). Extras from LoginActivity:
 * "id" (the new user's id), "phone", "type" ("0" 人才, "1" 企业).
 */
public class PerfectlnformationActivity extends BaseActivity implements View.OnClickListener, PerfectlnformationIView, IndustryIView {

    private View view_back_icon;
    private TextView actionbar_title;
    private TextView tvPhone;
    private TextView tvLogo;//logo还是头像
    private RelativeLayout rlPhoto;
    private ImageView ivImage;
    private TextView tvName;
    private EditText etName;
    private RelativeLayout rlAddress;
    private TextView tvAddress;
    private RelativeLayout rlIndustry;
    private TextView tvIndustry;
    private LinearLayout llSelf;//人才才有
    private RelativeLayout rlOccupationPhoto;
    private ImageView ivPhoto;
    private EditText etWorkYear;
    private RelativeLayout rlTag;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;
    private TextView tvSubmit;

    /**
     * Request codes 1 and 2 tell the two pictures apart in onActivityResult and upload; the tag
     * screen uses 20.
     */
    private static int REQUEST_CODE_PHOTO = 1;
    private static int REQUEST_CODE_OCCUPATION = 2;
    private PerfectlnformationPresenter perfectlnformationPresenter;
    private IndustryPresenter industryPresenter;
    private List<String> industryList = new ArrayList<>();
    private String id;
    private String type;
    /**
     * 0 means no city has been chosen, and submit refuses it.
     */
    private int cityId = 0;//地址id
    /**
     * Stays 0 when the chosen industry name matches no record.
     */
    private int industryId = 0;//行业id
    /**
     * Empty until an upload succeeds; submit requires it.
     */
    private String avatar = "";//头像
    /**
     * Optional: it is submitted as it is, and stays empty when no occupation photo was uploaded.
     */
    private String photo = "";//职业照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_information);
        id = getIntent().getStringExtra("id");
        // The type must be read before the company check below; anything other than "1" gets the
        // 人才 form.
        type = getIntent().getStringExtra("type");
        initViews();
        initListeners();
        // The tag grid shows TagSingle's list itself, so changes made in SkillTagActivity appear
        // after notifyDataSetChanged.
        setTag();
        tvPhone.setText(getIntent().getStringExtra("phone"));

        perfectlnformationPresenter = new PerfectlnformationPresenter();
        perfectlnformationPresenter.attachView(this);
        industryPresenter = new IndustryPresenter();
        industryPresenter.attachView(this);

        // 企业: logo and company name, no occupation photo, work years or skill tags
        if ("1".equals(type)) {
            tvLogo.setText("企业LOGO");
            tvName.setText("企业名称");
            etName.setHint("请输入企业名称");
            llSelf.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("完善资料");
        actionbar_title.getPaint().setFakeBoldText(true);
        tvPhone = findViewById(R.id.tvPhone);
        tvLogo = findViewById(R.id.tvLogo);
        rlPhoto = findViewById(R.id.rlPhoto);
        ivImage = findViewById(R.id.ivImage);
        tvName = findViewById(R.id.tvName);
        etName = findViewById(R.id.etName);
        rlAddress = findViewById(R.id.rlAddress);
        tvAddress = findViewById(R.id.tvAddress);
        rlIndustry = findViewById(R.id.rlIndustry);
        tvIndustry = findViewById(R.id.tvIndustry);
        llSelf = findViewById(R.id.llSelf);
        rlOccupationPhoto = findViewById(R.id.rlOccupationPhoto);
        ivPhoto = findViewById(R.id.ivPhoto);
        etWorkYear = findViewById(R.id.etWorkYear);
        rlTag = findViewById(R.id.rlTag);
        rvTag = findViewById(R.id.rvTag);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        //头像
        rlPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Uploads need the network, so picking is refused offline. The request code
                    // decides which field the picture fills.
                    andPermission(REQUEST_CODE_PHOTO);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //职业照片
        rlOccupationPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    andPermission(REQUEST_CODE_OCCUPATION);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //地址
        rlAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    AddressDialog dialog = new AddressDialog(PerfectlnformationActivity.this, R.style.Dialog_NoTitle);
                    dialog.show();
                    dialog.setAddress(new AddressDialog.IAddress() {
                        @Override
                        public void getAddress(String address, int id) {
                            tvAddress.setText(address);
                            cityId = id;
                            dialog.dismiss();
                        }
                    });
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //行业
        rlIndustry.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The list arrives in showIndustry, which opens the dialog.
                    industryPresenter.getIndustry();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //选择标签
        rlTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(PerfectlnformationActivity.this, SkillTagActivity.class);
                    // Request code 20 is matched with result code 20 in onActivityResult to
                    // refresh the grid.
                    startActivityForResult(intent, 20);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //提交
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The checks run in the order name, avatar, city, industry, and only the first
                    // failure is shown.
                    String name = etName.getText().toString().trim();
                    if (name.equals("")) {
                        ToastUtils.show("1".equals(type) ? "请输入企业名称" : "请输入姓名");
                    } else if (avatar.equals("")) {
                        ToastUtils.show("请选择头像");
                    } else if (cityId == 0) {
                        ToastUtils.show("请选择地区");
                    } else if (industryId == 0) {
                        ToastUtils.show("请选择行业");
                    } else if ("1".equals(type)) {
                        // Companies submit here, without tags, photo or work years.
                        perfectlnformationPresenter.submitInfoEnterprise(id, name, avatar, String.valueOf(cityId), String.valueOf(industryId));
                    } else if (TagSingle.getInstance().getWorksList().size() == 0) {
                        ToastUtils.show("请选择技能标签");
                    } else {
                        // Tag ids joined with commas, e.g. "3,7,9"
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < TagSingle.getInstance().getWorksList().size(); i++) {
                            if (i > 0) {
                                sb.append(",");
                            }
                            sb.append(TagSingle.getInstance().getWorksList().get(i).getId());
                        }
                        // Work years and the occupation photo are passed unchecked and may be
                        // empty strings.
                        perfectlnformationPresenter.submitInfoSelf(PerfectlnformationActivity.this, id, name, avatar, String.valueOf(cityId),
                                String.valueOf(industryId), photo, etWorkYear.getText().toString().trim(), sb.toString());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void setTag() {
        // Three tags per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvTag.setLayoutManager(manager);
        tagAdapter = new TagAdapter(this, TagSingle.getInstance().getWorksList());
        rvTag.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping any tag reopens the picker instead of removing the tag, with the same
                // request code 20.
                Intent intent = new Intent(PerfectlnformationActivity.this, SkillTagActivity.class);
                startActivityForResult(intent, 20);
            }
        });
    }

    /**
     * Opens the picker for one picture once camera and storage are granted.
     */
    private void andPermission(final int requestCode) {
        // RxPermissions emits true only when all three permissions are granted; a single denial
        // leads to the alert.
        new RxPermissions(PerfectlnformationActivity.this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The request code travels with the picker so that onActivityResult can route
                    // the picture.
                    PictureFileUtil.openGalleryPictureSize(PerfectlnformationActivity.this, requestCode, 8);
                } else {
                    Permisson.showAlert(PerfectlnformationActivity.this, "请点击【去授权】打开相应权限！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick for one of the two picture codes is uploaded; a cancel keeps the
        // earlier picture.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_PHOTO || requestCode == REQUEST_CODE_OCCUPATION)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择照片");
            } else {
                // Only the first selected item is used.
                upload(selectList.get(0).getPath(), requestCode);
            }
        } else if (requestCode == 20 && resultCode == 20) {
            // The adapter already holds TagSingle's list, so this refresh shows the new tags.
            tagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the picture to Qiniu and keeps its URL as the avatar or the occupation photo.
     */
    private void upload(String path, final int requestCode) {
        QiniuUploadMoreUtil moreUtil = new QiniuUploadMoreUtil();
        moreUtil.upLoadFileToQiNiu(0, 1, path);
        // The result arrives in this listener, where the captured requestCode picks the field to
        // fill.
        moreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccess, int p, String urls) {
                if (isSuccess) {
                    if (requestCode == REQUEST_CODE_PHOTO) {
                        // avatar now holds the returned URL, which submit sends.
                        avatar = urls;
                        Glide.with(PerfectlnformationActivity.this).load(urls).into(ivImage);
                    } else {
                        photo = urls;
                        Glide.with(PerfectlnformationActivity.this).load(urls).into(ivPhoto);
                    }
                } else {
                    // Both a reported failure and the failure callback keep the previous value and
                    // only show a toast.
                    ToastUtils.show("七牛上传失败");
                }
            }

            @Override
            public void failure() {
                ToastUtils.show("七牛上传失败");
            }

            @Override
            public void progress(int key, int percent) {
            }
        });
    }

    @Override
    public void showIndustry(final List<IndustryBean.RetvalueBean.RecordsBean> list) {
        // A null list means the request failed.
        if (list == null) {
            ToastUtils.show("请检查您的网络设置");
        } else {
            // The list is cleared first so that repeated taps do not add the names again.
            industryList.clear();
            // The keyboard is closed before the dialog shows.
            Mutils.closeKeybord(etName, this);
            for (int i = 0; i < list.size(); i++) {
                industryList.add(list.get(i).getName());
            }
            IndustryDialog dialog = new IndustryDialog(PerfectlnformationActivity.this, R.style.Dialog_NoTitle, industryList, "行业");
            dialog.initView(new IndustryDialog.IModeSelection() {
                @Override
                public void getMode(String mode) {
                    tvIndustry.setText(mode);
                    // The chosen name is mapped back to its id by scanning the list. With
                    // duplicate names the last match wins, and a name found nowhere leaves
                    // industryId unchanged.
                    for (int i = 0; i < list.size(); i++) {
                        if (mode.equals(list.get(i).getName())) {
                            industryId = list.get(i).getId();
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * 注册完成: keeps the user as a login does and opens the main screen. The IM account is being
     * created on the presenter's thread, so IM login is left to the first chat (Permisson.intoChat).
     */
    @Override
    public void showInfo(UserInfoBean.RetvalueBean info) {
        LoginActivity.saveUser(this, info);
        startActivity(new Intent(PerfectlnformationActivity.this, MainActivity.class));
        // The activity finishes so that back from the main screen does not return to this form.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * The chosen tags live in TagSingle, which outlives this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The list is cleared when this screen ends, so a later tag pick starts from an empty
        // list.
        TagSingle.getInstance().clearList();
    }
}
