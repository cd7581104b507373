/*
 * Wraps a row view with an init that binds nothing, so the row shows its layout exactly as
 * inflated.
 */
package com.open.job.jobopen.view.holder.menu;

import android.view.View;

import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class FromOtherViewHolder extends BaseViewHolder {
    public FromOtherViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(int position) {

    }
}
