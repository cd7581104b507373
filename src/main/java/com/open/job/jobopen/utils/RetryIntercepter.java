/*
 * Wraps each OkHttp call and re-sends the same request while the response is not successful, for
 * at most maxRetry extra attempts. Each failed response is closed before the next attempt. The
 * last response is returned to the caller whether or not it succeeded. An IOException from proceed
 * is not caught, so it ends the loop and reaches the caller with no retry. With maxRetry 0 the
 * request is sent once.
 */
package com.open.job.jobopen.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor用于返回请求失败时重试
 *
 */
public class RetryIntercepter implements Interceptor {
    public int maxRetry;//最大重试次数

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;//假如设置为3次重试的话，则最大可能请求4次（默认1次+3次重试）
        System.out.println("retryNum=" + retryNum);
        Response response = chain.proceed(request);
        // retryNum counts retries for this request only, so each request gets up to maxRetry retries.
        while (!response.isSuccessful() && retryNum < maxRetry) {
            retryNum++;
            System.out.println("retryNum=" + retryNum);
            // The discarded response must be closed before proceeding again so its body and
            // connection are released; only the final response is left open for the caller.
            response.close();
            response = chain.proceed(request);
        }
        return response;
    }
}
