// Replaces the missing FilterSpinnerAdapter; written from its caller (AddInvoice): the order form's
// filter-tag spinner, each value shown by its name.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;

import com.pellaro.digitalcatalogue.filter.ProductFilterType;

import java.util.List;

/**
 * Filter-tag spinner on platform spinner layouts, showing each ProductFilterType's name through
 * NamedSpinnerAdapter.
 */
public class FilterSpinnerAdapter extends NamedSpinnerAdapter<ProductFilterType> {

    // The caller passes a view id (R.id.category_filter_layout), not a layout, so rows use the
    // platform spinner layouts.
    public FilterSpinnerAdapter(Context context, int layoutId, List<ProductFilterType> filters) {
        super(context, android.R.layout.simple_spinner_item, filters);
        // Drop-down rows use the platform drop-down layout; both layouts have a TextView root, as
        // NamedSpinnerAdapter requires.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected String nameOf(ProductFilterType item) {
        // The filter's name is the row text.
        return item.getName();
    }
}
