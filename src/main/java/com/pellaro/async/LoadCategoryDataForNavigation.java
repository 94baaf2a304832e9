/*
 * Builds a map from each given parent category to its navigation subcategories, making one
 * WebServices call per parent. The map goes to an ActionResultObj callback on the main thread.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.ActionResultObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadCategoryDataForNavigation extends AsyncTask<Void, Void, HashMap<Category, List<Category>>> {

    private final WebServices wsObj = new WebServices();
    /**
     * doInBackground fills this map and returns it as the result, so the callback receives this
     * same instance.
     */
    private final HashMap<Category, List<Category>> childList = new HashMap<>();
    private final ArrayList<Category> mCategories;
    private final ActionResultObj mActionResult;

    public LoadCategoryDataForNavigation(ArrayList<Category> categories, ActionResultObj actionResult) {
        this.mActionResult = actionResult;
        this.mCategories = categories;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected HashMap<Category, List<Category>> doInBackground(Void... voids) {
        // The try wraps the whole loop. An exception for one parent stops the loop, and the
        // returned map holds only the parents handled before it.
        try {
            ArrayList<Category> subCategories = new ArrayList<>();
            for (Category category : mCategories) {
                // Entries are keyed by Category object, so lookups depend on Category's equals and
                // hashCode, and a repeated parent overwrites its earlier entry.
                subCategories = wsObj.getAllSubCategoriesForNavigation(category.getCategoryId());
                childList.put(category, subCategories);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return childList;
    }

    @Override
    protected void onPostExecute(HashMap<Category, List<Category>> categories) {

            mActionResult.onResult(categories);

        super.onPostExecute(categories);
    }


}
