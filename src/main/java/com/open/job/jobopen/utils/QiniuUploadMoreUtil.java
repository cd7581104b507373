package com.open.job.jobopen.utils;

import android.util.Base64;

import com.open.job.jobopen.config.UrlConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Uploads pictures, videos and files to the Qiniu upload host (UrlConfig.upload), one at a time.
 * The listener hears each file's progress, then succeed with the URL the file is served at, or
 * failure. Callbacks come later on the main thread, so the listener may be set after the upload
 * has started.
 */
public class QiniuUploadMoreUtil {

    /** The bucket and keys the upload token is made with. */
    private static final String BUCKET = "jobopen";
    private static final String ACCESS_KEY = "jobopen-access";
    private static final String SECRET_KEY = "jobopen-secret";

    /** Every file goes in one form upload (no chunks) to the upload host. */
    private static final UploadManager uploadManager = new UploadManager(new Configuration.Builder()
            .zone(new FixedZone(new String[]{UrlConfig.upload.replaceFirst("^https?://", "")}))
            .useHttps(UrlConfig.upload.startsWith("https"))
            .putThreshhold(Integer.MAX_VALUE)
            .build());

    /**
     * Read at each callback, not at upload start, so setting it later or to null affects uploads
     * already running.
     */
    private QiniuUtilI qiniuUtilI;

    public void setQiniuUtilI(QiniuUtilI qiniuUtilI) {
        this.qiniuUtilI = qiniuUtilI;
    }

    /**
     * Uploads file number index (from 0) of total under a new key. succeed's first argument tells
     * whether it was the last one (index == total - 1).
     */
    public void upLoadFileToQiNiu(final int index, final int total, String localPath) {
        // The part after the last slash. A path with no slash is taken whole.
        String name = localPath.substring(localPath.lastIndexOf('/') + 1);
        // 32 hex digits from a random UUID plus the name's extension, so "a.jpg" ends in ".jpg". A
        // name with no dot, or only a leading one like ".env", gets no extension.
        String key = UUID.randomUUID().toString().replace("-", "")
                + (name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "");
        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                if (qiniuUtilI != null) {
                    // percent runs from 0.0 to 1.0 and the cast rounds down, so 0.999 shows 99.
                    qiniuUtilI.progress(index, (int) (percent * 100));
                }
            }
        }, null);
        // A fresh token for each upload, valid for an hour from now.
        uploadManager.put(localPath, key, upToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (qiniuUtilI == null) {
                    return;
                }
                if (info.isOK()) {
                    // isLast depends only on index, not on how earlier uploads ended.
                    qiniuUtilI.succeed(index == total - 1, index, UrlConfig.BASE + "files?key=" + key);
                } else {
                    // The listener gets no reason and no index on failure.
                    qiniuUtilI.failure();
                }
            }
        }, options);
    }

    /**
     * The upload token: access key, the signature of the put policy, and the put policy (bucket,
     * and a deadline an hour away), as Qiniu reads it.
     */
    private static String upToken() {
        // The deadline is in Unix seconds: 1000000000000 ms now gives 1000003600.
        String policy = "{\"scope\":\"" + BUCKET + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        String encodedPolicy = urlSafeBase64(policy.getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The signature is over the encoded policy text, not the raw JSON.
            String sign = urlSafeBase64(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
            return ACCESS_KEY + ":" + sign + ":" + encodedPolicy;
        } catch (Exception e) {
            // Reached only if HmacSHA1 is unavailable or the key is rejected.
            throw new IllegalStateException(e);
        }
    }

    private static String urlSafeBase64(byte[] data) {
        // URL-safe alphabet with - and _ and no line breaks, so the token stays on one line.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public interface QiniuUtilI {
        /** percent is 0..100 of file number index. */
        void progress(int index, int percent);

        /** url is where the uploaded file number index is served; isLast when it was the last one. */
        void succeed(boolean isLast, int index, String url);

        void failure();
    }
}
