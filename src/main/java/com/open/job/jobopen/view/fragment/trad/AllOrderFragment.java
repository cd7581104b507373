/*
 * Lists all orders in a pageable, pull-to-refresh list and filters them in two ways: a live text
 * search and a side drawer with a publish date, a radio choice that decides whether the user's
 * city id is sent, two-level tag grids, a price range and a day range. initView attaches this
 * fragment to three presenters, requests the first order page and the first-level tags, then wires
 * listeners; list data arrives through showAllOrder, showOneTag and showTwoTag. The drawer
 * controls only write to state such as type, oneId, twoId and tvDate. tvSubmit reads all of it
 * into one ScreenOrder call, and resetMenu restores the defaults. The host activity must be
 * TradingHallActivity, whose ivAdd button is hidden while the drawer is open.
 */
package com.open.job.jobopen.view.fragment.trad;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.open.job.jobopen.R;
import com.open.job.jobopen.adapter.AllOrderAdapter;
import com.open.job.jobopen.adapter.OneTagAdapter;
import com.open.job.jobopen.adapter.TwoTagAdapter;
import com.open.job.jobopen.adapter.base.BaseAdapter;
import com.open.job.jobopen.bean.menu.AllOrderBean;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.iView.menu.AllOrderIView;
import com.open.job.jobopen.iView.menu.OneTwoTagIView;
import com.open.job.jobopen.presenter.menu.AllOrderPresenter;
import com.open.job.jobopen.presenter.menu.AllOrderSearchPresenter;
import com.open.job.jobopen.presenter.menu.OneTwoTagPresenter;
import com.open.job.jobopen.utils.DateUtils;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.Menu.DemandDetailActivity;
import com.open.job.jobopen.view.activity.Menu.TradingHallActivity;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AllOrderFragment extends BaseFragment implements AllOrderIView, OneTwoTagIView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;

    public AllOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AllOrderFragment.
     */
    public static AllOrderFragment newInstance(String param1, String param2) {
        AllOrderFragment fragment = new AllOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_all_order;
    }

    private AllOrderPresenter allOrderPresenter;
    private AllOrderAdapter allOrderAdapter;
    private SmartRefreshLayout rl_refresh;
    private EditText etSearch;
    private LinearLayout llScreen;
    public DrawerLayout drawerLayout;
    private RelativeLayout rlScreen;
    private AllOrderSearchPresenter allOrderSearchPresenter;
    private RelativeLayout rlDate, rlOneTag;
    private TextView tvDate, tvOneTag;
    private RecyclerView recyclerViewOne, recyclerViewTwo;
    private LinearLayout llOne, llTwo;
    private TextView tvReset, tvSubmit;
    private RadioGroup mRg;
    private ImageView ivtbIconOne, ivtbIconTwo;
    private OneTagAdapter oneTagAdapter;
    private TwoTagAdapter twoTagAdapter;
    private OneTwoTagPresenter oneTwoTagPresenter;
    /**
     * Selected first- and second-level tag ids; 0 means none picked, and tvSubmit sends it as "0".
     */
    private int oneId, twoId;
    private EditText etMinPrice;
    private EditText etMaxPrice;
    private EditText etStartDay;
    private EditText etEndDay;
    /**
     * Mirrors the radio group: rbO gives "0", rb1 gives "1" and rb2 gives "2". "0" is the default
     * that resetMenu restores, and it makes tvSubmit send an empty city id.
     */
    private String type = "0";
    private ImageView ivAdd;
    private View viewImage1;
    private View viewImage2;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // The cast throws ClassCastException if any other activity hosts this fragment; ivAdd
        // belongs to the activity's layout, not to this fragment's.
        ivAdd = ((TradingHallActivity)getActivity()).findViewById(R.id.ivAdd);
        recyclerView = view.findViewById(R.id.recyclerView);
        llScreen = view.findViewById(R.id.llScreen);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        etSearch = view.findViewById(R.id.etSearch);
        drawerLayout = view.findViewById(R.id.main_drawer_layout);
        rlScreen = view.findViewById(R.id.rlScreen);
        rlDate = view.findViewById(R.id.rlDate);
        tvDate = view.findViewById(R.id.tvDate);
        llOne = view.findViewById(R.id.llOne);
        viewImage1 = view.findViewById(R.id.viewImage1);
        ivtbIconOne = view.findViewById(R.id.ivtbIconOne);
        mRg = view.findViewById(R.id.mRg);
        rlOneTag = view.findViewById(R.id.rlOneTag);
        recyclerViewOne = view.findViewById(R.id.recyclerViewOne);
        llTwo = view.findViewById(R.id.llTwo);

        ivtbIconTwo = view.findViewById(R.id.ivtbIconTwo);
        ivtbIconTwo = view.findViewById(R.id.ivtbIconTwo);
        tvOneTag = view.findViewById(R.id.tvOneTag);
        viewImage2 = view.findViewById(R.id.viewImage2);
        recyclerViewTwo = view.findViewById(R.id.recyclerViewTwo);
        etMinPrice = view.findViewById(R.id.etMinPrice);
        etMaxPrice = view.findViewById(R.id.etMaxPrice);
        etStartDay = view.findViewById(R.id.etStartDay);
        etEndDay = view.findViewById(R.id.etEndDay);
        tvReset = view.findViewById(R.id.tvReset);
        tvSubmit = view.findViewById(R.id.tvSubmit);
        allOrderPresenter = new AllOrderPresenter();
        allOrderPresenter.attachView(this);
        // The first page is requested with false; only pull-to-refresh passes true.
        allOrderPresenter.getAllOrder(false);

        allOrderSearchPresenter = new AllOrderSearchPresenter();
        allOrderSearchPresenter.attachView(this);

        oneTwoTagPresenter = new OneTwoTagPresenter();
        oneTwoTagPresenter.attachView(this);
        // Loads the first-level tag grid with 0 and 1; a tag click later calls getTag with that
        // tag's id and 2.
        oneTwoTagPresenter.getTag(0, 1);

        initListeners();
    }

    private void initListeners() {
        // Unlocked mode lets the drawer also open and close by swipe, not only through llScreen.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);//非锁定
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts a search on every edit, including each keystroke and clearing the field,
                // which sends an empty string. The drawer filters are not included in this call.
                allOrderSearchPresenter.allOrderSearch(etSearch.getText().toString().trim());
            }
        });
        llScreen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closing through llScreen also resets the form and discards unsubmitted choices.
                // Closing by swipe only restores ivAdd and keeps them.
                if (drawerLayout.isDrawerOpen(rlScreen)) {
                    drawerLayout.closeDrawer(rlScreen);
                    resetMenu();
                } else {
                    drawerLayout.openDrawer(rlScreen);
                }
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                ivAdd.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                ivAdd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                allOrderPresenter.getAllOrder(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                allOrderPresenter.getAllOrderMore();
            }
        });
        rlDate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTime();
            }
        });
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // resetMenu's clearCheck reports checkedId -1, which matches no case, so type
                // keeps the "0" that resetMenu set.
                switch (checkedId) {
                    case R.id.rb1:
                        type = "1";
                        break;
                    case R.id.rb2:
                        type = "2";
                        break;
                    case R.id.rbO:
                        type = "0";
                        break;
                }
            }
        });
        rlOneTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the chosen first-level header goes back to the first-level grid and
                // clears both ids. A stale second-level id therefore cannot be submitted with a
                // newly picked first-level one.
                llOne.setVisibility(View.VISIBLE);
                llTwo.setVisibility(View.GONE);
                oneId = 0;
                twoId = 0;
            }
        });
        tvReset.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                resetMenu();
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The placeholder text means no date was picked, and it is sent as an empty
                    // string. A date chosen in showTime is sent exactly as displayed.
                    String date = tvDate.getText().toString().trim().equals("请选择发布时间") ? "" : tvDate.getText().toString().trim();
                    // Example: with rb1 checked, type is "1", so the city id saved under
                    // user_city_id in SpUtil is sent, or empty if none is saved. With rbO or
                    // nothing checked, type is "0" and the city id is empty.
                    String cityId = type.equals("0") ? "" : SpUtil.getInstance(getActivity()).getString("user_city_id", "");
                    // Tag ids are sent as strings, so oneId 0 becomes "0". Price and day fields go
                    // as trimmed text, empty when blank, and the first argument is always empty
                    // here.
                    allOrderSearchPresenter.ScreenOrder("", date, cityId, String.valueOf(oneId), String.valueOf(twoId), etMinPrice.getText().toString().trim()
                            , etMaxPrice.getText().toString().trim(), etStartDay.getText().toString().trim(), etEndDay.getText().toString().trim(),type);
                    // Every value was already read into the call above before resetMenu clears the
                    // form, so resetting does not change this request.
                    drawerLayout.closeDrawer(rlScreen);
                    resetMenu();
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Restores every drawer control to its default: the placeholder date, type "0" with no radio
     * checked, the first-level grid shown with both tag ids 0, and empty price and day fields. The
     * search text is left as it is.
     */
    private void resetMenu() {
        tvDate.setText("请选择发布时间");
        type = "0";
        mRg.clearCheck();
        llOne.setVisibility(View.VISIBLE);
        llTwo.setVisibility(View.GONE);
        oneId = 0;
        twoId = 0;
        etMinPrice.setText("");
        etMaxPrice.setText("");
        etStartDay.setText("");
        etEndDay.setText("");
    }

    @Override
    public void showAllOrder(final List<AllOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        allOrderAdapter = new AllOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(allOrderAdapter);
        allOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), DemandDetailActivity.class);
                    // The demand id is passed as getDemandid returns it under the key "demandid",
                    // without String conversion; offline only a toast is shown.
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
        // Needs the adapter created by showAllOrder; it redraws rows in place without rebinding
        // the click listener.
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends both indicators, so one callback covers both pull-to-refresh and load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    private void showTime() {
        // Offers year-month-day wheels from epoch 0 up to the limit from
        // DateUtils.convertDateToLong, starting at the current time. The chosen millis are
        // formatted by Mutils.getDate into tvDate, which tvSubmit later reads.
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String time = Mutils.getDate(millseconds);
                        tvDate.setText(time);
                    }
                })
                .setThemeColor(getResources().getColor(R.color.color_6d))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_6d))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setWheelItemTextSize(13)
                .setTitleStringId("发布时间")
                .setCyclic(false)
                .setMinMillseconds(0)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(DateUtils.convertDateToLong("2050-1-1"))
                .build();
        mDialogYearMonthDay.show(getFragmentManager(), "hours_mins");
    }

    @Override
    public void showOneTag(final List<OneTwoTagBena.RetvalueBean> list) {
        // Three-column grid with nested scrolling turned off, so it leaves scrolling to its
        // parent.
        GridLayoutManager paymentMethodLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerViewOne.setLayoutManager(paymentMethodLayoutManager);
        oneTagAdapter = new OneTagAdapter(getActivity(), list);
        recyclerViewOne.setAdapter(oneTagAdapter);
        recyclerViewOne.setNestedScrollingEnabled(false);
        oneTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Needs network because picking a first-level tag requests its second-level tags;
                // offline the panel stays as it is and oneId is not set.
                if (Mutils.isNetworkAvailable()) {
                    oneId = list.get(position).getId();
                    llOne.setVisibility(View.GONE);
                    llTwo.setVisibility(View.VISIBLE);
                    tvOneTag.setText(list.get(position).getClassname());
                    // Swaps llOne for llTwo and labels tvOneTag before calling getTag with the
                    // picked id and 2.
                    oneTwoTagPresenter.getTag(list.get(position).getId(), 2);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void showTwoTag(final List<OneTwoTagBena.RetvalueBean> list) {
        GridLayoutManager paymentMethodLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerViewTwo.setLayoutManager(paymentMethodLayoutManager);
        twoTagAdapter = new TwoTagAdapter(getActivity(), list);
        recyclerViewTwo.setAdapter(twoTagAdapter);
        recyclerViewTwo.setNestedScrollingEnabled(false);
        twoTagAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // No network check here, because picking a second-level tag only sets twoId and
                // marks it locally.
                twoId = list.get(position).getId();
                // Keeps a single selection. For example, tapping position 2 of four tags marks
                // item 2 true and items 0, 1 and 3 false, and the full redraw then shows only one
                // highlight.
                for (int i = 0; i < list.size(); i++) {
                    if (position == i) {
                        list.get(i).setSelect(true);
                    } else {
                        list.get(i).setSelect(false);
                    }
                }
                twoTagAdapter.notifyDataSetChanged();
            }
        });
    }

}
