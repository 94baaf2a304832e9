/*
 * Fetches questions through WebServices on a background thread, passing the application context,
 * two empty strings and false, and returns the response string as the task result.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

public class ApiTest extends AsyncTask<String,String, String> {

    @Override
    protected String doInBackground(String... strings) {

        WebServices wsObj = new WebServices();
        return wsObj.getQuestions(UILApplication.getAppContext(),"","",false);

    }
}
