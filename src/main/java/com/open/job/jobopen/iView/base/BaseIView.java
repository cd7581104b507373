/*
 * Shared view contract: show or hide loading, show an error or a toast message, and supply an
 * Android Context.
 */
package com.open.job.jobopen.iView.base;

import android.content.Context;

public interface BaseIView {

    void showLoading();

    void hideLoading();

    void showErr();

    void showToast(String msg);

    Context getContext();

}
