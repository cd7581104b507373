/*
 * Pages through the user's orders from UrlConfig.allOrder ten rows at a time and keeps every
 * loaded row in one list. getAllOrder loads page 1, and getAllOrderMore loads the page held in the
 * page field and appends it. The two methods share list and page, so page names the next page to
 * request. Replies are JSON with code "200" and rows under retvalue.records; other codes toast
 * errdes.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.AllOrderBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.AllOrderIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderPresenter extends BasePresenter<AllOrderIView> {

	/**
	 * Rows handed to the view. It is null until the first successful load, then replaced by
	 * getAllOrder and extended in place by getAllOrderMore.
	 */
	private List<AllOrderBean.RetvalueBean.RecordsBean> list;
	/**
	 * Next page for getAllOrderMore; it starts at 2 because page 1 comes from getAllOrder. After a
	 * refresh and two load-mores the requests are pages 1, 2 and 3, and page is 4. A failed or
	 * non-200 load-more leaves it unchanged, so the next call asks for the same page.
	 */
	private int page = 2;

	/**
	 * Loads page 1 with 10 rows. It replaces the list and resets page, so after a refresh
	 * the next load-more requests page 2.
	 */
	public void getAllOrder(final boolean fresh){
		if(isViewAttached()){
			String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id","");
			String url = UrlConfig.allOrder + "?page=1&pagesize=10&userid=" + u_id;
			DataModel.request("com.open.job.jobopen.model.base.GetModel")
				.url(url)
				.execute(new BaseCallback<String>() {
					@Override
					public void onBefore() {
						getView().showLoading();
					}

					@Override
					public void onSuccess(String response) {
						try{
							JSONObject jsonObject = new JSONObject(response);
							if(jsonObject.getString("code").equals("200")){
								JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
								JSONArray array = new JSONArray(retvalue.getString("records"));
								// list and page are reset before the rows are read. An exception
								// inside the loop therefore leaves a partly filled list that is
								// not shown, with page already back at 2.
								list = new ArrayList<>();
								page = 2;
								for(int i=0;i<array.length();i++){
									JSONObject result = new JSONObject(array.get(i).toString());
									// Prices are read as doubles. The constructor takes userimg,
									// demandid, receiptuserid, minprice, maxprice, title,
									// memberstatus, userid, content, username, status and identity
									// in that order.
									AllOrderBean.RetvalueBean.RecordsBean recordsBean = new AllOrderBean.RetvalueBean.RecordsBean(
											JsonParseUtil.getStr(result,"userimg"),
											JsonParseUtil.getInt(result,"demandid"),
											JsonParseUtil.getInt(result,"receiptuserid"),
											JsonParseUtil.getDouble(result,"minprice"),
											JsonParseUtil.getDouble(result,"maxprice"),
											JsonParseUtil.getStr(result,"title"),
											JsonParseUtil.getInt(result,"memberstatus"),
											JsonParseUtil.getInt(result,"userid"),
											JsonParseUtil.getStr(result,"content"),
											JsonParseUtil.getStr(result,"username"),
											JsonParseUtil.getInt(result,"status"),
											JsonParseUtil.getInt(result,"identity"));
									list.add(recordsBean);
								}
								// On a refresh, notifyAdapter follows showAllOrder; a first load
								// only hands over the list.
								if(fresh){
									getView().showAllOrder(list);
									getView().notifyAdapter();
								}else{
									getView().showAllOrder(list);
								}
							}else{
								ToastUtils.show(jsonObject.getString("errdes"));
							}
						}catch (JSONException e){
							e.printStackTrace();
						}
					}

					// A failed load clears the view's list with null, but the presenter's list and
					// page keep their values.
					@Override
					public void onFailure(String errMsg) {
						getView().showErr();
						getView().showAllOrder(null);
						getView().stopRefresh();
					}

					@Override
					public void onComplete() {
						getView().hideLoading();
						getView().stopRefresh();
					}
				});
		}
	}

	/**
	 * Loads the next page and appends it to the list. If getAllOrder has not succeeded yet, the
	 * list is null and the loaded page becomes the list.
	 */
	public void getAllOrderMore(){
		if(isViewAttached()){
			String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id","");
			String url = UrlConfig.allOrder + "?page=" + page + "&pagesize=10&userid=" + u_id;
			DataModel.request("com.open.job.jobopen.model.base.GetModel")
					.url(url)
					.execute(new BaseCallback<String>() {
						@Override
						public void onBefore() {
							getView().showLoading();
						}

						@Override
						public void onSuccess(String response) {
							try{
								JSONObject jsonObject = new JSONObject(response);
								if(jsonObject.getString("code").equals("200")){
									JSONObject retvalue = new JSONObject(jsonObject.getString("retvalue"));
									JSONArray array = new JSONArray(retvalue.getString("records"));
									// The page is parsed into its own list first, so nothing is
									// appended when parsing fails part-way.
									List<AllOrderBean.RetvalueBean.RecordsBean> alist = new ArrayList<>();
									for(int i=0;i<array.length();i++){
										JSONObject result = new JSONObject(array.get(i).toString());
										AllOrderBean.RetvalueBean.RecordsBean recordsBean = new AllOrderBean.RetvalueBean.RecordsBean(
												JsonParseUtil.getStr(result,"userimg"),
												JsonParseUtil.getInt(result,"demandid"),
												JsonParseUtil.getInt(result,"receiptuserid"),
												JsonParseUtil.getDouble(result,"minprice"),
												JsonParseUtil.getDouble(result,"maxprice"),
												JsonParseUtil.getStr(result,"title"),
												JsonParseUtil.getInt(result,"memberstatus"),
												JsonParseUtil.getInt(result,"userid"),
												JsonParseUtil.getStr(result,"content"),
												JsonParseUtil.getStr(result,"username"),
												JsonParseUtil.getInt(result,"status"),
												JsonParseUtil.getInt(result,"identity"));
										alist.add(recordsBean);
									}
									if(list == null){
										list = alist;
										getView().showAllOrder(list);
									}else{
										list.addAll(alist);
										getView().notifyAdapter();
									}
									// page advances after any code-200 reply, even one with no
									// records, so an empty last page still moves it on.
									page++;
								}else{
									ToastUtils.show(jsonObject.getString("errdes"));
								}
							}catch(JSONException e){
								e.printStackTrace();
							}
						}

						// As in getAllOrder, failure passes null to showAllOrder while list and
						// page keep their values.
						@Override
						public void onFailure(String errMsg) {
							getView().showAllOrder(null);
							getView().showErr();
							getView().stopRefresh();
						}

						@Override
						public void onComplete() {
							getView().hideLoading();
							getView().stopRefresh();
						}
					});
		}
	}

}
