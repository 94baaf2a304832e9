// Replaces the missing AdminWebActivity: the merchant's web admin page for a product (extras type, product_id),
// reached through the web-panel login on ClientConfig.APP_HOSTNAME, as AddUserWeviewActivity does for customers.
package com.pellaro.digitalcatalogue.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.milalor.util.PreferenceManager;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdminWebActivity extends AppCompatActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_web);
        mWebView = findViewById(R.id.webview);
        // The admin pages rely on script and DOM storage, and wide-viewport overview mode fits
        // them to the screen.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());

        // type "add_product" opens add-product.jsp?productId=<product_id> once logged in
        String page = getIntent().getStringExtra("type").replace('_', '-') + ".jsp?productId=" + getIntent().getIntExtra("product_id", 0);
        try {
            // The stored credentials default to "" when absent. The redirect page is URL-encoded
            // because it contains ? and =.
            String postData = "username=" + URLEncoder.encode(PreferenceManager.getUserPreference(this, "loginid", ""), "UTF-8")
                    + "&password=" + URLEncoder.encode(PreferenceManager.getUserPreference(this, "password", ""), "UTF-8")
                    + "&source=app&redirect=" + URLEncoder.encode(page, "UTF-8");
            // The form goes as the POST body of the login page on APP_HOSTNAME under the merchant
            // path.
            mWebView.postUrl(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp", postData.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the screen closes only when no earlier page remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
