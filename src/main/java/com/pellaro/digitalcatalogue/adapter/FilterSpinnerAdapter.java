// Replaces the missing FilterSpinnerAdapter; written from its caller (AddInvoice): the order form's
// filter-tag spinner, each value shown by its name.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.digitalcatalogue.filter.ProductFilterType;

import java.util.List;

public class FilterSpinnerAdapter extends ArrayAdapter<ProductFilterType> {

    // The caller passes a view id (R.id.category_filter_layout), not a layout, so rows use the
    // platform spinner layouts.
    public FilterSpinnerAdapter(Context context, int layoutId, List<ProductFilterType> filters) {
        super(context, android.R.layout.simple_spinner_item, filters);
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
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
