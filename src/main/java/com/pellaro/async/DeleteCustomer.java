/*
 * Deletes a customer by id in the background and reports the server's integer result to a listener
 * on the UI thread. The id is the first argument passed to execute().
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;

public class DeleteCustomer extends AsyncTask<Integer, Void, Integer> {
    private WebServices wsObj = new WebServices();
    public DeleteCustomerClick mActionListner;

    public DeleteCustomer(DeleteCustomerClick actionListner) {
        mActionListner = actionListner;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            // Only params[0] is read. Calling execute() with no argument throws here, which is
            // caught and reported to the listener as 0.
            return wsObj.deleteCustomer(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // A null result from a failed call is passed on as 0, a failed delete.
        mActionListner.onResult(result != null ? result : 0);
        super.onPostExecute(result);
    }

    public interface DeleteCustomerClick {
        void onResult(int result);
    }
}
