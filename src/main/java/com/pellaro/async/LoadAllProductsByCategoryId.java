/*
 * Loads the filtered products for one category id in the background and returns them to a
 * SearchResult listener on the main thread. Before the request starts, it resets the shared
 * AppProperty.currentCounter to 0.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class LoadAllProductsByCategoryId extends AsyncTask<String, Void, ArrayList<Product>> {

    private final WebServices wsObj = new WebServices();
    private final SearchResult mSearchResult;
    private final int categoryId;

    public LoadAllProductsByCategoryId(int categoryId, SearchResult searchResult) {
        mSearchResult = searchResult;
        this.categoryId = categoryId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This runs on the main thread before doInBackground, so the shared counter is already 0
        // when the request starts.
        AppProperty.currentCounter = 0;
    }

    @Override
    protected ArrayList<Product> doInBackground(String... strings) {
        ArrayList<Product> products = null;
        // Exceptions are printed and swallowed, so on failure the listener receives null instead
        // of an error and must handle that case.
        try {
            products = wsObj.getFilterProductsByCategoryId(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return products;
    }

    protected void onPostExecute(ArrayList<Product> products) {
        super.onPostExecute(products);
        mSearchResult.onResult(products);
    }

    public interface SearchResult {

        void onResult(ArrayList<Product> products);
    }
}
