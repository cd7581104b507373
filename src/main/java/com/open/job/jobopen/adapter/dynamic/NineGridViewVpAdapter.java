/*
 * Pages through a list of image sources in a ViewPager, one zoomable full-size image per page.
 * instantiateItem inflates a page, starts a Glide download of the image to a file, and when the
 * file is ready hides the loading overlay and feeds a stream of that file to the LargeImageView.
 * Taps and long presses on the image go to the listener given at construction, the long press with
 * the page's source string. Pages are attached to and detached from the container here, and the
 * page view itself serves as the page key.
 */
package com.open.job.jobopen.adapter.dynamic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.open.job.jobopen.R;
import com.open.job.jobopen.view.widget.InputStreamBitmapDecoderFactory;
import com.open.job.jobopen.view.widget.LargeImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class NineGridViewVpAdapter extends PagerAdapter {
    private Activity mContext;
    private List<String> mData;
    private boolean imgBigPicLocal;
    private boolean imgBigPicLocalCapacity;
    /**
     * Must be non-null: tap and long press call it directly.
     */
    private NineGridViewItemCLickListener nineGridViewItemCLickListener;
    public NineGridViewVpAdapter(Activity mContext, List<String> mData, NineGridViewItemCLickListener nineGridViewItemCLickListener) {
        this.mContext = mContext;
        this.mData = mData;
        this.nineGridViewItemCLickListener = nineGridViewItemCLickListener;
    }
    public NineGridViewVpAdapter(Activity mContext, List<String> mData, NineGridViewItemCLickListener nineGridViewItemCLickListener, boolean imgBigPicLocal, boolean imgBigPicLocalCapacity) {
        this.mContext = mContext;
        this.mData = mData;
        this.nineGridViewItemCLickListener = nineGridViewItemCLickListener;
        this.imgBigPicLocal = imgBigPicLocal;
        this.imgBigPicLocalCapacity = imgBigPicLocalCapacity;
    }
    @Override
    public int getCount() {
        // One page per entry, so mData must be non-null.
        return mData.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the inflated page view itself as the key object.
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.neighbour_big_pic_vp_item, null);
        LargeImageView largeImageView = (LargeImageView) view.findViewById(R.id.liv_big_pic_vp_item);
        RelativeLayout rlDialog = view.findViewById(R.id.rl_dialog);
        TextView tvLoadDialog = view.findViewById(R.id.tv_load_dialog);
        // downloadOnly delivers the fetched image as a File instead of a decoded bitmap, so
        // LargeImageView can decode it itself through the stream factory.
        Glide.with(mContext).load(mData.get(position))
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The overlay is hidden before the file is opened, so if opening throws,
                        // the overlay is already gone and the image is not made visible.
                        rlDialog.setVisibility(View.GONE);
                        try {
                            largeImageView.setImage(new InputStreamBitmapDecoderFactory(
                                    new FileInputStream(resource)));
                            largeImageView.setVisibility(View.VISIBLE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
        //设置一个点击回调。
        largeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nineGridViewItemCLickListener.ItemClick();
            }
        });
        largeImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // position is captured from instantiateItem, so the source reported is the one
                // this page was built for.
                nineGridViewItemCLickListener.ItemLongClick(mData.get(position));
                // Returning true consumes the long press.
                return true;
            }
        });
        // PagerAdapter leaves attaching pages to the adapter, so the page is added here and
        // removed again in destroyItem.
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }
    /**
     * Callbacks for the pager: ItemClick on a tap, ItemLongClick with the pressed image's source
     * string.
     */
    public interface NineGridViewItemCLickListener {
        void ItemClick();
        void ItemLongClick(String value);
    }
}
