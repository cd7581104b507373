/*
 * Binds one money-record entry into a row showing its content, time and a signed amount. The
 * status given to the constructor is fixed for the holder and picks the unit suffix. Each record's
 * type picks the sign and the text colour. No clicks are handled.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.MoneyDetailBean;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class DetailViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private TextView tvTitle, tvTime, tvMoney;
    private List<MoneyDetailBean.RetvalueBean.RecordsBean> list;
    /**
     * 1 appends yuan (元), 2 points (积分), and 3 a third unit string; any other value sets no amount
     * text.
     */
    private int status;

    public DetailViewHolder(Activity activity, View itemView, List<MoneyDetailBean.RetvalueBean.RecordsBean> list, int status) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.status = status;
    }

    @Override
    public void init(final int position) {
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvTitle.setText(list.get(position).getContent());
        tvTime.setText(list.get(position).getAddtime());
        // Type 1 shows "+" in colorMain and type 2 shows "-" in color_13, with the amount rounded
        // half up to two places. For example, type 2, status 1 and price 7.5 give "-7.50元". Any
        // other type leaves tvMoney's text and colour from the previous bind.
        if (list.get(position).getType() == 1) {
            if (status == 1) {
                tvMoney.setText("+" + new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP) + "元");
            } else if (status == 2) {
                tvMoney.setText("+" + new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP) + "积分");
            } else if (status == 3) {
                tvMoney.setText("+" + new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP) + "鲸币");
            }
            // The colour is set even when status matched no case, so then only the colour changes.
            tvMoney.setTextColor(activity.getResources().getColor(R.color.colorMain));
        } else if (list.get(position).getType() == 2) {
            if (status == 1) {
                tvMoney.setText("-" + new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP) + "元");
            } else if (status == 2) {
                tvMoney.setText("-" + new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP) + "积分");
            } else if (status == 3) {
                tvMoney.setText("-" + new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP) + "鲸币");
            }
            tvMoney.setTextColor(activity.getResources().getColor(R.color.color_13));
        }

    }
}
