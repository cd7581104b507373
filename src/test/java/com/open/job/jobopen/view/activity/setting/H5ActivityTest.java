/*
 * Checks that the settings rows for the user agreement and about-us open the web screen with the
 * right title and page. The open helper shared from PayPwdSettingTest returns the H5Activity
 * reached through a settings row. Each page must also have JavaScript enabled and an interface
 * registered under the name Android.
 */
package com.open.job.jobopen.view.activity.setting;

import static com.open.job.jobopen.view.activity.setting.PayPwdSettingTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.open.job.jobopen.AppTest;
import com.open.job.jobopen.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

/** J61: the user agreement and about-us pages. */
public class H5ActivityTest extends AppTest {

    private static void opens(int row, String title, String url) {
        H5Activity activity = open(row, H5Activity.class);
        assertEquals(title, ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        WebView web = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // ShadowWebView records the last URL passed to loadUrl, so no page is actually fetched.
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Scripts on the page reach the app through the object registered under this name.
        assertNotNull(shadow.getJavascriptInterface("Android"));
    }

    @Test
    public void agreementAndAboutUsLoadTheirPages() {
        signIn("13800000001", "李雷", 0);
        opens(R.id.rlUser, "用户协议", "http://www.company.example/H5/pages/agreement.html");
        opens(R.id.rlAboutUs, "关于我们", "http://www.company.example/H5/pages/aboutUs.html");
    }
}
