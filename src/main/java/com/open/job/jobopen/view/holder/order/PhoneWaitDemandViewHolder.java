/*
 * Binds one phone-order record from the shared list to a row where only the cancel action is
 * offered. init looks up the row's views, then fills in the content text, a two-decimal price and
 * the user image. It picks a badge from the expert identity and member flags. Last, it wires the
 * cancel button and the whole row to the adapter's listeners, using the position it was bound
 * with.
 */
package com.open.job.jobopen.view.holder.order;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.PhoneOrderBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class PhoneWaitDemandViewHolder extends BaseViewHolder {
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvContent,tvMoney,tvCancel,tvAgree,rvRefuse;
    private ImageView ivVip;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<PhoneOrderBean.RetvalueBean.RecordsBean> list;
    /**
     * Keeps the adapter's list reference and both listeners. init reads the record at the given
     * position from this list on every call, so the list must hold that index when a row is bound.
     */
    public PhoneWaitDemandViewHolder(Activity activity, View view,
                                     BaseAdapter.OnItemClickListener onItemClickListener,
                                     BaseAdapter.OnChildClickListener onChildClickListener,
                                     List<PhoneOrderBean.RetvalueBean.RecordsBean> list) {
        super(view);
        this.itemView=view;
        this.activity=activity;
        this.onItemClickListener=onItemClickListener;
        this.onChildClickListener=onChildClickListener;
        this.list=list;
    }

    @Override
    public void init(int position) {
        // The views are looked up again on every init call rather than stored once in the
        // constructor.
        ivImage=(XCRoundRectImageView)itemView.findViewById(R.id.ivImage);
        tvContent=(TextView)itemView.findViewById(R.id.tvContent);
        tvMoney=(TextView)itemView.findViewById(R.id.tvMoney);
        ivVip=(ImageView) itemView.findViewById(R.id.ivVip);
        tvCancel=(TextView)itemView.findViewById(R.id.tvCancel);
        tvAgree=(TextView)itemView.findViewById(R.id.tvAgree);
        rvRefuse=(TextView)itemView.findViewById(R.id.rvRefuse);

        // Only cancel is shown in this state. Agree and refuse are set to GONE on every bind, so
        // this row never shows them.
        tvCancel.setVisibility(View.VISIBLE);
        tvAgree.setVisibility(View.GONE);
        rvRefuse.setVisibility(View.GONE);

        tvContent.setText(list.get(position).getContent());
        // The price is rounded half-up to two decimals. For example, a price of 8.5 shows as ￥8.50
        // and a price of 3 shows as ￥3.00.
        BigDecimal b = new BigDecimal(list.get(position).getPrice());
        tvMoney.setText("￥"+b.setScale(2, RoundingMode.HALF_UP));
        // The placeholder and the error image are the same loading icon, so an image that fails to
        // load looks the same as one still loading.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity)
                .asBitmap()
                .load(list.get(position).getUserimg())
                .apply(myOptions)
                .into(ivImage);

        // Identity 0 shows the g_vip_icon badge and identity 1 shows the m_vip_icon badge, each
        // only when the member flag is nonzero. A member flag of 0 hides the badge.
        if(list.get(position).getExpertuseridentity()==0){
            if(list.get(position).getExpertusermember()==0){
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        }else if(list.get(position).getExpertuseridentity()==1){
            if(list.get(position).getExpertusermember()==0){
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }
        }
        // The click passes the tapped view and the position captured at bind time. The adapter's
        // child listener can tell cancel apart from other children only by the view it receives.
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvCancel,position);
            }
        });
        this.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
