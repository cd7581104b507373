/*
 * Renders one OneTwoTagBena.RetvalueBean as a selectable chip, with its classname in tvText styled
 * by the bean's isSelect flag. The Activity is held only to resolve colors and drawables. The
 * selected state is read from the bean on each bind, so whatever flips isSelect must rebind the
 * row for the look to change.
 */
package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class TwoTagViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvText;
    private List<OneTwoTagBena.RetvalueBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private Activity activity;

    public TwoTagViewHolder(Activity activity,View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<OneTwoTagBena.RetvalueBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    public void init(final int position) {
        tvText = (TextView) itemView.findViewById(R.id.tvText);
        tvText.setText(list.get(position).getClassname());
        // Selected chips get white text on the main drawable, others get color_13 text on
        // shape_gray_send; setting both properties in each branch keeps recycled chips consistent.
        if (list.get(position).isSelect()){
            tvText.setTextColor(activity.getResources().getColor(R.color.white));
            tvText.setBackground(activity.getResources().getDrawable(R.drawable.main));
        }else {
            tvText.setTextColor(activity.getResources().getColor(R.color.color_13));
            tvText.setBackground(activity.getResources().getDrawable(R.drawable.shape_gray_send));
        }

        tvText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Only the text view is clickable here, and it is what the listener receives.
                onItemClickListener.onItemClick(tvText,position);
            }
        });
    }
}
