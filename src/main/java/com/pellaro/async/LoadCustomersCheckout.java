// Replaces the missing com.pellaro.async.LoadCustomersCheckout: loads every customer through
// WebServices into UILApplication's customer list and map, and the role filter list (position 0 = no filter).
package com.pellaro.async;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Customer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

/**
 * Fetches customers in the background, then rebuilds the in-memory customer list, map and role
 * filter on the main thread before reporting the count.
 */
public class LoadCustomersCheckout extends AsyncTask<Void, Void, String> {

    private final LoadData mLoadData;

    public LoadCustomersCheckout(LoadData loadData) {
        mLoadData = loadData;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            // A failed fetch is only logged; the count then reports whatever AppProperty.customers
            // holds.
            new WebServices().getAllCustomers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is the customer count as text, for example "42", which reaches
        // LoadData.onResult.
        return String.valueOf(AppProperty.customers.size());
    }

    @Override
    protected void onPostExecute(String result) {
        SparseArray<Customer> customers = AppProperty.customers;
        ArrayList<Customer> list = new ArrayList<>();
        // Map and role list are cleared first, so running the task again replaces their contents
        // instead of appending.
        UILApplication.clearCustomerMap();
        AppProperty.userRolesForFilter.clear();
        // Index 0 is always the localized select-role prompt, the no-filter entry.
        AppProperty.userRolesForFilter.add(UILApplication.getAppContext().getString(R.string.select_user_role));
        for (int i = 0; i < customers.size(); i++) {
            Customer customer = customers.valueAt(i);
            list.add(customer);
            UILApplication.addCustomersToMap(customer);
            String role = customer.getCustUserRole();
            // Roles are trimmed, blanks skipped and duplicates dropped, so " Admin" and "Admin"
            // give one entry, kept in order of first appearance.
            if (role != null && !role.trim().isEmpty() && !AppProperty.userRolesForFilter.contains(role.trim())) {
                AppProperty.userRolesForFilter.add(role.trim());
            }
        }
        UILApplication.setCustomers(list);
        super.onPostExecute(result);
        mLoadData.onResult(result);
    }

    /**
     * Told the count once the shared lists are rebuilt.
     */
    public interface LoadData {
        void onResult(String result);
    }
}
