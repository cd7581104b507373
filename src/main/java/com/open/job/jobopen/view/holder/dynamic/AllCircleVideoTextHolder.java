/*
 * Binds one feed record with a cover image, text, counts and comments into a recycled list row.
 * The constructor stores the activity, the listeners, the shared record list and a display type.
 * On each call, init(position) looks up the views, chooses the header from the type and fills
 * everything from list.get(position). Taps on share, like, comment, the cover frame and the avatar
 * are forwarded to onChildClickListener with the row position. Taps on a comment are posted on the
 * default EventBus as a CommentEvent.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.dynamic.CommentAdapter;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.event.CommentEvent;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllCircleVideoTextHolder extends BaseViewHolder {
    
    private RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    private LinearLayout llShare, llLike, llComment, twoMark, llLikes;
    private TextView tvName, tvTime, tvContent, tvLike, tvComment, tvLikeName, tvTime1;
    private NiceImageView ivImage;
    private ImageView ivLike;
    private XCRoundRectImageView videoImg;
    private FrameLayout flImage;
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * The list shared with the owning adapter. It is indexed on every bind and again inside the
     * listeners at tap time.
     */
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    /**
     * 1 selects the timeline-style header with a formatted time, and 2 shows avatar, name and the
     * raw time. Other values skip the header switch entirely.
     */
    private int type;
    
    private View view;
    
    public AllCircleVideoTextHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<DynamicListBean.RetvalueBean.RecordsBean> list, int type) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
        this.type = type;
    }
    
    @Override
    public void init(final int position) {
        //找到各控件
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        flImage = itemView.findViewById(R.id.flImage);
        videoImg = itemView.findViewById(R.id.videoImg);
        llShare = itemView.findViewById(R.id.llShare);
        llLike = itemView.findViewById(R.id.llLike);
        ivLike = itemView.findViewById(R.id.ivLike);
        tvLike = itemView.findViewById(R.id.tvLike);
        llComment = itemView.findViewById(R.id.llComment);
        tvComment = itemView.findViewById(R.id.tvComment);
        rvComment = itemView.findViewById(R.id.rvComment);
        llLikes = itemView.findViewById(R.id.llLikes);
        tvLikeName = itemView.findViewById(R.id.tvLikeName);
        twoMark = itemView.findViewById(R.id.twoMark);
        view = itemView.findViewById(R.id.view);
        tvTime1 = itemView.findViewById(R.id.tvTime1);
        //根据 type 切换头部的显示方式
        if (type == 1) {
            //隐藏头像和发布人，隐藏 tvTime，显示 tvTime1
            ivImage.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvTime1.setVisibility(View.VISIBLE);
            
            try {
                // addtime must match yyyy-MM-dd HH:mm:ss. On a ParseException only the stack trace
                // is printed, and tvTime1 keeps whatever text it last showed.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = formatter.parse(list.get(position).getAddtime());
                
                String dateTime = Mutils.getPublicDateTimeAxis(date);
                Log.d("holder_log", "时间=" + dateTime);
                tvTime1.setText(dateTime);
                tvTime1.setTextColor(activity.getResources().getColor(R.color.color_13));
                tvTime1.setTextSize(20);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            
        } else if (type == 2) {
            //显示头像和发布人，隐藏 tvTime1
            ivImage.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvTime1.setVisibility(View.GONE);
            tvTime.setText(list.get(position).getAddtime());
        }
        
        RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.loading_icon).error(R.mipmap.loading_icon);
        Glide.with(activity).load(list.get(position).getImg()).apply(options1).into(ivImage);
        tvName.setText(list.get(position).getName());
        
        // getContent must not be null, because equals is called on it. An empty string hides the
        // text view.
        if (list.get(position).getContent().equals("")) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(list.get(position).getContent());
        }
        // The first entry of getImgs is used as the cover. The list must hold at least one item,
        // or get(0) throws IndexOutOfBoundsException.
        Glide.with(activity).asBitmap().load(list.get(position).getImgs().get(0)).apply(options1).into(videoImg);
        // The counts are turned into Strings with "" because setText with an int would treat the
        // number as a resource id. A zero count shows a word label instead.
        if (list.get(position).getPraise_num() == 0) {
            tvLike.setText("点赞");
        } else {
            tvLike.setText("" + list.get(position).getPraise_num());
        }
        if (list.get(position).getComment_num() == 0) {
            tvComment.setText("评论");
        } else {
            tvComment.setText("" + list.get(position).getComment_num());
        }
        
        // Any non-zero ispraise value shows the red icon.
        if (list.get(position).getIspraise() == 0) {
            ivLike.setImageResource(R.mipmap.like_black_icon);
        } else {
            ivLike.setImageResource(R.mipmap.like_red_icon);
        }
        
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        // Each bind builds a new CommentAdapter over the current record's comments.
        commentAdapter = new CommentAdapter(activity, list.get(position).getComment());
        rvComment.setAdapter(commentAdapter);
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setFocusableInTouchMode(false);
        rvComment.requestFocus();
        commentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The posted event holds the comment's uid2, uid1 and name1, the saved user_name
                // (empty if none is stored), the comment text, the row position, the record id and
                // the comment index.
                EventBus.getDefault().post(new CommentEvent(list.get(position).getComment().get(pos).getUid2(),
                        list.get(position).getComment().get(pos).getUid1(),
                        list.get(position).getComment().get(pos).getName1(),
                        SpUtil.getInstance(activity).getString("user_name", ""),
                        list.get(position).getComment().get(pos).getContent(),
                        position,
                        list.get(position).getId(),
                        pos));
            }
        });
        
        //判断是否显示，没有评论就不显示
        if (list.get(position).getComment().size() == 0) {
            twoMark.setVisibility(View.GONE);
        } else {
            twoMark.setVisibility(View.VISIBLE);
        }
        
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
        llLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llLike, position);
            }
        });
        llComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llComment, position);
            }
        });
        // A tap on the cover frame goes to the owning adapter like the other child taps, with
        // flImage as the view and this row's position.
        flImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(flImage, position);
            }
        });
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });
    }
}
