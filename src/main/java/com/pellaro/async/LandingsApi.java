/*
 * Fetches landing data for the integer parsed from params[0] in the background and reports it to a
 * LandingsResult listener on the main thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.LandingParent;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class LandingsApi extends AsyncTask<String, String, ArrayList<LandingParent>> {
    private LandingsResult updateResult = null;
    public LandingsApi(LandingsResult result) {
        this.updateResult = result;

    }

    @Override
    protected ArrayList<LandingParent> doInBackground(String... params) {
        WebServices wsObj = new WebServices();
        // params[0] must hold a decimal integer; otherwise parseInt throws on the background
        // thread.
        ArrayList<LandingParent> offset = wsObj.getAllLandings(Integer.parseInt(params[0]));
        return offset;
    }
    @Override
    protected void onPostExecute(ArrayList<LandingParent> result) {
        super.onPostExecute(result);
        // The listener receives the WebServices result directly. It is set in the constructor and
        // must be non-null.
        updateResult.onUpdate(result);


    }
    public interface LandingsResult {
        public abstract void onUpdate(ArrayList<LandingParent> landingDetails);
    }

}
