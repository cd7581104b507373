/*
 * Binds one editable work entry. It loads the entry's image, fills its title, and forwards image
 * and delete taps to the child listener. It also keeps a fresh WorksBean in step with the typed
 * title, and registers that bean in WorksSingle's shared list at the same position. As a result,
 * that list reflects what the user has typed in each row. The source list is only read here; all
 * edits go to the bean held by WorksSingle.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.WorksBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.single.WorksSingle;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;

public class AddWorksHolder extends BaseViewHolder {

    private View itemView;
    /**
     * A new instance replaces this on every bind, and the text watcher writes into whichever
     * instance was current when the watcher was created.
     */
    private WorksBean worksBean;
    private Activity activity;
    private XCRoundRectImageView ivImage;
    private EditText etTitle;
    private ImageView ivDeleteImg;
    private RelativeLayout rlAddImg;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<WorksBean> list;

    public AddWorksHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<WorksBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        // A fresh bean per bind matters because the previous bean is already stored in WorksSingle
        // at its own index. Reusing it here would make two indices share one object.
        worksBean = new WorksBean();
        ivImage = itemView.findViewById(R.id.ivImage);
        etTitle = itemView.findViewById(R.id.etTitle);
        ivDeleteImg = itemView.findViewById(R.id.ivDeleteImg);
        Glide.with(activity).asBitmap().load(list.get(position).getUrl()).into(ivImage);
        // The copy starts with the source url and title, so a row the user never edits still
        // reports both values.
        worksBean.setUrl(list.get(position).getUrl());
        worksBean.setTitle(list.get(position).getTitle());
        // Image and delete taps both go to the child listener; the caller tells them apart by the
        // view argument.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });
        ivDeleteImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivDeleteImg, position);
            }
        });
        // Drop the watcher left over from a recycled view before setting new text
        if (etTitle.getTag() instanceof TextWatcher) {
            etTitle.removeTextChangedListener((TextWatcher) etTitle.getTag());
        }
        // At this point no watcher is attached, so setText does not reach afterTextChanged; the
        // bean's title was already copied above.
        etTitle.setText(list.get(position).getTitle());
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input made only of whitespace stores an empty title; otherwise the trimmed text
                // is stored, so "  Logo  " is saved as "Logo".
                if (etTitle.getText().toString().trim().equals("")) {
                    worksBean.setTitle("");
                } else {
                    worksBean.setTitle(etTitle.getText().toString().trim());
                }
            }
        };
        etTitle.addTextChangedListener(textWatcher);
        // The tag keeps this watcher so that the next bind of this same view can detach it first.
        etTitle.setTag(textWatcher);
        // A position holds one entry: rebinding it replaces the bean registered there before.
        List<WorksBean> works = WorksSingle.getInstance().getWorksList();
        // Example: with three registered beans, binding position 1 overwrites index 1, while
        // binding position 3 hands the bean to addWorks.
        if (position < works.size()) {
            works.set(position, worksBean);
        } else {
            WorksSingle.getInstance().addWorks(worksBean);
        }
    }
}
