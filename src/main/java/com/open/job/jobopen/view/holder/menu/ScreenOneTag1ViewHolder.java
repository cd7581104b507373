/*
 * Binds one first-level filter tag with a class name and a selection state taken from the bean. A
 * selected tag shows an indicator view, uses color_13 and a bold typeface. An unselected tag hides
 * the indicator, uses color_666 and a normal typeface. A tap reports the row position to the
 * item-click listener, which is left to change isSelect and rebind.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class ScreenOneTag1ViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<OneTwoTagBena.RetvalueBean> list;
    private TextView tvOneTag;
    private View view;

    public ScreenOneTag1ViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<OneTwoTagBena.RetvalueBean> list) {
        super(itemView);
        this.activity=activity;
        this.itemView = itemView;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        tvOneTag=itemView.findViewById(R.id.tvOneTag);
        // The indicator view is looked up fresh on each bind and is only shown for the selected
        // tag.
        view=itemView.findViewById(R.id.view);
        tvOneTag.setText(list.get(position).getClassname());
        if(list.get(position).isSelect()){
            view.setVisibility(View.VISIBLE);
            // Resources.getColor(int) is the older single-argument form; it resolves the color
            // from the activity's current theme-independent resources.
            tvOneTag.setTextColor(activity.getResources().getColor(R.color.color_13));
            tvOneTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else{
            // All three properties are reset in the unselected branch because recycled views
            // otherwise keep the last selected styling.
            view.setVisibility(View.GONE);
            tvOneTag.setTextColor(activity.getResources().getColor(R.color.color_666));
            tvOneTag.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Listener is re-attached on each bind so the captured position matches the current row.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
