// Replaces the missing RestService: web-panel calls posted through HttpConnector, so they carry the
// session cookie WebPanelLoginValidation obtained; answers come back on the main thread.
package com.pellaro.digitalcatalogue;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.milalor.util.HttpConnector;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.FilterResponse;

public class RestService {
    private static RestService instance;

    /**
     * Created on the first call and reused afterwards. The class keeps no other state, so calls do
     * not affect each other.
     */
    public static RestService getInstance() {
        if (instance == null) instance = new RestService();
        return instance;
    }

    // Sends the receipt of an order (orderno, customerno, invoiceno) to its customer
    public void receipt(final Request request, final IResponseListener<FilterResponse> listener) {
        // The post runs in doInBackground off the main thread. onPostExecute then hands the result
        // to the listener on the main thread.
        new AsyncTask<Void, Void, FilterResponse>() {
            @Override
            protected FilterResponse doInBackground(Void... voids) {
                try {
                    // The URL is REST_HOSTNAME, then merchantPath, then "/api/receipt". The
                    // parameters map is sent as the form body.
                    String answer = new HttpConnector().sendPost(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/api/receipt", request.getParameters());
                    return new Gson().fromJson(answer, FilterResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(FilterResponse response) {
                // Success needs a status equal to "success", ignoring case. Otherwise the server's
                // message is passed on, or "Error!!" when nothing was parsed.
                if (response != null && "success".equalsIgnoreCase(response.getStatus())) listener.onSuccess(response);
                else listener.onFailure(response != null ? response.getMessage() : "Error!!");
            }
        }.execute();
    }
}
