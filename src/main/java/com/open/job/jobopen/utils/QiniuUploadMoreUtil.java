package com.open.job.jobopen.utils;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.model.base.GetModel;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads pictures, videos and files to the Qiniu upload host (UrlConfig.upload), one at a time.
 * The listener hears each file's progress, then succeed with the URL the file is served at, or
 * failure. Callbacks come later on the main thread, so the listener may be set after the upload
 * has started.
 */
public class QiniuUploadMoreUtil {

    /** Every file goes in one form upload (no chunks) to the upload host. */
    private static final UploadManager uploadManager = new UploadManager(new Configuration.Builder()
            .zone(new FixedZone(new String[]{UrlConfig.upload.replaceFirst("^https?://", "")}))
            .useHttps(UrlConfig.upload.startsWith("https"))
            .putThreshhold(Integer.MAX_VALUE)
            .build());

    private QiniuUtilI qiniuUtilI;

    public void setQiniuUtilI(QiniuUtilI qiniuUtilI) {
        this.qiniuUtilI = qiniuUtilI;
    }

    /**
     * Uploads file number index (from 0) of total under a new key. succeed's first argument tells
     * whether it was the last one (index == total - 1).
     */
    public void upLoadFileToQiNiu(final int index, final int total, final String localPath) {
        String name = localPath.substring(localPath.lastIndexOf('/') + 1);
        final String key = UUID.randomUUID().toString().replace("-", "")
                + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "");
        final UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (qiniuUtilI != null) {
                    qiniuUtilI.progress(index, (int) (percent * 100));
                }
            }
        }, null);
        final UpCompletionHandler completion = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (qiniuUtilI == null) {
                    return;
                }
                if (info.isOK()) {
                    qiniuUtilI.succeed(index == total - 1, index, UrlConfig.BASE + "files?key=" + key);
                } else {
                    qiniuUtilI.failure();
                }
            }
        };
        // The backend makes the upload token, so the storage keys never leave the server.
        DataModel.request(GetModel.class.getName())
                .url(UrlConfig.upToken)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("200")) {
                                uploadManager.put(localPath, key, json.getString("retvalue"), completion, options);
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        onFailure(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (qiniuUtilI != null) {
                            qiniuUtilI.failure();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface QiniuUtilI {
        /** percent is 0..100 of file number index. */
        void progress(int index, int percent);

        /** url is where the uploaded file number index is served; isLast when it was the last one. */
        void succeed(boolean isLast, int index, String url);

        void failure();
    }
}
