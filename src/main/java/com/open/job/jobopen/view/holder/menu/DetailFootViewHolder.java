/*
 * Footer row whose only behaviour is a click on rlMore, which shows a fixed short toast through
 * ToastUtils; position is ignored.
 */
package com.open.job.jobopen.view.holder.menu;

import android.view.View;
import android.widget.RelativeLayout;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

public class DetailFootViewHolder extends BaseViewHolder {
    private View itemView;
    private RelativeLayout rlMore;

    public DetailFootViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void init(int position) {
        // The lookup and listener are redone on each bind, replacing any earlier listener.
        rlMore = itemView.findViewById(R.id.rlMore);
        rlMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ToastUtils.show("hh");
            }
        });
    }
}
