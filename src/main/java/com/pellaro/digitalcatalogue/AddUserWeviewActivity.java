/*
 * Shows a WebView that signs in with the user's stored login id and password and then lands on the
 * add-customer web page. init configures and clears the WebView, POSTs the credentials to the
 * merchant's login page with a redirect parameter, and may block screenshots. Back presses walk
 * the page history before leaving the activity. onStop clears the cache, history and cookies, so
 * the web session does not outlive the screen.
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
import com.milalor.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AddUserWeviewActivity extends AppCompatActivity{

	private Context mContext;
	private WebView mOrderDetailsWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details_weview);
		mContext = this;
		init();
	}

	private void init() {

		mOrderDetailsWebView = findViewById(R.id.webview_order_details);
		// JavaScript is on for the web pages, while DOM storage stays off.
		mOrderDetailsWebView.getSettings().setJavaScriptEnabled(true);
		mOrderDetailsWebView.getSettings().setLoadWithOverviewMode(true);
		mOrderDetailsWebView.getSettings().setSupportZoom(true);
		mOrderDetailsWebView.getSettings().setDomStorageEnabled(false);

		// Clearing the cache, history and SSL preferences before loading keeps state from an
		// earlier visit out of this session.
		mOrderDetailsWebView.clearCache(true);
		mOrderDetailsWebView.clearHistory();
		mOrderDetailsWebView.getSettings().setAppCacheEnabled(false);
		mOrderDetailsWebView.clearSslPreferences();

		String url = "";
		byte[] postData = new byte[0];
		// Both values default to an empty string when they were never stored.
		String loginId = PreferenceManager.getUserPreference(mContext,"loginid" ,"");
		String password = PreferenceManager.getUserPreference(mContext,"password" ,"");

		// Log in through the web page and then redirect to the add-customer form
		try {
			url = ClientConfig.APP_HOSTNAME + "/" + ClientConfig.merchantPath +
					"/loginvalidation.jsp";
			// Each value is URL-encoded so that characters such as & or = cannot break the form
			// fields; for example, a password "a&b" is sent as "a%26b".
			postData = ("username=" + URLEncoder.encode(loginId, "UTF-8") + "&password="
					+ URLEncoder.encode(password, "UTF-8") + "&source=app&redirect=add-customer.jsp").getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Toast.makeText(AddUserWeviewActivity.this,"Loading please wait...",Toast.LENGTH_LONG).show();

		// Sends the body as a POST; redirect=add-customer.jsp tells the login page where to go
		// after validation.
		mOrderDetailsWebView.postUrl(url, postData);
		// The client is set after the POST has started, and it keeps later link navigation inside
		// this WebView.
		mOrderDetailsWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return false;
			}
		});

		// FLAG_SECURE blocks screenshots and screen recording of this window when
		// AppProperty.screenShotAllowed is false.
		if(!AppProperty.screenShotAllowed) {
			try {
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
						WindowManager.LayoutParams.FLAG_SECURE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Steps back through the page history first, and only leaves the activity when there is
		// none left.
		if (mOrderDetailsWebView.canGoBack()) {
			mOrderDetailsWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}
	@Override
	public void onStop() {
		// The session's cache, history and cookies are wiped each time the activity stops.
		try {
			mOrderDetailsWebView.clearCache(true);
			mOrderDetailsWebView.clearHistory();
			Util.clearCookies(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStop();
	}
}
