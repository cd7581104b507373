/*
 * Fetches the latest version record from UrlConfig.checkVersion with a blocking OkHttp GET and
 * maps its fields onto an Update for the update plugin. The same Update is also stored in
 * MyApplication.
 */
package com.open.job.jobopen.utils.update;

import com.open.job.jobopen.app.MyApplication;
import com.open.job.jobopen.config.UrlConfig;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.model.Update;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server for the newest version and keeps it in MyApplication.update for the update dialog.
 */
public class OkhttpCheckWorker extends CheckWorker {

    /**
     * One static client is shared by every worker instance, so its connection pool is reused
     * across checks.
     */
    private static OkHttpClient sOkClient = new OkHttpClient();

    @Override
    public Update check() throws Exception {
        Request request = new Request.Builder()
                .url(UrlConfig.checkVersion)
                .get()
                .build();
        try (Response response = sOkClient.newCall(request).execute()) {
            JSONObject jsonObject = new JSONObject(response.body().string());
            // Any code other than the string "200" returns null and leaves MyApplication.update
            // unchanged.
            if (!jsonObject.getString("code").equals("200")) {
                return null;
            }
            // retvalue is read as text and parsed into its own object. A missing field in it makes
            // getInt or getString throw a JSONException out of check.
            JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
            Update update = new Update();
            update.setVersionCode(retvalue.getInt("versionCode"));
            update.setVersionName(retvalue.getString("versionName"));
            update.setUpdateContent(retvalue.getString("content"));
            update.setUpdateUrl(retvalue.getString("url"));
            // forced 1 marks a forced update; any other number does not.
            update.setForced(retvalue.getInt("forced") == 1);
            MyApplication.getInstance().update = update;
            return update;
        }
    }
}
