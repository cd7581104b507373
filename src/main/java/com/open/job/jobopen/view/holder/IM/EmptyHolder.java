/*
 * Binds nothing: a placeholder row whose init leaves the inflated view exactly as its layout
 * defines it.
 */
package com.open.job.jobopen.view.holder.IM;

import android.view.View;

import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class EmptyHolder extends BaseViewHolder {
    private View itemView;
    public EmptyHolder(View itemView) {
        super(itemView);
        this.itemView=itemView;
    }

    @Override
    public void init(int position) {

    }
}
