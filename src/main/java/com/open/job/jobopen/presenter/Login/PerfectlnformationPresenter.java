/*
 * Sends a user's profile form as a POST to the submitInfo endpoint. On a "200" reply it does two
 * things: it registers a chat account with the Hyphenate EMClient on a separate thread, and it
 * copies the returned retvalue object into a UserInfoBean.RetvalueBean for the view's showInfo.
 * The two public methods share the endpoint and the parsing. submitInfoSelf sends eight fields,
 * including job image, work years and label, while submitInfoEnterprise sends five plus an empty
 * label. isViewAttached() is checked only when the request is issued; the callbacks later call
 * getView() directly for showLoading, showInfo, showErr and hideLoading.
 */
package com.open.job.jobopen.presenter.Login;

import android.app.Activity;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.open.job.jobopen.bean.login.UserInfoBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.login.PerfectlnformationIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfectlnformationPresenter extends BasePresenter<PerfectlnformationIView> {


    /**
     * Values are matched to the paramKey list by position, so each argument must stay at the index
     * of its key: jobImg goes out as "jobimg", workYear as "workyear", and so on. id and name are
     * final because the chat-account Runnable reads them after this method has returned. When no
     * view is attached, no request is sent and nothing is reported.
     */
    public void submitInfoSelf(final Activity activity, final String id, final String name, String img, String city, String type, String jobImg, String workYear, String label) {
        if (isViewAttached()) {

            String url = UrlConfig.submitInfo;

            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("id", "name", "img", "city", "type", "jobimg", "workyear", "label")
                    .paramValue(id, name, img, city, type, jobImg, workYear, label)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            // Paired with hideLoading in onComplete; every other view call in this
                            // request comes between the two.
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                // The body must parse as a JSON object with a code field.
                                // Android's org.json getString turns a numeric code into its text,
                                // so both "200" and 200 pass the check. A missing code, retvalue
                                // or errdes throws JSONException, which the catch below only
                                // prints, so the view then gets neither showInfo nor showErr.
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("code").equals("200")) {


                                    // createAccount and updatePushNickname are synchronous SDK
                                    // calls, so they run on a thread of their own. A
                                    // HyphenateException is only printed, and showInfo below is
                                    // reached whether or not registration worked.
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            //注册失败会抛出HyphenateException
                                            try {
                                                // id and name here are the method's String
                                                // parameters, not the int id and the name parsed
                                                // from retvalue further down. Those later locals are
                                                // not yet in scope inside this Runnable, so the chat
                                                // account uses the id exactly as submitted.
                                                EMClient.getInstance().createAccount(id, "YOUR_IM_PASSWORD");

                                                EMClient.getInstance().pushManager().updatePushNickname(name);
                                            } catch (HyphenateException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };

                                    // The thread starts before retvalue is parsed, so the chat
                                    // account is still created if the parsing below throws.
                                    new Thread(runnable).start();
                                    // retvalue is fetched as text and parsed again. This accepts
                                    // both a nested object and a string that holds object JSON.
                                    JSONObject retValue = new JSONObject(jsonObject.getString("retvalue"));

                                    UserInfoBean.RetvalueBean userInfoBean;

                                    // From here on these locals shadow the method parameters of
                                    // the same names inside onSuccess. The bean is therefore
                                    // filled from the server's reply, not from the submitted form
                                    // values.
                                    int id = JsonParseUtil.getInt(retValue, "id");
                                    String tel = JsonParseUtil.getStr(retValue, "tel");
                                    String name = JsonParseUtil.getStr(retValue, "name");
                                    String img = JsonParseUtil.getStr(retValue, "img");
                                    int cityId = JsonParseUtil.getInt(retValue, "cityId");
                                    int identity = JsonParseUtil.getInt(retValue, "identity");
                                    int type = JsonParseUtil.getInt(retValue, "type");
                                    String label = JsonParseUtil.getStr(retValue, "label");
                                    String profile = JsonParseUtil.getStr(retValue, "profile");
                                    String jobImg = JsonParseUtil.getStr(retValue, "jobImg");
                                    String quaName = JsonParseUtil.getStr(retValue, "quaName");
                                    String quaImg = JsonParseUtil.getStr(retValue, "quaImg");
                                    String code = JsonParseUtil.getStr(retValue, "code");
                                    String idCard = JsonParseUtil.getStr(retValue, "idCard");
                                    int apprenticeStatus = JsonParseUtil.getInt(retValue, "apprenticeStatus");
                                    double apprenticeMoney = JsonParseUtil.getInt(retValue, "apprenticeMoney");

                                    String payPwd = JsonParseUtil.getStr(retValue, "payPwd");
                                    int integral = JsonParseUtil.getInt(retValue, "integral");
                                    int freeze = JsonParseUtil.getInt(retValue, "freeze");
                                    int money = JsonParseUtil.getInt(retValue, "money");
                                    String businessNum = JsonParseUtil.getStr(retValue, "businessNum");
                                    String businessName = JsonParseUtil.getStr(retValue, "businessName");
                                    String school = JsonParseUtil.getStr(retValue, "school");
                                    int pid = JsonParseUtil.getInt(retValue, "pid");
                                    int memberStatus = JsonParseUtil.getInt(retValue, "memberStatus");
                                    String msgId = JsonParseUtil.getStr(retValue, "msgId");
                                    String wx = JsonParseUtil.getStr(retValue, "wx");
                                    String addTime = JsonParseUtil.getStr(retValue, "addtime");

                                    // The constructor arguments are positional. Swapping two of
                                    // the same type, such as tel and name or integral and freeze,
                                    // would still compile but put values in the wrong fields, so
                                    // keep this order in step with RetvalueBean.
                                    userInfoBean = new UserInfoBean.RetvalueBean(id, tel, name, img, cityId, identity, type, label, profile, jobImg, quaName, quaImg, code, idCard, apprenticeStatus, apprenticeMoney, payPwd, integral, freeze, money, businessNum, businessName, school, pid, memberStatus, msgId, wx, addTime);

                                    getView().showInfo(userInfoBean);

                                } else {
                                    // A non-200 code shows the server's errdes text as a toast.
                                    // showErr is reserved for onFailure.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Only this path reports an error to the view. A reply with a bad code
                            // goes through the toast branch in onSuccess instead.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }

    }

    /**
     * Sends only id, name, img, city and type, plus "label" as an empty string; the jobimg and
     * workyear keys are not sent at all. The values line up with the keys by position, as in
     * submitInfoSelf.
     */
    public void submitInfoEnterprise(final String id, final String name, String img, String city, String type) {
        if (isViewAttached()) {

            String url = UrlConfig.submitInfo;
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .url(url)
                    .paramKey("id", "name", "img", "city", "type", "label")
                    .paramValue(id, name, img, city, type, "")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();

                        }

                        @Override
                        public void onSuccess(String response) {
                            // Unlike submitInfoSelf, the chat-account thread here is built and
                            // started before the reply is parsed. It therefore runs on every
                            // onSuccess call, including replies whose code is not "200" and bodies
                            // that are not valid JSON.
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    //注册失败会抛出HyphenateException
                                    try {
                                        // As above, id and name are the final String parameters,
                                        // because the parsed locals declared later are not in
                                        // scope here.
                                        EMClient.getInstance().createAccount(id, "YOUR_IM_PASSWORD");

                                        EMClient.getInstance().pushManager().updatePushNickname(name);
                                    } catch (HyphenateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };

                            new Thread(runnable).start();

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // A numeric or string 200 both match, because getString coerces
                                // the value to text.
                                if (jsonObject.getString("code").equals("200")) {
                                    //将返回的result 赋值  然后转为JSONObject

                                    JSONObject retValue = new JSONObject(jsonObject.getString("retvalue"));
                                    UserInfoBean.RetvalueBean userInfoBean;

                                    // This field-by-field copy is identical to the one in
                                    // submitInfoSelf, so a change to RetvalueBean's constructor
                                    // must be made in both places.
                                    int id = JsonParseUtil.getInt(retValue, "id");
                                    String tel = JsonParseUtil.getStr(retValue, "tel");
                                    String name = JsonParseUtil.getStr(retValue, "name");
                                    String img = JsonParseUtil.getStr(retValue, "img");
                                    int cityId = JsonParseUtil.getInt(retValue, "cityId");
                                    int identity = JsonParseUtil.getInt(retValue, "identity");
                                    int type = JsonParseUtil.getInt(retValue, "type");
                                    String label = JsonParseUtil.getStr(retValue, "label");
                                    String profile = JsonParseUtil.getStr(retValue, "profile");
                                    String jobImg = JsonParseUtil.getStr(retValue, "jobImg");
                                    String quaName = JsonParseUtil.getStr(retValue, "quaName");
                                    String quaImg = JsonParseUtil.getStr(retValue, "quaImg");
                                    String code = JsonParseUtil.getStr(retValue, "code");
                                    String idCard = JsonParseUtil.getStr(retValue, "idCard");
                                    int apprenticeStatus = JsonParseUtil.getInt(retValue, "apprenticeStatus");
                                    double apprenticeMoney = JsonParseUtil.getInt(retValue, "apprenticeMoney");

                                    String payPwd = JsonParseUtil.getStr(retValue, "payPwd");
                                    int integral = JsonParseUtil.getInt(retValue, "integral");
                                    int freeze = JsonParseUtil.getInt(retValue, "freeze");
                                    int money = JsonParseUtil.getInt(retValue, "money");
                                    String businessNum = JsonParseUtil.getStr(retValue, "businessNum");
                                    String businessName = JsonParseUtil.getStr(retValue, "businessName");
                                    String school = JsonParseUtil.getStr(retValue, "school");
                                    int pid = JsonParseUtil.getInt(retValue, "pid");
                                    int memberStatus = JsonParseUtil.getInt(retValue, "memberStatus");
                                    String msgId = JsonParseUtil.getStr(retValue, "msgId");
                                    String wx = JsonParseUtil.getStr(retValue, "wx");
                                    String addTime = JsonParseUtil.getStr(retValue, "addtime");

                                    userInfoBean = new UserInfoBean.RetvalueBean(id, tel, name, img, cityId, identity, type, label, profile, jobImg, quaName, quaImg, code, idCard, apprenticeStatus, apprenticeMoney, payPwd, integral, freeze, money, businessNum, businessName, school, pid, memberStatus, msgId, wx, addTime);

                                    // showInfo receives values from the reply, which may differ
                                    // from the submitted name, img or type.
                                    getView().showInfo(userInfoBean);


                                } else {

                                    // Any other code shows errdes as a toast. By this point the
                                    // chat-account thread has already been started.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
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
