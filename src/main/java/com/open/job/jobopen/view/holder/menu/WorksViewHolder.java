/*
 * Holds a row view without binding any data; init is empty, so rows show their layout unchanged.
 */
package com.open.job.jobopen.view.holder.menu;

import android.view.View;

import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class WorksViewHolder extends BaseViewHolder {


    public WorksViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init(int position) {

    }
}
