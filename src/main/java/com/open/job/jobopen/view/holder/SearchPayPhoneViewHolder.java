/*
 * Binds one phone package row, showing its time with a "分钟" suffix and its price to two decimals.
 * It marks the row selected when its position is in the static positionSet held by
 * SubscribePhoneActivity. Selection lives in that shared set, not in the bean, so after the set
 * changes the adapter has to rebind rows for the backgrounds to follow.
 */
package com.open.job.jobopen.view.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.view.activity.main.SubscribePhoneActivity;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SearchPayPhoneViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvPrice,tvMinute;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<PayPhoneListBean.RetvalueBean> list;
    private RelativeLayout rlMeal;
    private ImageView ivVip;

    public SearchPayPhoneViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<PayPhoneListBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    public void init(final int position) {
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvMinute = (TextView) itemView.findViewById(R.id.tv_time);
        rlMeal = (RelativeLayout) itemView.findViewById(R.id.rl_meal);
        tvMinute.setText(list.get(position).getTime() + "分钟");
        // The price is rounded half up to scale 2, so 12.5 shows as 12.50 and 9.999 as 10.00.
        tvPrice.setText(new BigDecimal(list.get(position).getPrice()).setScale(2,RoundingMode.HALF_UP) + "");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tapped row view with the bound position.
                onItemClickListener.onItemClick(view, position);
            }
        });
        // Matches on the position rather than on anything in the bean, so set entries only line up
        // with items while the list order stays the same.
        if (SubscribePhoneActivity.positionSet.contains(position)) {
            rlMeal.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_subsrice_select));
        }else {
            rlMeal.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_subsrice_unselect));
        }
    }
}
