/*
 * Static helpers over the OkHttpUtils wrapper and plain OkHttp for GET, form POST, file upload,
 * file download, image display and JSON posting. Every method but uploadJson attaches the caller's
 * tag to the request. requestPost and requestNormal first build an OkHttpClient with 5-second
 * connect and read timeouts and a RetryIntercepter, and pass it to the OkHttpUtils constructor
 * before the static post() call; the other OkHttpUtils methods skip that step. uploadJson uses its
 * own client and discards the outcome.
 */
package com.open.job.jobopen.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 功能：网络请求工具类
 */
public class HttpUtil {
    /**
     * get请求
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void requestGet(String url, Map<String, String> params, Callback callback, Object tag) {
        ((GetBuilder) OkHttpUtils.get().url(url))
                .params(params)
                .tag(tag)
                .build()
                .execute(callback);

    }

    /**
     * post请求，表单形式传参，key=value  value  +  &...
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void requestPost(String url, Map<String, String> params, Callback callback, Object tag) {
        // A new client is built on each call; nothing here caches or reuses it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//连接超时为5秒
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new RetryIntercepter(0))
                .build();

        // The constructed OkHttpUtils object is not stored; the request below is built through the
        // static post() entry point.
        new OkHttpUtils(okHttpClient);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .tag(tag)
                .build()
                .execute(callback);
    }


    /**
     * post请求，不带参数
     *
     * @param url
     * @param callback
     */
    public static void requestByPost(String url, Callback callback, Object tag) {
        // No client is built here, so the request goes through whichever client OkHttpUtils
        // already holds.
        OkHttpUtils.post()
                .url(url)
                .tag(tag)
                .build()
                .execute(callback);
    }

    // 发送json格式数据
    public static void uploadJson(String url, String json) {
        // 创建OKHttpClient对象
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();

        // 将json数据转化为RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // 创建Request对象
        final Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // 创建Call对象并执行请求，结果不做处理
        client.newCall(request).enqueue(new okhttp3.Callback() {
            // Both outcomes are ignored: the caller gets no response, status or error.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }


    /**
     * 上传文件
     * @param path
     * @param file
     * @param callback
     */
    public static void uploadFile(String path, File file, StringCallback callback, Object tag) {
        String url = path;
        // The file is sent as the request body, with no form fields.
        OkHttpUtils.postFile().url(url).file(file).tag(tag).build().execute(callback);
    }


    public static void downloadFile(String url, FileCallBack callBack, Object tag) {
        // Where and how the file is written is decided by the FileCallBack.
        OkHttpUtils.get().url(url).tag(tag).build().execute(callBack);
    }

    /**
     * 展示网络图片
     */
    public static void showNetPic(String url, final ImageView view, Object tag) {
        OkHttpUtils.get()
                .url(url)
                .tag(tag)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error the message is only logged under "errorMsg", and the view keeps
                        // its current image.
                        Log.i("errorMsg", e.toString());
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        view.setImageBitmap(response);
                    }
                });
    }


    /**
     * post请求，不带参数，带重试拦截器
     *
     * @param url
     */
    public static void requestNormal(String url, Object tag, Callback callback) {
        // Same client settings as requestPost, but the POST carries no parameters.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)//连接超时为5秒
                .readTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new RetryIntercepter(0))
                .build();

        new OkHttpUtils(okHttpClient);
        OkHttpUtils.post()
                .url(url)
                .tag(tag)
                .build()
                .execute(callback);
    }
}
