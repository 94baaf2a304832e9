/*
 * Fetches product suggestions on a background thread through WebServices.getAllProductsSuggestion,
 * passing 0, params[0], false and params[1] parsed as an int. onPostExecute adds nothing beyond
 * the base call.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class GetProductSuggestionImagePager extends AsyncTask<String, String, ArrayList<Product>> {


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Product> doInBackground(String... params) {
        WebServices wsObj = new WebServices();
        // params[1] must hold a decimal integer; otherwise parseInt throws on the background
        // thread.
        ArrayList<Product> offset = wsObj.getAllProductsSuggestion(0,params[0],false,Integer.parseInt(params[1]));
        return offset;
    }
    @Override
    protected void onPostExecute(ArrayList<Product> products) {
        super.onPostExecute(products);
    }
}
