/*
 * Shows the list delivered to showFans and lets the user follow a row or open that row's trend
 * page. initView requests list "2" through FollowListPresenter. Tapping the status view sends a
 * follow request through CancelFollowPresenter. showFollowResult then reloads the list and posts
 * FollowEvent and FollowCountEvent on EventBus. FollowFragment reloads on FollowEvent and posts
 * FansEvent after its own changes, which this fragment handles in screen, so the two lists reload
 * after a change made in either.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.FansAdapter;
import com.open.job.jobopen.bean.menu.DemandBean;
import com.open.job.jobopen.bean.menu.FansBean;
import com.open.job.jobopen.bean.menu.FollowBean;
import com.open.job.jobopen.iView.menu.CancelFollowIView;
import com.open.job.jobopen.iView.menu.FollowIView;
import com.open.job.jobopen.presenter.menu.CancelFollowPresenter;
import com.open.job.jobopen.presenter.menu.FollowListPresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.dynamic.MyTrendActivity;
import com.open.job.jobopen.view.event.FansEvent;
import com.open.job.jobopen.view.event.FollowCountEvent;
import com.open.job.jobopen.view.event.FollowEvent;
import com.open.job.jobopen.view.fragment.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenters' view interfaces; here only showFans and showFollowResult do
 * anything, and showFollow and showDemand are left empty.
 */
public class FansFragment extends BaseFragment implements FollowIView,CancelFollowIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;

    private String mParam1;
    private String mParam2;

    private FollowListPresenter followListPresenter;
    private CancelFollowPresenter cancelFollowPresenter;
    /**
     * Replaced by a new adapter on every showFans call.
     */
    private FansAdapter fansAdapter;


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView=view.findViewById(R.id.recyclerView);
        followListPresenter=new FollowListPresenter();
        followListPresenter.attachView(this);
        // This fragment asks with "2", while FollowFragment passes "1" to the same call and fills
        // showFollow instead.
        followListPresenter.getFollowList("2");
        cancelFollowPresenter=new CancelFollowPresenter();
        cancelFollowPresenter.attachView(this);
        // Registration comes after both presenters exist, so a FansEvent handled in screen always
        // finds followListPresenter set.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }

    public static FansFragment newInstance(String param1, String param2) {
        FansFragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFollow(List<FollowBean.RetvalueBean> retvalue) {

    }

    @Override
    public void showFans(final List<FansBean.RetvalueBean> retvalue) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        fansAdapter=new FansAdapter(getActivity(),retvalue);
        recyclerView.setAdapter(fansAdapter);
        fansAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()){
                    case R.id.tvStatus:
                        // With no network only a toast is shown and no request is sent.
                        if (Mutils.isNetworkAvailable()){
                            // Sends the row's toid with "1"; the outcome comes back in
                            // showFollowResult.
                            cancelFollowPresenter.follow(retvalue.get(position).getToid(),"1");
                        }else{
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }
                        break;
                }
            }
        });

        fansAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()){
                    Intent intent=new Intent(getActivity(), MyTrendActivity.class);
                    // The row's uid is sent as a string under "id".
                    intent.putExtra("id",retvalue.get(position).getUid()+"");
                    // Example: a uid of 52 with a stored user_id of "52" sends type "2"; any other
                    // stored value sends "1".
                    if (String.valueOf(retvalue.get(position).getUid()).equals(SpUtil.getInstance(getActivity()).getString("user_id",""))){
                        intent.putExtra("type","2");
                    }else{
                        intent.putExtra("type","1");
                    }
                    startActivity(intent);
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showDemand(List<DemandBean.RetvalueBean> retvalue) {

    }

    @Override
    public void showFollowResult(String msg) {
        // Reloads this list after the change, then posts FollowEvent so FollowFragment reloads
        // too, and FollowCountEvent for its subscribers.
        ToastUtils.show(msg);  followListPresenter.getFollowList("2");
        EventBus.getDefault().post(new FollowEvent());
        EventBus.getDefault().post(new FollowCountEvent());
    }

    /**
     * MAIN delivery runs the reload request on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screen(FansEvent event) {
        followListPresenter.getFollowList("2");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard stops the first resume, which comes right after initView has already
        // registered, from registering a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering happens in onPause; onResume registers again, so events resume after a
        // pause without a new view.
        EventBus.getDefault().unregister(this);
    }
}
