/*
 * Shows a searchable list of success cases with pull-to-refresh and load-more, reusing the
 * fragment_all_order layout with its screening bar hidden. initView finds the views, attaches a
 * SuccessCasePresenter to this fragment and asks it for the first list. The presenter answers
 * through the SuccessCaseIView callbacks showAllOrder, notifyAdapter and stopRefresh. Typing in
 * the search box, pulling down and scrolling to the end each start a different presenter request.
 * Tapping a row opens DemandDetailActivity for that case's demand id.
 */
package com.open.job.jobopen.view.fragment.trad;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.SuccessCaseAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.SuccessCaseBean;
import com.open.job.jobopen.iView.menu.SuccessCaseIView;
import com.open.job.jobopen.presenter.menu.SuccessCasePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SuccessCaseFragment extends BaseFragment implements SuccessCaseIView {

    /**
     * Bundle keys that newInstance writes and initAllMembersView reads back, so the two must stay
     * in step.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private LinearLayout llScreen;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private EditText etSearch;
    private SuccessCasePresenter successCasePresenter;
    private SuccessCaseAdapter successCaseAdapter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are null when the fragment was built without newInstance, and then both
        // parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        llScreen = view.findViewById(R.id.llScreen);
        // The layout is shared with the order list, and its screening row is hidden because this
        // screen does not use it.
        llScreen.setVisibility(View.GONE);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        etSearch = view.findViewById(R.id.etSearch);

        successCasePresenter = new SuccessCasePresenter();
        // The view must be attached before the first request, because the presenter reports its
        // results back through this fragment.
        successCasePresenter.attachView(this);
        // The initial load passes false, while pull-to-refresh passes true.
        successCasePresenter.getSuccessCase(false);
        initListeners();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_all_order;
    }


    /**
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SuccessCaseFragment.
     */
    public static SuccessCaseFragment newInstance(String param1, String param2) {
        SuccessCaseFragment fragment = new SuccessCaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (Mutils.isNetworkAvailable()) {
                    // afterTextChanged runs on every edit, and the text is trimmed first. For
                    // example, "  abc " searches for "abc", while "   " or a cleared box reloads
                    // the unfiltered list with false.
                    if (etSearch.getText().toString().trim().equals("")) {
                        successCasePresenter.getSuccessCase(false);
                    } else {
                        successCasePresenter.getSuccessCaseSearch(etSearch.getText().toString().trim());
                    }
                } else {
                    // When offline, no request is sent and only a toast is shown.
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down reloads the list with true, whereas the first load and a cleared
                // search pass false.
                successCasePresenter.getSuccessCase(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                successCasePresenter.getSuccessCaseMore();
            }
        });
    }

    @Override
    public void showAllOrder(final List<SuccessCaseBean.RetvalueBean.RecordsBean> list) {
        // Each result replaces the layout manager and adapter with new ones built on the given
        // list. Later updates to that same list are shown through notifyAdapter.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        successCaseAdapter = new SuccessCaseAdapter(getActivity(), list);
        recyclerView.setAdapter(successCaseAdapter);
        successCaseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);
                    // The click handler reads from the list captured when this adapter was
                    // created, so a position always refers to that list.
                    intent.putExtra("demandid", list.get(position).getDemandid());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // This must only run after showAllOrder has created the adapter, because before that
        // successCaseAdapter is null.
        successCaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both the refresh and the load-more indicators are stopped, so one callback covers either
        // gesture.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
