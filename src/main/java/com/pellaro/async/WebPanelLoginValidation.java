/*
 * Repeats the web panel login with the stored credentials in the background and reports the
 * outcome. doInBackground posts the stored "loginid" and "password" preferences to the merchant's
 * loginvalidation.jsp endpoint. With an OnFinishListener, onPostExecute always reports a new
 * Request whatever the response was. With an ActionListner, it checks the response and reports
 * cookies plus success, a failure, or an error if handling throws.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.Request;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.ActionListner;
import com.milalor.util.HttpConnector;
import com.milalor.util.PreferenceManager;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;

public class WebPanelLoginValidation extends AsyncTask<String, String, String> {
    private ActionListner actionListner;
    /**
     * Exactly one of the two listeners is set, depending on which constructor was used; the other
     * stays null.
     */
    private OnFinishListener onFinishListener;

    public interface OnFinishListener {
        void onValidatorFinished(Request request);
    }

    public WebPanelLoginValidation(ActionListner actionListner) {
        this.actionListner = actionListner;
    }

    public WebPanelLoginValidation(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected String doInBackground(String... params) {

        // Built on every run from ClientConfig values, so changes to the host or merchant path
        // take effect on the next validation.
        String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/loginvalidation.jsp?isAjax=true";

        HashMap<String, Object> loginParams = new HashMap<>();
        // Absent preferences default to empty strings, so a request is still sent when no login
        // was stored.
        loginParams.put("username", PreferenceManager.getUserPreference(UILApplication.getAppContext(), "loginid", ""));
        loginParams.put("password", PreferenceManager.getUserPreference(UILApplication.getAppContext(), "password", ""));

        try {
            return new HttpConnector().sendPost(url, loginParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed post yields null, which the ActionListner branch reports as a failure.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Returning early keeps the null ActionListner of this constructor from being touched.
        if (onFinishListener != null) {
            onFinishListener.onValidatorFinished(new Request());
            return;
        }
        try {
            // A successful login answers with the admin panel page
            if (result != null && result.startsWith("adminpanel.jsp")) {
                // Cookies are read from the shared UILApplication.cookieManager and handed over
                // before onSuccess, so the listener has them when success is reported.
                List<HttpCookie> cookieList = UILApplication.cookieManager.getCookieStore().getCookies();
                actionListner.cookies(cookieList);
                actionListner.onSuccess(null);
            } else {
                actionListner.onFailure(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            actionListner.onError(null);
        }
    }
}
