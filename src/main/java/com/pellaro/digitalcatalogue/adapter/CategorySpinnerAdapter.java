// Replaces the missing CategorySpinnerAdapter; written from its caller (AddProductDialog): a spinner of
// categories, each shown by its name (the item layout's root is a TextView, as for ArrayAdapter).
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.dclist.Category;

import java.util.List;

public class CategorySpinnerAdapter extends ArrayAdapter<Category> {

    public CategorySpinnerAdapter(Context context, int resource, List<Category> categories) {
        super(context, resource, categories);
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
