/*
 * Deletes a feedback request in the background and passes the server's integer result to a
 * listener. The id comes from the constructor, and any execute() arguments are ignored.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;

public class DeleteFeedBack extends AsyncTask<Integer, Void, Integer> {
    private WebServices wsObj = new WebServices();
    public FeedBackClick mActionListner;
    public int id;
    public DeleteFeedBack(FeedBackClick mActionListner, int id) {
        this.mActionListner = mActionListner;
        this.id = id;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            return wsObj.deleteFeedbackRequest(id);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure maps straight to 0 here, so the listener never receives null.
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer s) {

    mActionListner.onResult(s);

    super.onPostExecute(s);
    }

    public interface FeedBackClick {
        void onResult(int result);
    }
}
