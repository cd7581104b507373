// Stand-in for the Hyphenate IM SDK (its native libraries and server are not here): hears how a login or a send ends.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
