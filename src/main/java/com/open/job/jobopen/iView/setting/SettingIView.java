/*
 * Single callback that asks a settings screen to go to the pay phone page.
 */
package com.open.job.jobopen.iView.setting;

import com.open.job.jobopen.iView.base.BaseIView;

public interface SettingIView extends BaseIView {
    void jumpPayPhone();
}
