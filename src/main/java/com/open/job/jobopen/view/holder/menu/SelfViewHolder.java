/*
 * Binds one footprint record, looked up by position in the shared list given at construction, onto
 * a row that shows a profile summary. init looks up every child view and fills the date, avatar,
 * name, city, business, counters and label from the record's body. It then toggles the verified
 * block and the member badge, and forwards row taps to the adapter's item listener. The list is
 * held by reference, so it must still contain the position when init runs.
 */
package com.open.job.jobopen.view.holder.menu;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.FootprintBean;
import com.open.job.jobopen.utils.MtimeUtils;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class SelfViewHolder extends BaseViewHolder{
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvCompany;
    private TextView fensCount;
    private TextView orderCount;
    private TextView tvNice;
    private ImageView ivVip;
    private LinearLayout llState;
    private TextView tvMark;
    private TextView tvDate;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * Records shared with the adapter; init reads only the element at the position it is given.
     */
    private List<FootprintBean.RetvalueBean.RecordsBean> list;


    public SelfViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                          List<FootprintBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView=itemView;
        this.activity=activity;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }


    @Override
    public void init(int position) {
        tvDate=itemView.findViewById(R.id.tvDate);
        ivImage=itemView.findViewById(R.id.ivImage);
        tvName=itemView.findViewById(R.id.tvName);
        llState=itemView.findViewById(R.id.llState);
        tvAddress =itemView.findViewById(R.id.tvAddress);
        tvCompany =itemView.findViewById(R.id.tvCompany);
        fensCount=itemView.findViewById(R.id.fensCount);
        orderCount=itemView.findViewById(R.id.orderCount);
        tvNice=itemView.findViewById(R.id.tvNice);
        tvMark=itemView.findViewById(R.id.tvMark);
        ivVip=itemView.findViewById(R.id.ivVip);




        // A ParseException from the time conversion is only printed, so tvDate keeps whatever text
        // it already had, which on a reused row is the previous record's date.
        try {
            long time = Mutils.getLongTime1( list.get(position).getAddtime());
            String newChatTime = MtimeUtils.getNewChatTime(time);
            tvDate.setText(newChatTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The loading icon is shown both while the image loads and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity)
                .asBitmap()
                .load( list.get(position).getBody().getImg()).apply(options).into(ivImage);
        tvName.setText( list.get(position).getBody().getName());
        tvAddress.setText( list.get(position).getBody().getCity());
        tvCompany.setText( list.get(position).getBody().getBusiness_name());
        // Prepending "" passes text to setText, so a follow count of 12 is displayed as "12".
        fensCount.setText(  "" +list.get(position).getBody().getFollow());
        orderCount.setText( ""+list.get(position).getBody().getOrder());
        tvNice.setText(  "" + list.get(position).getBody().getPraise());
        tvMark.setText( list.get(position).getBody().getLabel());


        // Only realname values 0 and 1 change llState; any other value leaves the visibility it
        // had from an earlier bind.
        if(list.get(position).getBody().getRealname()==0){
            llState.setVisibility(View.GONE);
        }else if(list.get(position).getBody().getRealname()==1){
            llState.setVisibility(View.VISIBLE);

        }
        // The badge depends on identity: 0 uses g_vip_icon and 1 uses m_vip_icon, and in both
        // cases a member_status of 0 hides it. An identity other than 0 or 1 leaves ivVip as it
        // was.
        if(list.get(position).getBody().getIdentity()==0){//求职者
            if(list.get(position).getBody().getMember_status()==0){
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.g_vip_icon);
            }
        }else if(list.get(position).getBody().getIdentity()==1){//招聘者
            if(list.get(position).getBody().getMember_status()==0){
                ivVip.setVisibility(View.GONE);
            }else{
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(R.mipmap.m_vip_icon);
            }

        }

        // A new listener is set on every bind and captures this call's position, so a tap reports
        // the position the row was last bound to.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });



    }
}
