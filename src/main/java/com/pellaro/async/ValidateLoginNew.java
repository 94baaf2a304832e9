/*
 * Posts a caller-given parameter map to a caller-given URL through HttpConnector in the
 * background. It hands the raw response text to a listener on the UI thread. URL and parameters
 * come only from the constructor; the execute arguments are ignored.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.HttpConnector;

import java.util.HashMap;

public class ValidateLoginNew extends AsyncTask<Void, Void, String> {

    private WebServices wsObj = new WebServices();
    public ActionListner mActionListner;
    public String mUrl;
    public HashMap<String, Object> mParams;


    public interface ActionListner {
        void onResult(String response);
    }

    public ValidateLoginNew(ActionListner actionListner, String url, HashMap<String, Object> params) {
        this.mActionListner = actionListner;
        this.mUrl = url;
        this.mParams = params;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            return new HttpConnector().sendPost(mUrl, mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure of the post is printed and delivered as null, so onResult must accept a null
        // response.
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        mActionListner.onResult(response);
        super.onPostExecute(response);
    }
}
