/*
 * Base for the app's fragments: onCreateView inflates the layout a subclass names, then calls
 * initAllMembersView before initView, so a subclass's setup runs before its views are looked up.
 * Loading indicators are forwarded to the host activity.
 */
package com.open.job.jobopen.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.open.job.jobopen.iView.base.BaseIView;
import com.open.job.jobopen.view.activity.base.BaseActivity;

public abstract class BaseFragment extends Fragment implements BaseIView {

    protected View mRootView;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();

        initAllMembersView(savedInstanceState);
        initView(mRootView);


        return mRootView;
    }

    public abstract int getContentViewId();

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    protected abstract void initView(View mRootView);

    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showLoading() {
        ((BaseActivity) mContext).showLoading();

    }

    @Override
    public void hideLoading() {
        ((BaseActivity) mContext).hideLoading();
    }
}
