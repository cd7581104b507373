/*
 * Abstract base for request models: callers chain url, paramKey and paramValue to set the target
 * and parallel key and value arrays, then call execute with a callback, which each subclass
 * implements to send the request.
 */
package com.open.job.jobopen.model.base;

import com.open.job.jobopen.callback.BaseCallback;

import java.util.Map;

/**
 * <p>
 * model层基类
 */
public abstract class BaseModel<T> {

    /**
     * 存储请求地址
     */
    protected String url;
    /**
     * 存储传递的请求key
     */
    protected String[] mParamsKey;
    /**
     * 存储传递的请求值
     */
    protected String[] mParamsValue;

    public BaseModel url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Keeps the varargs array itself; position i here pairs with position i in paramValue, so both
     * calls must list entries in the same order.
     */
    public BaseModel paramKey(String... key) {
        mParamsKey = key;
        return this;
    }

    public BaseModel paramValue(String... value) {
        mParamsValue = value;
        return this;
    }

    protected void requestGetAPI(String api_url, final BaseCallback<T> callback) {

    }

    protected void requestPostAPI(String api_url, Map<String, String> map, final BaseCallback<T> callback) {

    }

    public abstract void execute(BaseCallback<T> callback);

}
