// Missing from the first commit; written from its callers (ScannerActivity, AddInvoice).
package com.pellaro.listner;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;

/**
 * Looks up products by barcode (params: barcode, search-by) into Constants.productsnew /
 * productsToDisplay, then calls onResult.
 */
public class LoadProductsBarcode extends AsyncTask<String, Void, Void> {
    private final WebServices wsObj = new WebServices();
    private final ActionListner mActionListner;

    public LoadProductsBarcode(ActionListner actionListner) {
        mActionListner = actionListner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Reset on the UI thread before the background fetch begins.
        AppProperty.currentCounter = 0;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            // Needs two parameters, barcode then search-by; with fewer, the index exception is
            // caught below and the task still finishes.
            wsObj.getAllProductsByBarcode("cw", params[0], params[1], true);
        } catch (Exception e) {
            // Failures are only logged, so callers cannot tell a failed lookup from one with no
            // matches.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Runs on the UI thread after the lookup, whether it succeeded or not, unless the task was
        // cancelled.
        mActionListner.onResult();
    }
}
