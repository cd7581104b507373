/*
 * Lists the demands the user follows, fetched with getFollowList("3"), and lets each one be opened
 * or unfollowed. initView attaches the fragment to a FollowListPresenter and a
 * CancelFollowPresenter and asks for the list once. There is no refresh gesture, so the list is
 * requested again only from showFollowResult. Of the three FollowIView list callbacks, only
 * showDemand draws anything. An unfollow goes through CancelFollowPresenter.follow, and its reply
 * shows the returned message and reloads the whole list.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.DemandAdapter;
import com.open.job.jobopen.bean.menu.DemandBean;
import com.open.job.jobopen.bean.menu.FansBean;
import com.open.job.jobopen.bean.menu.FollowBean;
import com.open.job.jobopen.iView.menu.CancelFollowIView;
import com.open.job.jobopen.iView.menu.FollowIView;
import com.open.job.jobopen.presenter.menu.CancelFollowPresenter;
import com.open.job.jobopen.presenter.menu.FollowListPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;

import java.util.List;

/**
 * 关注的需求列表
 */
public class DemandFragment extends BaseFragment implements FollowIView,CancelFollowIView {
    /**
     * Bundle keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private FollowListPresenter followListPresenter;
    private CancelFollowPresenter cancelFollowPresenter;
    private RecyclerView recyclerView;
    private DemandAdapter demandAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // The recycler view is found before the request is sent, so showDemand has a target when
        // the answer comes.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        //关注的需求
        followListPresenter = new FollowListPresenter();
        followListPresenter.attachView(this);
        followListPresenter.getFollowList("3");
        //取消关注
        cancelFollowPresenter = new CancelFollowPresenter();
        cancelFollowPresenter.attachView(this);
    }

    public static DemandFragment newInstance(String param1, String param2) {
        DemandFragment fragment = new DemandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The follow list is not shown on this screen, and the empty body ignores it.
     */
    @Override
    public void showFollow(List<FollowBean.RetvalueBean> followlist) {

    }

    /**
     * The fans list is also ignored here.
     */
    @Override
    public void showFans(List<FansBean.RetvalueBean> followlist) {

    }

    @Override
    public void showDemand(final List<DemandBean.RetvalueBean> demandBeanList) {
        // Each call replaces the layout manager and the adapter. The listeners below close over
        // demandBeanList, so a position indexes the list that the adapter shows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        demandAdapter = new DemandAdapter(getActivity(), demandBeanList);
        recyclerView.setAdapter(demandAdapter);
        demandAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                // Only tvStatus is handled, and any other child view does nothing.
                switch (view.getId()){
                    case R.id.tvStatus:
                        // When offline, a no_network toast is shown. Online, the item's id is
                        // passed with "2" to CancelFollowPresenter.follow, whose reply comes back
                        // in showFollowResult.
                        if (Mutils.isNetworkAvailable())
                            cancelFollowPresenter.follow(demandBeanList.get(position).getId(), "2");
                        else
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        break;
                }
            }
        });
        demandAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(),DemandDetailActivity.class);
                    // Items in this list expose the id through getId rather than getDemandid, but
                    // the extra key is still demandid.
                    intent.putExtra("demandid", demandBeanList.get(position).getId());
                    startActivity(intent);
                } else
                    ToastUtils.show(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    public void showFollowResult(String msg) {
        // Shows the message the presenter passed in, then requests the list with the same "3" as
        // initView, so showDemand redraws it with a new adapter.
        ToastUtils.show(msg);
        followListPresenter.getFollowList("3");
    }
}
