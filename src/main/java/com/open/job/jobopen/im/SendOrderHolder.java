/*
 * Binds one order record to a list row. It fills the image, title, content, price range and
 * username, and sets the checkbox from the SelectOrder singleton, keyed by demand id. Tapping the
 * row does not change the checkbox itself. It hands the checkbox, the position and the demand id
 * to onItemCheckListener, which decides the selection, so the list, the holder and SelectOrder
 * must agree on the same records.
 */
package com.open.job.jobopen.im;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.im.adapter.SendOrderAdapter;
import com.open.job.jobopen.im.imUtils.SelectOrder;
import com.open.job.jobopen.utils.GlideUtils;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class SendOrderHolder extends BaseViewHolder {


    private BaseAdapter.OnItemClickListener onItemClickListener;

    private BaseAdapter.OnChildClickListener onChildClickListener;

    private List<MyOrderBean.RetvalueBean.RecordsBean> list;

    private View itemView;
    private Activity activity;
    private SendOrderAdapter.OnItemCheckListener onItemCheckListener;


    public SendOrderHolder(Activity context, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MyOrderBean.RetvalueBean.RecordsBean> list, SendOrderAdapter.OnItemCheckListener onItemCheckListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = context;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.onItemCheckListener = onItemCheckListener;
        this.list = list;
    }

    @Override
    public void init(int position) {

        // Views are looked up again on every bind, since init runs for each position the row
        // shows.
        CheckBox cb_order = (CheckBox) itemView.findViewById(R.id.cb_order);
        XCRoundRectImageView iv_img = (XCRoundRectImageView) itemView.findViewById(R.id.iv_img);
        TextView tv_order_name = (TextView) itemView.findViewById(R.id.tv_order_name);
        TextView tv_description = (TextView) itemView.findViewById(R.id.tv_description);
        TextView tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        TextView tv_company = (TextView) itemView.findViewById(R.id.tv_company);

        GlideUtils.loadChatImage(activity,list.get(position).getUserimg(),iv_img);
        tv_order_name.setText(list.get(position).getTitle());
        tv_description.setText(list.get(position).getContent());
        // Both bounds are rounded half-up to two decimals. A minimum of 100 and a maximum of 250.5
        // display as "￥100.00 - ￥250.50".
        tv_price.setText("￥" + (new BigDecimal(list.get(position).getMinprice())).setScale(2,BigDecimal.ROUND_HALF_UP)+ " - ￥"+ (new BigDecimal(list.get(position).getMaxprice())).setScale(2, RoundingMode.HALF_UP));
        tv_company.setText(list.get(position).getUsername());
        // Checked state comes from SelectOrder, not from the view, so a recycled row shows the
        // right state for its new record.
        cb_order.setChecked(SelectOrder.getInstance().contains(list.get(position).getDemandid()));
        // The position is captured at bind time, and the listener gets the checkbox so it can
        // update it after changing SelectOrder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemCheckListener.onItemCheck(cb_order, position,list.get(position).getDemandid());

            }
        });
    }
    
}
