/*
 * Renders the add-picture tile at the end of an image grid; tapping it posts a new ImageEvent on
 * the default EventBus, so the add action is handled by whichever subscriber receives that event.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.view.View;
import android.widget.ImageView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.event.ImageEvent;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class AddImageFooterHolder extends BaseViewHolder {
    private View itemView;
    private ImageView addImg;
    public AddImageFooterHolder(View itemView) {
        super(itemView);
        this.itemView=itemView;
    }

    @Override
    public void init(int position) {
        addImg=itemView.findViewById(R.id.addImg);
        // The listener is set again on each bind, replacing the one left on a recycled view.
        addImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                EventBus.getDefault().post(new ImageEvent());
            }
        });
    }
}
