/*
 * Lets the user write a post from text plus either several uploaded images or one uploaded video,
 * then sends it through the presenter. When an ImageEvent arrives on the event bus, it asks for
 * camera and storage permissions. It then offers a picture-or-video chooser if nothing is attached
 * yet, or opens the image gallery directly. Picked files return through onActivityResult and are
 * uploaded with QiniuUploadMoreUtil, images one after another. The returned remote addresses
 * collect in list, which the grid adapter shows and the send button joins with commas, while type
 * records text, images or video and isUploading blocks new picks during an upload.
 */
package com.open.job.jobopen.view.activity.dynamic;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.dynamic.ReleaseDynamicAdapter;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.im.imUtils.PictureFileUtil;
import com.open.job.jobopen.presenter.dynamic.ReleaseDynamicPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.QiniuUploadMoreUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.ImageEvent;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.PopDialog;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;
import com.melbenia.utils.view.BitmapUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseDynamicActivity extends BaseActivity implements ResultIView {

    private TextView tvCancel; //取消
    private TextView tvSend;   //发送
    private EditText etContent; //内容
    /**
     * The adapter is built on this same list object, so adding or removing entries here changes
     * the grid once it is notified; after a video upload it holds only the single video address.
     */
    private List<String> list = new ArrayList<>(); //URL集合
    private RecyclerView recyclerView; //照片
    private ReleaseDynamicAdapter adapter; //照片适配器
    private ProgressBar mProgressBar; //进度条
    private LinearLayout mLlUpload; //图片上传部分
    private NiceImageView mIvUpload;  //上传图片
    private TextView mTvUpload; //上传中or失败or成功
    private RelativeLayout rlVideo; //视频
    private XCRoundRectImageView ivImage;  //视频图片
    private ImageView ivDeleteImg; //删除图标
    private ReleaseDynamicPresenter releaseDynamicPresenter; //presenter

    //判断是图片还是视频 1：纯文本 2：纯图片 3：视频
    private String type = "1";
    /**
     * Request codes that onActivityResult matches to tell an image pick from a video pick.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;
    private static int REQUEST_CODE_OPEN_VIDEO = 2;
    /**
     * Set true when an upload starts or reports progress, and false on success, on failure or
     * whenever setAdapter runs; showPopup reads it to refuse new picks.
     */
    private boolean isUploading = false; //是否正在上传

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_dynamic);
        // Registration here is paired with unregister in onDestroy, so the bus stops delivering
        // ImageEvent once the screen is gone.
        EventBus.getDefault().register(this);
        initViews();
        setAdapter();
        initListeners();
        // The presenter is attached after the views exist so that a successful sendDynamic can
        // call back into showResult.
        releaseDynamicPresenter = new ReleaseDynamicPresenter();
        releaseDynamicPresenter.attachView(this);
    }

    private void initViews() {
        tvCancel = findViewById(R.id.tvCancel);
        tvSend = findViewById(R.id.tvSend);
        etContent = findViewById(R.id.etContent);
        recyclerView = findViewById(R.id.recyclerView);
        mProgressBar = findViewById(R.id.progress);
        mLlUpload = findViewById(R.id.progress_include);
        mIvUpload = findViewById(R.id.iv_upload);
        mTvUpload = findViewById(R.id.tv_upload);
        rlVideo = findViewById(R.id.rlVideo);
        ivImage = findViewById(R.id.ivImage);
        ivDeleteImg = findViewById(R.id.ivDeleteImg);
        // The bar runs from 0 to 100 to match the percent passed to the upload progress callbacks.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
    }

    private void initListeners() {
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Log.d("dynamic_debug", list.toString());
                // Joins the addresses with commas, for example ["a","b"] gives "a,b," and
                // deleteCharAt trims it to "a,b"; this runs only when list is non-empty, so the
                // buffer is never empty at the trim.
                StringBuffer sb = new StringBuffer();
                String imgs = "";
                if (Mutils.isNetworkAvailable()) {
                    if (list.size() != 0) {
                        for (int i = 0; i < list.size(); i++) {
                            sb.append(list.get(i));
                            sb.append(",");
                        }
                        sb.deleteCharAt(sb.length() - 1);
                        imgs = sb.toString();
                    }
                    String content = etContent.getText().toString().trim();
                    // Sends if there is either text or an attachment; with no attachment the type
                    // is forced to "1", so a deleted image or video never leaves a stale "2" or
                    // "3".
                    if (!content.equals("") || !imgs.equals(""))
                        releaseDynamicPresenter.sendDynamic(imgs.equals("") ? "1" : type, content, imgs);
                    else ToastUtils.show("请输入内容或者添加图片视频");
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void setAdapter() {
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ReleaseDynamicAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The cast holds because list is created as an ArrayList; the viewer gets every
                // address plus the tapped position.
                ArrayList<String> datas = (ArrayList<String>) list;
                Intent intent = new Intent(ReleaseDynamicActivity.this, LookBigPicActivity.class);
                intent.putExtra("uri", datas);
                intent.putExtra("pos", pos);
                startActivity(intent);
            }
        });
        adapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int pos) {
                switch (view.getId()) {
                    case R.id.ivDeleteImg:
                        // Removes by adapter position, so positions must match list indexes; the
                        // whole grid is then redrawn.
                        list.remove(pos);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        //消失mLlUpload控件
        Handler mHandler = new Handler(); //主线程
        // setAdapter also runs after each successful image upload, so this hides the upload panel
        // two seconds after completion; each call rebuilds the layout manager and adapter.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLlUpload.setVisibility(View.GONE);
            }
        }, 2000);
        isUploading = false;
    }

    /**
     * MAIN delivery keeps the permission request and dialogs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopup(ImageEvent imageEvent) {
        if (isUploading) {
            ToastUtils.show("正在上图片请稍后");
        } else {
            andPermission();
        }
    }

    //选择类型
    private void showDialog() {
        // Mode 1 opens the image picker, mode 2 the video picker, and mode 3 only closes the
        // dialog; the image picker is given the count of images already attached.
        final PopDialog dialog = new PopDialog(this, R.style.Dialog_NoTitle);
        dialog.show();
        dialog.setModeListener(new PopDialog.IModeSelection() {
            @Override
            public void getMode(int type) {
                switch (type) {
                    case 1:
                        PictureFileUtil.openGalleryPictureSize(ReleaseDynamicActivity.this,
                                REQUEST_CODE_OPEN_IMAGE, list.size());
                        dialog.dismiss();
                        break;
                    case 2:
                        PictureFileUtil.openGalleryVideo(ReleaseDynamicActivity.this, REQUEST_CODE_OPEN_VIDEO);
                        dialog.dismiss();
                        break;
                    case 3:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    //申请权限
    private void andPermission() {
        // The callback gets one granted flag for the whole request; when anything is already
        // attached it skips the chooser and goes straight to the image picker.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            //已有权限
                            if (list.size() == 0) {
                                showDialog();
                            } else {
                                PictureFileUtil.openGalleryPictureSize(ReleaseDynamicActivity.this,
                                        REQUEST_CODE_OPEN_IMAGE, list.size());
                            }
                        } else {
                            showAlert("请点击【去授权】打开相应权限！");
                        }
                    }
                });
    }


    //相册选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick has a result code other than RESULT_OK, so nothing is uploaded.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            uploadAvatar(PictureSelector.obtainMultipleResult(data), 1);
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_VIDEO) {
            //是图片的话image的值为1；是视频的话image的值为2
            uploadAvatar(PictureSelector.obtainMultipleResult(data), 2);
        }
    }

    //文件上传
    private void uploadAvatar(List<LocalMedia> data, int image) {
        // image is 1 for a batch of pictures and 2 for a video.
        if (image == 1) {
            type = "2";  //纯图片
            //收集上传后返回的地址
            final StringBuffer stringBuffer = new StringBuffer();
            isUploading = true;
            //拿到回传图片的本地路径
            List<String> listPath = new ArrayList<>(); //列表
            for (int i = 0; i < data.size(); i++) {
                listPath.add(data.get(i).getPath());
            }
            // Indexes in imgUrl match the index i in the callbacks: file 0 is uploaded first and
            // each non-final success uploads i + 1, for example 3 files run 0, 1, 2 and the last
            // reports flag true.
            final String[] imgUrl = listPath.toArray(new String[listPath.size()]);

            mLlUpload.setVisibility(View.VISIBLE);
            mTvUpload.setVisibility(View.GONE);
            // Reads imgUrl[0], so at least one picked file is expected; the preview shows the file
            // being uploaded.
            Bitmap bitmap = BitmapUtil.getDiskBitmap(imgUrl[0]);
            mIvUpload.setImageBitmap(bitmap);
            final QiniuUploadMoreUtil qiniu = new QiniuUploadMoreUtil();
            qiniu.upLoadFileToQiNiu(0, imgUrl.length, imgUrl[0]);
            qiniu.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean flag, int i, String imgPaths) {
                    // Each returned address is buffered with a trailing comma; split(",") drops
                    // the trailing empty piece, so "a,b," yields a and b, which are appended after
                    // any existing entries.
                    stringBuffer.append(imgPaths + ",");
                    mLlUpload.setVisibility(View.VISIBLE);
                    if (flag) {
                        mTvUpload.setText("上传成功");
                        isUploading = false;
                        String[] split = stringBuffer.toString().split(",");
                        for (int j = 0; j < split.length; j++) {
                            list.add(split[j]);
                        }
                        // Rebuilds the grid with the new entries, clears isUploading and schedules
                        // the panel to hide.
                        setAdapter();
                    } else { //继续上传下一张图片
                        // Relies on flag staying false until the last file, otherwise i + 1 would
                        // run past imgUrl.
                        Bitmap bitmap = BitmapUtil.getDiskBitmap(imgUrl[i + 1]);
                        mIvUpload.setImageBitmap(bitmap);
                        qiniu.upLoadFileToQiNiu(i + 1, imgUrl.length, imgUrl[i + 1]);
                    }
                }

                @Override
                public void failure() {
                    // With network, the failure message stays two seconds, then the panel hides
                    // and the progress bar is restored for the next upload; without network only a
                    // toast is shown. Addresses from files finished before the failure stay in the
                    // buffer and are not added to list.
                    isUploading = false;
                    if (Mutils.isNetworkAvailable()) {
                        mTvUpload.setText("上传失败，请稍后再试");
                        mTvUpload.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        Handler mHandler = new Handler(); //主线程
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLlUpload.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                        }, 2000);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("请检查网络状态");
                            }
                        });
                    }
                }

                @Override
                public void progress(int i, int percent) {
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                    isUploading = true;
                }
            });
        } else if (image == 2) {
            // Only the first picked item is used, and the upload count is 1, so its first success
            // is final.
            type = "3"; //视频
            isUploading = true;
            mLlUpload.setVisibility(View.VISIBLE);
            mTvUpload.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.loading_icon)
                    .error(R.mipmap.loading_icon);
            Glide.with(this).load(data.get(0).getPath()).apply(options).into(mIvUpload);
            final QiniuUploadMoreUtil qiniu = new QiniuUploadMoreUtil();
            qiniu.upLoadFileToQiNiu(0, 1, data.get(0).getPath());
            qiniu.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
                @Override
                public void succeed(boolean flag, int i, String qiNiuBackPicPath) {
                    mLlUpload.setVisibility(View.VISIBLE);
                    if (flag) {
                        mTvUpload.setText("上传成功");
                        isUploading = false;
                        // Replaces all entries with the video address, hides the grid and shows
                        // the video box with a frame loaded from the remote address.
                        list.clear();
                        list.add(qiNiuBackPicPath);
                        setAdapter();
                        recyclerView.setVisibility(View.GONE);
                        rlVideo.setVisibility(View.VISIBLE);
                        Glide.with(ReleaseDynamicActivity.this).asBitmap()
                                .load(qiNiuBackPicPath)
                                .apply(options)
                                .into(ivImage);
                        // Deleting empties list again, so a send then goes out as type "1" unless
                        // text is present.
                        ivDeleteImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                recyclerView.setVisibility(View.VISIBLE);
                                rlVideo.setVisibility(View.GONE);
                                list.remove(0);
                            }
                        });
                        // Tapping the video box opens the full-screen player with the remote
                        // address under "label".
                        rlVideo.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                Intent intent = new Intent(ReleaseDynamicActivity.this, FullVideoActivity.class);
                                intent.putExtra("label", qiNiuBackPicPath);
                                startActivity(intent);
                            }
                        });
                    }
                }

                @Override
                public void failure() {
                    // Same failure handling as the image branch: a timed message with network, a
                    // toast without.
                    isUploading = false;
                    if (Mutils.isNetworkAvailable()) {
                        mTvUpload.setText("上传失败，请稍后再试");
                        mTvUpload.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        Handler mHandler = new Handler(); //主线程
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLlUpload.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.VISIBLE);
                            }
                        }, 2000);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show("请检查网络状态");
                            }
                        });
                    }
                }

                @Override
                public void progress(int i, int percent) {
                    // Keeps isUploading true while bytes are still moving, even if a callback
                    // cleared it.
                    mProgressBar.setProgress(percent);
                    mLlUpload.setVisibility(View.VISIBLE);
                    mIvUpload.setVisibility(View.VISIBLE);
                    isUploading = true;
                }
            });
        }
    }

    //引导去应用设置页开启权限
    public void showAlert(String tip) {
        // The positive button opens this app's system settings page through a "package:" URI so
        // the user can grant the denied permissions.
        new AlertDialog.Builder(this)
                .setMessage(tip)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showResult() {
        ToastUtils.show("发布动态成功");
        // Result code 10000 lets the launching screen tell a successful post from a plain back
        // press.
        setResult(10000);
        finish();
    }
}
