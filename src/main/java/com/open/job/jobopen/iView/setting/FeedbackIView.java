/*
 * Single callback a screen receives once a feedback submission has a result.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.iView.base.BaseIView;

public interface FeedbackIView extends BaseIView {
    void showFeedbackResult();
}
