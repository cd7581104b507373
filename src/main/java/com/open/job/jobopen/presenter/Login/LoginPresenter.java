/*
 * Logs a user in either with an SMS code or with a password, posting the credentials to the server
 * and routing the reply to the LoginIView. Both methods send a POST request only while a view is
 * attached and share the same reply handling. Code "202" means the account is new, and the raw
 * "retvalue" string goes to newUser. Code "200" means an existing account, and its fields are
 * copied into a UserInfoBean.RetvalueBean for oldUser. Any other code shows "errdes" as a toast,
 * and transport failures call showErr.
 */
package com.open.job.jobopen.presenter.Login;

import android.util.Log;

import com.open.job.jobopen.bean.login.UserInfoBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.LoginIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.model.base.PostModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginIView> {


    /**
     * 验证码登录
     */
    public void loginCode(String tel, String yzm, String loginType, String identity, String msgid) {
        // Nothing is sent when no view is attached. The callbacks below call getView() without
        // checking again.
        if (isViewAttached()) {
            String url = UrlConfig.login;
            // This only logs the message id under the "LoginLog" tag. Log.d on Android requires a
            // non-null message, so msgid must not be null.
            Log.d("LoginLog", msgid);

            // Values are listed in the same order as the keys they pair with: loginType is sent as
            // "type" and identity as "pid".
            DataModel.request(PostModel.class.getCanonicalName())
                    .paramKey("tel", "yzm", "type", "pid", "msgid")
                    .paramValue(tel, yzm, loginType, identity, msgid)
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().hideLoading();

                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // "202" is checked before "200". Each branch parses "retvalue"
                                // differently, as a plain string for a new user and as an object
                                // for an existing one.
                                if (jsonObject.getString("code").equals("202")) {
                                    // For a new user the view gets "retvalue" as text, with no
                                    // parsing.
                                    getView().newUser(jsonObject.getString("retvalue"));
                                } else if (jsonObject.getString("code").equals("200")) {
                                    // The user record is read from the text of "retvalue" as a
                                    // JSON object.
                                    JSONObject js = new JSONObject(jsonObject.getString("retvalue"));
                                    // These locals shadow the method parameter identity inside the
                                    // callback, so identity here is the server's integer value,
                                    // not the string that was sent.
                                    int id = JsonParseUtil.getInt(js, "id"),
                                            cityId = JsonParseUtil.getInt(js, "cityId"),
                                            identity = JsonParseUtil.getInt(js, "identity"),
                                            type = JsonParseUtil.getInt(js, "type"),
                                            apprenticeStatus = JsonParseUtil.getInt(js, "apprenticeStatus"),
                                            integral = JsonParseUtil.getInt(js, "integral"),
                                            freeze = JsonParseUtil.getInt(js, "freeze"),
                                            money = JsonParseUtil.getInt(js, "money"),
                                            pid = JsonParseUtil.getInt(js, "pid"),
                                            memberStatus = JsonParseUtil.getInt(js, "memberStatus");
                                    // apprenticeMoney is the only field read as a double; money is
                                    // read as an int.
                                    double apprenticeMoney = JsonParseUtil.getDouble(js, "apprenticeMoney");

                                    // tel shadows the method parameter of the same name, so from
                                    // here on it holds the number the server returned.
                                    String  tel = JsonParseUtil.getStr(js, "tel"),
                                            name = JsonParseUtil.getStr(js, "name"),
                                            img = JsonParseUtil.getStr(js, "img"),
                                            label = JsonParseUtil.getStr(js, "label"),
                                            profile = JsonParseUtil.getStr(js, "profile"),
                                            jobImg = JsonParseUtil.getStr(js, "jobImg"),
                                            quaName = JsonParseUtil.getStr(js, "quaName"),
                                            quaImg = JsonParseUtil.getStr(js, "quaImg"),
                                            code = JsonParseUtil.getStr(js, "code"),
                                            idCard = JsonParseUtil.getStr(js, "idCard"),
                                            payPwd = JsonParseUtil.getStr(js, "payPwd"),
                                            businessNum = JsonParseUtil.getStr(js, "businessNum"),
                                            businessName= JsonParseUtil.getStr(js, "businessName"),
                                            school = JsonParseUtil.getStr(js, "school"),
                                            msgId = JsonParseUtil.getStr(js, "msgId"),
                                            wx = JsonParseUtil.getStr(js, "wx"),
                                            addTime = JsonParseUtil.getStr(js, "addtime");
                                    // The constructor takes 28 positional arguments, with ints, a
                                    // double and strings interleaved. A swap between two arguments
                                    // of the same type would compile and silently store the wrong
                                    // field.
                                    UserInfoBean.RetvalueBean retvalueBean =
                                            new UserInfoBean.RetvalueBean(id, tel, name, img, cityId, identity, type, label, profile,
                                            jobImg, quaName, quaImg, code, idCard, apprenticeStatus, apprenticeMoney, payPwd, integral,
                                            freeze, money, businessNum, businessName, school, pid, memberStatus, msgId, wx, addTime);
                                    // The fully built account record goes to the view, which
                                    // decides what to do after a successful login.
                                    getView().oldUser(retvalueBean);
                                } else {
                                    // Any code other than 200 or 202 is reported only through the
                                    // toast, and neither newUser nor oldUser is called.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }

                            } catch (JSONException e) {
                                // A parse error prints a stack trace and calls neither newUser,
                                // oldUser nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // showErr is used only for request failures, not for server-side error
                            // codes.
                            getView().showErr();
                        }


                    });
        }

    }

    /**
     * 密码登录
     */
    public void pwdLogin(String tel, String pwd, String identity, String msgid) {
        // Same attachment guard as the SMS code login, so a detached view means no request is
        // made.
        if (isViewAttached()) {
            String url = UrlConfig.pwdLogin;
            // The keys and values pair by position: identity is sent as "type" here, while the SMS
            // code login sends it as "pid".
            DataModel.request(PostModel.class.getCanonicalName())
                    .url(url)
                    .paramKey("tel", "pwd", "type", "msgid")
                    .paramValue(tel, pwd, identity, msgid)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            // The loading indicator shown here is cleared in onComplete.
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Reply handling matches the SMS code login: "202" for a new
                                // account and "200" for an existing one.
                                if (jsonObject.getString("code").equals("202")) {
                                    getView().newUser(jsonObject.getString("retvalue"));
                                } else if (jsonObject.getString("code").equals("200")) {
                                    JSONObject js = new JSONObject(jsonObject.getString("retvalue"));
                                    // As in the SMS code login, identity here is the server's
                                    // integer and shadows the string parameter.
                                    int id = JsonParseUtil.getInt(js, "id"),
                                            cityId = JsonParseUtil.getInt(js, "cityId"),
                                            identity = JsonParseUtil.getInt(js, "identity"),
                                            type = JsonParseUtil.getInt(js, "type"),
                                            apprenticeStatus = JsonParseUtil.getInt(js, "apprenticeStatus"),
                                            integral = JsonParseUtil.getInt(js, "integral"),
                                            freeze = JsonParseUtil.getInt(js, "freeze"),
                                            money = JsonParseUtil.getInt(js, "money"),
                                            pid = JsonParseUtil.getInt(js, "pid"),
                                            memberStatus = JsonParseUtil.getInt(js, "memberStatus");
                                    // Read as a double, unlike every other numeric field in this
                                    // record.
                                    double apprenticeMoney = JsonParseUtil.getDouble(js, "apprenticeMoney");

                                    // tel here is the server's value and shadows the tel parameter
                                    // that was posted.
                                    String  tel = JsonParseUtil.getStr(js, "tel"),
                                            name = JsonParseUtil.getStr(js, "name"),
                                            img = JsonParseUtil.getStr(js, "img"),
                                            label = JsonParseUtil.getStr(js, "label"),
                                            profile = JsonParseUtil.getStr(js, "profile"),
                                            jobImg = JsonParseUtil.getStr(js, "jobImg"),
                                            quaName = JsonParseUtil.getStr(js, "quaName"),
                                            quaImg = JsonParseUtil.getStr(js, "quaImg"),
                                            code = JsonParseUtil.getStr(js, "code"),
                                            idCard = JsonParseUtil.getStr(js, "idCard"),
                                            payPwd = JsonParseUtil.getStr(js, "payPwd"),
                                            businessNum = JsonParseUtil.getStr(js, "businessNum"),
                                            businessName= JsonParseUtil.getStr(js, "businessName"),
                                            school = JsonParseUtil.getStr(js, "school"),
                                            msgId = JsonParseUtil.getStr(js, "msgId"),
                                            wx = JsonParseUtil.getStr(js, "wx"),
                                            addTime = JsonParseUtil.getStr(js, "addtime");
                                    // Same 28-argument positional order as in the SMS code login,
                                    // so both must change together if the bean's constructor
                                    // changes.
                                    UserInfoBean.RetvalueBean retvalueBean =
                                            new UserInfoBean.RetvalueBean(id, tel, name, img, cityId, identity, type, label, profile,
                                                    jobImg, quaName, quaImg, code, idCard, apprenticeStatus, apprenticeMoney, payPwd, integral,
                                                    freeze, money, businessNum, businessName, school, pid, memberStatus, msgId, wx, addTime);
                                    // An existing account is handed to the view exactly as in the
                                    // SMS code login.
                                    getView().oldUser(retvalueBean);
                                } else {
                                    // Server-reported failures are shown as the "errdes" toast.
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }

                            } catch (JSONException e) {
                                // A malformed reply prints a stack trace and sends nothing to the
                                // view.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // Network or request failures are reported through showErr.
                            getView().showErr();
                        }


                    });

        }

    }

}
