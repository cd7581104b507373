/*
 * Shows a scrollable feed of posts with pull-to-refresh and load-more, and lets the user open
 * profiles, play a video, like, share and reply to a post through an inline input bar with an
 * emoji panel. The activity is the view for three presenters: it asks them for data, and they call
 * back into showDynamicList, notifyAdapter, stopRefresh, showCommentResult and showLikeResult. The
 * record list is shared with the adapter, and each callback edits it in place before notifying. A
 * reply is a two-step exchange: comment() stores the reply target in fields and opens the bar,
 * then the send button and the comment callback read those fields back.
 */
package com.open.job.jobopen.view.activity.dynamic;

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
import android.widget.TextView;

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
import com.open.job.jobopen.presenter.dynamic.DynamicListPresenter;
import com.open.job.jobopen.presenter.dynamic.DynamicsCommentPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ShareDialogUtils;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.CommentEvent;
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
 * Activity acting as the view for the list, comment and share presenters; it also handles
 * back-button clicks itself and receives CommentEvent posts through EventBus while alive.
 */
public class DynamicPlazaActivity extends BaseActivity implements View.OnClickListener, DynamicListIView, CommentIView, ResultIView {
    private View view_back_icon;
    private TextView actionbar_title;
    private TextView right_icon_text;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView rvCircle;
    private ImageView btn_send;
    private DynamicListPresenter dynamicListPresenter;
    private AddSharePresenter addSharePresenter;
    private AllDynamicAdapter allDynamicAdapter;
    /**
     * Id of the last record loaded so far; load-more passes it to the presenter as the paging
     * cursor.
     */
    private int lastId;
    /**
     * Records currently shown; the same list object is handed to the adapter, so replacing an
     * element here changes what the adapter draws after a notify.
     */
    private List<DynamicListBean.RetvalueBean.RecordsBean> list;
    private RelativeLayout rlInput;
    private EditText et_content;
    private ImageView btn_face;
    private Button btnSend;
    private DynamicsCommentPresenter dynamicsCommentPresenter;
    /**
     * This field and the six below hold the current reply target. comment() writes them, the send
     * button reads position, dongtaiId and twoId, and showCommentResult builds the local comment
     * from uid2, uid1, name2 and name1.
     */
    private String uid2;
    private String name1;
    private String name2;
    private int uid1;
    private int position;
    private int dongtaiId = 0;
    private int twoId = 0;
    private LinearLayout llEmoji;
    /**
     * Emoji page capacity: 7 grid columns times 4 rows gives 28 slots per page, and one of those
     * slots is kept for the delete key.
     */
    public static final int EVERY_PAGE_SIZE = 7 * 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes before any presenter work so that CommentEvent posts are
        // delivered as soon as the screen exists; it is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_plaza);
        EventBus.getDefault().register(this);
        initViews();
        dynamicListPresenter = new DynamicListPresenter();
        // Attaching the view before the first request gives the presenter somewhere to deliver its
        // results; the initial load asks for offset 0 with the flag false.
        dynamicListPresenter.attachView(this);
        dynamicListPresenter.getDynamicList(false, 0);
        dynamicsCommentPresenter = new DynamicsCommentPresenter();
        dynamicsCommentPresenter.attachView(this);
        addSharePresenter = new AddSharePresenter();
        addSharePresenter.attachView(this);
        initListeners();
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        actionbar_title.setText("动态广场");
        ((TextView) findViewById(R.id.actionbar_title)).getPaint().setFakeBoldText(true);
        right_icon_text = (TextView) findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.VISIBLE);
        right_icon_text.setText("我的动态");
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        rvCircle = (RecyclerView) findViewById(R.id.rvCircle);
        btn_send = (ImageView) findViewById(R.id.btn_send);
        rlInput = (RelativeLayout) findViewById(R.id.rlInput);
        et_content = (EditText) findViewById(R.id.et_content);
        btn_face = (ImageView) findViewById(R.id.btn_face);
        btnSend = (Button) findViewById(R.id.btnSend);
        llEmoji = (LinearLayout) findViewById(R.id.llEmoji);
        // Raises the floating post button above its siblings so the list does not draw over it.
        btn_send.bringToFront();
    }


    private void initListeners() {
        // Opens the post editor only when a network is available, with request code 10000 so that
        // onActivityResult can recognise the return and reload the feed.
        btn_send.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(DynamicPlazaActivity.this, ReleaseDynamicActivity.class);
                    startActivityForResult(intent, 10000);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
        // Opens the user's own trend page: type "2" together with the stored user_id, the same
        // pair the feed uses when a user taps their own avatar.
        right_icon_text.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(DynamicPlazaActivity.this, MyTrendActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("id", SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_id", ""));
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh asks for the first page again, this time with the flag true.
                dynamicListPresenter.getDynamicList(true, 0);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more continues from lastId, which showDynamicList or notifyAdapter last
                // set.
                dynamicListPresenter.getDynamicListMore(lastId);
            }
        });
        rvCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll-state change, including the start of a drag, hides the reply bar, the
                // keyboard and the emoji panel together, so scrolling ends a reply in progress.
                rlInput.setVisibility(View.GONE);
                Mutils.closeKeybord(et_content, DynamicPlazaActivity.this);
                llEmoji.setVisibility(View.GONE);
            }
        });

        btn_face.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Mutils.closeKeybord(et_content, DynamicPlazaActivity.this);
                // The emoji pages are rebuilt on each tap before the panel is shown. Clearing
                // focus afterwards means the next tap on the text field gains focus again, which
                // fires the focus listener below and hides the panel.
                getAll();
                et_content.clearFocus();
                llEmoji.setVisibility(View.VISIBLE);
            }
        });

        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llEmoji.setVisibility(View.GONE);
                }
            }
        });
        btnSend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // Text that is empty after trimming is rejected with a toast; otherwise the
                    // trimmed text is sent along with the target that comment() last stored.
                    if (et_content.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入评论");
                    } else {
                        dynamicsCommentPresenter.dynamicsComment(position, dongtaiId, twoId, et_content.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener; it closes the activity.
        switch (view.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void showDynamicList(List<DynamicListBean.RetvalueBean.RecordsBean> list) {
        this.list = list;
        if (list != null && list.size() != 0) {
            lastId = list.get(list.size() - 1).getId();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvCircle.setLayoutManager(linearLayoutManager);
        allDynamicAdapter = new AllDynamicAdapter(this, list, 2);
        rvCircle.setAdapter(allDynamicAdapter);
        // Child clicks are routed first by the record's type (1, 2 or 3) and then by the clicked
        // view id. Inside this listener, position is the adapter position and hides the field of
        // the same name, and list is the parameter passed in.
        allDynamicAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View childV, int position) {
                // Type 1 records use R.id.llLikes for the like button, while types 2 and 3 use
                // R.id.llLike. The share property passed to share() equals the record type.
                if (list.get(position).getType() == 1) {
                    switch (childV.getId()) {
                        case R.id.ivImage:
                            if (Mutils.isNetworkAvailable()) {
                                Intent intent1 = new Intent(DynamicPlazaActivity.this, MyTrendActivity.class);
                                intent1.putExtra("id", list.get(position).getUid() + "");
                                // The avatar opens the poster's trend page, with type "2" when the
                                // poster's uid equals the stored user_id and "1" for anyone else.
                                if (String.valueOf(list.get(position).getUid()).equals(SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_id", ""))) {
                                    intent1.putExtra("type", "2");
                                } else {
                                    intent1.putExtra("type", "1");
                                }
                                startActivity(intent1);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llComment:
                            // A reply to the post itself sets the post author as uid2, the current
                            // user's stored name and id as name1 and uid1, an empty name2 (so the
                            // hint shows only its prefix) and twoId 0. hasUserId() runs first
                            // because Integer.valueOf cannot parse an empty stored id.
                            if (hasUserId()) comment(String.valueOf(list.get(position).getUid()), SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_name", ""),
                                    "", Integer.valueOf(SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_id", "")), position, list.get(position).getId(), 0);

                            break;
                        case R.id.llLikes:
                            if (Mutils.isNetworkAvailable()) {
                                // The current ispraise value goes to the presenter so that it can
                                // like or unlike; showLikeResult later flips the local copy.
                                dynamicsCommentPresenter.dynamicsLike(list.get(position).getId(), position, list.get(position).getIspraise());
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llShare:
                            share(list.get(position).getName(), list.get(position).getId(), list.get(position).getContent(), UrlConfig.h5_my + list.get(position).getId(), 1);
                            break;
                    }
                } else if (list.get(position).getType() == 2) {
                    switch (childV.getId()) {
                        case R.id.ivImage:
                            if (Mutils.isNetworkAvailable()) {
                                Intent intent1 = new Intent(DynamicPlazaActivity.this, MyTrendActivity.class);
                                intent1.putExtra("id", list.get(position).getUid() + "");
                                if (String.valueOf(list.get(position).getUid()).equals(SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_id", ""))) {
                                    intent1.putExtra("type", "2");
                                } else {
                                    intent1.putExtra("type", "1");
                                }
                                startActivity(intent1);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llComment:
                            if (hasUserId()) comment(String.valueOf(list.get(position).getUid()), SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_name", ""),
                                    "", Integer.valueOf(SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_id", "")), position, list.get(position).getId(), 0);

                            break;
                        case R.id.llLike:
                            if (Mutils.isNetworkAvailable()) {
                                dynamicsCommentPresenter.dynamicsLike(list.get(position).getId(), position, list.get(position).getIspraise());
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llShare:
                            share(list.get(position).getName(), list.get(position).getId(), list.get(position).getContent(), UrlConfig.h5_my + list.get(position).getId(), 2);
                            break;
                    }
                } else if (list.get(position).getType() == 3) {
                    switch (childV.getId()) {
                        case R.id.flImage:

                            // Only type 3 records have this area: it opens the full-screen player
                            // with the record's first image entry as "label", and unlike the other
                            // actions it does not check the network.
                            Intent intent = new Intent(DynamicPlazaActivity.this, FullVideoActivity.class);
                            intent.putExtra("label", list.get(position).getImgs().get(0));
                            startActivity(intent);
                            break;
                        case R.id.ivImage:
                            if (Mutils.isNetworkAvailable()) {
                                Intent intent1 = new Intent(DynamicPlazaActivity.this, MyTrendActivity.class);
                                intent1.putExtra("id", list.get(position).getUid() + "");
                                if (String.valueOf(list.get(position).getUid()).equals(SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_id", ""))) {
                                    intent1.putExtra("type", "2");
                                } else {
                                    intent1.putExtra("type", "1");
                                }
                                startActivity(intent1);
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llComment:
                            if (hasUserId()) comment(String.valueOf(list.get(position).getUid()), SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_name", ""),
                                    "", Integer.valueOf(SpUtil.getInstance(DynamicPlazaActivity.this).getString("user_id", "")), position, list.get(position).getId(), 0);

                            break;
                        case R.id.llLike:
                            if (Mutils.isNetworkAvailable()) {
                                dynamicsCommentPresenter.dynamicsLike(list.get(position).getId(), position, list.get(position).getIspraise());
                            } else {
                                ToastUtils.show(getResources().getString(R.string.no_network));
                            }
                            break;
                        case R.id.llShare:
                            share(list.get(position).getName(), list.get(position).getId(), list.get(position).getContent(), UrlConfig.h5_my + list.get(position).getId(), 3);
                            break;
                    }
                }

            }
        });


    }

    @Override
    public void notifyAdapter(int lastId) {
        // Used after load-more; it refreshes the adapter over whatever its list now holds and
        // moves the paging cursor to the id the presenter supplies.
        allDynamicAdapter.notifyDataSetChanged();
        this.lastId = lastId;
    }

    @Override
    public void stopRefresh() {
        // Both animations are finished because this one callback ends pull-to-refresh and
        // load-more alike.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    /**
     * 加载表情数据
     */
    public void getAll() {
        // Pages are built from the list that EmojiDao returns, and delete markers are inserted
        // into that same list.
        List<EmojiBean> emojiList = EmojiDao.getInstance().getEmojiBean();
        LinearLayout mHomeEmoji = (LinearLayout) findViewById(R.id.home_emoji);
        final ViewPager mVpEmoji = (ViewPager) findViewById(R.id.vp_emoji);
        final IndicatorView mIndEmoji = (IndicatorView) findViewById(R.id.ind_emoji);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(this);

        // A single placeholder with id 0 is inserted at every delete slot; the click handler
        // treats id 0 as backspace.
        EmojiBean emojiBean = new EmojiBean();
        emojiBean.setId(0);
        emojiBean.setUnicodeInt(0);

        // 计算出表情总页数
        int totalPage = (int) Math.ceil(emojiList.size() * 1.0 / EVERY_PAGE_SIZE);
        // Puts a delete marker in the last slot of each full page and at the very end of the list.
        // Example with 60 emojis: totalPage is 3; a marker goes in at 27 (size 61), then at 55
        // (size 62), then is appended at 62 (size 63), which gives pages 0–27, 28–55 and 56–62,
        // each ending in delete. An empty list produces no pages.
        for (int page = 1; page < totalPage + 1; page++) {
            if (page == totalPage) {
                // 最后一页
                emojiList.add(emojiList.size(), emojiBean);
            } else {
                emojiList.add(page * EVERY_PAGE_SIZE - 1, emojiBean);
            }
        }
        // The page count is worked out again because the inserted markers have grown the list.
        int totalPage2 = (int) Math.ceil(emojiList.size() * 1.0 / EVERY_PAGE_SIZE);
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < totalPage2; i++) {
            RecyclerView rvEmoji = (RecyclerView) inflater.inflate(R.layout.im_imjio, mVpEmoji, false);
            rvEmoji.setLayoutManager(new GridLayoutManager(this, 7));
            EmojiAdapter emojiAdapter = null;

            if (i == totalPage2 - 1) {
                // The last page takes whatever remains, so it can hold fewer than 28 items; the
                // others take exactly 28 slots each.
                List<EmojiBean> emojiSublist = emojiList.subList(i * 28, emojiList.size());
                emojiAdapter = new EmojiAdapter(emojiSublist, i, 28);
            } else {
                emojiAdapter = new EmojiAdapter(emojiList.subList(i * 28, (i + 1) * 28), i, 28);
            }
            emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (((EmojiBean) adapter.getData().get(position)).getId() == 0) {  // 删除图标, ViewPager中的删除图标对应的id为0
                        // Sending a DEL key-down to the field behaves like a backspace at the
                        // cursor.
                        et_content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        // Any other emoji is appended to the end of the text, not inserted at the
                        // cursor.
                        et_content.append(((EmojiBean) adapter.getData().get(position)).getUnicodeInt());
                    }
                }
            });
            rvEmoji.setAdapter(emojiAdapter);
            viewList.add(rvEmoji);
        }
        mVpEmoji.setAdapter(new EmojiVpAdapter(viewList));
        // The indicator gets one dot for each page and starts on the page the ViewPager is
        // showing, then follows page changes.
        mIndEmoji.setIndicatorCount(mVpEmoji.getAdapter().getCount());
        mIndEmoji.setCurrentIndicator(mVpEmoji.getCurrentItem());
        mVpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndEmoji.setCurrentIndicator(position);
            }
        });
    }

    /**
     * Receives reply requests posted elsewhere, such as a tap on an existing comment, and opens
     * the reply bar for that target. The event's uid1 is passed again as twoId.
     */
    @Subscribe
    public void onComment(CommentEvent event) {
        comment(event.getUid2(), event.getName1(), event.getName2(), event.getUid1(), event.getPosition(), event.getDongtaiId(), event.getUid1());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep calling
        // onComment on it.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showCommentResult(int position, String value) {
        ToastUtils.show("评论成功");
        Mutils.closeKeybord(et_content, DynamicPlazaActivity.this);
        et_content.setText("");
        List<DynamicListBean.RetvalueBean.RecordsBean.CommentBean> listComment = list.get(position).getComment();
        listComment.add(new DynamicListBean.RetvalueBean.RecordsBean.CommentBean(uid2, uid1, name2, name1, value));
        // The record is rebuilt field by field with the all-fields constructor. Every value is
        // copied from the old record except the count, and the comment list passed in is the same
        // object that was just extended.
        list.set(position, new DynamicListBean.RetvalueBean.RecordsBean(list.get(position).getComment_num() + 1,
                list.get(position).getImg(), list.get(position).getType(), list.get(position).getContent(), list.get(position).getUid(),
                list.get(position).getPrice(), list.get(position).getAddtime(), list.get(position).getPraise_num(), list.get(position).getName(),
                list.get(position).getId(), list.get(position).getIspraise(), list.get(position).getStatus(), list.get(position).getImgs(), list.get(position).getUsers(), listComment));
        allDynamicAdapter.notifyDataSetChanged();
        allDynamicAdapter.notifyItemChanged(position, "");
    }

    @Override
    public void showResult() {

    }

    /**
     * Flips the local like state without reloading: ispraise 0 becomes 1 and the count goes up by
     * one, and any other value becomes 0 and the count goes down by one. Example: 5 likes with
     * ispraise 0 become 6 likes with ispraise 1.
     */
    @Override
    public void showLikeResult(int position, String value) {
        ToastUtils.show(value);
        int praiseNum = list.get(position).getPraise_num();
        int isPraise;
        if (list.get(position).getIspraise() == 0) {
            isPraise = 1;
            praiseNum += 1;
        } else {
            isPraise = 0;
            praiseNum -= 1;
        }
        // The replacement record keeps every other field of the original, including its comment
        // list, and changes only praise_num and ispraise.
        list.set(position, new DynamicListBean.RetvalueBean.RecordsBean(list.get(position).getComment_num(),
                list.get(position).getImg(), list.get(position).getType(), list.get(position).getContent(), list.get(position).getUid(),
                list.get(position).getPrice(), list.get(position).getAddtime(), praiseNum, list.get(position).getName(),
                list.get(position).getId(), isPraise, list.get(position).getStatus(), list.get(position).getImgs(), list.get(position).getUsers(), list.get(position).getComment()));
        Log.d("DynamicPlaza", this.list.get(0).getImgs().toString());
        allDynamicAdapter.notifyDataSetChanged();
        allDynamicAdapter.notifyItemChanged(position, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The feed reloads from the start only when the editor returns with result code 10000; any
        // other result, such as backing out, leaves the list alone.
        if (requestCode == 10000 && resultCode == 10000){
            dynamicListPresenter.getDynamicList(false, 0);
        }
    }

    private boolean hasUserId() {
        // True when a user id is stored, meaning the user is logged in; the reply paths check this
        // before they parse that id as an int.
        return !SpUtil.getInstance(this).getString("user_id", "").isEmpty();
    }

    //评论
    private void comment(String uid2, String name1, String name2, int uid1, int position, int dongtaiId, int twoId) {
        this.uid2 = uid2;
        this.name1 = name1;
        this.name2 = name2;
        this.uid1 = uid1;
        this.position = position;
        this.dongtaiId = dongtaiId;
        rlInput.setVisibility(View.VISIBLE);
        et_content.setHint("回复:" + name2);
        this.twoId = twoId;
        Mutils.showInput(this, et_content);

    }

    //分享
    private void share(String name, int id, String text, String shareOnePic, int property) {
        // The dialog is shown only when a network is available; without one, the user sees a toast
        // and no dialog.
        if (Mutils.isNetworkAvailable()) {
            ShareDialog shareDialog = new ShareDialog(this, R.style.Dialog_NoTitle);
            shareDialog.show();
            shareDialog.setShareListener(new ShareDialog.IShare() {
                @Override
                public void getShareMode(int i) {
                    // Modes 1 and 2 differ only in the final flag passed to the share utility, and
                    // both record the share against the post id. Any other mode shares nothing,
                    // but the dialog is still dismissed.
                    if (i == 1) {
                        ShareDialogUtils.shareTextToWeChat(name, 1, DynamicPlazaActivity.this, property, text, shareOnePic, true);
                        addSharePresenter.addShare(String.valueOf(id));
                    } else if (i == 2) {
                        ShareDialogUtils.shareTextToWeChat(name, 1, DynamicPlazaActivity.this, property, text, shareOnePic, false);
                        addSharePresenter.addShare(String.valueOf(id));
                    }
                    shareDialog.dismiss();
                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }
}
