// Replaces the missing CategoryFilterSpinnerAdapter; written from its caller (AddInvoice): the order
// form's category spinner, each category shown by its name.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;

import com.pellaro.dclist.Category;

import java.util.List;

/**
 * Category spinner on platform spinner layouts, showing each category's name through
 * NamedSpinnerAdapter.
 */
public class CategoryFilterSpinnerAdapter extends NamedSpinnerAdapter<Category> {

    // The caller passes a view id (R.id.category_filter_layout), not a layout, so rows use the
    // platform spinner layouts.
    public CategoryFilterSpinnerAdapter(Context context, int layoutId, List<Category> categories) {
        super(context, android.R.layout.simple_spinner_item, categories);
        // The closed spinner uses simple_spinner_item and the open list the platform drop-down
        // row; both have a TextView root, as NamedSpinnerAdapter requires.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    protected String nameOf(Category item) {
        // Category name used for every row.
        return item.getCategoryName();
    }
}
