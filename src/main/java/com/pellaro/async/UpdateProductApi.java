/*
 * Sends an edited product, held in a ProductsServiceRequestNew, to the server in the background
 * and reports the outcome. doInBackground returns the Boolean from WebServices.modifyProductNew,
 * and onPostExecute passes it to the UpdateResult callback on the UI thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.ProductsServiceRequestNew;

public class UpdateProductApi extends AsyncTask<String, String, Boolean> {

    private UpdateResult updateResult;
    private ProductsServiceRequestNew modifyProductNew;

    public UpdateProductApi(UpdateResult updateResult, ProductsServiceRequestNew modifyProductNew) {
        this.updateResult = updateResult;
        this.modifyProductNew = modifyProductNew;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The execute arguments are ignored; the request comes only from the constructor.
        WebServices ws = new WebServices();

        return ws.modifyProductNew(modifyProductNew);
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
