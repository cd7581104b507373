package com.open.job.jobopen.im.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.open.job.jobopen.R;
import com.open.job.jobopen.im.adapter.EmojiAdapter;
import com.open.job.jobopen.im.adapter.EmojiVpAdapter;
import com.open.job.jobopen.im.bean.EmojiBean;
import com.open.job.jobopen.im.imgdao.EmojiDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's input bar: text or voice, the emoji panel, the "+" panel and the keyboard.
 * Only one of keyboard, emoji panel and "+" panel shows at a time; the bottom layout holds both
 * panels. While one gives way to another, the message list (the content layout, weight 1 in a
 * vertical LinearLayout) keeps its height, so the list does not jump.
 */
public class ChatUiHelper {

    /** Emoji cells on one page (7 columns, 4 rows), the last one the delete key. */
    private static final int EVERY_PAGE_SIZE = 28;

    private final Activity activity;
    private final InputMethodManager inputManager;
    private LinearLayout contentLayout;
    private StateButton sendButton;
    private EditText editText;
    private RelativeLayout bottomLayout;
    private LinearLayout emojiLayout;
    private LinearLayout addLayout;
    private ImageView addButton;
    private RecordButton audioButton;

    /**
     * Built only through with().
     */
    private ChatUiHelper(Activity activity) {
        this.activity = activity;
        inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    /** The message list's container, whose height is held while panels switch. */
    public ChatUiHelper bindContentLayout(LinearLayout contentLayout) {
        this.contentLayout = contentLayout;
        return this;
    }

    /** Shown instead of the "+" button while there is text to send. */
    public ChatUiHelper bindttToSendButton(StateButton sendButton) {
        this.sendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        this.editText = editText;
        // Focus is taken here so the keyboard has a field to open on.
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. The send and "+" buttons must already be
                // bound before the text first changes.
                boolean empty = s.toString().trim().length() == 0;
                sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
                addButton.setVisibility(empty ? View.VISIBLE : View.GONE);
            }
        });
        // Touching the text field while a panel shows swaps the panel for the keyboard.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acting only on ACTION_UP makes one tap count once. Returning false lets the
                // EditText still place the cursor and take focus.
                if (event.getAction() == MotionEvent.ACTION_UP && bottomLayout.isShown()) {
                    // The height is fixed before the panel goes, so the list does not grow into
                    // the freed space and then shrink when the keyboard arrives.
                    lockContentHeight();
                    hideBottomLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    /** Holds the emoji panel and the "+" panel. */
    public ChatUiHelper bindBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    /** The emoji panel: a ViewPager vp_emoji of pages and an IndicatorView ind_emoji. */
    public ChatUiHelper bindEmojiLayout(LinearLayout emojiLayout) {
        this.emojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(LinearLayout addLayout) {
        this.addLayout = addLayout;
        return this;
    }

    /** "+" opens the "+" panel, or closes it for the keyboard when it is open. */
    public ChatUiHelper bindToAddButton(ImageView addButton) {
        this.addButton = addButton;
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text field comes back first, so a panel never opens under the hold-to-talk
                // button.
                showTextInput();
                togglePanel(addLayout, emojiLayout);
            }
        });
        return this;
    }

    /** The face button opens the emoji panel, or closes it for the keyboard when it is open. */
    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextInput();
                togglePanel(emojiLayout, addLayout);
            }
        });
        return this;
    }

    public ChatUiHelper bindAudioBtn(RecordButton audioButton) {
        this.audioButton = audioButton;
        return this;
    }

    /** The voice button swaps the text field for the hold-to-talk button, and back. */
    public ChatUiHelper bindAudioIv(ImageView audioIv) {
        audioIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is handled below, so the bottom layout is closed without opening
                // it.
                hideBottomLayout(false);
                if (audioButton.isShown()) {
                    showTextInput();
                    showSoftInput();
                } else {
                    editText.setVisibility(View.GONE);
                    audioButton.setVisibility(View.VISIBLE);
                    hideSoftInput();
                }
            }
        });
        return this;
    }

    /**
     * Fills the emoji panel: pages of 27 emoji and a delete key. An emoji goes into the text
     * field; the delete key removes the last character as the keyboard's would.
     */
    public ChatUiHelper bindEmojiData() {
        List<EmojiBean> emojiList = EmojiDao.getInstance().getEmojiBean();
        ViewPager vpEmoji = emojiLayout.findViewById(R.id.vp_emoji);
        final IndicatorView indEmoji = emojiLayout.findViewById(R.id.ind_emoji);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<View> pages = new ArrayList<>();
        // The step is 27. For example, 60 emoji give pages starting at 0, 27 and 54, holding 27,
        // 27 and 6 emoji, each followed by a delete key. No emoji means no pages.
        for (int start = 0; start < emojiList.size(); start += EVERY_PAGE_SIZE - 1) {
            // This is a copy, so adding the delete key leaves emojiList unchanged.
            List<EmojiBean> page = new ArrayList<>(emojiList.subList(start, Math.min(start + EVERY_PAGE_SIZE - 1, emojiList.size())));
            EmojiBean deleteKey = new EmojiBean();
            // Id 0 is what onItemClick tests to tell the delete key apart.
            deleteKey.setId(0);
            deleteKey.setUnicodeInt(0);
            page.add(deleteKey);
            // The ViewPager is passed for layout params only. The page adapter attaches the view.
            RecyclerView rvEmoji = (RecyclerView) inflater.inflate(R.layout.im_imjio, vpEmoji, false);
            // 7 columns times 4 rows gives EVERY_PAGE_SIZE cells.
            rvEmoji.setLayoutManager(new GridLayoutManager(activity, 7));
            // pages.size() is this page's index, because the page is added only after this line.
            EmojiAdapter emojiAdapter = new EmojiAdapter(page, pages.size(), EVERY_PAGE_SIZE);
            emojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EmojiBean bean = (EmojiBean) adapter.getData().get(position);
                    if (bean.getId() == 0) {
                        // Only a down event is sent, and the field deletes on it. The deletion
                        // follows the cursor, as a key press would.
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        editText.append(bean.getUnicodeInt());
                    }
                }
            });
            rvEmoji.setAdapter(emojiAdapter);
            pages.add(rvEmoji);
        }
        vpEmoji.setAdapter(new EmojiVpAdapter(pages));
        // One dot for each page, with the first page selected.
        indEmoji.setIndicatorCount(pages.size());
        indEmoji.setCurrentIndicator(0);
        vpEmoji.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indEmoji.setCurrentIndicator(position);
            }
        });
        return this;
    }

    /** Closes the bottom layout; with showSoftInput the keyboard opens in its place. */
    public void hideBottomLayout(boolean showSoftInput) {
        // When the layout is already hidden, nothing happens, and the keyboard is not opened
        // either.
        if (bottomLayout.isShown()) {
            bottomLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    public void hideMoreLayout() {
        addLayout.setVisibility(View.GONE);
    }

    public void hideSoftInput() {
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Lets the message list fill the space again, once the keyboard or panel has settled. */
    public void unlockContentHeightDelayed() {
        // After 200 ms the keyboard or panel is taken as settled, and weight 1 lets the list take
        // the remaining space again.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
                params.weight = 1.0f;
                contentLayout.setLayoutParams(params);
            }
        }, 200);
    }

    /** Opens panel (closing other), or swaps it for the keyboard when it is already open. */
    private void togglePanel(LinearLayout panel, LinearLayout other) {
        // The panel is already open, so this tap swaps it for the keyboard.
        if (bottomLayout.isShown() && panel.isShown()) {
            lockContentHeight();
            hideBottomLayout(true);
            unlockContentHeightDelayed();
            return;
        }
        // The height is held only when the keyboard is what the panel replaces. Otherwise the list
        // simply resizes to the panel.
        if (!bottomLayout.isShown() && isSoftInputShown()) {
            lockContentHeight();
            showBottomLayout();
            unlockContentHeightDelayed();
        } else {
            showBottomLayout();
        }
        // Shown after the bottom layout, with the other panel hidden, so only one panel is ever
        // visible.
        panel.setVisibility(View.VISIBLE);
        other.setVisibility(View.GONE);
    }

    private void showBottomLayout() {
        // The keyboard is hidden before the panel shows, so the two never stand together.
        hideSoftInput();
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /** The text field back in place of the hold-to-talk button. */
    private void showTextInput() {
        audioButton.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
    }

    private void showSoftInput() {
        editText.requestFocus();
        // Posted so the request runs after the focus change has taken effect.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, 0);
            }
        });
    }

    /** Fixes the message list at its current height. */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        // The current height is read while weight still applies. With weight 0 this fixed height
        // then governs the layout.
        params.height = contentLayout.getHeight();
        params.weight = 0.0f;
        contentLayout.setLayoutParams(params);
    }

    /** The keyboard covers more than a fifth of the window's height. */
    private boolean isSoftInputShown() {
        Rect visible = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        // Example: a 2000 px root and a visible bottom at 1200 give 800 > 400, so the keyboard is
        // shown. A smaller strip, such as a navigation bar, stays under a fifth.
        return screenHeight - visible.bottom > screenHeight / 5;
    }
}
