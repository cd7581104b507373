/*
 * Binds one system message row. init finds the time and content text views and fills them from the
 * record at the given position of the shared list, which must hold an entry at that index.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.dynamic.SystemBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 系统消息
 */
public class SystemHolder extends BaseViewHolder {
    private TextView tvTime;
    private TextView tvContent;
    private View itemView;
    private List<SystemBean.RetvalueBean.RecordsBean> list;

    public SystemHolder(View itemView, List<SystemBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int i) {
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        // Both values are shown exactly as returned; the time is not parsed or formatted here.
        tvTime.setText(list.get(i).getAddtime());
        tvContent.setText(list.get(i).getContent());
    }
}
