/*
 * Changes one product's status on the server in the background and gives the Boolean outcome to a
 * callback on the UI thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;

public class UpdateProductStatusApi extends AsyncTask<String, String, Boolean> {

    private UpdateResult updateResult;

    public UpdateProductStatusApi(UpdateResult updateResult) {
        this.updateResult = updateResult;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        WebServices ws = new WebServices();
        // params[0] must parse as an int, for example "42", and params[1] is passed through as
        // text. A non-numeric id throws NumberFormatException, which is not caught here.
        return ws.updateProductStatus(Integer.parseInt(params[0]), params[1]);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        updateResult.onUpdate(result);
    }

    public interface UpdateResult {
        void onUpdate(boolean status);
    }
}
