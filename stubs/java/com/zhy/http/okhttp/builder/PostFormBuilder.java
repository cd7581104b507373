// Replacement for okhttputils (com.zhy:okhttputils, not served): form POST requests.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Only form fields are sent in this stub. The okhttputils builder can also add
                // files and then posts a multipart body.
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return new RequestCall(new Request.Builder().url(url).tag(tag).post(body.build()).build());
    }
}
