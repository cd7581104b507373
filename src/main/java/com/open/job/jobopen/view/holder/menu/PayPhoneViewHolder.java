/*
 * Binds one row of a list of phone-pay plans and lets the user delete that plan on the server.
 * init fills a fixed plan label by position, the minutes with a unit suffix, and the price rounded
 * to two decimals between a currency sign and a unit. The delete button posts the plan id through
 * DataModel. Only when the server answers with code "200" is the row handed back through the
 * item-click listener, which here acts as the deletion-success callback rather than a tap handler.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.CodeBean;
import com.open.job.jobopen.bean.PayPhoneListBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PayPhoneViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<PayPhoneListBean.RetvalueBean> list;
    private ImageView ivVip;

    /**
     * The listener passed here is called only after a successful delete, with this row's view and
     * position.
     */
    public PayPhoneViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<PayPhoneListBean.RetvalueBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity=activity;
        this.onItemClickListener = onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(int position) {
        TextView tv_price=itemView.findViewById(R.id.tv_price);
        TextView tv_minute=itemView.findViewById(R.id.tv_minute);
        TextView tv_meal=itemView.findViewById(R.id.tv_meal);
        // NoDoubleClickListener filters rapid repeat taps, so one press sends one delete request;
        // the position is captured at bind time.
        itemView.findViewById(R.id.tv_delete).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                delete(list.get(position).getId(), position);
            }
        });
        // Only positions 0, 1 and 2 get a label; any later row keeps whatever text the layout or a
        // previous bind of this recycled view left.
        switch (position){
            case 0:
                tv_meal.setText("套餐一");
                break;
            case 1:
                tv_meal.setText("套餐二");
                break;
            case 2:
                tv_meal.setText("套餐三");
                break;
        }
        tv_minute.setText(list.get(position).getTime() +"分钟");
        // Example: a price of 12.5 becomes "12.50", and 9.999 rounds HALF_UP to "10.00", before
        // the prefix and suffix are added.
        tv_price.setText("￥"+new BigDecimal(list.get(position).getPrice()).setScale(2, RoundingMode.HALF_UP) +"元");
    }

    private void delete(int id, final int position) {
        // The model is chosen by class name string; it sends the plan id as the single parameter
        // payphoneuserid to the deletePayList URL.
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.deletePayList)
                .paramKey("payphoneuserid")
                .paramValue(id + "")
                .execute(new BaseCallback<String>() {

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        CodeBean codeBean = JsonParseUtil.fastBean(response, CodeBean.class);
                        // Both a failed parse (null bean) and any code other than "200" count as
                        // failure and show the same toast text used for network errors.
                        if (codeBean != null&&codeBean.getCode().equals("200")) {
                            // Removal of the row is left to the listener; this holder does not
                            // touch the list.
                            onItemClickListener.onItemClick(itemView,position);
                        } else {
                            ToastUtils.show("出错了，请稍后再试～");
                        }

                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        // Network or request failure shows the same message as a rejected delete,
                        // so the user cannot tell them apart.
                        ToastUtils.show("出错了，请稍后再试～");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
