/*
 * Fetches all feedback in the background and passes the list to a FeedBackClick listener on the
 * main thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.Feedback;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class LoadFeedBack extends AsyncTask<Void, Void, ArrayList<Feedback>> {
    private WebServices wsObj = new WebServices();
    /**
     * Set by the constructor. onPostExecute calls it without a null check, so it must be non-null
     * when the task finishes.
     */
    public FeedBackClick mActionListner;

    public LoadFeedBack(FeedBackClick feedBackClick) {
        this.mActionListner = feedBackClick;
    }

    @Override
    protected ArrayList<Feedback> doInBackground(Void... voids) {
        // Stays null if getAllFeedback throws, because the exception is only printed, so the
        // listener must accept a null list.
        ArrayList<Feedback> feedBackArrayList = null;
        try {
            feedBackArrayList = wsObj.getAllFeedback();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return feedBackArrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<Feedback> feedBackArrayList) {
        mActionListner.onResult(feedBackArrayList);
        super.onPostExecute(feedBackArrayList);
    }


    public interface FeedBackClick {
        void onResult(ArrayList<Feedback> feedBackArrayList);
    }
}
