package com.open.job.jobopen.callback;

/**
 * Result of a model request: onBefore, then onSuccess or onFailure, then onComplete.
 */
public interface BaseCallback<T> {

    void onBefore();

    void onSuccess(T data);

    /**
     * Called instead of onSuccess; onComplete still follows, so cleanup belongs there.
     */
    void onFailure(String msg);

    void onComplete();
}
