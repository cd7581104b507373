/*
 * Shows the list delivered to showFollow and lets the user act on a row's status or open that
 * row's trend page. initView requests list "1" from FollowListPresenter. Tapping the status view
 * sends a request through CancelFollowPresenter, whose answer arrives in showFollowResult. That
 * method reloads the list and posts FansEvent and FollowCountEvent. FansFragment posts FollowEvent
 * after its own changes, and screen reloads this list when it arrives, so the two fragments follow
 * each other's changes.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.FollowAdapter;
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
 * Shares both view interfaces with FansFragment, but only showFollow and showFollowResult act
 * here; showFans and showDemand are empty.
 */
public class FollowFragment extends BaseFragment implements FollowIView,CancelFollowIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;

    private String mParam1;
    private String mParam2;

    private FollowListPresenter followListPresenter;
    private CancelFollowPresenter cancelFollowPresenter;
    /**
     * Rebuilt each time showFollow runs.
     */
    private FollowAdapter followAdapter;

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
        // "1" is this fragment's list selector; FansFragment asks the same presenter with "2".
        followListPresenter.getFollowList("1");
        cancelFollowPresenter=new CancelFollowPresenter();
        cancelFollowPresenter.attachView(this);
        // Paired with unregister in onPause; onResume registers again after a pause.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_follow;
    }

    public static FollowFragment newInstance(String param1, String param2) {
        FollowFragment fragment = new FollowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showFollow(final List<FollowBean.RetvalueBean> retvalue) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        followAdapter=new FollowAdapter(getActivity(),retvalue);
        recyclerView.setAdapter(followAdapter);
        followAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                switch (view.getId()){
                    case R.id.tvStatus:
                        // Offline taps only show a toast; nothing is sent.
                        if (Mutils.isNetworkAvailable()){
                            // Sends the row's toid with "1", the same arguments FansFragment sends
                            // from its status view.
                            cancelFollowPresenter.follow(retvalue.get(position).getToid(),"1");
                        }else{
                            ToastUtils.show(getResources().getString(R.string.no_network));
                        }

                        break;
                }
            }
        });

        followAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()){
                    Intent intent=new Intent(getActivity(), MyTrendActivity.class);
                    // The row's uid becomes the "id" extra as a string.
                    intent.putExtra("id",retvalue.get(position).getUid()+"");
                    // type is "2" only when that uid string equals the user_id stored in SpUtil,
                    // for example uid 7 against "7", and "1" otherwise.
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
    public void showFans(List<FansBean.RetvalueBean> retvalue) {

    }

    @Override
    public void showDemand(List<DemandBean.RetvalueBean> retvalue) {

    }

    @Override
    public void showFollowResult(String msg) {
        ToastUtils.show(msg);
        // The list is reloaded before the events are posted, so this fragment requests its own
        // refresh first.
        followListPresenter.getFollowList("1");
        // FansFragment reloads on FansEvent; FollowCountEvent goes to whatever subscribes to it.
        EventBus.getDefault().post(new FansEvent());
        EventBus.getDefault().post(new FollowCountEvent());
    }

    /**
     * Posted by FansFragment after its follow result; delivery on the main thread means the reload
     * starts on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screen(FollowEvent event) {
        followListPresenter.getFollowList("1");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips registering when initView has just registered, which happens on the first resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered in initView and again in onResume when a fragment resumes without a new view.
        EventBus.getDefault().unregister(this);
    }

}
