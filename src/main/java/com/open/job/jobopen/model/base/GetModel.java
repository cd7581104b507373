/*
 * Sends a GET request to the stored url through HttpUtil, relaying each string-callback stage to
 * the caller's BaseCallback.
 */
package com.open.job.jobopen.model.base;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * <p>
 * get 请求
 */
public class GetModel extends BaseModel<String> {

    @Override
    public void execute(final BaseCallback<String> callback) {
        // This method never reads the keys and values set through paramKey and paramValue; null is
        // passed as the second argument.
        HttpUtil.requestGet(url, null, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                callback.onBefore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The failure text is the exception's toString, so it includes the exception class
                // name as well as its message.
                callback.onFailure(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                callback.onSuccess(response);
            }

            @Override
            public void onAfter(int id) {
                callback.onComplete();
            }
        }, "1");
    }


}
