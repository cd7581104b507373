/*
 * Shows a two-level tag filter: a vertical list of first-level tags and a three-column grid of the
 * tags under the selected one. The popup is its own OneTwoTagIView, and the constructor attaches
 * it to a OneTwoTagPresenter and requests the first level. showOneTag fills the list, selects its
 * first entry and requests that entry's tags; each later tap on the list selects the tapped entry
 * and requests again. showTwoTag rebuilds the grid, and a tap there passes the tag's id to the
 * IModeSelection listener.
 */
package com.open.job.jobopen.view.widget;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.ScreenOneTagAdapter;
import com.open.job.jobopen.adapter.menu.ScreenTwoTagAdapter;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.iView.menu.OneTwoTagIView;
import com.open.job.jobopen.presenter.menu.OneTwoTagPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ScreenPopup extends BasePopupWindow implements OneTwoTagIView {

    private RecyclerView recyclerViewOne, recyclerViewTwo;
    private ScreenOneTagAdapter oneTagAdapter;
    private ScreenTwoTagAdapter twoTagAdapter;
    private IModeSelection iModeSelection;
    private Activity activity;
    private OneTwoTagPresenter oneTwoTagPresenter;

    public ScreenPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        recyclerViewOne = (RecyclerView) findViewById(R.id.recyclerViewOne);
        recyclerViewTwo = (RecyclerView) findViewById(R.id.recyclerViewTwo);
        oneTwoTagPresenter = new OneTwoTagPresenter();
        oneTwoTagPresenter.attachView(this);
        // The second argument gives the level: 1 here with 0, and 2 later in showOneTag with a
        // first-level tag's id.
        oneTwoTagPresenter.getTag(0, 1);

    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_screen);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.llPopupScreen);
    }


    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    /**
     * The error, loading and toast callbacks have no effect on this popup.
     */
    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showOneTag(final List<OneTwoTagBena.RetvalueBean> list) {
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerViewOne.setLayoutManager(recyclerViewLayoutManager);
        oneTagAdapter = new ScreenOneTagAdapter(activity, list);
        recyclerViewOne.setAdapter(oneTagAdapter);
        // The list must not be empty, because list.get(0) throws otherwise. The first tag starts
        // selected and its second-level tags are requested straight away.
        oneTwoTagPresenter.getTag(list.get(0).getId(), 2);
        list.get(0).setSelect(true);
        oneTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Selection is exclusive: only the tapped index is set true, so tapping 2 in a
                    // list of four leaves entries 0, 1 and 3 false.
                    for (int j = 0; j < list.size(); j++) {
                        if (position == j) {
                            list.get(j).setSelect(true);
                        } else {
                            list.get(j).setSelect(false);
                        }
                    }
                    oneTagAdapter.notifyDataSetChanged();
                    oneTwoTagPresenter.getTag(list.get(position).getId(), 2);
                } else {
                    // Without network, both the selection and the grid stay as they were.
                    ToastUtils.show(activity.getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showTwoTag(final List<OneTwoTagBena.RetvalueBean> twoList) {
        // Each call sets a new adapter that replaces the grid's previous one, so only the latest
        // second-level list is shown and clickable.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerViewTwo.setLayoutManager(gridLayoutManager);
        twoTagAdapter = new ScreenTwoTagAdapter(activity, twoList);
        recyclerViewTwo.setAdapter(twoTagAdapter);
        twoTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tag's id is reported, not the grid position; the listener must already be
                // set.
                iModeSelection.getMode(twoList.get(position).getId());
            }
        });
    }

    public void setModeListener(IModeSelection iModeSelection) {
        this.iModeSelection = iModeSelection;
    }

    @Override
    public void showToast(String msg) {

    }

    public interface IModeSelection {
        void getMode(int mode);
    }
}
