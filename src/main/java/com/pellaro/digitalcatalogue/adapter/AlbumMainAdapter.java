// Replaces the missing com.pellaro.digitalcatalogue.adapter.AlbumMainAdapter (not in the first commit); written
// from its caller AlbumFragment: one row per album (image, name), with taps on the image, edit and delete
// icons forwarded with the row position.
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.Album;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.ActionFoldingListner;

import java.util.ArrayList;

/**
 * ArrayAdapter of albums. Each row shows the album's name and loads its image from a URL. Taps on
 * the image, edit and delete views all reach the ActionFoldingListner together with the row
 * position.
 */
public class AlbumMainAdapter extends ArrayAdapter<Album> {

    /**
     * Row layout inflated for each new row; it must hold the title, image, edit and delete views
     * looked up below.
     */
    private int mResource;
    private ActionFoldingListner mActionFoldingListner;

    public AlbumMainAdapter(Context context, int resource, ArrayList<Album> objects, ActionFoldingListner actionFoldingListner) {
        super(context, resource, objects);
        this.mResource = resource;
        this.mActionFoldingListner = actionFoldingListner;
    }

    /**
     * position is final so the click listener can capture it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered.
            convertView = LayoutInflater.from(getContext()).inflate(mResource, parent, false);
        }
        Album album = getItem(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.list_item_image);
        ((TextView) convertView.findViewById(R.id.list_item_title)).setText(album.getAlbumName());
        // ImageLoader fetches the image asynchronously into the recycled view.
        ImageLoader.getInstance().displayImage(album.getImageUrl(), image);
        // A new listener on each bind, so a recycled row reports its current position. One
        // listener serves all three views; the clicked view passed along tells them apart.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionFoldingListner.onClickOpenFolder(v, position);
            }
        };
        image.setOnClickListener(click);
        convertView.findViewById(R.id.item_edit_album).setOnClickListener(click);
        convertView.findViewById(R.id.item_delete_album).setOnClickListener(click);
        return convertView;
    }
}
