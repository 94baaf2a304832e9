/*
 * Hosts an online payment page in a WebView and turns the page's result into navigation. init
 * reads the paymentData, from_order and redirect extras and clears cookies and web state. It then
 * URL-encodes the data into the payment URL and loads it, keeping links and pop-up windows inside
 * the app; each pop-up gets its own WebView. The page ends the flow by calling close on the
 * JavaScript object registered as "Android", which leads to setIntent. A back press instead asks
 * for confirmation and, if confirmed, calls setIntent with "cancelled". The isFromOrder and
 * redirect values read in init decide which toasts and which follow-up screen setIntent produces.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OrderDetailsWeviewActivity;
import com.pellaro.digitalcatalogue.OrderList;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.net.URLEncoder;

/**
 * Implementation Class for Load the Webview and Payment functionality
 */
public class MakePayment extends BaseActivity {

    /**
     * Created in init; onStop also clears its cache and history, so init must have run before the
     * activity stops.
     */
    private WebView mPaymentWebView;
    private Context mContext;
    /**
     * Set from the from_order extra; when true, setIntent skips the order-placed toast and never
     * opens an order screen.
     */
    private boolean isFromOrder;
    private WebServices wsObj = new WebServices();
    /**
     * The initial true is always overwritten in init, so this ends up true only when a redirect
     * extra is present and true.
     */
    private boolean redirect = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.makepayment_activity);
        init();
    }

    @Override
    protected void grandPermission(int requestCode, boolean isPermissionGranted) {

    }

    private void init(){
        mContext = this;
        Typeface.createFromAsset(
                getAssets(),
                AppProperty.fontStyle);
        setTitle(getString(R.string.make_payment));
        try {
            // Cookies are cleared before the page loads so the payment session starts without
            // cookies left from an earlier one; a failure is only logged.
            Util.clearCookies(MakePayment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = "";
        if (getIntent().hasExtra("paymentData"))
            data = getIntent().getStringExtra("paymentData");
        isFromOrder = (getIntent().hasExtra("from_order") && getIntent().getBooleanExtra("from_order", false));
        // The hasExtra guard makes a missing extra read as false even though the default passed is
        // true, e.g. with no redirect extra a cancelled payment opens no order screen.
        redirect = (getIntent().hasExtra("redirect") && getIntent().getBooleanExtra("redirect", true));
        mPaymentWebView = (WebView) findViewById(R.id.payment_webview);
        mPaymentWebView.getSettings().setJavaScriptEnabled(true);
        mPaymentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
        mPaymentWebView.getSettings().setLoadWithOverviewMode(true);
        mPaymentWebView.getSettings().setSupportZoom(true);
        mPaymentWebView.getSettings().setDomStorageEnabled(false);

        // Together with setJavaScriptCanOpenWindowsAutomatically below, this lets the page open
        // new windows, which onCreateWindow in the chrome client receives.
        mPaymentWebView.getSettings().setSupportMultipleWindows(true);
        mPaymentWebView.clearCache(true);
        mPaymentWebView.clearHistory();
        mPaymentWebView.getSettings().setAppCacheEnabled(false);
        // Pages call Android.close(status) through this object, which is how the payment flow
        // reports its result back to the activity.
        mPaymentWebView.addJavascriptInterface(new WebAppInterface(this), "Android");
        mPaymentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mPaymentWebView.clearSslPreferences();
        mPaymentWebView.setVisibility(View.VISIBLE);
        String encodedData = null;
        try {
            // Encoding lets the payment data travel intact as the value of the d query parameter.
            encodedData = URLEncoder.encode(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = UILApplication.getAppFeatures().getOnline_payment_url() + "/onlinepayment/makepayment.jsp?source=Android&d=" + encodedData;

        Toast.makeText(MakePayment.this, "Loading please wait...", Toast.LENGTH_LONG).show();
        mPaymentWebView.loadUrl(url);
        mPaymentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every navigation is loaded into this same WebView and reported as handled, so
                // the payment flow never leaves the app for an external browser.
                view.loadUrl(url);
                return true;
            }
        });
        mPaymentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                // A window opened by the page gets a fresh WebView with the same Android bridge,
                // so a page in the pop-up can also end the payment through close.
                WebView newWebView = new WebView(MakePayment.this);
                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.addJavascriptInterface(new WebAppInterface(MakePayment.this), "Android");
                newWebView.getSettings().setSupportZoom(true);
                newWebView.getSettings().setBuiltInZoomControls(true);
                newWebView.clearCache(true);
                newWebView.clearHistory();
                newWebView.getSettings().setAppCacheEnabled(false);
                newWebView.clearSslPreferences();
                newWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

                view.addView(newWebView);
                // Handing the new view to the transport and sending resultMsg completes the window
                // request; the new window then renders into newWebView, attached as a child of the
                // opening view.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                newWebView.setWebViewClient(new WebViewClient() {
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                return true;
            }
        });


        try {
            if (!AppProperty.screenShotAllowed) {
                // When screenshots are disallowed, FLAG_SECURE keeps the payment screen out of
                // screenshots and screen recordings.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onStop() {

        // Each time the activity stops, cache, history and cookies are wiped so no payment page
        // state outlives the screen; failures are only logged.
        try {
            mPaymentWebView.clearCache(true);
            mPaymentWebView.clearHistory();
            Util.clearCookies(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }


    /**
     * Ends the payment screen for a status string. The first toast always shows, e.g. "Payment is
     * success", and the order toast follows unless isFromOrder. Only "cancelled" (any case) with
     * redirect true and isFromOrder false opens an order screen: the web-view order details when
     * the show_order_webview feature is on, otherwise OrderList.
     */
    public void setIntent(String status) {
         showToast("Payment is " + status);
        finish();
        if (!isFromOrder) {
            showToast("Order placed Successfully.");
        }
        if (redirect && !isFromOrder && status.equalsIgnoreCase("cancelled")) {
            if (Util.hasFeatureShow(getString(R.string.show_order_webview))) {
                startActivity(new Intent(MakePayment.this, OrderDetailsWeviewActivity.class));
            } else {
                startActivity(new Intent(MakePayment.this, OrderList.class));
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; the user must confirm cancellation in the dialog
        // first.
        showPaymentCancelAlert();
    }

    private void showPaymentCancelAlert() {
        Dialog dialog ;
        // On API 21 and later the dialog uses the Material light alert theme; older devices get
        // the default dialog style.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            dialog = new Dialog(mContext, android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            dialog = new Dialog(mContext);
        }
        dialog.setTitle(getString(R.string.confirm_payment_cancellation_title));
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.dialog_payment_cancellation);
        ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.parent);
        Button ok = (Button) dialog.findViewById(R.id.button_ok);
        Button cancel = (Button) dialog.findViewById(R.id.button_cancel);
        final Dialog mDialog = dialog;
        // Applies the app font to every view in the dialog's layout.
        wsObj.setFont(layout);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Confirming has the same effect as the page reporting a cancelled payment.
                MakePayment.this.setIntent("cancelled");
            }
        });
        dialog.show();
    }

    /**
     * Exposed to page JavaScript under the name Android; close is its only method the page can
     * call.
     */
    public class WebAppInterface {

        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void close(String status) {

            // Only the switch value is lowercased; the original text is passed on, so "Success"
            // matches and shows "Payment is Success". Any other status is ignored and the screen
            // stays open.
            switch (status.toLowerCase()) {
                case "success":
                    setIntent(status);
                    break;
                case "processing":
                    setIntent(status);
                    break;
                case "cancelled":
                    setIntent(status);
                    break;
            }

        }

    }
}
