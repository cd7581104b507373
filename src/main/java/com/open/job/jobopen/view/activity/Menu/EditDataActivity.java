/*
 * Edits the signed-in user's profile: on creation it requests the current profile through one
 * presenter and fills the form from the reply. The user can then pick an avatar, job photo,
 * qualification photo and case images; each picked image is uploaded and its returned URL is kept
 * in a field. A city comes from a dialog, an industry from a list fetched by a second presenter,
 * and skill tags from another screen. Tags and case works live in the TagSingle and WorksSingle
 * singletons, which are cleared in onDestroy. Saving validates the form and sends it through a
 * third presenter, whose success callback stores the new image URL and closes the screen.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TagAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.WorksAdapter;
import com.open.job.jobopen.bean.WorksBean;
import com.open.job.jobopen.bean.login.IndustryBean;
import com.open.job.jobopen.bean.login.TagSelectBean;
import com.open.job.jobopen.bean.menu.EditUserInfoBean;
import com.open.job.jobopen.iView.login.IndustryIView;
import com.open.job.jobopen.iView.menu.EditInfoIView;
import com.open.job.jobopen.iView.menu.UserinfoIView;
import com.open.job.jobopen.im.imUtils.PictureFileUtil;
import com.open.job.jobopen.presenter.Login.IndustryPresenter;
import com.open.job.jobopen.presenter.menu.EditInfoPresenter;
import com.open.job.jobopen.presenter.menu.UserInfoPresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.QiniuUploadMoreUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.activity.login.SkillTagActivity;
import com.open.job.jobopen.view.activity.setting.BindingActivity;
import com.open.job.jobopen.view.activity.setting.CertificationActivity;
import com.open.job.jobopen.view.single.TagSingle;
import com.open.job.jobopen.view.single.WorksSingle;
import com.open.job.jobopen.view.widget.AddressDialog;
import com.open.job.jobopen.view.widget.IndustryDialog;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑资料
 */

public class EditDataActivity extends BaseActivity implements View.OnClickListener, UserinfoIView, IndustryIView, EditInfoIView {
    private View view_back_icon;
    private TextView actionbar_title;
    private TextView right_icon_text;

    private LinearLayout llGone;
    private TextView tvLogo;//logo还是头像
    private TextView tvName;
    private TextView tv1;
    private TextView tvGoReal;

    private RelativeLayout rlPhoto;
    private NiceImageView ivImage;
    private EditText etName;
    private TextView tvPhone;
    private RelativeLayout rlAddress;
    private TextView tvAddress;
    private RelativeLayout rlTag;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;
    private TextView tvId;
    private EditText etIntroduction;
    private TextView tvCount;

    private RelativeLayout rlOccupationPhoto;
    private XCRoundRectImageView ivPhoto;
    private EditText etQualificationsName;
    private RelativeLayout rlQualifications;
    private XCRoundRectImageView ivQualifications;

    private RecyclerView rvWorks;
    private WorksAdapter worksAdapter;

    private RelativeLayout rlIndustry;
    private TextView tvIndustry;
    /**
     * Names of the most recently fetched industries, in server order. It is rebuilt every time the
     * industry dialog opens and serves only as that dialog's option list.
     */
    private List<String> industryList = new ArrayList<>();
    /**
     * Selected industry id, where 0 means none chosen. It is set from the loaded profile or the
     * industry dialog, and save refuses to continue while it is 0.
     */
    private int industryId = 0;
    /**
     * Case images shown in rvWorks. It is filled from the profile's example list and appended to
     * on each successful case upload, and it is the same list instance handed to every
     * WorksAdapter built in setWorksAdapter.
     */
    private List<WorksBean> worksList = new ArrayList<>();


