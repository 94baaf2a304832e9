/*
 * Loads every customer through WebServices.getAllUsers in the background and passes the list to
 * the listener on the UI thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.UserResponse;

import java.util.ArrayList;

public class CustomersListSync extends AsyncTask<Void, Void, ArrayList<UserResponse.Customer>> {
    private WebServices wsObj = new WebServices();
    /**
     * This field is public and not final, so the listener that is set when the task completes is
     * the one called.
     */
    public CustomersListner mActionListner;

    public CustomersListSync(CustomersListner customersListner) {
        mActionListner = customersListner;
    }

    @Override
    protected ArrayList<UserResponse.Customer> doInBackground(Void... params) {
        try {
          return wsObj.getAllUsers();
        } catch (Exception e) {
            e.printStackTrace();
            // Failure is signalled by null rather than an empty list, and the listener receives
            // that null unchanged.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<UserResponse.Customer> data) {
        mActionListner.onResult(data);
        super.onPostExecute(data);
    }

    public interface CustomersListner {
        void onResult(ArrayList<UserResponse.Customer> userArrayList);
    }
}
