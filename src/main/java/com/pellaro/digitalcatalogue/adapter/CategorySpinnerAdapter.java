// Replaces the missing CategorySpinnerAdapter; written from its caller (AddProductDialog): a spinner of
// categories, each shown by its name (the item layout's root is a TextView, as for ArrayAdapter).
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;

import com.pellaro.dclist.Category;

import java.util.List;

/**
 * Category spinner using the caller's layout, showing each category's name through
 * NamedSpinnerAdapter.
 */
public class CategorySpinnerAdapter extends NamedSpinnerAdapter<Category> {

    public CategorySpinnerAdapter(Context context, int resource, List<Category> categories) {
        super(context, resource, categories);
    }

    @Override
    protected String nameOf(Category item) {
        // Category name for both the closed and the drop-down rows.
        return item.getCategoryName();
    }
}
