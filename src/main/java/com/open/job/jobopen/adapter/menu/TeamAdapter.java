/*
 * Shows team members through TeamViewHolder rows inflated from item_team, or one NoDataEmpty row
 * when the list is null or empty. Each holder is given the activity, the item-click listener and
 * the whole list, and is later initialised with a header-adjusted index. A child-click field is
 * declared, but its setter keeps nothing, so holders receive only the item listener.
 */
package com.open.job.jobopen.adapter.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyTeamBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.holder.base.NoDataEmpty;
import com.open.job.jobopen.view.holder.menu.TeamViewHolder;

import java.util.List;

public class TeamAdapter extends BaseAdapter {

    private List<MyTeamBean.RetvalueBean> list;
    /**
     * Text handed to the placeholder holder.
     */
    private String empty = "NO_DATA";
    private TeamViewHolder teamViewHolder;
    /**
     * Never assigned, because setOnChildClickListener ignores its argument.
     */
    private OnChildClickListener onChildClickListener;
    /**
     * Read when each TeamViewHolder is created, so it must be set beforehand.
     */
    private OnItemClickListener onItemClickListener;
    private Activity activity;

    public TeamAdapter(Activity activity, List<MyTeamBean.RetvalueBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int type) {
        // The same emptiness test as getRelItemCount, so the single reported row gets the
        // placeholder.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(view, empty);
        } else {
            // Inflated without a parent root, and the holder receives the item listener and full
            // list.
            teamViewHolder = new TeamViewHolder(activity, View.inflate(activity, R.layout.item_team, null), onItemClickListener, list);
            return teamViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            // A null or empty list still reports one row for the placeholder.
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }


    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows are skipped: with two headers, position 2 binds index 0.
        holder.init(position - mHeadViews.size());
    }

}
