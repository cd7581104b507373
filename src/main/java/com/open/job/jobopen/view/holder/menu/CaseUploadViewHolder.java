/*
 * Wraps a row view whose init binds nothing, so the row keeps its inflated layout and gets no
 * click handling here.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;

import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class CaseUploadViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;

    public CaseUploadViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void init(int position) {

    }
}
