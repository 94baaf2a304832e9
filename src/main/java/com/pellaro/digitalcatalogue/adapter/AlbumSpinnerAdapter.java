// Replaces the missing AlbumSpinnerAdapter: a spinner of albums, each shown by its name (the item
// layout's root is a TextView, as for ArrayAdapter).
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;

import com.pellaro.dclist.Album;

import java.util.List;

/**
 * Album spinner; NamedSpinnerAdapter builds the rows, and this class supplies each album's name as
 * the text.
 */
public class AlbumSpinnerAdapter extends NamedSpinnerAdapter<Album> {

    public AlbumSpinnerAdapter(Context context, int resource, List<Album> albums) {
        super(context, resource, albums);
    }

    @Override
    protected String nameOf(Album item) {
        // Album name shown both in the closed spinner and in the drop-down.
        return item.getAlbumName();
    }
}
