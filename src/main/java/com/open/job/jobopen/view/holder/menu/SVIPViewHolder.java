/*
 * Binds one SVIP membership option card with its name and price. The card background shows whether
 * the option's bean is marked checked. A tap forwards the row to the item-click listener. The
 * holder only reflects the isCheck flag, so changing the selection means updating the beans and
 * rebinding. No Activity is passed in, and nothing here uses one.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MemberSVIPBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SVIPViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MemberSVIPBean.RetvalueBean> list;
    private TextView tvTitle;
    private TextView tvMoney;
    private LinearLayout llItem;

    public SVIPViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MemberSVIPBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        llItem=itemView.findViewById(R.id.llItem);
        tvTitle=itemView.findViewById(R.id.tvTitle);
        tvMoney=itemView.findViewById(R.id.tvMoney);
        tvTitle.setText(list.get(position).getName());
        // Concatenating with "" turns the rounded BigDecimal into text; a price of 30 shows as
        // "30.00".
        tvMoney.setText(""+new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP));
        // Both branches set a background, so a recycled card never keeps the previous row's
        // highlight.
        if(list.get(position).isCheck()){
            llItem.setBackgroundResource(R.drawable.red_pay);
        }else{
            llItem.setBackgroundResource(R.drawable.shape_vip_line);
        }
        // The click listener is replaced on every bind and captures this bind's position; repeat
        // taps are filtered by NoDoubleClickListener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
