// Replaces the missing com.pellaro.async.getPaymentData; written from its caller (CreateCustomPaymentActivity).
package com.pellaro.async;

import android.os.AsyncTask;

import com.milalor.util.HttpConnector;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.listner.ActionResult;

/**
 * Fetches the payment data of an order (params[0] = order id) for MakePayment.
 */
public class getPaymentData extends AsyncTask<String, Void, String> {
    private ActionResult mActionResult;

    public getPaymentData(ActionResult actionResult) {
        this.mActionResult = actionResult;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The order id goes as quoteId in the form body; the reply text is returned unchanged.
            return new HttpConnector().sendPost(ClientConfig.APP_HOSTNAME + ClientConfig.merchantPath + "/GetEncryptedPaymentData", "quoteId=" + params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, a missing params[0] included, returns "" and the listener is still called
        // with it.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread after the request ends.
        mActionResult.onResult(result);
    }
}
