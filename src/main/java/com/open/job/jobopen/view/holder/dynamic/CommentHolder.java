/*
 * Renders one comment entry as a single styled line and passes taps on the comment row to the item
 * click listener supplied by the adapter. The constructor only stores the view, the listener and
 * the comment list. Each call to init does the view lookup, text assembly, styling and listener
 * wiring again, reading the entry at the given position from the shared list.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 评论
 */
public class CommentHolder extends BaseViewHolder {
    private LinearLayout llComment;
    private TextView tvText;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * Comment entries shared with the adapter. init indexes this list by adapter position, so it
     * must hold an entry at that index whenever it is not empty.
     */
    private List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> list;

    public CommentHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvText = itemView.findViewById(R.id.tvText);
        llComment = itemView.findViewById(R.id.llComment);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // An empty list leaves the builder empty, so the spans below cover the range 0 to 0 and
        // the view shows blank text.
        if (list.size() != 0) {
            // An empty second name marks a top-level comment, shown as "name1 : content";
            // otherwise the reply form "name1回复name2 : content" is built. equals is called on the
            // returned value, so getName2 must not return null.
            if (list.get(position).getName2().equals("")) {
                sb.append(list.get(position).getName1());
                sb.append(" : ");
                sb.append(list.get(position).getContent());
            } else {
                sb.append(list.get(position).getName1());
                sb.append("回复");
                sb.append(list.get(position).getName2());
                sb.append(" : ");
                sb.append(list.get(position).getContent());
            }
        }
        // One dark-gray foreground span covers the whole text, so both names and the content get
        // the same colour.
        sb.setSpan(getSpan2(), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Passing true makes 14 a dip size, so the text scales with screen density rather than
        // being 14 raw pixels.
        sb.setSpan(new AbsoluteSizeSpan(14, true), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvText.setText(sb);

        // The listener captures the position passed to this bind and is replaced each time the
        // recycled view is bound again.
        llComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(llComment, position);
            }
        });
    }

    /**
     * 字体颜色
     */
    private ForegroundColorSpan getSpan() {
        return new ForegroundColorSpan(Color.parseColor("#576B95"));
    }

    private ForegroundColorSpan getSpan1() {
        return new ForegroundColorSpan(Color.parseColor("#576B95"));
    }

    private ForegroundColorSpan getSpan2() {
        return new ForegroundColorSpan(Color.parseColor("#2f2f2f"));
    }
}
