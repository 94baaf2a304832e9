// Replaces the missing RefreshData: reloads the home data the app keeps in memory (departments and
// the main categories in AppProperty) for CachingCategoryWorker and HomeCachingService.
package com.pellaro.async;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.digitalcatalogue.network.model.CategoryResponse;

import java.util.ArrayList;

/**
 * Reloads departments through WebServices and categories from the REST API, then swaps the
 * categories into AppProperty on the main thread; a failure leaves the old list in place.
 */
public class RefreshData extends AsyncTask<Void, Void, ArrayList<Category>> {

    @Override
    protected ArrayList<Category> doInBackground(Void... voids) {
        try {
            // Departments come first and share the try, so if this throws the category request is
            // skipped and null is returned.
            new WebServices().getAllDepartments();
            // Base URL is REST_HOSTNAME plus merchantPath with a trailing slash, so endpoint paths
            // append after merchantPath.
            CategoryResponse body = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath))
                    .create(APIInterface.class).getAllCategories(false).execute().body();
            // data holds JSON that Gson turns into the category list; a missing body or data field
            // falls through to null.
            if (body != null && body.getData() != null)
                return new Gson().fromJson(body.getData(), new TypeToken<ArrayList<Category>>() {}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // The category list is swapped on the main thread, where the home adapter reads it
    @Override
    protected void onPostExecute(ArrayList<Category> categories) {
        // null means the fetch failed, so the existing categories are kept rather than cleared.
        if (categories == null) return;
        // Clear then addAll keeps the same list object, so anything already holding
        // AppProperty.mCategoryList sees the new contents.
        AppProperty.mCategoryList.clear();
        AppProperty.mCategoryList.addAll(categories);
    }
}
