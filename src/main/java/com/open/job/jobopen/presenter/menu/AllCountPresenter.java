/*
 * Fetches three counts for the stored user from UrlConfig.getCount by GET and passes them to the
 * view as one AllCountBean.RetvalueBean. The reply's code must be "200"; otherwise its errdes text
 * is toasted.
 */
package com.open.job.jobopen.presenter.menu;

import com.open.job.jobopen.bean.menu.AllCountBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.menu.AllCountIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AllCountPresenter extends BasePresenter<AllCountIView> {

	public void getAllCount(){
		if(isViewAttached()){
			String u_id = SpUtil.getInstance(getView().getContext()).getString("user_id","");
			String url = UrlConfig.getCount + "?uid=" + u_id;
			DataModel.request("com.open.job.jobopen.model.base.GetModel")
					.url(url)
					.execute(new BaseCallback<String>() {
						@Override
						public void onBefore() {
							getView().showLoading();
						}

						@Override
						public void onSuccess(String response) {
							// Malformed JSON, or a missing code or retvalue key, throws
							// JSONException, which is only printed and leaves the view's counts
							// unchanged.
							try {
								JSONObject jsonObject = new JSONObject(response);
								if(jsonObject.getString("code").equals("200")){
									JSONObject retValue = new JSONObject(jsonObject.getString("retvalue"));
									// The bean takes followCount, fansCount and demandCount in
									// that order. Each is read with JsonParseUtil.getInt from
									// retvalue, which is itself parsed again from its string form.
									AllCountBean.RetvalueBean retvalueBean = new AllCountBean.RetvalueBean(
											JsonParseUtil.getInt(retValue,"followCount"),
											JsonParseUtil.getInt(retValue,"fansCount"),
											JsonParseUtil.getInt(retValue,"demandCount"));
									getView().shwoCount(retvalueBean);
								}else{
									ToastUtils.show(jsonObject.getString("errdes"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// Failure only calls showErr and leaves the shown counts as they were.
						@Override
						public void onFailure(String errMsg) {
							getView().showErr();
						}

						@Override
						public void onComplete() {
							getView().hideLoading();
						}
					});

		}
	}

}
