/*
 * Binds one entry of a shared list of OneTwoTagBena.RetvalueBean items to a row, showing its
 * classname in tvText. The adapter creates the holder with the list and listener, then calls init
 * with the row position, and taps on the text are passed back through that listener.
 */
package com.open.job.jobopen.view.holder;

import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class OneTagViewHolder extends BaseViewHolder {

    private TextView tvText;
    private View itemView;
    private List<OneTwoTagBena.RetvalueBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public OneTagViewHolder(View itemView,BaseAdapter.OnItemClickListener onItemClickListener, List<OneTwoTagBena.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    public void init(final int position) {
        tvText = (TextView) itemView.findViewById(R.id.tvText);
        tvText.setText(list.get(position).getClassname());
        tvText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Reports tvText rather than the row, together with the position captured when
                // init ran.
                onItemClickListener.onItemClick(tvText,position);
            }
        });
    }
}
