// The spinner adapters' shared part: each row is a TextView showing the item's name.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * ArrayAdapter whose rows get their text from nameOf instead of toString. The row layout's root
 * must be a TextView.
 */
abstract class NamedSpinnerAdapter<T> extends ArrayAdapter<T> {

    NamedSpinnerAdapter(Context context, int resource, List<T> items) {
        super(context, resource, items);
    }

    /**
     * Text for one item, used for both the closed spinner and the drop-down.
     */
    protected abstract String nameOf(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super inflates or reuses the row and sets toString text, which name then overwrites.
        return name(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Same replacement for the open list's rows.
        return name(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The cast throws ClassCastException if the layout root is not a TextView.
     */
    private View name(View view, int position) {
        ((TextView) view).setText(nameOf(getItem(position)));
        return view;
    }
}
