// Replaces the missing CategoryFilterSpinnerAdapter; written from its caller (AddInvoice): the order
// form's category spinner, each category shown by its name.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.dclist.Category;

import java.util.List;

public class CategoryFilterSpinnerAdapter extends ArrayAdapter<Category> {

    // The caller passes a view id (R.id.category_filter_layout), not a layout, so rows use the
    // platform spinner layouts.
    public CategoryFilterSpinnerAdapter(Context context, int layoutId, List<Category> categories) {
        super(context, android.R.layout.simple_spinner_item, categories);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return name(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return name(super.getDropDownView(position, convertView, parent), position);
    }

    private View name(View view, int position) {
        ((TextView) view).setText(getItem(position).getCategoryName());
        return view;
    }
}
