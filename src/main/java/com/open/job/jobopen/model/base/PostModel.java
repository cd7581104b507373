/*
 * Sends a POST request: execute zips the stored key and value arrays into a map, then passes it
 * with the url to HttpUtil and relays each callback stage to the caller's BaseCallback.
 */
package com.open.job.jobopen.model.base;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.utils.HttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

/**
 * <p>
 * post请求
 */

public class PostModel extends BaseModel<String> {


    @Override
    public void execute(final BaseCallback<String> callback) {
        HashMap<String, String> params_temp = new HashMap<>();
        // Both arrays must be set through paramKey and paramValue before execute; if either is
        // null, reading its length throws here.
        int keyLength = mParamsKey.length;
        int valueLength = mParamsValue.length;
        // Mismatched lengths, such as two keys and one value, report a failure and return before
        // any request, so onBefore and onComplete are not called.
        if (keyLength == valueLength) {
            for (int i = 0; i < keyLength; i++) {
                // A repeated key keeps the value from its last position, because HashMap.put
                // replaces the earlier entry.
                params_temp.put(mParamsKey[i], mParamsValue[i]);
            }
        } else {
            callback.onFailure("参数传递错误！");
            return;
        }

        HttpUtil.requestPost(url, params_temp, new StringCallback() {
            @Override
            public void onBefore(Request request, int id) {
                callback.onBefore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The failure text is the exception's toString, which includes the exception class
                // name.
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
