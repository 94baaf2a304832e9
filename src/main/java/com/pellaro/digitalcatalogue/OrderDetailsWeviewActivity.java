/*
 * Shows the user's order pages inside a WebView by logging in with the stored login id and
 * password. It POSTs them, URL-encoded, to the web login page with redirect=orderapp. Cache and
 * history are cleared when the WebView starts and again in onStop. Screenshots are blocked when
 * the app setting disallows them.
 */
package com.pellaro.digitalcatalogue;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.milalor.util.PreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OrderDetailsWeviewActivity extends AppCompatActivity {
    private WebView mOrderDetailsWebView;
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_weview);
        mContext = this;
        init();
    }

    private void init() {
        mOrderDetailsWebView = (WebView) findViewById(R.id.webview_order_details);
        mOrderDetailsWebView.getSettings().setJavaScriptEnabled(true);
        mOrderDetailsWebView.getSettings().setLoadWithOverviewMode(true);

        mOrderDetailsWebView.getSettings().setSupportZoom(true);
        mOrderDetailsWebView.getSettings().setDomStorageEnabled(false);
        // Clearing cache, history and SSL choices before the login POST means no earlier session's
        // pages are reused.
        mOrderDetailsWebView.clearCache(true);
        mOrderDetailsWebView.clearHistory();
        mOrderDetailsWebView.getSettings().setAppCacheEnabled(false);
        mOrderDetailsWebView.clearSslPreferences();
        String postData = null;
        String url =ClientConfig.weblink +"loginvalidation.php";

        try {
            // Both values are URL-encoded as UTF-8. For example, a login id "a b" is sent as
            // "lg_username=a+b". A missing preference becomes an empty string.
            postData = "lg_username=" + URLEncoder.encode(PreferenceManager.getUserPreference(this,"loginid",""), "UTF-8") + "&lg_password=" + URLEncoder.encode(PreferenceManager.getUserPreference(this,"password",""), "UTF-8")+"&redirect=orderapp";

        } catch (
                UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Toast.makeText(OrderDetailsWeviewActivity.this,"Loading please wait...",Toast.LENGTH_LONG).show();
        mOrderDetailsWebView.postUrl(url,postData.getBytes());

        // Links clicked in the page are loaded in this same WebView instead of opening an external
        // browser.
        mOrderDetailsWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });

        // FLAG_SECURE hides the window from screenshots and the recents preview while these pages
        // are shown.
        if(AppProperty.screenShotAllowed==false) {
            try {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        try {
            // Cache and history are cleared whenever the activity leaves the screen.
            mOrderDetailsWebView.clearCache(true);
            mOrderDetailsWebView.clearHistory();
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }
}
