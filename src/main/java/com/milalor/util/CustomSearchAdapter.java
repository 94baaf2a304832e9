// Replaces the missing com.milalor.util.CustomSearchAdapter; written from its caller (AddInvoice).
package com.milalor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.SearchBean;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

/**
 * Suggestions of the order form's product search. The list holds the server's search results in
 * the order of Constants.productsnew (the caller picks by position), so the filter keeps every row.
 */
public class CustomSearchAdapter extends ArrayAdapter<SearchBean> {
    /**
     * The same list that was given to the superclass, so rows follow whatever the caller puts into
     * it.
     */
    private final ArrayList<SearchBean> items;
    private final int viewResourceId;
    private final boolean showImage;
    /**
     * A loading, empty or failed image shows the error drawable. Images are cached in memory and
     * on disk and decoded as RGB_565, which uses 2 bytes per pixel instead of ARGB_8888's 4.
     */
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
            .showImageOnFail(R.drawable.ic_error).cacheOnDisk(true).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public CustomSearchAdapter(Context context, int viewResourceId, ArrayList<SearchBean> items, boolean showImage) {
        super(context, viewResourceId, items);
        this.items = items;
        this.viewResourceId = viewResourceId;
        this.showImage = showImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(viewResourceId, parent, false);
            // The font is applied only on inflation, since a recycled row keeps it. Any failure
            // here leaves the default font in place.
            try {
                new WebServices().setFont((ViewGroup) convertView.findViewById(R.id.mylayout));
            } catch (Exception ignored) {
            }
        }
        SearchBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.categoryName)).setText(bean.getCatName());
        // With ClientConfig.showSearchSizes off, null is passed, and show hides the row; it also
        // hides rows whose text is empty.
        show((TextView) convertView.findViewById(R.id.avl_sizes_tv), ClientConfig.showSearchSizes ? bean.getSize() : null);
        show((TextView) convertView.findViewById(R.id.avl_colors_tv), ClientConfig.showSearchSizes ? bean.getColor() : null);
        ImageView iv = convertView.findViewById(R.id.iv);
        // GONE rather than INVISIBLE, so the text takes the image's space when images are off.
        iv.setVisibility(showImage ? View.VISIBLE : View.GONE);
        if (showImage) {
            ImageLoader.getInstance().displayImage(bean.getImageUrl(), iv, options);
        }
        return convertView;
    }

    private void show(TextView tv, String text) {
        tv.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        tv.setText(text);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The picked suggestion's name is the text that goes into the field.
            return ((SearchBean) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = items;
            results.count = items.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Zero rows marks the data as invalid; any other count just refreshes the shown
            // suggestions.
            if (results.count > 0) notifyDataSetChanged();
            else notifyDataSetInvalidated();
        }
    };
}
