/*
 * Shows a points summary web page by POSTing the stored login id and password to a server page,
 * whose address is built from client configuration values. init runs from onCreateView after
 * inflation because it looks up the web view in the inflated layout. Before loading, init clears
 * cookies, cache, history and SSL choices. onStop clears cache, history and cookies again when the
 * fragment stops. When screenshots are disallowed, init also sets the secure flag on the activity
 * window.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

public class PointsSummaryFragment extends Fragment {

    private View view;
    private WebServices wsObj = new WebServices();
    private WebView mPointsWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored in a field because init reads from it. attachToRoot is false because
        // the fragment machinery adds the view to container itself.
        view = inflater.inflate(R.layout.fragment_points_summary, container, false);
        init();
        return view;
    }

    private void init(){
        MainActivity.setTitle(getString(R.string.points_summary));
        MainActivity.toolbar_linearLayout.setVisibility(View.GONE);
        Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
        try{
            // Cookies are cleared before the POST. A failure here is only logged, so the page
            // still loads.
            Util.clearCookies(getActivity());
        }catch(Exception e){
            e.printStackTrace();
        }
        mPointsWebView = (WebView) view.findViewById(R.id.points_webview);
        mPointsWebView.getSettings().setJavaScriptEnabled(true);
        mPointsWebView.getSettings().setLoadWithOverviewMode(true);
        mPointsWebView.getSettings().setSupportZoom(true);
        mPointsWebView.getSettings().setDomStorageEnabled(false);
        mPointsWebView.clearCache(true);
        mPointsWebView.clearHistory();
        mPointsWebView.getSettings().setAppCacheEnabled(false);
        mPointsWebView.clearSslPreferences();
        // A missing preference gives an empty string, which is then posted as an empty field
        // value.
        String username = PreferenceManager.getUserPreference(getActivity(), "loginid", "");
        String password = PreferenceManager.getUserPreference(getActivity(), "password", "");
        String pointsUrl = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/pointssummary.jsp";
        // Uri.encode percent-escapes reserved characters, so a password such as "a&b" is sent as
        // "a%26b" and does not split into a new form field.
        String postData = "username="+Uri.encode(username)+"&password="+Uri.encode(password);
        Toast.makeText(getActivity(), "Loading please wait...", Toast.LENGTH_LONG).show();
        mPointsWebView.postUrl(pointsUrl, postData.getBytes());
        mPointsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links followed from the page open inside this same WebView instead of leaving
                // the app.
                view.loadUrl(url);
                return false;
            }
        });
        // The flag is set on the activity's window rather than on this fragment, and nothing in
        // this class clears it.
        if(!AppProperty.screenShotAllowed){
            try{
                MainActivity.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        ((MainActivity) getActivity()).sendScreenName(getString(R.string.points_summary));
    }

    @Override
    public void onStop() {
        // Clearing is wrapped in a try block so that a failure cannot skip super.onStop, which
        // Android requires every fragment to call.
        try{
            mPointsWebView.clearCache(true);
            mPointsWebView.clearHistory();
            Util.clearCookies(getActivity());
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }
}
