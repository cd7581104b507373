/*
 * Binds one talent-market record onto a row: avatar, member badge, follow, completed and good
 * counts, name, verified block, city with an optional business name, and label. Two click paths
 * are wired. The whole row reports to the item listener, while tvChat reports to the child
 * listener with the same position, so the owner can tell a chat tap from a row tap. Records are
 * read straight from the shared list on each init call.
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
import com.open.job.jobopen.bean.menu.TalentMarketBean;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.util.List;

public class TalentMarkerViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private XCRoundRectImageView ivImage;
    private TextView tvName;
    private TextView tvAddress;
    private LinearLayout llState;
    private TextView tvLabel;
    private TextView tvChat;
    private TextView tvGood;
    private TextView tvFansCount;
    private TextView tvAllOrder;
    private ImageView ivVip;
    /**
     * Receives taps on tvChat only; onItemClickListener receives taps on the rest of the row.
     */
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<TalentMarketBean.RetvalueBean.RecordsBean> list;

    public TalentMarkerViewHolder(Activity activity, View itemView,
                                  BaseAdapter.OnChildClickListener onChildClickListener,
                                  BaseAdapter.OnItemClickListener onItemClickListener,
                                  List<TalentMarketBean.RetvalueBean.RecordsBean> list) {
        super(itemView);
        this.itemView=itemView;
        this.activity=activity;
        this.onChildClickListener=onChildClickListener;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(int position) {
        ivVip=itemView.findViewById(R.id.ivVip);
        tvFansCount=itemView.findViewById(R.id.tvFansCount);
        tvAllOrder=itemView.findViewById(R.id.tvAllOrder);

        ivImage=itemView.findViewById(R.id.ivImage);
        tvGood=itemView.findViewById(R.id.tvGood);
        tvChat=itemView.findViewById(R.id.tvChat);

        tvName=itemView.findViewById(R.id.tvName);
        llState=itemView.findViewById(R.id.llState);

        tvAddress=itemView.findViewById(R.id.tvAddress);
        tvLabel=itemView.findViewById(R.id.tvLabel);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)
                .error(R.mipmap.loading_icon);
        Glide.with(activity).asBitmap().load(list.get(position).getImg()).apply(options).into(ivImage);

        // member_status picks the badge: 0 hides it, 1 shows g_vip_icon, and every other value,
        // including negatives, shows m_vip_icon.
        if(list.get(position).getMember_status()==0){
            ivVip.setVisibility(View.GONE);
        }else if (  list.get(position).getMember_status()==1){
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.mipmap.g_vip_icon);
        }else {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.mipmap.m_vip_icon);
        }

        // Prepending "" turns each count into text, so a follow count of 7 is displayed as "7".
        tvFansCount.setText( ""+list.get(position).getFollow());
        tvAllOrder.setText(""+ list.get(position).getComplete());
        tvGood.setText(""+ list.get(position).getGood());

        tvName.setText(list.get(position).getName());
        // Values other than 0 and 1 leave llState's visibility unchanged from the last bind.
        if(list.get(position).getRealname()==0){
            llState.setVisibility(View.GONE);
        }else if (  list.get(position).getRealname()==1){
            llState.setVisibility(View.VISIBLE);
        }
        // An empty business name shows the city alone; otherwise both are joined with a slash, so
        // city A and business B read "A/B".
        if(list.get(position).getBusiness_name().equals("")){
            tvAddress.setText(list.get(position).getCity());
        }else{
            tvAddress.setText(list.get(position).getCity()+"/"+list.get(position).getBusiness_name());
        }
        tvLabel.setText( list.get(position).getLabel());
        // Both listeners are replaced on every bind and capture this call's position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
        tvChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvChat,position);
            }
        });

    }
}
