/*
 * Shows a person's profile text. newInstance stores two strings as arguments, and during view
 * creation the first one is passed to the presenter's personal-dynamics request. The presenter's
 * callback, showPersonalDynamics, then either fills the text view or shows the no-data layout.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.dynamic.PersonalDynamicsBean;
import com.open.job.jobopen.iView.dynamic.PersonalDynamicsIView;
import com.open.job.jobopen.presenter.dynamic.PersonalDynamicsInfoPresenter;
import com.open.job.jobopen.view.fragment.base.BaseFragment;

public class BriefIntroductionFragment extends BaseFragment implements PersonalDynamicsIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;


    private PersonalDynamicsInfoPresenter personalDynamicsPresenter;

    private TextView tvBriefIntroduction;
    private RelativeLayout llNoData;

    public BriefIntroductionFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are absent when the fragment is built with the plain constructor instead of
        // newInstance; both params then stay null, and null is sent as the request key.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        personalDynamicsPresenter = new PersonalDynamicsInfoPresenter();
        // The view is attached before the request so the presenter has a target for its result.
        personalDynamicsPresenter.attachView(this);
        personalDynamicsPresenter.getPersonalDynamics(mParam1);
    }

    @Override
    protected void initView(View view) {
        tvBriefIntroduction = view.findViewById(R.id.tvBriefIntroduction);
        llNoData = view.findViewById(R.id.llNoData);
    }

    /**
     * Use this factory: arguments set through setArguments come back when the framework recreates
     * the fragment through the empty constructor.
     */
    public static BriefIntroductionFragment newInstance(String param1, String param2) {
        BriefIntroductionFragment fragment = new BriefIntroductionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_brief_introduction;
    }

    /**
     * A null profile or an empty string shows the no-data
     * layout instead of the text.
     */
    @Override
    public void showPersonalDynamics(PersonalDynamicsBean.RetvalueBean bean) {
        if (bean.getProfile() == null || bean.getProfile().equals("")) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            // Hiding the no-data layout here also clears it when a non-empty profile arrives after
            // an empty one.
            llNoData.setVisibility(View.GONE);
            tvBriefIntroduction.setText(bean.getProfile());
        }
    }
}
