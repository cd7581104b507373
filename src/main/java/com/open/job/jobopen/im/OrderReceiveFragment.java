/*
 * Shows a pageable, checkable list of orders fetched from the myReceiveOrder endpoint for the
 * stored user id, with status "3" and 20 records per page. initView registers with EventBus and
 * loads page 1. Pull-to-refresh reloads page 1 and builds a new adapter, while load-more fetches
 * the page held in page and appends it to the shared list. Checking a row makes it the only entry
 * of SelectOrder, puts type 1 in SelectOrderType and posts OrderSendEvent; an OrderReceiveEvent
 * just rebinds rows. The registration is released in onDestroy.
 */
package com.open.job.jobopen.im;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.MyOrderBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.im.adapter.ReceiveOrderAdapter;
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

public class OrderReceiveFragment extends  BaseFragment {


    /**
     * Bundle keys written by newInstance and read back in initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ReceiveOrderAdapter adapter;
    /**
     * Null until the first load parses. Each full load swaps in a new list and builds a new
     * adapter over it, while load-more appends in place, so the adapter and the list it holds come
     * from the same full load.
     */
    private List<MyOrderBean.RetvalueBean.RecordsBean > list;

    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Next page for load-more. Page 1 always comes from initData, so this starts at 2, is reset to
     * 2 after each full load and rises by one after each successful append. After the first load
     * it is 2; one load-more fetches page 2 and leaves it at 3.
     */
    private int page=2;
    private SmartRefreshLayout refresh;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1= getArguments().getString(ARG_PARAM1);
            mParam2= getArguments().getString(ARG_PARAM2);
        }

    }
    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroy; registration is what lets onOrder receive
        // OrderReceiveEvent.
        EventBus.getDefault().register(this);
        recyclerView=view.findViewById(R.id.recyclerView);
        refresh = view.findViewById(R.id.rl_refresh);
        // false, because initRecycler creates a brand-new adapter and no extra notify is needed.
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
                // Appending needs an existing list, so until a full load has produced one,
                // load-more falls back to loading page 1.
                if (list!=null){
                    initDataMore();
                }else {
                    initData(true);
                }

            }
        });

    }
    /**
     * Builds a fresh layout manager and adapter over the given list and installs them, replacing
     * any adapter from a previous load.
     */
    private void initRecycler( List< MyOrderBean.RetvalueBean.RecordsBean >list) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        adapter=new ReceiveOrderAdapter(getActivity(),list);
        adapter.setOnItemCheckListener(new ReceiveOrderAdapter.OnItemCheckListener() {
            @Override
            public void onItemCheck(CheckBox checkBox, int item, int itemList) {
                // Tapping the selected order clears the checkbox and SelectOrder.
                if (SelectOrder.getInstance().contains(itemList)){
                    SelectOrder.getInstance().clear();
                    checkBox.setChecked(false);
                }else {
                    // Selecting replaces any earlier choice in both singletons, so each holds
                    // exactly one entry, which is what CopyOrderActivity's send button checks for.
                    // Unchecking clears only SelectOrder and leaves the type in place, and send
                    // then refuses because SelectOrder is empty.
                    SelectOrder.getInstance().clear();
                    SelectOrder.getInstance().add(itemList);
                    SelectOrderType.getInstance().clear();
                    SelectOrderType.getInstance().add(1);
                    checkBox.setChecked(true);
                }
                // Rebinds every row, not just the tapped one. list here is the parameter the
                // adapter was built on, the same object as the field.
                adapter.notifyItemRangeChanged(0, list.size());
                // This fragment itself subscribes only to OrderReceiveEvent, so the OrderSendEvent
                // posted here is for other subscribers.
                EventBus.getDefault().post(new OrderSendEvent());
            }
        });
        recyclerView.setAdapter(adapter);
    }
    public OrderReceiveFragment() {
        // Required empty public constructor
    }

    /**
     * Parameters go into the arguments Bundle, which Android keeps across fragment recreation, and
     * are read in initAllMembersView.
     */
    public static OrderReceiveFragment newInstance(String param1, String param2) {
        OrderReceiveFragment fragment = new OrderReceiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses fragment_send_order, so that layout must contain the recyclerView and rl_refresh ids
     * looked up in initView.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_send_order;
    }
    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Fetches page 1 for the stored user_id, using an empty string if none is saved. flag is true
     * for pull-to-refresh and for the load-more fallback, and false for the first load from
     * initView.
     */
    private void initData(boolean flag) {
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.myReceiveOrder)
                .paramKey("userid","status","page","pagesize")
                .paramValue(SpUtil.getInstance(getActivity()).getString("user_id",""),"3","1","20")
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("yxn",response);
                        try {
                            JSONObject object=new JSONObject(response);
                            // A missing code, retvalue or records key throws JSONException and
                            // goes to the catch below. A code other than 200 shows the server's
                            // errdes.
                            if (object.getString("code").equals("200")){
                                // getString returns a nested object as JSON text, which is parsed
                                // again here. The records are handled the same way, one element at
                                // a time.
                                JSONObject jsonObject1=new JSONObject(object.getString("retvalue"));
                                list=new ArrayList<>();
                                JSONArray jsonArray=new JSONArray(jsonObject1.getString("records"));
                                for (int i = 0; i <jsonArray.length() ; i++) {
                                    JSONObject json =new JSONObject(jsonArray.get(i)+"");
                                    // Fields are read one by one through JsonParseUtil, and every
                                    // record gets the literal false in the same constructor slot.
                                    MyOrderBean.RetvalueBean.RecordsBean recordMyOrder=
                                            new MyOrderBean. RetvalueBean. RecordsBean(
                                                    JsonParseUtil.getStr(json,"userimg"),
                                                    JsonParseUtil.getDouble(json, "maxprice"),
                                                    JsonParseUtil.getStr(json, "title"),
                                                    JsonParseUtil.getInt(json,"memberstatus"),
                                                    JsonParseUtil.getInt(json, "userid"),
                                                    JsonParseUtil.getStr(json, "content"),
                                                    JsonParseUtil.getInt(json, "demandid"),
                                                    JsonParseUtil.getInt(json, "receiptuserid"),
                                                    JsonParseUtil.getInt(json, "sts"),
                                                    JsonParseUtil.getDouble(json, "minprice"),
                                                    JsonParseUtil.getInt(json, "plstatus"),
                                                    JsonParseUtil.getStr(json, "username"),
                                                    JsonParseUtil.getInt(json, "status"),
                                                    JsonParseUtil.getDouble(json, "ultimatelyprice"),
                                                    false,
                                                    JsonParseUtil.getInt(json, "identity"));
                                    list.add(recordMyOrder);
                                }
                                // Always rebuilds the adapter; the notify for refresh calls then
                                // runs on that new adapter.
                                initRecycler(list);
                                if (flag){
                                    adapter.notifyDataSetChanged();
                                }
                                // Back to 2, so the next load-more continues after these 20
                                // records even if later pages had been loaded before.
                                page=2;
                            }else {
                                showToast(object.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed: the adapter on screen is not
                            // replaced, page is not reset, and no toast is shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showErr();
                    }

                    @Override
                    public void onBefore() {
                        showLoading();
                        // The pull-to-refresh header closes as soon as the request starts, and the
                        // loading indicator covers the wait until onComplete.
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
    /**
     * Fetches the page number held in page, with the same user, status and size as initData, and
     * appends its records to list. onLoadMore calls it only when list is non-null.
     */
    private void initDataMore() {
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .url(UrlConfig.myReceiveOrder)
                .paramKey("userid","status","page","pagesize")
                .paramValue(SpUtil.getInstance(getActivity()).getString("user_id",""),"3",page+"","20")
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object=new JSONObject(response);
                            if (object.getString("code").equals("200")){
                                JSONObject jsonObject1=new JSONObject(object.getString("retvalue"));
                                List<MyOrderBean. RetvalueBean. RecordsBean> list2=new ArrayList<>();
                                JSONArray jsonArray=new JSONArray(jsonObject1.getString("records"));
                                for (int i = 0; i <jsonArray.length() ; i++) {
                                    JSONObject json =new JSONObject(jsonArray.get(i)+"");
                                    MyOrderBean.RetvalueBean.RecordsBean recordMyOrder=
                                            new MyOrderBean. RetvalueBean. RecordsBean(
                                                    JsonParseUtil.getStr(json,"userimg"),
                                                    JsonParseUtil.getDouble(json, "maxprice"),
                                                    JsonParseUtil.getStr(json, "title"),
                                                    JsonParseUtil.getInt(json,"memberstatus"),
                                                    JsonParseUtil.getInt(json, "userid"),
                                                    JsonParseUtil.getStr(json, "content"),
                                                    JsonParseUtil.getInt(json, "demandid"),
                                                    JsonParseUtil.getInt(json, "receiptuserid"),
                                                    JsonParseUtil.getInt(json, "sts"),
                                                    JsonParseUtil.getDouble(json, "minprice"),
                                                    JsonParseUtil.getInt(json, "plstatus"),
                                                    JsonParseUtil.getStr(json, "username"),
                                                    JsonParseUtil.getInt(json, "status"),
                                                    JsonParseUtil.getDouble(json, "ultimatelyprice"),
                                                    false,
                                                    JsonParseUtil.getInt(json, "identity"));
                                    list2.add(recordMyOrder);
                                }
                                // Because the records are appended to the same list the adapter
                                // holds, a full notify is enough to show the new rows. page
                                // advances only on a 200 response, so a failed or unparsed page is
                                // requested again next time; an empty page still advances it.
                                list.addAll(list2);
                                adapter.notifyDataSetChanged();
                                page++;
                            }else {
                                showToast(object.getString("errdes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        showErr();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                        // Unlike initData, which closes its header in onBefore, load-more closes
                        // its footer only here in onComplete.
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onBefore() {
                        showLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so EventBus keeps no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrder(OrderReceiveEvent orderReceiveEvent) {
        // Sent by the other tab after its selection changes. list and adapter are null if this
        // arrives before the first load, and then there is nothing to rebind.
        if (adapter == null || list == null) {
            return;
        }
        // Rows are rebound from the current list without a network request.
        adapter.notifyItemRangeChanged(0, list.size());
    }
}
