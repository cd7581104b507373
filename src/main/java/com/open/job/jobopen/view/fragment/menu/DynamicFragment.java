/*
 * Shows a feed of posts for the id passed in the fragment arguments, and lets the reader like,
 * share and comment on each post from inside the list. PersonalDynamicsPresenter loads the first
 * page and later pages keyed by lastId, then calls back into showDynamicList, notifyAdapter and
 * stopRefresh. A comment tap, either from a feed row or from a CommentEvent posted on EventBus,
 * goes through comment(), which stores the reply context in fields that the send button and
 * showCommentResult read later. Like results flip the cached record's like flag and count. getAll
 * builds an emoji panel that pages emojis into a ViewPager, with a delete key on each page.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.dynamic.AllDynamicAdapter;
import com.open.job.jobopen.bean.dynamic.DynamicListBean;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.iView.dynamic.CommentIView;
import com.open.job.jobopen.iView.dynamic.DynamicListIView;
import com.open.job.jobopen.im.adapter.EmojiAdapter;
import com.open.job.jobopen.im.adapter.EmojiVpAdapter;
import com.open.job.jobopen.im.bean.EmojiBean;
import com.open.job.jobopen.im.imgdao.EmojiDao;
import com.open.job.jobopen.im.widget.IndicatorView;
import com.open.job.jobopen.presenter.dynamic.AddSharePresenter;
import com.open.job.jobopen.presenter.dynamic.DynamicsCommentPresenter;
import com.open.job.jobopen.presenter.dynamic.PersonalDynamicsPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ShareDialogUtils;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.dynamic.FullVideoActivity;
import com.open.job.jobopen.view.event.CommentEvent;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.open.job.jobopen.view.widget.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName: 主页动态
 */
