/*
 * Fetches the splash image from the server and passes it to Splash2Activity, in the same way as
 * Splash1Activity but with a translucent status bar and the activity_splash layout. A "200" reply
 * supplies the image URL. Any other reply, a JSON error or a failed request sends an empty "img"
 * extra, so the next screen uses its bundled logo. This screen finishes as soon as it hands off.
 */
package com.open.job.jobopen.view.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.login.SplashBean;
import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.utils.JsonParseUtil;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.StatusBarUtil;
import com.open.job.jobopen.view.activity.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页1----服务器获取的图片
 */
public class SplashActivity extends BaseActivity {
    /**
     * Unlike the field in Splash1Activity it starts as null, but it is only read after a "200"
     * reply has assigned it.
     */
    private String img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, in the same way Splash2Activity does.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_splash);
        getSplash();
    }

    private void getSplash() {
        String url = UrlConfig.getSplash;
        // Posts the single parameter id=1; the model is chosen by its class-name string.
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .paramKey("id")
                .paramValue("1")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any code other than "200", or a parse error, falls back to the default,
                            // as onFailure does.
                            if (jsonObject.getString("code").equals("200")) {
                                // Saves "isFirstOne" as "1" as soon as the code check passes, even
                                // if parsing retvalue then fails.
                                SpUtil.getInstance(SplashActivity.this).putString("isFirstOne", "1");
                                // Reading retvalue as a string and parsing it again works whether
                                // it arrives as a nested object or as JSON text.
                                JSONObject json = new JSONObject(jsonObject.getString("retvalue"));
                                SplashBean.RetvalueBean retvalue = new SplashBean.RetvalueBean(
                                        JsonParseUtil.getInt(json, "id"),
                                        JsonParseUtil.getStr(json, "img"),
                                        JsonParseUtil.getStr(json, "addtime"));

                                img = retvalue.getImg();
                                jump(img);
                            } else {
                                jump("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jump("");
                        }
                    }

                    @Override
                    public void onFailure(String s) {
                        //加载失败走默认的
                        jump("");
                    }

                    // There is no progress display, so the before and complete hooks are left
                    // empty.
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void jump(String img) {
        startActivity(new Intent(SplashActivity.this, Splash2Activity.class)
                .putExtra("img", img));
        finish();
    }

}
