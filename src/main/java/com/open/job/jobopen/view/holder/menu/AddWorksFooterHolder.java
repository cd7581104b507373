/*
 * Binds the trailing add cell of a works list: taps on its rlAddImg area go to the adapter's item
 * listener together with the row position, so the caller can tell this cell apart by the view it
 * receives.
 */
package com.open.job.jobopen.view.holder.menu;

import android.view.View;
import android.widget.RelativeLayout;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class AddWorksFooterHolder extends BaseViewHolder {

    private View itemView;
    private RelativeLayout rlAddImg;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public AddWorksFooterHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        // The view lookup runs on every bind, and the click listener closes over the position
        // passed to this call.
        rlAddImg = itemView.findViewById(R.id.rlAddImg);
        rlAddImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(rlAddImg, position);
            }
        });
    }
}
