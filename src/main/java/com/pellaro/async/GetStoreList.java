/*
 * Loads all active stores off the main thread and hands the list to a LocationList callback.
 * Util.showProgressDialog runs before the request and Util.removeProgressDialog runs before the
 * callback, so the two calls always come in pairs.
 */
package com.pellaro.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.pellaro.dclist.LocateUs;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.Util;

import java.util.ArrayList;

public class GetStoreList extends AsyncTask<String, String, ArrayList<LocateUs>> {
    private WebServices wsObj = new WebServices();
    private LocationList mLocationList;
    private ProgressDialog progressDialog;
    private Context mContext;

    public GetStoreList(Context mContext, LocationList location) {
        this.mLocationList = location;
        this.mContext = mContext;
    }

    @Override
    protected void onPreExecute() {
        Util.showProgressDialog(mContext);
        super.onPreExecute();
    }

    @Override
    protected ArrayList<LocateUs> doInBackground(String... params) {
        ArrayList<LocateUs> offset = wsObj.getAllActiveStores();
        return offset;
    }

    @Override
    protected void onPostExecute(ArrayList<LocateUs> Location) {
        super.onPostExecute(Location);
        Util.removeProgressDialog();
        // The list is passed on exactly as WebServices returned it, so a null or empty result
        // reaches the callback unchanged.
        mLocationList.getLocation(Location);
    }
}
