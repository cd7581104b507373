/*
 * Binds one top-level tag category. It shows the category name and builds a nested three-column
 * grid of that category's second-level tags using TwoMarkAdapter. Tapping a child tag adds it to
 * the TagSingle selection, up to three tags. It then posts a TagEvent on EventBus so that
 * subscribers can react to the selection.
 */
package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.TwoMarkAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.login.AllTagBean;
import com.open.job.jobopen.bean.login.TagSelectBean;
import com.open.job.jobopen.view.event.TagEvent;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.single.TagSingle;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllTagViewHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvOneName;
    private TwoMarkAdapter twoMarkAdapter;
    private RecyclerView rvTwo;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<AllTagBean.RetvalueBean> bean;
    private Activity activity;

    public AllTagViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<AllTagBean.RetvalueBean> bean) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.bean = bean;
    }

    @Override
    public void init(final int position) {
        tvOneName = itemView.findViewById(R.id.tvOneName);
        rvTwo = itemView.findViewById(R.id.rvTwo);
        // The category title comes from the getClone() object, while the child grid is built from
        // getListtwoclass().
        tvOneName.setText(bean.get(position).getClone().getClassname());
        GridLayoutManager mLayoutManager = new GridLayoutManager(activity, 3);
        rvTwo.setLayoutManager(mLayoutManager);
        // A new adapter is created for each bind, so the grid always shows this position's
        // children.
        twoMarkAdapter = new TwoMarkAdapter(activity, bean.get(position).getListtwoclass());
        rvTwo.setAdapter(twoMarkAdapter);
        twoMarkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // The selection is capped at three. For example, if three tags are already held, a
                // tap adds nothing, but the event below is still posted.
                if (TagSingle.getInstance().getWorksList().size()<3) {
                    TagSelectBean tagSelectBean = new TagSelectBean(bean.get(position).getListtwoclass().get(childPosition).getClassname(), bean.get(position).getListtwoclass().get(childPosition).getId());
                    // An empty selection takes the tag directly. Otherwise the tag is added only
                    // when TagSingle.getTag returns false for it.
                    if (TagSingle.getInstance().getWorksList().size() == 0) {
                        TagSingle.getInstance().addTag(tagSelectBean);
                    } else {
                        if (!TagSingle.getInstance().getTag(tagSelectBean)) {
                            TagSingle.getInstance().addTag(tagSelectBean);
                        }
                    }
                }
                // The event is posted on every child tap, whether or not a tag was added.
                EventBus.getDefault().post(new TagEvent());
            }
        });
    }
}