    /**
     * Request codes 1 to 4 are passed to the image picker and matched in onActivityResult, where
     * they map to upload flags "1" to "4". The tag, certification and binding screens use the
     * literal codes 20, 30 and 40, so those numbers must stay distinct from these.
     */
    private static int REQUEST_CODE_PHOTO = 1;
    private static int REQUEST_CODE_OCCUPATION = 2;
    private static int REQUEST_CODE_Q = 3;
    private static int REQUEST_CODE_CASE = 4;
    private UserInfoPresenter userInfoPresenter;
    private IndustryPresenter industryPresenter;
    private EditInfoPresenter editInfoPresenter;
    private int cityId = 0;//地址id
    /**
     * These three hold remote URLs, either taken from the loaded profile or returned by an upload,
     * never local paths. They stay empty until one of those sets them; an empty avatar blocks
     * saving.
     */
    private String avatar = "";//头像
    private String photo = "";//职业照片
    private String qualifications = "";//资质照片

    /**
     * Views and listeners are set up before the presenters exist, so any presenter callback finds
     * them ready. The works list is bound once here so it shows before the profile arrives, and
     * showUserInfo binds it again. The profile request uses the user id from preferences, or an
     * empty string when none is stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_data);
        initViews();
        initListeners();

        setWorksAdapter();

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        userInfoPresenter.getUserInfo(SpUtil.getInstance(this).getString("user_id", ""));
        industryPresenter = new IndustryPresenter();
        industryPresenter.attachView(this);
        editInfoPresenter = new EditInfoPresenter();
        editInfoPresenter.attachView(this);

        // Identity "1" relabels the form for a company, hides llGone and the tag row, and caps the
        // name at 15 characters. Other identities get no length cap here.
        if (SpUtil.getInstance(this).getString("user_identity", "").equals("1")) {
            tvLogo.setText("企业LOGO");
            tvName.setText("企业名称");
            tv1.setText("公司简介");
            tvGoReal.setText("企业认证");
            llGone.setVisibility(View.GONE);
            rlTag.setVisibility(View.GONE);
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15) {
            }});
            etIntroduction.setHint("从所属行业、业务范畴、企业发展方向介绍公司");
        }
    }

    /**
     * Must run after setContentView, because every findViewById looks up the inflated layout. Only
     * the back icon routes to this activity's onClick; the save text is made visible here and gets
     * its own listener in initListeners.
     */
    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("编辑资料");
        actionbar_title.getPaint().setFakeBoldText(true);
        llGone = findViewById(R.id.llGone);
        right_icon_text = findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("保存");
        tvLogo = findViewById(R.id.tvLogo);
        rlPhoto = findViewById(R.id.rlPhoto);
        ivImage = findViewById(R.id.ivImage);
        tvGoReal = findViewById(R.id.tvGoReal);
        etName = findViewById(R.id.etName);
        tvName = findViewById(R.id.tvName);
        tvPhone = findViewById(R.id.tvPhone);
        rlAddress = findViewById(R.id.rlAddress);
        tvAddress = findViewById(R.id.tvAddress);
        rlTag = findViewById(R.id.rlTag);
        rvTag = findViewById(R.id.rvTag);
        tvId = findViewById(R.id.tvId);
        etIntroduction = findViewById(R.id.etIntroduction);
        tvCount = findViewById(R.id.tvCount);
        rlOccupationPhoto = findViewById(R.id.rlOccupationPhoto);
        ivPhoto = findViewById(R.id.ivPhoto);
        etQualificationsName = findViewById(R.id.etQualificationsName);
        rlQualifications = findViewById(R.id.rlQualifications);
        ivQualifications = findViewById(R.id.ivQualifications);
        rvWorks = findViewById(R.id.rvWorks);
        tv1 = findViewById(R.id.tv1);
        rlIndustry = findViewById(R.id.rlIndustry);
        tvIndustry = findViewById(R.id.tvIndustry);
    }

    private void initListeners() {
        // Each image row checks the network first and then asks for permissions with a type code
        // that andPermission maps to a picker request: 1 is the avatar, 2 the job photo and 3 the
        // qualification photo.
        rlPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    andPermission(1);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rlOccupationPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    andPermission(2);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Reuses type 2, so tapping an already shown job photo picks a replacement the same way
        // the empty row does.
        ivPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    andPermission(2);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rlQualifications.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    andPermission(3);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //简介
        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Trims the text to 150 characters and shows how many remain. Deleting inside
            // afterTextChanged runs the watcher again; that second pass sees at most 150
            // characters and only refreshes the count. Example: pasting up to 160 characters
            // deletes indices 150 to 159 and shows 0, while 40 characters show 110.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 150) {
                    editable.delete(150, editable.length());
                }
                int count = 150 - editable.length();
                tvCount.setText(String.valueOf(count));
            }
        });

        //保存
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order (name, avatar, city, industry), and only the first failing
                // check shows a toast. Identity "1" then saves as type "1". Every other identity
                // must have at least one skill tag in TagSingle before saving as type "2".
                if (Mutils.isNetworkAvailable()) {
                    if (etName.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入姓名");
                    } else if (avatar.equals("")) {
                        ToastUtils.show("请选择头像");
                    } else if (cityId == 0 || tvAddress.equals("")) {
                        ToastUtils.show("请选择地区");
                    } else if (tvIndustry.getText().equals("") || industryId == 0) {
                        ToastUtils.show("请选择行业");
                    } else {
                        if (SpUtil.getInstance(EditDataActivity.this).getString("user_identity", "").equals("1")) {
                            setData("1");
                        } else {
                            if (TagSingle.getInstance().getWorksList().size() == 0) {
                                ToastUtils.show("请选择技能标签");
                            } else {
                                setData("2");
                            }
                        }
                    }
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
                    showAddress();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //行业
        rlIndustry.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Only starts the fetch. The dialog opens later, when the presenter calls
                // showIndustry with the result, so nothing appears if that call never comes.
                if (Mutils.isNetworkAvailable()) {
                    industryPresenter.getIndustry();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //认证
        tvGoReal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // A company goes to BindingActivity with request 40, everyone else to
                    // CertificationActivity with request 30. onActivityResult hides this link only
                    // when the result code equals the request code.
                    if (SpUtil.getInstance(EditDataActivity.this).getString("user_identity", "").equals("1")) {
                        Intent intent = new Intent(EditDataActivity.this, BindingActivity.class);
                        startActivityForResult(intent, 40);
                    } else {
                        Intent intent = new Intent(EditDataActivity.this, CertificationActivity.class);
                        startActivityForResult(intent, 30);
                    }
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
                    // Request 20 returns to onActivityResult, which only calls
                    // notifyDataSetChanged on the existing tag adapter and does not hand it a new
                    // list.
                    Intent intent = new Intent(EditDataActivity.this, SkillTagActivity.class);
                    startActivityForResult(intent, 20);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    //编辑资料
    private void setData(String type) {
        String tagIds;
        String works;
        if (type.equals("2")) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < TagSingle.getInstance().getWorksList().size(); i++) {
                sb.append(TagSingle.getInstance().getWorksList().get(i).getId()).append(",");
            }
            int index = sb.length() - 1;
            sb.deleteCharAt(index);
            tagIds = sb.toString();
            // Works are serialized from WorksSingle's list through JsonParseUtil.ListToStr, not
            // from the local worksList.
            works = JsonParseUtil.ListToStr(WorksSingle.getInstance().getWorksList());
            editInfoPresenter.editInfo(SpUtil.getInstance(this).getString("user_id", ""), etName.getText().toString().trim(), avatar, String.valueOf(cityId), String.valueOf(industryId), tagIds, etIntroduction.getText().toString().trim(), photo, etQualificationsName.getText().toString().trim(), qualifications, works);
        } else if (type.equals("1")) {
            // For a company the tag ids, qualification name, qualification image and works go out
            // as empty strings, while the job photo field is still sent.
            editInfoPresenter.editInfo(SpUtil.getInstance(this).getString("user_id", ""), etName.getText().toString().trim(), avatar, String.valueOf(cityId), String.valueOf(industryId), "", etIntroduction.getText().toString().trim(), photo, "", "", "");
        }
    }

    //地址选择dailog
    private void showAddress() {
        // The dialog hands back both the display text and the city id. Both are stored and the
        // dialog dismisses itself from inside its own callback.
        AddressDialog dialog = new AddressDialog(this, R.style.Dialog_NoTitle);
        dialog.show();
        dialog.setAddress(new AddressDialog.IAddress() {
            @Override
            public void getAddress(String address, int id) {
                tvAddress.setText(address);
                cityId = id;
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests camera and both storage permissions in one call. RxPermissions emits a single true
     * only when all of them are granted. Types 1 to 3 pick their own request codes, and any other
     * type, such as 4 from the works list, falls to REQUEST_CODE_CASE.
     */
    private void andPermission(final int type) {
        new RxPermissions(EditDataActivity.this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (type == 1) {
                        PictureFileUtil.openGalleryPictureSize(EditDataActivity.this, REQUEST_CODE_PHOTO, 8);
                    } else if (type == 2) {
                        PictureFileUtil.openGalleryPictureSize(EditDataActivity.this, REQUEST_CODE_OCCUPATION, 8);
                    } else if (type == 3) {
                        PictureFileUtil.openGalleryPictureSize(EditDataActivity.this, REQUEST_CODE_Q, 8);
                    } else {
                        PictureFileUtil.openGalleryPictureSize(EditDataActivity.this, REQUEST_CODE_CASE, 8);
                    }
                } else {
                    // Any denial shows a dialog that can send the user to the system settings
                    // instead of asking again.
                    showAlert("请点击【去授权】打开相应权限！");

                }
            }
        });
    }

    /**
     * The positive button opens this app's system details page, addressed by a "package:" URI
     * built from the application package name, where permissions can be granted by hand. The
     * negative button only dismisses, and tapping outside also cancels.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();

                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * obtainMultipleResult runs for every returned result, including the tag and certification
     * screens. Picker results upload only the first selected item, with flag "1" to "4" matching
     * request codes 1 to 4. A cancelled pick is not RESULT_OK, so it reaches the 20/30/40 checks,
     * matches none and does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        //相册
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            if (selectList.size() == 0) {
                ToastUtils.show("请选择照片");
            } else {
                uploadAvatar(selectList.get(0).getPath(), "1");
            }
            //职业
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OCCUPATION) {
            if (selectList.size() == 0) {
                ToastUtils.show("请选择照片");
            } else {
                uploadAvatar(selectList.get(0).getPath(), "2");
            }
            //资质
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_Q) {
            if (selectList.size() == 0) {
                ToastUtils.show("请选择照片");
            } else {
                uploadAvatar(selectList.get(0).getPath(), "3");
            }
            //案例
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CASE) {
            if (selectList.size() == 0) {
                ToastUtils.show("请选择照片");
            } else {
                uploadAvatar(selectList.get(0).getPath(), "4");
            }
        } else if (requestCode == 20 && resultCode == 20) {
            tagAdapter.notifyDataSetChanged();
        } else if (requestCode == 30 && resultCode == 30) {
            tvGoReal.setVisibility(View.GONE);
        } else if (requestCode == 40 && resultCode == 40) {
            tvGoReal.setVisibility(View.GONE);
        }
    }

    /**
     * Handles all four image kinds, not just the avatar. It starts a single-file upload and
     * registers the callback, and flag chooses which view shows the result and which field keeps
     * the returned URL that setData later sends.
     */
    private void uploadAvatar(String url, final String flag) {
        QiniuUploadMoreUtil moreUtil = new QiniuUploadMoreUtil();
        moreUtil.upLoadFileToQiNiu(0, 1, url);
        moreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccess, int p, String urls) {
                // The placeholder and error image are shared by the job and qualification loads;
                // the avatar load does not apply them.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.loading_icon)
                        .error(R.mipmap.loading_icon);

                if (isSuccess) {
                    if (flag.equals("1")) {
                        ivImage.setVisibility(View.VISIBLE);
                        Glide.with(EditDataActivity.this).asBitmap().load(urls).into(ivImage);
                        avatar = urls;
                    } else if (flag.equals("2")) {
                        ivPhoto.setVisibility(View.VISIBLE);
                        Glide.with(EditDataActivity.this).asBitmap().load(urls).apply(options).into(ivPhoto);
                        photo = urls;
                    } else if (flag.equals("3")) {
                        ivQualifications.setVisibility(View.VISIBLE);
                        Glide.with(EditDataActivity.this).asBitmap().load(urls).apply(options).into(ivQualifications);
                        qualifications = urls;
                    } else {
                        // Flag "4" appends a works entry that carries only the URL, clears
                        // WorksSingle, and rebuilds the adapter over worksList.
                        WorksBean worksBean = new WorksBean();
                        worksBean.setUrl(urls);
                        worksList.add(worksBean);
                        WorksSingle.getInstance().clearList();
                        setWorksAdapter();
                    }
                } else {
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

    /**
     * Creates a new layout manager and a new WorksAdapter over worksList on every call. It is
     * called from onCreate, after the profile loads and after each case upload. One vertical
     * column with nested scrolling turned off lets the list scroll with its parent.
     */
    private void setWorksAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 1);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rvWorks.setLayoutManager(manager);
        worksAdapter = new WorksAdapter(this, worksList);
        rvWorks.setAdapter(worksAdapter);
        rvWorks.setNestedScrollingEnabled(false);
        worksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping an item starts type 4, which adds a new case image instead of editing
                // the tapped one.
                if (Mutils.isNetworkAvailable()) {
                    andPermission(4);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        worksAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                switch (v.getId()) {
                    // Removes the entry at position from WorksSingle and from worksList, then
                    // clears WorksSingle entirely before refreshing the list.
                    case R.id.ivDeleteImg:
                        WorksSingle.getInstance().delete(position);
                        worksList.remove(position);
                        WorksSingle.getInstance().clearList();
                        worksAdapter.notifyDataSetChanged();
                        break;
                    case R.id.ivImage:
                        // Collects every work's URL in list order and passes them with the tapped
                        // position, so LookBigPicActivity opens at the tapped image. The cast
                        // succeeds because strList was created as an ArrayList.
                        List strList = new ArrayList();
                        for (int i = 0; i < worksList.size(); i++) {
                            strList.add(worksList.get(i).getUrl());
                        }
                        ArrayList<String> list = (ArrayList<String>) strList;

                        Intent intent = new Intent(EditDataActivity.this, LookBigPicActivity.class);
                        intent.putExtra("uri", list);
                        intent.putExtra("pos", position);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is wired to this listener, so this switch handles just closing the
        // screen.
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }

    /**
     * A null profile leaves the form untouched. A non-zero idcard hides the certification link and
     * locks the name field. The avatar view is shown only when an image URL exists, and that URL
     * becomes the saved avatar.
     */
    @Override
    public void showUserInfo(EditUserInfoBean.RetvalueBean retvalueBean) {
        if (retvalueBean != null) {
            if (retvalueBean.getIdcard() != 0) {
                tvGoReal.setVisibility(View.GONE);
                etName.setEnabled(false);
            }

            if (retvalueBean.getImg() == null || retvalueBean.getImg().equals("")) {
                rlPhoto.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(retvalueBean.getImg()).into(ivImage);
                avatar = retvalueBean.getImg();
            }

            etName.setText(retvalueBean.getName());
            tvPhone.setText(retvalueBean.getTel());
            tvAddress.setText(retvalueBean.getAddress());
            cityId = retvalueBean.getAddressid();
            //标签
            for (int i = 0; i < retvalueBean.getLabel().size(); i++) {
                TagSelectBean tagSelectBean = new TagSelectBean(retvalueBean.getLabel().get(i).getClassname(), retvalueBean.getLabel().get(i).getId());
                TagSingle.getInstance().addTag(tagSelectBean);
            }
            tvIndustry.setText(retvalueBean.getType());
            industryId = retvalueBean.getTypeid();
            // Runs after the tags are added, so the adapter is built over the filled TagSingle
            // list.
            setTag();

            tvId.setText(retvalueBean.getCode());
            etIntroduction.setText(retvalueBean.getProfile());
            // Shows the characters left out of 150; for example, a 30-character profile shows
            // "120".
            if (retvalueBean.getProfile() == null || retvalueBean.getProfile().equals("")) {
                tvCount.setText("150");
            } else {
                tvCount.setText(150 - retvalueBean.getProfile().length() + "");
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.loading_icon)
                    .error(R.mipmap.loading_icon);
            // An empty job image shows the picker row and hides the image. Otherwise it shows the
            // image, hides the row and keeps the URL for saving.
            if (retvalueBean.getJobImg() == null || retvalueBean.getJobImg().equals("")) {
                ivPhoto.setVisibility(View.GONE);
                rlOccupationPhoto.setVisibility(View.VISIBLE);
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                rlOccupationPhoto.setVisibility(View.GONE);
                Glide.with(this).asBitmap().load(retvalueBean.getJobImg()).apply(options).into(ivPhoto);
                photo = retvalueBean.getJobImg();
            }
            etQualificationsName.setText(retvalueBean.getQuaName());

            // The qualification image is only shown when a URL exists; its view is never hidden
            // here.
            if (retvalueBean.getQuaImg() != null && !retvalueBean.getQuaImg().equals("")) {
                ivQualifications.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(retvalueBean.getQuaImg()).apply(options).into(ivQualifications);
                qualifications = retvalueBean.getQuaImg();
            }

            // Each example is copied into worksList with its URL, title and id, appended after
            // anything already there, and the adapter is then rebuilt.
            if (retvalueBean.getExample() != null && retvalueBean.getExample().size() != 0) {
                for (int j = 0; j < retvalueBean.getExample().size(); j++) {
                    WorksBean worksBean = new WorksBean();
                    worksBean.setUrl(retvalueBean.getExample().get(j).getUrl());
                    worksBean.setTitle(retvalueBean.getExample().get(j).getTitle());
                    worksBean.setId(retvalueBean.getExample().get(j).getId());
                    worksList.add(worksBean);
                }
            }

            setWorksAdapter();
        }
    }

    /**
     * Binds a three-column grid over TagSingle's list. Tapping a tag, or the recycler itself,
     * opens SkillTagActivity with request 20, the same as tapping rlTag.
     */
    private void setTag() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvTag.setLayoutManager(manager);
        tagAdapter = new TagAdapter(this, TagSingle.getInstance().getWorksList());
        rvTag.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(EditDataActivity.this, SkillTagActivity.class);
                startActivityForResult(intent, 20);
            }
        });

        rvTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(EditDataActivity.this, SkillTagActivity.class);
                startActivityForResult(intent, 20);
            }
        });
    }

    /**
     * Clears both singletons so the tags and works from this session do not carry into the next
     * screen that reads them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WorksSingle.getInstance().clearList();
        TagSingle.getInstance().clearList();
    }

    @Override
    public void showIndustry(final List<IndustryBean.RetvalueBean.RecordsBean> list) {
        industry(list);
    }

    /**
     * A null list is treated as a network problem. Otherwise the names are rebuilt and the
     * keyboard on etName is closed before the dialog opens.
     */
    private void industry(final List<IndustryBean.RetvalueBean.RecordsBean> list) {
        if (list == null) {
            ToastUtils.show("请检查您的网络设置");
        } else {
            industryList.clear();
            Mutils.closeKeybord(etName, this);
            for (int i = 0; i < list.size(); i++) {
                industryList.add(list.get(i).getName());
            }

            IndustryDialog dialog = new IndustryDialog(EditDataActivity.this, R.style.Dialog_NoTitle, industryList, "行业");
            dialog.initView(new IndustryDialog.IModeSelection() {
                @Override
                public void getMode(String mode) {
                    // The chosen name is matched back to an id by scanning the list, and the last
                    // matching entry wins. If no name matches, the text changes but industryId
                    // keeps its old value.
                    tvIndustry.setText(mode);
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
     * Success callback for the save: it stores the returned URL under "user_image" in preferences,
     * closes the screen and then shows a toast.
     */
    @Override
    public void showInfo(String url) {
        SpUtil.getInstance(EditDataActivity.this).putString("user_image", url);
        finish();
        ToastUtils.show("修改资料成功");
    }
}
