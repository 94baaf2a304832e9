/*
 * Runs a product search by name or by barcode in the background and returns the first match to a
 * callback. Both WebServices calls are made for their effect on Constants.productsToDisplay.
 * onPostExecute reads that shared list on the UI thread and passes its first element, or null when
 * it is empty.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.WebServices;

public class LoadProductsBySearch extends AsyncTask<String, Void, Void> {

    private WebServices wsObj = new WebServices();
    /**
     * Fixed at construction: false sends params[0] to the text search, true to the barcode lookup.
     */
    private boolean isBarcodeSearch = false;
    private SearchResult mSearchResult;

    public interface SearchResult {
        void onResult(Product result);
    }

    public LoadProductsBySearch(boolean isBySearch, SearchResult searchResult) {
        isBarcodeSearch = isBySearch;
        mSearchResult = searchResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        AppProperty.currentCounter = 0;
    }

    @Override
    protected Void doInBackground(String... params) {
        try {
            if (!isBarcodeSearch) {
                // params[0] is the search text or barcode. An execute call with no arguments fails
                // here, and the catch below prints that exception like any web error.
                wsObj.getAllProductsBySearch("cw", params[0], "Name");
            } else {
                wsObj.getAllProductsByBarcode("cw", params[0], "Name", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // With three results the first is delivered; with an empty list the callback gets null.
        Product p = Constants.productsToDisplay.size() > 0 ? Constants.productsToDisplay.get(0) : null;
        mSearchResult.onResult(p);

    }
}
