/*
 * Builds the grouped product lists shown on a multi-filter screen. doInBackground clears the
 * shared AppProperty.mFilterData map and the selected price range. It seeds the map with the
 * current Constants.productsToDisplay under the best-suggestion title, then fetches one product
 * list per comma-separated filter id. onPostExecute walks that map on the UI thread and labels
 * each entry with the title at the same position in types. It then passes the resulting
 * MultipleFilterData list to the ActionResultFilter callback.
 */
package com.pellaro.async;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MultipleFilterData;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.filter.FilterType;
import com.pellaro.listner.ActionResultFilter;
import com.pellaro.pinkoimpex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoadProductsForMultiFilter extends AsyncTask<String, Void, ArrayList<MultipleFilterData>> {
    /**
     * onPostExecute assigns titles to map entries by position, so the order here decides each
     * group's label. The list is filled in a static initializer, which means the application
     * context must exist when the class is first loaded.
     */
    public static ArrayList<String> types = new ArrayList<String>() {{
        add(UILApplication.getAppContext().getString(R.string.best_suggestion_for_you));
        add("Type of Sleeper");
        add("Thickness and Size");
        add("Softness Scale");
        add("Filter By Price");
    }};
    private ArrayList<MultipleFilterData> mFilterDataList;
    private WebServices wsObj = new WebServices();
    private HashMap<String, ArrayList<Product>> mProducts = new HashMap<>();
    private ActionResultFilter mActionResult;

    public LoadProductsForMultiFilter(ActionResultFilter actionResult) {
        mActionResult = actionResult;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<MultipleFilterData> doInBackground(String... params) {
        try {
            // params[0] carries all filter ids as one comma-separated string, trimmed of
            // surrounding spaces.
            String filterIds = params[0].trim();

            mFilterDataList = new ArrayList<>();
            AppProperty.selected_minPrice = 0;
            AppProperty.selected_maxPrice = 0;
            AppProperty.mFilterData.clear();

            // The current display list always goes in first, even when no filter ids are given, so
            // the result holds at least this one group.
            AppProperty.mFilterData.put(UILApplication.getAppContext().getString(R.string.best_suggestion_for_you), Constants.productsToDisplay);

            ArrayList<FilterType> mFilters = new ArrayList<>();

            if (!filterIds.isEmpty()) {
                // A single id with no comma is not fetched at all. For "4,7,9,12" the loop fetches
                // 4, 7 and 9, and skips 12 at position 3.
                if (filterIds.contains(",")) {
                    String[] filterIdsArr = filterIds.split(",");
                    for (int i = 0; i < filterIdsArr.length; i++) {
                        if (i == 3) // Filter By Price is not loaded here
                            continue;
                        String s = filterIdsArr[i];
                        // The id fills both of the first two FilterType fields. The object is
                        // serialized to JSON for the request, and the returned list is stored
                        // under f.getName().
                        FilterType f = new FilterType(s, s, "additionalData");

                        ArrayList<Product> products = wsObj.getProductsForFilter(new Gson().toJson(f));
                        AppProperty.mFilterData.put(f.getName(), products);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mFilterDataList;
    }

    @Override
    protected void onPostExecute(ArrayList<MultipleFilterData> result) {
        // Cleared before rebuilding so the callback receives only entries built from the map.
        mFilterDataList.clear();
        int index = 0;
        for (Map.Entry entry : AppProperty.mFilterData.entrySet()) {
            MultipleFilterData mModel = new MultipleFilterData();
            try {
                mModel.setFilter_title(types.get(index));
            } catch (Exception onException) {
                onException.printStackTrace();
            }
            mModel.setFilterProducts((ArrayList<Product>) entry.getValue());
            index++;
            mFilterDataList.add(mModel);
        }
        mActionResult.onResult(mFilterDataList);
        super.onPostExecute(result);
    }
}
