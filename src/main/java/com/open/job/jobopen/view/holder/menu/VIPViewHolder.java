/*
 * Renders one membership plan as a selectable tile: its name, its price to two decimals, and a
 * background that marks the plan whose check flag is set. Row taps go to the item listener with
 * the position. This holder only reads the check flag and never changes it.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MemberVIPBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class VIPViewHolder extends BaseViewHolder {
    private TextView tvTitle;
    private TextView tvMoney;
    private LinearLayout llItem;
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MemberVIPBean.RetvalueBean> list;


    public VIPViewHolder(View itemView,  BaseAdapter.OnItemClickListener onItemClickListener,
                         List<MemberVIPBean.RetvalueBean> list) {
        super(itemView);
        this.itemView=itemView;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(int position) {
        llItem=itemView.findViewById(R.id.llItem);
        tvTitle=itemView.findViewById(R.id.tvTitle);
        tvMoney=itemView.findViewById(R.id.tvMoney);

        tvTitle.setText( list.get(position).getName());
        // The price is turned into a BigDecimal and rounded half-up to two places, so 19.9 shows
        // as "19.90" and 30 as "30.00".
        BigDecimal b = new BigDecimal( list.get(position).getPrice());
        tvMoney.setText(""+b.setScale(2, RoundingMode.HALF_UP));

        // The checked plan gets red_pay and every other plan gets shape_vip_line; both branches
        // set a background, so a reused row never keeps a stale highlight.
        if(  list.get(position).isCheck()){
            llItem.setBackgroundResource(R.drawable.red_pay);
        }else{
            llItem.setBackgroundResource(R.drawable.shape_vip_line);
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }

}
