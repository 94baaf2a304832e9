// Missing from the first commit; written from its caller (CustomImageSelectAdapter): the base of the
// picker's grid adapters, holding the items, an inflater and the cell size.
package com.pellaro.customization.multiselect.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Keeps the caller's list itself rather than a copy, so the activity's changes show after
 * notifyDataSetChanged.
 */
public abstract class CustomGenericAdapter<T> extends BaseAdapter {
    protected ArrayList<T> arrayList;
    protected Context context;
    protected LayoutInflater layoutInflater;
    /**
     * Cell side in pixels; it stays 0 until setLayoutParams is called.
     */
    protected int size;

    public CustomGenericAdapter(Context context, ArrayList<T> arrayList) {
        this.arrayList = arrayList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public T getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list changes.
        return position;
    }

    // Side of a square cell in pixels
    public void setLayoutParams(int size) {
        this.size = size;
    }
}
