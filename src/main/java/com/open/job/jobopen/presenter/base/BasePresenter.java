package com.open.job.jobopen.presenter.base;

import com.open.job.jobopen.iView.base.BaseIView;

/**
 * Holds the view a presenter reports to, from attachView until detachView.
 */
public abstract class BasePresenter<V extends BaseIView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * After detachView the view is null, so late replies should check this before using getView.
     */
    protected boolean isViewAttached() {
        return view != null;
    }

    protected V getView() {
        return view;
    }
}
