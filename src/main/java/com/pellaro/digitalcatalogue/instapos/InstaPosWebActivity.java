/*
 * Shows a server-side admin page inside a WebView, signing in with the login id and password saved
 * in shared preferences. onCreate builds one login-validation URL whose redirect parameter selects
 * a product-editing frame when the launching intent carries PRODUCTID, or the categories page
 * otherwise. The path segment and frame page are chosen from ClientConfig.merchantPath. A progress
 * dialog is shown before loading, and MyBrowser dismisses it when a page finishes.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.R;

public class InstaPosWebActivity extends AppCompatActivity {
    SharedPreferences myPrefs;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_pos_web);
        WebView webView = (WebView) findViewById(R.id.webview);
        myPrefs = getSharedPreferences(AppProperty.sharedPreferences, MODE_PRIVATE);
        // Uri.encode escapes characters such as & or = so the stored values cannot split the query
        // string; missing preferences give empty values.
        String UserName= Uri.encode(myPrefs.getString("loginid", ""));
        String Password= Uri.encode(myPrefs.getString("password", ""));
        // JavaScript and DOM storage are enabled for the pages; overview mode with a wide viewport
        // fits desktop-width pages to the screen.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        Intent intent = getIntent();
        try{
            // Indeterminate and not cancelable, so it stays until onPageFinished dismisses it; if
            // showing fails, progressDialog stays null, which the dismiss code checks.
            progressDialog= ProgressDialog.show(InstaPosWebActivity.this, "Loading...", "Please Wait...", true,false);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(intent.hasExtra("PRODUCTID")){
        // getIntExtra falls back to 0 if the extra is not an int.
        int productid =intent.getIntExtra("PRODUCTID",0);
       String url = "";
        // The path segment is merchantPath lowercased with every v2 removed, e.g. ShopV2 becomes
        // shopv2 and then shop. Two merchant paths get their own frame page, and DCNEW maps to the
        // fixed dcdemo segment. The redirect value carries its own ?productId= query.
        if(ClientConfig.merchantPath.equalsIgnoreCase("PHOTOEXPRESS"))
            url = "https://webadmin.digitalorders.in/" + ClientConfig.merchantPath.toLowerCase().replaceAll("v2", "") + "/loginvalidation.jsp?username="+UserName+"&password="+Password+"&redirect=update-product-frame-pe.jsp?productId="+productid;
        else if(ClientConfig.merchantPath.equalsIgnoreCase("PHILAART"))
        url = "https://webadmin.digitalorders.in/" + ClientConfig.merchantPath.toLowerCase().replaceAll("v2", "") + "/loginvalidation.jsp?username="+UserName+"&password="+Password+"&redirect=update-product-frame-mini.jsp?productId="+productid;
        else if(ClientConfig.merchantPath.equalsIgnoreCase("DCNEW"))
            url = "https://webadmin.digitalorders.in/dcdemo/loginvalidation.jsp?username="+UserName+"&password="+Password+"&redirect=update-product-frame.jsp?productId="+productid;
        else
            url = "https://webadmin.digitalorders.in/" + ClientConfig.merchantPath.toLowerCase().replaceAll("v2", "") + "/loginvalidation.jsp?username="+UserName+"&password="+Password+"&redirect=update-product-frame.jsp?productId="+productid;
        webView.loadUrl(url);
        }else {
            String url = "";
            // The same segment rule applies here, with the redirect always going to the categories
            // page.
            if(ClientConfig.merchantPath.equalsIgnoreCase("DCNEW"))
                url = "https://webadmin.digitalorders.in/dcdemo/loginvalidation.jsp?username=" + UserName + "&password=" + Password + "&redirect=categories.jsp";
            else
                url = "https://webadmin.digitalorders.in/" + ClientConfig.merchantPath.toLowerCase().replaceAll("v2", "") + "/loginvalidation.jsp?username=" + UserName + "&password=" + Password + "&redirect=categories.jsp";
            webView.loadUrl(url);
        }


        webView.setWebViewClient(new MyBrowser());
    }
    /**
     * Keeps every followed link inside this WebView by loading it here and returning true.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
          try{
          // onPageFinished fires for each loaded page, including those reached by the login
          // redirect, so the isShowing check stops later calls from dismissing again.
          if(progressDialog!=null && progressDialog.isShowing()){
              progressDialog.dismiss();
          }
          }catch(Exception e){
              e.printStackTrace();
          }
            super.onPageFinished(view, url);
        }
    }
}
