/*
 * Shows a person's case examples as a list with images. The first argument keys a
 * personal-dynamics request, sent while the fragment's members are set up. The presenter's
 * callback builds the adapter from the example list. Tapping an example's image opens a
 * full-screen viewer over all the example images, starting at the one tapped.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.adapter.menu.CaseAdapter;
import com.open.job.jobopen.bean.dynamic.PersonalDynamicsBean;
import com.open.job.jobopen.iView.dynamic.PersonalDynamicsIView;
import com.open.job.jobopen.presenter.dynamic.PersonalDynamicsInfoPresenter;
import com.open.job.jobopen.view.activity.dynamic.LookBigPicActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CaseFragment extends BaseFragment implements PersonalDynamicsIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private CaseAdapter caseAdapter;

    private PersonalDynamicsInfoPresenter personalDynamicsPresenter;

    public CaseFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The request goes out in initAllMembersView, which BaseFragment calls before initView.
        personalDynamicsPresenter = new PersonalDynamicsInfoPresenter();
        personalDynamicsPresenter.attachView(this);
        personalDynamicsPresenter.getPersonalDynamics(mParam1);
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    public static CaseFragment newInstance(String param1, String param2) {
        CaseFragment fragment = new CaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_case;
    }

    @Override
    public void showPersonalDynamics(final PersonalDynamicsBean.RetvalueBean bean) {
        // A null result leaves the list empty, and no adapter is created.
        if (bean != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            caseAdapter = new CaseAdapter(getActivity(), bean.getExample());
            recyclerView.setAdapter(caseAdapter);

            caseAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int pos) {
                    // Only the image child is handled; clicks on other children do nothing.
                    switch (view.getId()) {
                        case R.id.ivImage:
                            List<String> strUri = new ArrayList<>();
                            // Collects every example's URL in list order, so the tapped item's pos
                            // also indexes its image. For example, tapping the third example sends
                            // pos 2, and the viewer opens on the third URL.
                            for (int i = 0; i < bean.getExample().size(); i++) {
                                strUri.add(bean.getExample().get(i).getUrl());
                            }
                            // The cast holds because strUri was created as an ArrayList; as an
                            // ArrayList it is Serializable, so putExtra accepts it, which a plain
                            // List would not be.
                            ArrayList<String> uri = (ArrayList<String>) strUri;
                            Intent intent = new Intent(getActivity(), LookBigPicActivity.class);
                            intent.putExtra("uri", uri);
                            intent.putExtra("pos", pos);
                            startActivity(intent);
                            break;
                    }
                }
            });
        }
    }
}
