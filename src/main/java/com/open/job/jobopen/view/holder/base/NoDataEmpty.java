/*
 * Fills an empty-state row. The key passed to the constructor picks which title text and image
 * init shows, and a network-availability check then runs after the switch.
 */
package com.open.job.jobopen.view.holder.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.Mutils;

public class NoDataEmpty extends BaseViewHolder {
    private View itemView;
    private ImageView ivImage;
    private TextView tvTitle;
    private String empty;
    public NoDataEmpty(View itemView,String empty) {
        super(itemView);
        this.itemView=itemView;
        this.empty=empty;
    }

    @Override
    public void init(int position) {
        ivImage=itemView.findViewById(R.id.ivImage);
        tvTitle=itemView.findViewById(R.id.tvTitle);
        // Four keys are recognized. Any other key matches no case and leaves the layout's default
        // title and image. A null key throws NullPointerException, as any switch on a null String
        // does.
        switch (empty){
            case "NO_DATA":
                tvTitle.setText("暂无数据");
                ivImage.setImageResource(R.mipmap.no_data);
                break;
            case "NO_FOLLOW_DATA":
                tvTitle.setText("暂无关注");
                ivImage.setImageResource(R.mipmap.no_follow_data);
                break;
            case  "NO_FOOT_DATA":
                tvTitle.setText("暂无足迹");
                ivImage.setImageResource(R.mipmap.no_foot_data);
                break;
            // This key reuses the generic no_data image, paired with its own title.
            case "NO_USER_DATA":
                tvTitle.setText("暂无用户");
                ivImage.setImageResource(R.mipmap.no_data);
                break;
        }
        Mutils.isNetworkAvailable();

    }
}
