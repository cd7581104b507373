/*
 * Shows the text of one received chat message: init takes the message at the given position from
 * the shared list and writes its body text into the row's content view.
 */
package com.open.job.jobopen.view.holder.IM;

import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.MessageBean;
import com.open.job.jobopen.bean.TextMsgBody;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

public class TxtReceiveHolder extends BaseViewHolder {
    private View itemView;
    private List<MessageBean>list;
    public TxtReceiveHolder(View itemView, List<MessageBean>list) {
        super(itemView);
        this.itemView=itemView;
        this.list=list;
    }

    @Override
    public void init(int position) {
        TextView chat_item_content_text = itemView.findViewById(R.id.chat_item_content_text);
        // The cast expects a TextMsgBody at this position; any other body type throws
        // ClassCastException here.
        TextMsgBody body= (TextMsgBody) list.get(position).getBody();
        chat_item_content_text.setText(body.getMessage());
    }
}
