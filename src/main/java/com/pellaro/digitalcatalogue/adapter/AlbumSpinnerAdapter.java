// Replaces the missing AlbumSpinnerAdapter: a spinner of albums, each shown by its name (the item
// layout's root is a TextView, as for ArrayAdapter).
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pellaro.dclist.Album;

import java.util.List;

public class AlbumSpinnerAdapter extends ArrayAdapter<Album> {

    public AlbumSpinnerAdapter(Context context, int resource, List<Album> albums) {
        super(context, resource, albums);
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
        ((TextView) view).setText(getItem(position).getAlbumName());
        return view;
    }
}
