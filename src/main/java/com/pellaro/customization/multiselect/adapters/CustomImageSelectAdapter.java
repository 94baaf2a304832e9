/*
 * Fills a grid of square image tiles from Image models, showing which ones are selected. getView
 * reuses recycled views through a tagged ViewHolder. It sizes each tile from the base adapter's
 * size and applies the selection overlay. Finally it asks the shared ImageLoader to load the image
 * file from its path.
 */
package com.pellaro.customization.multiselect.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.customization.multiselect.models.Image;
import com.pellaro.pinkoimpex.R;

import java.util.ArrayList;

public class CustomImageSelectAdapter extends CustomGenericAdapter<Image> {
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public CustomImageSelectAdapter(Context context, ArrayList<Image> arrayList) {
        super(context, arrayList);
        imageLoader = ImageLoader.getInstance();
        // Loader settings: error drawable while loading, for empty URIs and on failure, memory and
        // disk caching, EXIF rotation applied, 300 ms fade-in, RGB_565 decoding.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheOnDisk(true).cacheInMemory(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new view is inflated and its children looked up only when there is none to recycle;
        // recycled views carry their holder in the tag.
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.grid_view_item_image_select, null);
            vh = new ViewHolder();
            vh.imageView = (ImageView) convertView.findViewById(R.id.image_view_image_select);
            vh.view = convertView.findViewById(R.id.view_alpha);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Image and overlay get the same square side from the base class, so a size of 200 gives
        // 200 by 200 tiles.
        vh.imageView.getLayoutParams().width = this.size;
        vh.imageView.getLayoutParams().height = this.size;
        vh.view.getLayoutParams().width = this.size;
        vh.view.getLayoutParams().height = this.size;
        // Both branches set the alpha and foreground because recycled views keep the last item's
        // state. The cast relies on the item layout's root being a FrameLayout.
        if (this.arrayList.get(position).isSelected) {
            vh.view.setAlpha(0.5f);
            ((FrameLayout) convertView).setForeground(this.context.getResources().getDrawable(R.mipmap.ic_done_white));
        } else {
            vh.view.setAlpha(0.0f);
            ((FrameLayout) convertView).setForeground(null);
        }
        this.imageLoader.displayImage("file://" + this.arrayList.get(position).path, vh.imageView, this.options);
        return convertView;
    }

    private static class ViewHolder {
        public ImageView imageView;
        public View view;
    }
}
