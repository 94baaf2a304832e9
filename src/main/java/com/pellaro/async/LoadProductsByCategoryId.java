/*
 * Fetches the products of one category off the main thread and hands them to a caller-supplied
 * callback in reversed order. onPreExecute resets the shared AppProperty.currentCounter,
 * doInBackground asks WebServices for the category's products, and onPostExecute reverses the list
 * on the UI thread and delivers it.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;
import java.util.Collections;

public class LoadProductsByCategoryId extends AsyncTask<String, Void, ArrayList<Product>> {

    private final WebServices wsObj = new WebServices();
    private final SearchResult mSearchResult;
    private final int categoryId;

    public interface SearchResult {
        void onResult(ArrayList<Product> result);
    }

    public LoadProductsByCategoryId(int categoryId, SearchResult searchResult) {
        mSearchResult = searchResult;
        this.categoryId = categoryId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The reset runs on the UI thread before the fetch starts, so the shared counter is zero
        // when new results arrive.
        AppProperty.currentCounter = 0;
    }

    @Override
    protected ArrayList<Product> doInBackground(String... params) {
        try {
            return wsObj.getFilterProductsByCategoryId(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception in the fetch is printed and becomes a null result, which the callback
        // receives unreversed.
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Product> result) {
        super.onPostExecute(result);
        if (result != null) {
            Collections.reverse(result);
        }
        mSearchResult.onResult(result);
    }
}
