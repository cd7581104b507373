/*
 * Asks the server for a splash image, then hands off to Splash2Activity with the image URL in the
 * "img" extra, or an empty value when no image could be obtained. The request posts id=1 to the
 * getSplash address. A "200" reply yields the image, while any other code, a JSON error or a
 * request failure takes the fallback path. Each outcome of the request ends in jump, which starts
 * the next screen and finishes this one.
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
import com.open.job.jobopen.view.activity.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页1----服务器获取的图片
 */
public class Splash1Activity extends BaseActivity {

    /**
     * Starts empty and is overwritten only on a "200" reply.
     */
    private String img = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);
        getSplash();
    }

    private void getSplash() {
        String url = UrlConfig.getSplash;
        DataModel.request("com.open.job.jobopen.model.base.PostModel")
                .paramKey("id")
                .paramValue("1")
                .url(url)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Any other code, or a JSONException, falls back to the default splash,
                            // as onFailure does; a "200" reply passes on the server image.
                            if (jsonObject.getString("code").equals("200")) {
                                // Saves "isFirstOne" as "1" as soon as the code check passes,
                                // before retvalue is parsed, so the flag is set even if parsing
                                // then fails.
                                SpUtil.getInstance(Splash1Activity.this).putString("isFirstOne", "1");
                                // retvalue is read as a string and parsed again, which works
                                // whether it arrives as a nested object or as JSON text.
                                JSONObject json = new JSONObject(jsonObject.getString("retvalue"));
                                // id and addtime are read into the bean, but only img is used
                                // below.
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

                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void jump(String img) {
        startActivity(new Intent(Splash1Activity.this, Splash2Activity.class)
                .putExtra("img", img));
        // Finishing after startActivity takes this screen off the back stack, so pressing back in
        // Splash2Activity does not return here.
        finish();
    }

}
