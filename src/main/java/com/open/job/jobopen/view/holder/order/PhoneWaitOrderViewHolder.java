/*
 * Binds one phone-order record to a row where the user can either agree or refuse. init finds the
 * row's views, then fills in the content, a two-decimal price and the user image. It chooses a
 * badge from the expert identity and member flags. It then connects agree, refuse and the whole
 * row to the adapter's listeners, passing the position this row was bound with.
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

public class PhoneWaitOrderViewHolder extends BaseViewHolder {
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvContent,tvMoney,tvCancel,tvAgree,rvRefuse;
    private ImageView ivVip;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<PhoneOrderBean.RetvalueBean.RecordsBean> list;
    /**
     * Stores the adapter's list and listeners. Every init call indexes this list with its position
     * argument, so that position must be valid in the list at bind time.
     */
    public PhoneWaitOrderViewHolder(Activity activity, View view,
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
        // The lookups repeat on each bind, so the fields always refer to the views of this
        // holder's current itemView.
        ivImage=(XCRoundRectImageView)itemView.findViewById(R.id.ivImage);
        tvContent=(TextView)itemView.findViewById(R.id.tvContent);
        tvMoney=(TextView)itemView.findViewById(R.id.tvMoney);
        ivVip=(ImageView) itemView.findViewById(R.id.ivVip);
        tvCancel=(TextView)itemView.findViewById(R.id.tvCancel);
        tvAgree=(TextView)itemView.findViewById(R.id.tvAgree);
        rvRefuse=(TextView)itemView.findViewById(R.id.rvRefuse);

        // Agree and refuse are shown and cancel is hidden. All three visibilities are set on every
        // bind, so the row never keeps another state's buttons.
        tvAgree.setVisibility(View.VISIBLE);
        rvRefuse.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);

        tvContent.setText(list.get(position).getContent());
        // Rounding is half-up to two places. For example, a price of 0.125 becomes 0.13 and shows
        // as ￥0.13.
        BigDecimal b = new BigDecimal(list.get(position).getPrice());
        tvMoney.setText("￥"+b.setScale(2, RoundingMode.HALF_UP));
        // The same loading icon covers both the wait and a failed load, so a broken image link
        // never leaves the view empty.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity)
                .asBitmap()
                .load(list.get(position).getUserimg())
                .apply(myOptions)
                .into(ivImage);

        // The badge depends on two values. Identity 0 selects g_vip_icon and identity 1 selects
        // m_vip_icon, and the badge is visible only when the member flag is not 0.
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
        // Agree and refuse both report to the same child listener. The receiving code tells them
        // apart only by the view passed in, tvAgree or rvRefuse, along with the bound position.
        tvAgree.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvAgree,position);
            }
        });
        rvRefuse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(rvRefuse,position);
            }
        });
        // A tap anywhere else on the row goes to the item listener with the row view and its bound
        // position.
        this.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