public class DynamicFragment extends BaseFragment implements
        DynamicListIView, CommentIView, ResultIView
{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from ARG_PARAM1 and passed unchanged to every list request, both the first load and
     * each load-more.
     */
    private String id;
    private String mParam2;
    private RecyclerView recyclerView;
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    private SmartRefreshLayout rl_refresh;
    private AllDynamicAdapter allDynamicAdapter;
    /**
     * Paging cursor: the id of the last record loaded, sent with each load-more request so the
     * next page continues after it.
     */
    private int lastId;
    private PersonalDynamicsPresenter personalDynamicsPresenter;
    private DynamicsCommentPresenter dynamicsCommentPresenter;
    private RelativeLayout rlInput;
    private Button btnSend;
    private EditText et_content;
    /**
     * The fields from here down to twoId hold the context of the reply being typed; comment() sets
     * them and they are read later when sending and when the comment result arrives.
     */
    private int position;
    private String uid2;
    private String name1;
    private String name2;
    private ImageView btn_face;
    private LinearLayout llEmoji;
    private int uid1;
    private int dongtaiId = 0;
    private int twoId = 0;
    private LinearLayout homeEmoji;//表情头部分割线

    /**
     * 表情键盘相关
     */
    private ViewPager vpEmoji;
    /**
     * With the 7-column grid built in getAll, 28 slots give 4 rows per page; the last slot of each
     * full page is the delete key.
     */
    public static final int  EVERY_PAGE_SIZE = 28;//一页显示28个表情
    private IndicatorView indEmoji;
    private AddSharePresenter addSharePresenter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState)
    {
        // Arguments come from newInstance; without them id stays null and is still passed to the
        // first request.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The guard keeps a second call from registering twice, since onDestroy unregisters only
        // once.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        personalDynamicsPresenter = new PersonalDynamicsPresenter();
        personalDynamicsPresenter.attachView(DynamicFragment.this);
        // First page request; false and 0 differ from the refresh listener's true and 0, and their
        // meaning lies in the presenter.
        personalDynamicsPresenter.getDynamicList(id,false,0);
        //动态评论presenter
        dynamicsCommentPresenter = new DynamicsCommentPresenter();
        dynamicsCommentPresenter.attachView(DynamicFragment.this);
        addSharePresenter = new AddSharePresenter();
        addSharePresenter.attachView(DynamicFragment.this);

    }

    @Override
    public int getContentViewId()
    {
        return R.layout.fragment_dynamic;
    }

    /**
     * Values go into the arguments Bundle rather than fields so that Android can restore them when
     * it re-creates the fragment.
     */
    public static DynamicFragment newInstance(String param1, String param2)
    {
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view)
    {
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        // Pull-down refresh is off, so the refresh listener below runs only if a refresh is
        // started some other way; load-more stays enabled.
        rl_refresh.setEnableRefresh(false);
        //评论
        rlInput = view.findViewById(R.id.rlInput);
        et_content = view.findViewById(R.id.et_content);
        btn_face = view.findViewById(R.id.btn_face);
        btnSend = view.findViewById(R.id.btnSend);
        llEmoji = view.findViewById(R.id.llEmoji);
        homeEmoji = view.findViewById(R.id.home_emoji);
        vpEmoji = view.findViewById(R.id.vp_emoji);
        indEmoji = view.findViewById(R.id.ind_emoji);
        initListeners();
    }

    private void initListeners()
    {
        rl_refresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                personalDynamicsPresenter.getDynamicList(id,true,0);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // lastId must already hold the last record's id from showDynamicList or
                // notifyAdapter, or the request repeats or skips records.
                personalDynamicsPresenter.getDynamicListMore(id, lastId);
            }
        });

        //滑动时
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, closes the comment bar,
                // the keyboard and the emoji panel together.
                rlInput.setVisibility(View.GONE);
                Mutils.closeKeybord(et_content,getActivity());
                llEmoji.setVisibility(View.GONE);
            }
        });
        btn_face.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // getAll rebuilds every emoji page on each tap, before the panel is shown.
                Mutils.closeKeybord(et_content, getActivity());
                getAll();
                // Clearing focus first matters: the focus listener below hides the panel whenever
                // the field gains focus, so a later tap on the field swaps the panel back for the
                // keyboard.
                et_content.clearFocus();
                llEmoji.setVisibility(View.VISIBLE);
            }
        });

        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus) {
                    llEmoji.setVisibility(View.GONE);
                }
            }
        });


        /**
         * 动态评论
         */
        btnSend.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                // The reply target (position, dongtaiId, twoId) comes from the last comment()
                // call, not from the row that is on screen now.
                if (Mutils.isNetworkAvailable()) {
                    String content = et_content.getText().toString().trim();
                    // Input made only of spaces also counts as empty after trim, so nothing is
                    // sent.
                    if (content.equals("")) {
                        ToastUtils.show("请输入评论");
                    } else {
                        dynamicsCommentPresenter.dynamicsComment(position, dongtaiId, twoId, et_content.getText().toString().trim());
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showDynamicList(final List<DynamicListBean.RetvalueBean.RecordsBean> list)
    {
        this.list = list;
        if (list != null && list.size() != 0)
        {
            // An empty or null result leaves lastId at its previous value.
            lastId = list.get(list.size() - 1).getId();
        }

        // A new layout manager and adapter are built on every call, so each result replaces the
        // whole feed view instead of appending to it.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The third argument, 1, is passed as is to AllDynamicAdapter; its meaning lies in that
        // adapter.
        allDynamicAdapter = new AllDynamicAdapter(getActivity(),list,1);
        recyclerView.setAdapter(allDynamicAdapter);
        allDynamicAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener()
        {
            @Override
            public void onChildClick(View view, int position)
            {
                // Type 1, 2 and 3 items use different like view ids: llLikes for type 1, llLike
                // for types 2 and 3. A click on any other type is ignored.
                if (list.get(position).getType() == 1) {
                    switch (view.getId()) {
                        case R.id.llComment://评论
                            // Comment from the feed: the replied-to name is empty, twoId is 0, and
                            // the current user comes from SpUtil. Nothing opens if "user_id" is
                            // missing, because Integer.valueOf cannot parse the default "".
                            if (hasUserId()) comment(String.valueOf(list.get(position).getUid()), SpUtil.getInstance(getActivity()).getString("user_name", ""), "", Integer.valueOf(SpUtil.getInstance(getActivity()).getString("user_id", "")), position, list.get(position).getId(), 0);
                            break;
                        case R.id.llShare://分享
                            // The last argument matches the item type (1, 2 or 3), and the share
                            // link is UrlConfig.h5_my followed by the post id.
                            share(list.get(position).getName(),list.get(position).getId(), list.get(position).getContent(), UrlConfig.h5_my+list.get(position).getId(), 1);
                            break;
                        case R.id.llLikes://点赞
                            if (Mutils.isNetworkAvailable()) {
                                // The current like flag is sent along with the id; showLikeResult
                                // later flips it locally using this same position.
                                dynamicsCommentPresenter.dynamicsLike(list.get(position).getId(), position, list.get(position).getIspraise());
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                    }
                } else if (list.get(position).getType() == 2) {
                    switch (view.getId()) {
                        case R.id.llComment:
                            if (hasUserId()) comment(String.valueOf(list.get(position).getUid()), SpUtil.getInstance(getActivity()).getString("user_name", ""), "", Integer.valueOf(SpUtil.getInstance(getActivity()).getString("user_id", "")), position, list.get(position).getId(), 0);
                            break;
                        case R.id.llLike:
                            if (Mutils.isNetworkAvailable()) {
                                dynamicsCommentPresenter.dynamicsLike(list.get(position).getId(), position, list.get(position).getIspraise());
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llShare:
                            share(list.get(position).getName(),list.get(position).getId(), list.get(position).getContent(), UrlConfig.h5_my+list.get(position).getId(), 2);
                            break;
                    }
                } else if (list.get(position).getType() == 3) {
                    switch (view.getId()) {
                        // The first entry of imgs is passed as the "label" extra, so a type 3 item
                        // needs at least one entry in imgs.
                        case R.id.flImage:
                            Intent intent = new Intent(getActivity(), FullVideoActivity.class);
                            intent.putExtra("label", list.get(position).getImgs().get(0));
                            startActivity(intent);
                            break;
                        case R.id.llComment://评论
                            if (hasUserId()) comment(String.valueOf(list.get(position).getUid()), SpUtil.getInstance(getActivity()).getString("user_name", ""), "", Integer.valueOf(SpUtil.getInstance(getActivity()).getString("user_id", "")), position, list.get(position).getId(), 0);
                            break;
                        case R.id.llLike://点赞
                            if (Mutils.isNetworkAvailable()) {
                                dynamicsCommentPresenter.dynamicsLike(list.get(position).getId(), position, list.get(position).getIspraise());
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llShare://分享
                            share(list.get(position).getName(),list.get(position).getId(), list.get(position).getContent(), UrlConfig.h5_my+list.get(position).getId(), 3);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Only checks that the stored value is not empty.
     */
    private boolean hasUserId()
    {
        return !SpUtil.getInstance(getActivity()).getString("user_id", "").isEmpty();
    }

    /**
     * Stores the reply target for the send button and showCommentResult, then opens the input bar
     * and the keyboard; a new call overwrites the previous target even if nothing was sent.
     */
    private void comment(String uid2,String name1, String name2, int uid1, int position, int dongtaiId, int twoId)
    {
        this.uid2 = uid2;
        this.name1 = name1;
        this.name2 = name2;
        this.uid1 = uid1;
        this.position = position;
        this.dongtaiId = dongtaiId;
        rlInput.setVisibility(View.VISIBLE);
        // From a feed row name2 is "", so the hint shows only the prefix.
        et_content.setHint("回复:" + name2);
        this.twoId = twoId;
        Mutils.showInput(getActivity(), et_content);
    }

    private void share(final String username, final int id, final String text, final String shareOnePic, final int type)
    {
        // The network is checked before the dialog opens, so the dialog never appears offline.
        if (Mutils.isNetworkAvailable()){
            final ShareDialog dialog = new ShareDialog(getActivity(), R.style.Dialog_NoTitle);
            dialog.show();
            dialog.setShareListener(new ShareDialog.IShare()
            {
                @Override
                public void getShareMode(int shareMode)
                {
                    // Mode 1 and mode 2 differ only in the last flag (true for a friend, false for
                    // the timeline). Any other mode just closes the dialog, with no share and no
                    // share count.
                    if (shareMode==1){
                        //分享给微信好友
                        ShareDialogUtils.shareTextToWeChat(username,1,getActivity(), type, text, shareOnePic,true);
                        // The share is counted right after the share call is made, whatever the
                        // user then does in the share target.
                        addSharePresenter.addShare(String.valueOf(id));
                    }else if (shareMode==2){
                        //分享到朋友圈
                        ShareDialogUtils.shareTextToWeChat(username,1,getActivity(), type, text, shareOnePic,false);
                        addSharePresenter.addShare(String.valueOf(id));
                    }
                    dialog.dismiss();
                }
            });
        }else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }

    /**
     * The presenter supplies the new cursor; every row is redrawn, not only the added ones.
     */
    @Override
    public void notifyAdapter(int id)
    {
        allDynamicAdapter.notifyDataSetChanged();
        lastId = id;
    }

    @Override
    public void stopRefresh()
    {
        // Both animations are ended because this single callback follows either kind of request,
        // and ending one that is not running is harmless.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread; because comment()
     * touches views, the event must be posted from the main thread.
     */
    @Subscribe
    public void onComment(CommentEvent commentEvent)
    {
        // Forwards the event's fields to comment(), so a reply started from a comment row uses the
        // same input bar and send path as a comment from the feed.
        comment(commentEvent.getUid2(), commentEvent.getName1(), commentEvent.getName2(), commentEvent.getUid1(), commentEvent.getPosition(), commentEvent.getDongtaiId(), commentEvent.getUid1());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the guarded register in initAllMembersView, so no event reaches this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void getAll()
    {
        List<EmojiBean> emojiBeans = EmojiDao.getInstance().getEmojiBean();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取系统LayoutInflater
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Marker for the delete key: id 0 is what the click handler tests to send a backspace
        // instead of text.
        EmojiBean emojiBean = new EmojiBean();
        emojiBean.setId(0);
        emojiBean.setUnicodeInt(0);

        // Example with 60 emojis: page is ceil(60/28) = 3, so the marker goes in at index 27, then
        // at 55, then at the end (62), giving 63 items. The literal 28 must stay equal to
        // EVERY_PAGE_SIZE.
        int page = (int) Math.ceil(emojiBeans.size() * 1.0 / 28);
        //在每页末尾插入删除按钮
        for (int i = 1; i < page + 1; i++) {
            if (i == page) {
                emojiBeans.add(emojiBeans.size(), emojiBean);
            } else {
                // Each insert shifts later items right by one, which is why index i*28-1 lines up
                // with the last slot of page i once the earlier markers are in place.
                emojiBeans.add(i * 28 - 1, emojiBean);
            }
        }

        // Counted again after the inserts; for the 60-emoji example this gives ceil(63/28) = 3
        // pages of 28, 28 and 7 items. An empty emoji list gives 0 pages, so no page views are
        // built.
        int pageAll = (int) Math.ceil(emojiBeans.size() * 1.0 / EVERY_PAGE_SIZE);
        List<View> conView = new ArrayList<>();//需要显示的所有布局

        //遍历页数
        for (int k = 0; k < pageAll; k++) {
            // The pager is passed as the parent only to supply layout params; false keeps the page
            // from being attached here, because EmojiVpAdapter adds the pages itself.
            RecyclerView recycler = (RecyclerView) inflater.inflate(R.layout.im_imjio, vpEmoji, false);
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 7);
            recycler.setLayoutManager(manager);
            EmojiAdapter adapter;
            //最后一页取剩余的表情，其余每页取28个
            if (k == pageAll - 1) {
                // subList gives views backed by emojiBeans, so each page shows slices of the same
                // list rather than copies.
                List<EmojiBean> emojis = emojiBeans.subList(k * EVERY_PAGE_SIZE, emojiBeans.size());
                adapter = new EmojiAdapter(emojis, k, EVERY_PAGE_SIZE);
            } else {
                adapter = new EmojiAdapter(emojiBeans.subList(k * EVERY_PAGE_SIZE, (k + 1) * EVERY_PAGE_SIZE), k, EVERY_PAGE_SIZE);
            }
            //添加每一行的点击事件
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
            {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    EmojiBean bean = (EmojiBean) adapter.getData().get(position);
                    if (bean.getId() == 0) {
                        // A single ACTION_DOWN of KEYCODE_DEL makes the EditText delete one
                        // character before the cursor, just as the soft keyboard does.
                        et_content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        et_content.append(bean.getUnicodeInt());
                    }
                }
            });
            recycler.setAdapter(adapter);
            conView.add(recycler);
        }
        //表情整体数据
        EmojiVpAdapter emojiVpAdapter = new EmojiVpAdapter(conView);
        vpEmoji.setAdapter(emojiVpAdapter);
        // The indicator count is read back from the adapter and starts at the pager's current
        // page.
        indEmoji.setIndicatorCount(vpEmoji.getAdapter().getCount());
        //设置当前指示位置
        indEmoji.setCurrentIndicator(vpEmoji.getCurrentItem());
        // A listener is added on every getAll call and none is removed; each one only moves the
        // indicator to the selected page.
        vpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indEmoji.setCurrentIndicator(position);
            }
        });
    }


    @Override
    public void showCommentResult(int position, String content)
    {
        ToastUtils.show("评论成功");
        Mutils.closeKeybord(et_content, getActivity());
        et_content.setText("");
        // The comment list of the record is changed in place, and the same list is then passed
        // into the rebuilt record.
        List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> comment = list.get(position).getComment();
        // The argument order (uid2, uid1, name2, name1) follows the CommentBean constructor; all
        // four come from the last comment() call, so this result must belong to that reply.
        comment.add(new DynamicListBean.RetvalueBean.RecordsBean.CommentBean(uid2, uid1, name2, name1, content));
        // The record is rebuilt with every field copied and comment_num increased by one, for
        // example 3 becomes 4.
        list.set(position, new DynamicListBean.RetvalueBean.RecordsBean(list.get(position).getComment_num()+1, list.get(position).getImg(), list.get(position).getType(), list.get(position).getContent(), list.get(position).getUid(), list.get(position).getPrice(), list.get(position).getAddtime(), list.get(position).getPraise_num(), list.get(position).getName(),list.get(position).getId(), list.get(position).getIspraise(), list.get(position).getStatus(), list.get(position).getImgs(),  list.get(position).getUsers(),comment));
        allDynamicAdapter.notifyDataSetChanged();
        // notifyDataSetChanged already redraws every row; the payload call then marks the changed
        // row for a partial update.
        allDynamicAdapter.notifyItemChanged(position,"");
    }

    @Override
    public void showLikeResult(int position, String like)
    {
        ToastUtils.show(like);
        int praise_num = list.get(position).getPraise_num();
        int ispraise;
        // Toggles locally without reloading: with praise_num 5 and ispraise 0 the result is 6 and
        // 1, and pressing again gives 5 and 0.
        if (list.get(position).getIspraise() == 0) {
            praise_num++;
            ispraise = 1;
        } else {
            praise_num--;
            ispraise = 0;
        }
        // The record is replaced with a copy that holds only the new count and flag; all other
        // fields keep their old values.
        list.set(position, new DynamicListBean.RetvalueBean.RecordsBean(list.get(position).getComment_num(), list.get(position).getImg(), list.get(position).getType(), list.get(position).getContent(), list.get(position).getUid(), list.get(position).getPrice(), list.get(position).getAddtime(), praise_num, list.get(position).getName(),list.get(position).getId(), ispraise, list.get(position).getStatus(), list.get(position).getImgs(), list.get(position).getUsers(), list.get(position).getComment()));
        Log.d("dynamic_log", list.get(0).getImgs().toString());
        allDynamicAdapter.notifyDataSetChanged();
        allDynamicAdapter.notifyItemChanged(position,"");
    }

    @Override
    public void showResult(){

    }
}
