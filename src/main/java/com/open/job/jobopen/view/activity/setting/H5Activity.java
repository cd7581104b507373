/*
 * Displays a web page whose title comes from the "name" intent extra and whose address comes from
 * the "url" extra. JavaScript is enabled and this activity is exposed to the page, and a progress
 * overlay covers the view until loading reaches 100.
 */
package com.open.job.jobopen.view.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.view.activity.base.BaseActivity;

/**
 * H5界面
 */
public class H5Activity extends BaseActivity implements View.OnClickListener {

    private View view_back_icon;
    private TextView actionbar_title;
    private RelativeLayout rlDialog;
    private ProgressBar pbLoad;
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Starts as "" but is replaced by the "name" extra in initViews, which is null when the extra
     * is absent.
     */
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        initViews();
        initData();
    }

    private void initViews(){
        view_back_icon = (View) findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = (TextView) findViewById(R.id.actionbar_title);
        rlDialog = (RelativeLayout) findViewById(R.id.rl_dialog);
        pbLoad = (ProgressBar) findViewById(R.id.pb_load);
        webView = (WebView) findViewById(R.id.webView);
        name = getIntent().getStringExtra("name");
        actionbar_title.setText(name);
    }

    private void initData(){
        String mUrl = getIntent().getStringExtra("url");
        webSettings = webView.getSettings(); // 获取WebSettings
        webSettings.setBuiltInZoomControls(false); // 是否使用内置缩放，默认false
        webSettings.setSupportZoom(false); // 是否可以缩放，默认true
        webSettings.setDisplayZoomControls(false);// 是否显示缩放按钮，默认true
        webSettings.setJavaScriptEnabled(true);
        // Makes this activity reachable from page scripts as the global "Android". On API 17 and
        // above, only public methods annotated @JavascriptInterface can be called.
        webView.addJavascriptInterface(this, "Android");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. At 40 the overlay stays visible with the bar at
                // 40, and only at exactly 100 is the overlay hidden.
                if (newProgress == 100) {
                    rlDialog.setVisibility(View.GONE);
                } else {
                    rlDialog.setVisibility(View.VISIBLE);
                    pbLoad.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Loads whatever the "url" extra holds, so the caller must supply it.
        webView.loadUrl(mUrl);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_back_icon:
                finish();
                break;
        }
    }
}
