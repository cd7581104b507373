/*
 * Binds one order row of the receive-order list: image, title, content, final price rounded to two
 * decimals, and user name. The checkbox state comes from the shared SelectOrder set. A tap on the
 * row goes to the adapter's OnItemCheckListener with the row's demand id, and the listener decides
 * how the selection changes.
 */
package com.open.job.jobopen.im;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.im.adapter.ReceiveOrderAdapter;
import com.open.job.jobopen.im.imUtils.SelectOrder;
import com.open.job.jobopen.utils.GlideUtils;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ReceiveOrderHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private ReceiveOrderAdapter.OnItemCheckListener onItemCheckListener;
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;

    /**
     * Keeps the adapter's list by reference, so a rebind shows any later change to it.
     */
    public ReceiveOrderHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MyOrderBean.RetvalueBean.RecordsBean> list, ReceiveOrderAdapter.OnItemCheckListener onItemCheckListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.onItemCheckListener = onItemCheckListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // The views are looked up again on every init.
        final CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.cb_order);
        XCRoundRectImageView ivImg = (XCRoundRectImageView) itemView.findViewById(R.id.iv_img);
        TextView tvOrderName = (TextView) itemView.findViewById(R.id.tv_order_name);
        TextView tvDescription = (TextView) itemView.findViewById(R.id.tv_description);
        TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        TextView tvCompany = (TextView) itemView.findViewById(R.id.tv_company);

        GlideUtils.loadChatImage(activity, list.get(position).getUserimg(), ivImg);
        tvOrderName.setText(list.get(position).getTitle());
        tvDescription.setText(list.get(position).getContent());
        // The double price becomes a BigDecimal rounded HALF_UP to two places, so 12.5 shows as
        // "12.50" and 3.14159 as "3.14".
        tvPrice.setText(new BigDecimal(list.get(position).getUltimatelyprice())
                .setScale(2, RoundingMode.HALF_UP) + "");
        tvCompany.setText(list.get(position).getUsername());

        // The checked state comes from the singleton, not from the row data, so rebinding after a
        // selection change brings every row up to date.
        checkBox.setChecked(SelectOrder.getInstance().contains(list.get(position).getDemandid()));
        // The whole row, not just the checkbox, reports the tap, passing the position this bind
        // received.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCheckListener.onItemCheck(checkBox,position,list.get(position).getDemandid());
            }
        });
    }
}
