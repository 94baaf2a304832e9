// Replaces the missing FIlterActivity: ProductViewPagerFragment's filter screen (request 5454). One tab per filter
// group (FILTER_ARRAY, else loaded for CATEGORY_ID) and a price range; apply puts the checked values as FilterType
// JSON into AppProperty.mFilterList, clear empties it and answers CLEAR_FILTER.
package com.pellaro.digitalcatalogue.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.pellaro.dao.FilterObject;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.FilterObjectPrice;
import com.pellaro.dclist.FilterResponse;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds one FilterFragment tab per filter group plus an optional price slider. Apply writes the
 * checked values and the price bounds into AppProperty; clear empties them. Both finish with
 * RESULT_OK and a boolean CLEAR_FILTER extra.
 */
public class FIlterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result extra key: true after clear, false after apply.
     */
    public static final String CLEAR_FILTER = "CLEAR_FILTER";
    /**
     * Static copy of the last choice: false after apply, true after clear; leaving with the back
     * arrow does not change it.
     */
    public static boolean fromClear = false;
    /**
     * Static so it lasts between openings; showFilters refills it, and apply reads the selections
     * from exactly these fragments.
     */
    public static ArrayList<FilterFragment> mFilterFragmentList = new ArrayList<>();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private RangeSlider mPriceSlider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Filter");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mViewPager = findViewById(R.id.viewpager);
        mTabLayout = findViewById(R.id.tabs);
        mPriceSlider = findViewById(R.id.price_slider);
        // Hidden until showFilters finds a usable price range.
        mPriceSlider.setVisibility(View.GONE);
        findViewById(R.id.apply_filter_btn).setOnClickListener(this);
        findViewById(R.id.clear_filter_btn).setOnClickListener(this);
        // Applies the webServices font to the views under R.id.parent.
        webServices.setFont((ViewGroup) findViewById(R.id.parent));

        // Filters handed in skip the network. A missing or empty list loads them for CATEGORY_ID,
        // 0 when absent.
        ArrayList<FilterObject> filters = getIntent().getParcelableArrayListExtra("FILTER_ARRAY");
        if (filters != null && filters.size() > 0) {
            showFilters(filters);
        } else {
            loadFilters(getIntent().getIntExtra("CATEGORY_ID", 0));
        }
    }

    private void showFilters(ArrayList<FilterObject> filters) {
        // Cleared first because the static list still holds the previous opening's fragments.
        mFilterFragmentList.clear();
        for (FilterObject filter : filters) {
            mFilterFragmentList.add(FilterFragment.newInstance(filter));
        }
        // The adapter is set only after the list is filled.
        mViewPager.setAdapter(new FilterPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < filters.size(); i++) {
            // Titles are set after setupWithViewPager has created one tab per page; this assumes
            // the tab count equals the filter count.
            mTabLayout.getTabAt(i).setText(filters.get(i).getTitle());
        }
        // Price range between the bounds the filter load found, starting at the range chosen before
        int min = AppProperty.allProductOverAllMinPrice, max = AppProperty.allProductOverAllMaxPrice;
        // RangeSlider needs valueFrom below valueTo, so equal bounds, such as both 0 before any
        // load, hide the slider.
        if (max > min) {
            mPriceSlider.setValueFrom(min);
            mPriceSlider.setValueTo(max);
            // A saved minimum of 0 means no limit and starts at min; otherwise it is clamped into
            // the range. Example: range 100..900, saved 50: it starts at 100.
            int from = AppProperty.selected_minPrice > 0 ? Math.min(Math.max(AppProperty.selected_minPrice, min), max) : min;
            // Clamped between from and max; 0 means no limit. Example: saved 2000 in a 100..900
            // range: it starts at 900.
            int to = AppProperty.selected_maxPrice > 0 ? Math.min(Math.max(AppProperty.selected_maxPrice, from), max) : max;
            // Both values lie inside the range because of the clamps; RangeSlider rejects values
            // outside it.
            mPriceSlider.setValues((float) from, (float) to);
            mPriceSlider.setVisibility(View.VISIBLE);
        } else {
            mPriceSlider.setVisibility(View.GONE);
        }
    }

    // Same call and parsing as ProductViewPagerFragment.loadFilterOptions
    private void loadFilters(int categoryId) {
        // The progress dialog is closed in both callbacks.
        Util.showProgressDialog(this);
        // Login id and password from the user preferences, with the category id as a string.
        Call<FilterResponse> call = mApiInterface.getFilterTabData(PreferenceManager.getUserPreference(this, "loginid", ""), PreferenceManager.getUserPreference(this, "password", ""), String.valueOf(categoryId));
        call.enqueue(new Callback<FilterResponse>() {
            @Override
            public void onResponse(Call<FilterResponse> call, Response<FilterResponse> response) {
                Util.removeProgressDialog();
                FilterResponse body = response.body();
                ArrayList<FilterObject> filters = new ArrayList<>();
                try {
                    // Each entry is one filter group keyed by name, except "maxprice" and
                    // "minprice" (any case), which hold the overall price bounds.
                    if (body != null && body.getStatus().equalsIgnoreCase("success") && body.getFilterData() != null) {
                        Gson gson = new Gson();
                        for (Map.Entry<String, JsonElement> entry : body.getFilterData().entrySet()) {
                            if (entry.getKey().equalsIgnoreCase("maxprice")) {
                                // Parsed as a double and truncated: "499.99" gives 499. It stays
                                // in AppProperty for later openings.
                                AppProperty.allProductOverAllMaxPrice = (int) Double.parseDouble(gson.fromJson(entry.getValue(), FilterObjectPrice.class).getValue());
                            } else if (entry.getKey().equalsIgnoreCase("minprice")) {
                                AppProperty.allProductOverAllMinPrice = (int) Double.parseDouble(gson.fromJson(entry.getValue(), FilterObjectPrice.class).getValue());
                            } else {
                                FilterObject filter = gson.fromJson(entry.getValue(), FilterObject.class);
                                // Groups with no values are dropped so no tab is empty.
                                if (filter.getValue() != null && filter.getValue().size() > 0) {
                                    filters.add(filter);
                                }
                            }
                        }
                    } else if (body != null) {
                        // A reply that is not "success" shows the server's message.
                        showToast(body.getMessage());
                    }
                } catch (Exception e) {
                    // A parsing error is only logged; groups parsed before it are still shown.
                    e.printStackTrace();
                }
                // Shows whatever was parsed, even after a partial failure.
                if (filters.size() > 0) {
                    showFilters(filters);
                } else {
                    showToast("No filters are available");
                }
            }

            @Override
            public void onFailure(Call<FilterResponse> call, Throwable t) {
                // On failure only the dialog closes; the screen stays without tabs.
                Util.removeProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_filter_btn:
                // Rebuilt from scratch, so values unchecked since the last apply are dropped.
                AppProperty.mFilterList.clear();
                for (FilterFragment fragment : mFilterFragmentList) {
                    AppProperty.mFilterList.addAll(fragment.getSelectedFilters());
                }
                // A bound left at the end of the range means no limit (0)
                if (mPriceSlider.getVisibility() == View.VISIBLE) {
                    List<Float> values = mPriceSlider.getValues();
                    // Example: range 100..900 with thumbs at 100 and 650 stores min 0 and max 650.
                    // Values are rounded to whole numbers.
                    AppProperty.selected_minPrice = values.get(0) > mPriceSlider.getValueFrom() ? Math.round(values.get(0)) : 0;
                    AppProperty.selected_maxPrice = values.get(1) < mPriceSlider.getValueTo() ? Math.round(values.get(1)) : 0;
                }
                // Tells readers of AppProperty that filters are active again.
                AppProperty.isClearFilter = false;
                fromClear = false;
                // RESULT_OK with CLEAR_FILTER false marks an apply.
                setResult(RESULT_OK, new Intent().putExtra(CLEAR_FILTER, false));
                finish();
                break;
            case R.id.clear_filter_btn:
                // Clear empties both the checked values and the price limits, without reading the
                // fragments or the slider.
                AppProperty.mFilterList.clear();
                AppProperty.selected_minPrice = 0;
                AppProperty.selected_maxPrice = 0;
                AppProperty.isClearFilter = true;
                fromClear = true;
                setResult(RESULT_OK, new Intent().putExtra(CLEAR_FILTER, true));
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setting a result, so the caller gets RESULT_CANCELED and
        // AppProperty keeps its previous filters.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
