/*
 * Common RecyclerView holder base; each subclass fills its row for a given list position in init.
 */
package com.open.job.jobopen.view.holder.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    public abstract void init(int position);
}
