/*
 * Sends an agree-or-refuse choice for one demand to UrlConfig.orderAgreeorRefuse by GET. When the
 * JSON reply's code is "200" it tells the view which choice went through; any other code shows
 * errdes as a toast.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.AgreeorRefuseIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeorRefusePresenter extends BasePresenter<AgreeorRefuseIView> {

	public void agreeorRefuse(int demandid,int type){
		if(isViewAttached()){
			String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id","");
			// demandid and type are ints and go into the query as digits. For demandid 12 and type
			// 1 the query is demandid=12, then userid, then type=1.
			String url = UrlConfig.orderAgreeorRefuse + "?demandid=" + demandid + "&userid=" + u_id + "&type=" + type;
			DataModel.request("com.open.job.jobopen.model.base.GetModel")
					.url(url)
					.execute(new BaseCallback<String>() {
						@Override
						public void onBefore() {
							getView().showLoading();
						}

						@Override
						public void onSuccess(String response) {
							// A reply without code, or without errdes on a non-200 code, throws
							// JSONException, which is only printed, so the view is not notified.
							try {
								JSONObject object = new JSONObject(response);
								if(object.getString("code").equals("200")){
									// The view gets back the same type this method was called
									// with, not a value read from the reply.
									getView().showAgreeorRefuse(type);
								}else{
									ToastUtils.show(object.getString("errdes"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(String errMsg) {
							getView().showErr();
							getView().hideLoading();
						}

						@Override
						public void onComplete() {
							getView().hideLoading();
						}
					});

		}
	}

}
