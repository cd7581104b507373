/*
 * Single callback a screen receives once a certification result is ready.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.iView.base.BaseIView;

public interface CertificationIView extends BaseIView {

    void showCertificationResult();
}
