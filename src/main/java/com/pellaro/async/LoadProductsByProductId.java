/*
 * Loads products for a string of product ids and reports them through a callback. The background
 * step calls WebServices.getAllProductsByIds and discards its return value. onPostExecute then
 * reads the shared Constants.productsToDisplay list, so results reach the caller only through that
 * static list.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class LoadProductsByProductId extends AsyncTask<String, Void, Void> {

    private WebServices wsObj = new WebServices();
    private SearchResult mSearchResult;
    private String productIds;

    public interface SearchResult {
        void onResult(ArrayList<Product> result);
    }

    public LoadProductsByProductId(String productIds, SearchResult searchResult) {
        mSearchResult = searchResult;
        this.productIds = productIds;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppProperty.currentCounter = 0;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            wsObj.getAllProductsByIds(productIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Delivers whatever the static list holds once the background call has returned or failed;
        // the callback can get a list that this load did not fill.
        mSearchResult.onResult(Constants.productsToDisplay);
    }
}
