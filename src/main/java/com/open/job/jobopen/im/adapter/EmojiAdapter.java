/*
 * Fills each emoji grid cell from an EmojiBean using the im_item_emoji layout. An item whose id is
 * 0 is drawn as the delete key with an icon background, and every other item is drawn as text.
 */
package com.open.job.jobopen.im.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.open.job.jobopen.R;
import com.open.job.jobopen.im.bean.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {
    public EmojiAdapter(List<EmojiBean> data, int xAxis, int yAxis) {
        super(R.layout.im_item_emoji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        if (item.getId() == 0) {
            helper.setBackgroundRes(R.id.et_emoji, R.mipmap.rc_icon_emoji_delete);
        } else {
            // The text for the cell is taken from the item's getUnicodeInt value.
            helper.setText(R.id.et_emoji, item.getUnicodeInt());
        }
    }
}
