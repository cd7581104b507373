/*
 * Binds one post in a dynamic feed: avatar, name, time, text, like and comment counts, a nested
 * list of comments, and click targets. The type field chosen at construction switches between a
 * timeline look (type 1, large relative time, no avatar or name) and a normal look (type 2, name
 * and raw time). Taps on share, like, comment and avatar go back through the adapter's child-click
 * callback with the row position. A tap on a nested comment is instead posted as a CommentEvent on
 * the default EventBus.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.view.View;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllCircleTextHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvContent;
    private NiceImageView ivImage;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTime1;
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    private LinearLayout twoMark;
    private LinearLayout llShare;
    private LinearLayout llLikes;
    private LinearLayout llComment;
    private LinearLayout llLike;
    private TextView comment;
    private TextView tvLike;
    private List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> commentList;
    private RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    private ImageView ivLikeIcon;
    private TextView tvLikeName;
    private View view;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * 1 selects the timeline layout, 2 the normal one; any other value changes no visibilities and
     * keeps whatever the layout or a previous bind left.
     */
    private int type;
    public AllCircleTextHolder(Activity activity, View itemView,
                               BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener,
                               List<DynamicListBean.RetvalueBean.RecordsBean> list,int type) {
        super(itemView);
        this.itemView=itemView;
        this.activity=activity;
        this.onChildClickListener=onChildClickListener;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
        this.type=type;
    }

    @Override
    public void init(final int position) {
        ivImage=itemView.findViewById(R.id.ivImage);
        tvName=itemView.findViewById(R.id.tvName);
        tvTime=itemView.findViewById(R.id.tvTime);
        tvContent=itemView.findViewById(R.id.tvContent);
        llShare=itemView.findViewById(R.id.llShare);
        llLikes=itemView.findViewById(R.id.llLikes);
        tvLike=itemView.findViewById(R.id.tvLike);
        llComment=itemView.findViewById(R.id.llComment);
        comment=itemView.findViewById(R.id.comment);
        rvComment=itemView.findViewById(R.id.rvComment);
        llLike=itemView.findViewById(R.id.llLike);
        tvLikeName=itemView.findViewById(R.id.tvLikeName);
        ivLikeIcon=itemView.findViewById(R.id.ivLikeIcon);
        twoMark=itemView.findViewById(R.id.twoMark);
        view=itemView.findViewById(R.id.view);
        tvTime1=itemView.findViewById(R.id.tvTime1);
        // Visibilities are set explicitly in both branches because a recycled view may still carry
        // the other mode's settings from an earlier bind.
        if(type==1){
            ivImage.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvTime1.setVisibility(View.VISIBLE);
            try {
                // addtime must match yyyy-MM-dd HH:mm:ss exactly; the parsed Date is then turned
                // into display text by Mutils.getPublicDateTimeAxis.
                String parse1 = Mutils.getPublicDateTimeAxis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(list.get(position).getAddtime()));
                tvTime1.setText(parse1);
                tvTime1.setTextColor(activity.getResources().getColor(R.color.color_13));
                tvTime1.setTextSize(20);
            }catch (ParseException e){
                e.printStackTrace();
            }
        }else if (type==2){
            tvName.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvTime1.setVisibility(View.GONE);
            tvTime.setText(list.get(position).getAddtime());
        }
        // The loading icon serves both as the placeholder while the avatar loads and as the image
        // shown if loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.loading_icon)//加载成功之前占位图
                .error(R.mipmap.loading_icon);//加载错误之后的错误图

        Glide.with(activity)
                .load(list.get(position).getImg())
                .apply(options)
                .into(ivImage);
        tvName.setText(list.get(position).getName());
        tvContent.setText(list.get(position).getContent());
        // A zero count shows the label text instead of the digit; any other count is shown as a
        // number, so 3 becomes "3". Comments follow the same rule below.
        if(list.get(position).getPraise_num() ==0){
            tvLike.setText("点赞");
        }else{
            tvLike.setText(list.get(position).getPraise_num()+"");
        }
        if(list.get(position).getComment_num()==0){
            comment.setText("评论");
        }else {
            comment.setText(list.get(position).getComment_num()+"");
        }
        // Only 0 means not liked yet and gets the black icon; any other value shows the red one.
        if(list.get(position).getIspraise()==0){
            ivLikeIcon.setImageResource(R.mipmap.like_black_icon);
        }else {
            ivLikeIcon.setImageResource(R.mipmap.like_red_icon);
        }
        // twoMark is hidden when the post has no comments; getComment must not return null, or
        // size() throws NullPointerException.
        if(list.get(position).getComment().size()==0){
            twoMark.setVisibility(View.GONE);
        }else {
            twoMark.setVisibility(View.VISIBLE);
        }
        /*评论*/
        LinearLayoutManager manager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
        rvComment.setLayoutManager(manager);
        // A new CommentAdapter is built on every bind from this post's comment list, so the nested
        // list always shows the current row's comments.
        commentList=list.get(position).getComment();
        commentAdapter=new CommentAdapter(activity,commentList);
        rvComment.setAdapter(commentAdapter);
        // Nested scrolling is turned off so the inner list scrolls with the outer feed instead of
        // on its own.
        rvComment.setNestedScrollingEnabled(false);//禁止rv滑动
        rvComment.setFocusableInTouchMode(false);
        // With touch focus off, requesting focus on the comment list keeps other focusable views
        // in the row from taking focus.
        rvComment.requestFocus();//让布局中存在的可获取焦点的控件不获取焦点
        /*评论点击事件*/
        commentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position2) {
                // Carries the tapped comment's uid2, uid1 and name1, the current user's name from
                // the user_name preference (empty string if unset), the comment text, the outer
                // row position, the post id and the comment's index in the nested list.
                EventBus.getDefault().post(new CommentEvent
                 (list.get(position).getComment().get(position2).getUid2(),
                         list.get(position).getComment().get(position2).getUid1(),
                         list.get(position).getComment().get(position2).getName1(),
                         SpUtil.getInstance(activity).getString("user_name",""),
                         list.get(position).getComment().get(position2).getContent(),
                         position,list.get(position).getId(),position2));
            }
        });
        // Share, like, comment and avatar taps all go through the same child-click callback; the
        // receiver tells them apart by the view it is passed, and the position is the one captured
        // at this bind.
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare,position);
            }
        });
        llLikes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llLikes,position);
            }
        });
        llComment.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llComment,position);
            }
        });
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivImage,position);
            }
        });
    }
    }
