/*
 * Shows one page of invitation records, requested with the code "2", with no refresh or paging.
 * initView attaches an InvitationRecordPresenter and makes the request. The presenter delivers the
 * list to showInvitationRecord, which binds it through GetMemberAdapter. The sibling invitation
 * fragments share this presenter and layout and differ only in the code and adapter they use.
 */
package com.open.job.jobopen.view.fragment.menu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.menu.GetMemberAdapter;
import com.open.job.jobopen.bean.InvitationRecordBean;
import com.open.job.jobopen.iView.menu.InvitationRecordIView;
import com.open.job.jobopen.presenter.menu.InvitationRecordPresenter;
import com.open.job.jobopen.view.fragment.base.BaseFragment;

import java.util.List;

public class GetMemberFragment extends BaseFragment implements InvitationRecordIView {


    private RecyclerView recyclerView;
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private InvitationRecordPresenter presenter;
    private GetMemberAdapter getMemberAdapter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Both params stay null unless the fragment was created through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        presenter = new InvitationRecordPresenter();
        // Attaching first gives the presenter a view to call back into. The string passed is the
        // only thing that sets this request apart from its siblings' requests.
        presenter.attachView(this);
        presenter.getInvitationRecord("2");
    }
    /**
     * Stores the arguments in a Bundle so Android can restore them when it recreates the fragment.
     */
    public static GetMemberFragment newInstance(String param1, String param2) {
        GetMemberFragment fragment = new GetMemberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showInvitationRecord(final List<InvitationRecordBean.RetvalueBean> list) {
        // Each call installs a new layout manager and adapter, replacing any list shown before.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        getMemberAdapter = new GetMemberAdapter(getActivity(),list);
        recyclerView.setAdapter(getMemberAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_case;
    }
}
