/*
 * Shows the current user's published orders with status "1" in a paged, pull-to-refresh list where
 * at most one order can be selected at a time. initView registers for events and loads the first
 * page through initData. It wires pull-to-refresh to reload page 1 and load-more to initDataMore,
 * which appends the page held in the page counter. Both loaders parse the JSON "records" array
 * into RecordsBean rows: initData replaces the shared list and builds a fresh adapter, while
 * initDataMore appends into the same list the adapter already holds. Item checks update the
 * SelectOrder and SelectOrderType singletons and post OrderReceiveEvent, and an incoming
 * OrderSendEvent rebinds all rows.
 */
package com.open.job.jobopen.im;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.im.adapter.SendOrderAdapter;
import com.open.job.jobopen.im.imUtils.SelectOrder;
import com.open.job.jobopen.im.imUtils.SelectOrderType;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.view.event.OrderReceiveEvent;
import com.open.job.jobopen.view.event.OrderSendEvent;
import com.open.job.jobopen.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderSendFragment extends BaseFragment {

    /**
     * Bundle keys under which newInstance stores its two arguments and initAllMembersView reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private SendOrderAdapter adapter;
    /**
     * Next page number for initDataMore. It starts at 2 because initData always requests page 1,
     * is set back to 2 after each successful first-page load, and is incremented only after a
     * successful append, so a failed load-more asks for the same page again.
     */
    private int page = 2;
    private SmartRefreshLayout refresh;
    /**
     * Rows bound to the adapter; null until the first successful load, which the load-more
     * listener uses to choose between appending and loading page 1. initDataMore adds to this same
     * instance so the adapter sees the appended rows.
     */
    private List<MyOrderBean.RetvalueBean.RecordsBean> list;

    public OrderSendFragment() {

    }

    /**
     * Stores both strings in the fragment's argument Bundle so they survive re-creation of the
     * fragment; they are read back in initAllMembersView.
     */
    public static OrderSendFragment newInstance(String param1, String param2) {
        OrderSendFragment fragment = new OrderSendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_send_order;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // Needed so onOrder receives OrderSendEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        refresh = view.findViewById(R.id.rl_refresh);
        // The first page loads right away; the listeners set below only react to user gestures.
        initData(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(true);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Before any page has loaded there is nothing to append to, so a load-more gesture
                // falls back to loading page 1.
                if (list != null) {
                    initDataMore();
                } else {
                    initData(true);
                }
            }
        });
    }

    /**
     * Builds a vertical list with a new adapter over the given rows and an item-check handler that
     * keeps the selection to a single order.
     */
    private void initRecycler(List<MyOrderBean.RetvalueBean.RecordsBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With change animations off, rows don't flicker when notifyItemRangeChanged rebinds every
        // row after each check.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        adapter = new SendOrderAdapter(getActivity(), list);
        adapter.setOnItemCheckListener(new SendOrderAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(CheckBox checkBox, int position, int demandid) {
                // Tapping the selected order clears the selection, and tapping any other order
                // replaces it. For example, with 7 selected, tapping 9 leaves {9}, and tapping 9
                // again leaves the set empty.
                if (SelectOrder.getInstance().contains(demandid)) {
                    SelectOrder.getInstance().clear();
                    checkBox.setChecked(false);
                } else {
                    SelectOrder.getInstance().clear();
                    SelectOrder.getInstance().add(demandid);
                    // On a new selection the type singleton is reset to the single value 0; a
                    // deselect leaves it as it was.
                    SelectOrderType.getInstance().clear();
                    SelectOrderType.getInstance().add(0);
                    checkBox.setChecked(true);
                }
                // Only the tapped CheckBox was set directly, so every row is rebound to uncheck
                // the one that was selected before.
                adapter.notifyItemRangeChanged(0, list.size());
                // Tells OrderReceiveEvent subscribers that the shared selection changed.
                EventBus.getDefault().post(new OrderReceiveEvent());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requests page 1 (20 rows, status "1") for the user id stored in SpUtil, then replaces list
     * and rebuilds the adapter. refreshState is true when the call comes from a gesture rather
     * than the first load.
     */
    private void initData(boolean refreshState) {
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.myPushOrder)
                .paramKey("userid", "status", "page", "pagesize")
                .paramValue(SpUtil.getInstance(getActivity()).getString("user_id", ""), "1", "" + 1, 20 + "")
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        // Either gesture can route here, so both the refresh and load-more
                        // indicators are stopped before the response and the loading view covers
                        // the wait.
                        showLoading();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            // On any code other than "200" the server's errdes is shown, and list,
                            // adapter and page are left as they were.
                            if (code.equals("200")) {
                                // retvalue and records are read as strings and parsed again. A
                                // missing key throws JSONException, which is caught below and
                                // leaves the previous rows in place.
                                JSONObject retValue = new JSONObject(json.getString("retvalue"));
                                list = new ArrayList<>();
                                JSONArray records = new JSONArray(retValue.getString("records"));
                                for (int i = 0; i < records.length(); i++) {
                                    JSONObject jsonObj = new JSONObject(records.get(i).toString());
                                    // Argument order must match the RecordsBean constructor; the
                                    // literal false fills its boolean parameter for every row.
                                    MyOrderBean.RetvalueBean.RecordsBean bean = new MyOrderBean.RetvalueBean.RecordsBean(
                                            JsonParseUtil.getStr(jsonObj, "userimg"),
                                            JsonParseUtil.getDouble(jsonObj, "maxprice"),
                                            JsonParseUtil.getStr(jsonObj, "title"),
                                            JsonParseUtil.getInt(jsonObj, "memberstatus"),
                                            JsonParseUtil.getInt(jsonObj, "userid"),
                                            JsonParseUtil.getStr(jsonObj, "content"),
                                            JsonParseUtil.getInt(jsonObj, "demandid"),
                                            JsonParseUtil.getInt(jsonObj, "receiptuserid"),
                                            JsonParseUtil.getInt(jsonObj, "sts"),
                                            JsonParseUtil.getDouble(jsonObj, "minprice"),
                                            JsonParseUtil.getInt(jsonObj, "plstatus"),
                                            JsonParseUtil.getStr(jsonObj, "username"),
                                            JsonParseUtil.getInt(jsonObj, "status"),
                                            JsonParseUtil.getDouble(jsonObj, "ultimatelyprice"),
                                            false,
                                            JsonParseUtil.getInt(jsonObj, "identity")
                                    );
                                    list.add(bean);
                                }
                                // Every successful first-page load replaces the adapter, so rows
                                // appended from later pages are dropped.
                                initRecycler(list);
                                if (refreshState) {
                                    adapter.notifyDataSetChanged();
                                }
                                // The next load-more asks for page 2.
                                page = 2;
                            } else {
                                showToast(json.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged, and the list keeps whatever it showed
                            // before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // On a network failure the base error view is shown; list and page stay
                        // unchanged.
                        showErr();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Sends the same query as initData but with the current page number, and appends the result to
     * list.
     */
    private void initDataMore() {
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.myPushOrder)
                .paramKey("userid", "status", "page", "pagesize")
                .paramValue(SpUtil.getInstance(getActivity()).getString("user_id", ""), "1", page + "", 20 + "")
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {
                        // Unlike initData, this keeps the load-more indicator running until
                        // onComplete finishes it.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String code = json.getString("code");
                            if (code.equals("200")) {
                                JSONObject retValue = new JSONObject(json.getString("retvalue"));
                                // This local list shadows the field. Rows are gathered here first,
                                // so a parse error partway through leaves the shown list
                                // untouched.
                                List<MyOrderBean.RetvalueBean.RecordsBean> list = new ArrayList<>();
                                JSONArray records = new JSONArray(retValue.getString("records"));
                                for (int i = 0; i < records.length(); i++) {
                                    JSONObject jsonObj = new JSONObject(records.get(i).toString());
                                    MyOrderBean.RetvalueBean.RecordsBean bean = new MyOrderBean.RetvalueBean.RecordsBean(
                                            JsonParseUtil.getStr(jsonObj, "userimg"),
                                            JsonParseUtil.getDouble(jsonObj, "maxprice"),
                                            JsonParseUtil.getStr(jsonObj, "title"),
                                            JsonParseUtil.getInt(jsonObj, "memberstatus"),
                                            JsonParseUtil.getInt(jsonObj, "userid"),
                                            JsonParseUtil.getStr(jsonObj, "content"),
                                            JsonParseUtil.getInt(jsonObj, "demandid"),
                                            JsonParseUtil.getInt(jsonObj, "receiptuserid"),
                                            JsonParseUtil.getInt(jsonObj, "sts"),
                                            JsonParseUtil.getDouble(jsonObj, "minprice"),
                                            JsonParseUtil.getInt(jsonObj, "plstatus"),
                                            JsonParseUtil.getStr(jsonObj, "username"),
                                            JsonParseUtil.getInt(jsonObj, "status"),
                                            JsonParseUtil.getDouble(jsonObj, "ultimatelyprice"),
                                            false,
                                            JsonParseUtil.getInt(jsonObj, "identity")
                                    );
                                    list.add(bean);
                                }
                                // Adding to the field instance the adapter holds and then
                                // notifying the whole set makes the new rows appear.
                                OrderSendFragment.this.list.addAll(list);
                                adapter.notifyDataSetChanged();
                                // The page advances only after a successful response with code
                                // "200".
                                page++;
                            } else {
                                showToast(json.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        showErr();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // Ends the load-more indicator once the request is done.
                        refresh.finishLoadMore();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it touches the adapter. The guard covers events that
     * arrive before the first successful load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrder(OrderSendEvent event) {
        if (adapter != null && list != null) {
            adapter.notifyItemRangeChanged(0, list.size());
        }
    }

}
