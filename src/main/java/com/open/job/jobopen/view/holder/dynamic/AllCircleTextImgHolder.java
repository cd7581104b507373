/*
 * Binds one feed record with text and pictures into a recycled list row. The constructor only
 * stores the activity, the click listeners, the shared record list and a display type. On each
 * call, init(position) looks up every view, picks the header layout from the type, fills in text,
 * counts and like state from list.get(position), and builds new adapters for the picture grid and
 * the comment list. Taps on share, like, comment and avatar go back to the owning list through
 * onChildClickListener with the row position. Picture taps start LookBigPicActivity directly, and
 * comment taps are posted on the default EventBus as a CommentEvent.
 */
package com.open.job.jobopen.view.holder.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.ImageAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.dynamic.CommentAdapter;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.event.CommentEvent;
import com.open.job.jobopen.view.holder.base.BaseViewHolder;
import com.open.job.jobopen.view.widget.NiceImageView;
import com.open.job.jobopen.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AllCircleTextImgHolder extends BaseViewHolder {

    private ImageAdapter adapter;
    private RecyclerView rvImage;
    private LinearLayout llShare, llLike, llComment, llLikes, llCommentP;
    private TextView tvName, tvTime, tvContent, tvLikeCount, tvComment, tvLikeName, tvTime1;
    private NiceImageView ivImage;
    private ImageView ivLike;
    private XCRoundRectImageView image;
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    private RecyclerView rvComment;
    private CommentAdapter commentAdapter;
    private List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> commentList;
    /**
     * The same list the owning adapter holds. It is read by index on every bind and again inside
     * the click listeners when a tap happens, so a tap uses whatever record sits at that index at
     * that moment.
     */
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    /**
     * Chooses the header layout in init: 1 hides avatar and name and shows a formatted time in
     * tvTime1, and 2 shows avatar and name with the raw time string. Any other value leaves the
     * header views as they were, because the type switch does not run.
     */
    private int type;

    private View view;

    public AllCircleTextImgHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<DynamicListBean.RetvalueBean.RecordsBean> list, int type) {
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
        // 找到各控件
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        image = itemView.findViewById(R.id.image);
        rvImage = itemView.findViewById(R.id.rvImage);
        llShare = itemView.findViewById(R.id.llShare);
        llLike = itemView.findViewById(R.id.llLike);
        ivLike = itemView.findViewById(R.id.ivLike);
        tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
        llComment = itemView.findViewById(R.id.llComment);
        tvComment = itemView.findViewById(R.id.tvComment);
        rvComment = itemView.findViewById(R.id.rvComment);
        llLikes = itemView.findViewById(R.id.llLikes);
        tvLikeName = itemView.findViewById(R.id.tvLikeName);
        llCommentP = itemView.findViewById(R.id.llCommentP);
        view = itemView.findViewById(R.id.view);
        tvTime1 = itemView.findViewById(R.id.tvTime1);
        // 根据 type 切换头部的显示方式
        if (type == 1) {
            if (type == 1) {
                // 隐藏头像和发布人，隐藏 tvTime，显示 tvTime1
                ivImage.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                tvTime1.setVisibility(View.VISIBLE);
                
                
                try {
                    // addtime must match the pattern yyyy-MM-dd HH:mm:ss. On a ParseException only
                    // the stack trace is printed, and tvTime1 keeps whatever text it last had,
                    // which on a recycled row is the earlier record's time.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = formatter.parse(list.get(position).getAddtime());
                    
                    String dateTime = Mutils.getPublicDateTimeAxis(date);
                    Log.d("holder_log", "时间=" + dateTime);
                    tvTime1.setText(dateTime);
                    
                    tvTime1.setTextColor(activity.getResources().getColor(R.color.color_13));
                    // setTextSize with a bare number is in scaled pixels, so the 20 grows or
                    // shrinks with the user's font scale setting.
                    tvTime1.setTextSize(20);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                
            } else if (type == 2) {
                // 显示发布人和 tvTime，隐藏 tvTime1
                tvName.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime1.setVisibility(View.GONE);
                tvTime.setText(list.get(position).getAddtime());
            }
        } else if (type == 2) {
            // 显示头像和发布人
            ivImage.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvTime.setText(list.get(position).getAddtime());
        }

        // One set of options gives the avatar and the post pictures the same placeholder and error
        // image.
        RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.loading_icon).error(R.mipmap.loading_icon);
        Glide.with(activity).load(list.get(position).getImg()).apply(options1).into(ivImage);
        tvName.setText(list.get(position).getName());

        // getContent must not be null, because equals is called on it. An empty string hides the
        // text view rather than showing it with no text.
        if (list.get(position).getContent().equals("")) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(list.get(position).getContent());
        }

        // Exactly one picture goes into the single large image view. Any other count, including
        // zero, uses a three-column grid, so five pictures lay out as a row of three followed by a
        // row of two.
        if (list.get(position).getImgs().size() == 1) {
            rvImage.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(activity).asBitmap().load(list.get(position).getImgs().get(0)).apply(options1).into(image);
        } else {
            image.setVisibility(View.GONE);
            rvImage.setVisibility(View.VISIBLE);
            GridLayoutManager manager1 = new GridLayoutManager(activity, 3);
            rvImage.setLayoutManager(manager1);
            adapter = new ImageAdapter(activity, list.get(position).getImgs());
            rvImage.setAdapter(adapter);
            rvImage.setNestedScrollingEnabled(false);
            rvImage.setFocusableInTouchMode(false);
            rvImage.requestFocus();
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int pos) {
                    // The cast needs getImgs to return an ArrayList, or the tap throws a
                    // ClassCastException. The full URL list goes to the viewer under "uri",
                    // together with the tapped index under "pos".
                    ArrayList<String> urlList = (ArrayList<String>) list.get(position).getImgs();
                    Intent intent = new Intent(activity, LookBigPicActivity.class);
                    intent.putExtra("uri", urlList);
                    intent.putExtra("pos", pos);
                    activity.startActivity(intent);
                }
            });
        }
        // This listener is set whatever the picture count, and it sends a one-item list holding
        // the first picture at index 0. It only receives taps when the single-image view is
        // visible, which happens only when there is exactly one picture.
        image.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(list.get(position).getImgs().get(0));
                Intent intent = new Intent(activity, LookBigPicActivity.class);
                intent.putExtra("uri", urlList);
                intent.putExtra("pos", 0);
                activity.startActivity(intent);
            }
        });


        // Concatenating with "" turns the count into a String, because setText with a bare int
        // would treat the number as a string resource id. A zero count shows the word label
        // instead of 0.
        if (list.get(position).getPraise_num() == 0) {
            tvLikeCount.setText("点赞");
        } else {
            tvLikeCount.setText("" + list.get(position).getPraise_num());
        }
        if (list.get(position).getComment_num() == 0) {
            tvComment.setText("评论");
        } else {
            tvComment.setText("" + list.get(position).getComment_num());
        }

        // Any non-zero ispraise value counts as liked and shows the red icon.
        if (list.get(position).getIspraise() == 0) {
            ivLike.setImageResource(R.mipmap.like_black_icon);
        } else {
            ivLike.setImageResource(R.mipmap.like_red_icon);
        }
        // 显示评论列表
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(manager);
        // A new CommentAdapter is built over this record's own comment list on every bind.
        commentList = list.get(position).getComment();
        commentAdapter = new CommentAdapter(activity, commentList);
        rvComment.setAdapter(commentAdapter);
        // With nested scrolling turned off, the comment list does not take part in nested
        // scrolling with the outer feed list.
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setFocusableInTouchMode(false);
        rvComment.requestFocus();
        commentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The event carries the comment's uid2, uid1 and name1, the saved user_name (an
                // empty string if none is stored), the comment text, the row position, the record
                // id and the comment index. A subscriber can act on the reply without reaching
                // back into this holder.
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

        // 判断是否显示，没有评论就不显示
        if (list.get(position).getComment().size() == 0) {
            llCommentP.setVisibility(View.GONE);
        } else {
            llCommentP.setVisibility(View.VISIBLE);
        }
        // The owning adapter tells the four child taps apart by the view that is passed in, and
        // each one carries this row's position.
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
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });
    }
}
