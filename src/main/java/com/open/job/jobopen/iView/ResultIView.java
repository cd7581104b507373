package com.open.job.jobopen.iView;

import com.open.job.jobopen.iView.base.BaseIView;

/**
 * A request whose only answer is that it succeeded.
 */
public interface ResultIView extends BaseIView {
    /**
     * No argument: success here carries no data.
     */
    void showResult();
}
