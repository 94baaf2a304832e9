// Replaces the missing com.pellaro.async.GetOldOrderPrice (written from OrderDetailsDialog): asks the web panel for
// the last price of a product data id for a customer (params: userId, pdid, priceType); the answer text goes to
// the listener.
package com.pellaro.async;

import android.os.AsyncTask;

import com.milalor.util.HttpConnector;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.listner.ActionResult;

/**
 * Posts the three params to GetLastPriceForPDID in the background and hands the reply text to the
 * listener on the main thread.
 */
public class GetOldOrderPrice extends AsyncTask<String, String, String> {
    private final ActionResult mActionResult;

    public GetOldOrderPrice(ActionResult actionResult) {
        mActionResult = actionResult;
    }

    @Override
    protected String doInBackground(String... params) {
        String url = ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetLastPriceForPDID";
        try {
            // params must hold userId, pdid and priceType in that order; they are joined into the
            // form body as given.
            return new HttpConnector().sendPost(url, "userId=" + params[0] + "&pdid=" + params[1] + "&priceType=" + params[2]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, a short params array included, yields "", so the listener is always called
        // and "" means no price.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread, so the listener may touch views directly.
        mActionResult.onResult(result);
    }
}
