/*
 * Backs an autocomplete field with products. Each row shows the name, a second line with the name
 * or brand, and optional vehicle, size, colour and image rows chosen by ClientConfig flags and the
 * showImage setting. nameFilter matches names by case-insensitive prefix. publishResults then
 * rewrites the adapter's own contents through clear and add. getView reads those contents through
 * items.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.Util;

import java.util.ArrayList;

/**
 * Autocomplete adapter over products; filtering uses a snapshot taken at construction or in setData while
 * display uses the live list.
 */
public class ProductSearchAdapter extends ArrayAdapter<Product> {
    /**
     * The same list object is handed to ArrayAdapter as its backing list, so clear and add in
     * publishResults change items directly.
     */
    private ArrayList<Product> items;
    /**
     * A shallow copy of every product, searched by each filter run however far items has been
     * narrowed.
     */
    private ArrayList<Product> itemsAll;
    private int viewResourceId;
    private DisplayImageOptions options;
    private WebServices wsObj = new WebServices();
    private ArrayList<Product> suggestions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private boolean showImage = false;

    public ProductSearchAdapter(Context contex, int viewResourceId, ArrayList<Product> list) {
        // Both constructors pass the list to ArrayAdapter first and then to firstLoad, which
        // stores the same object.
        super(contex, viewResourceId, list);
        firstLoad(contex, viewResourceId, list, false);
    }

    public ProductSearchAdapter(Context contex, int viewResourceId, ArrayList<Product> list, boolean showImage) {
        super(contex, viewResourceId, list);
        firstLoad(contex, viewResourceId, list, showImage);
    }

    /**
     * Replaces items and refreshes itemsAll, which filtering reads, then sends a change notice.
     */
    public void setData(ArrayList<Product> data) {
        // items is cleared and refilled in place, so the ArrayAdapter keeps the same backing list.
        items.clear();
        items.addAll(data);
        // The new snapshot is taken after the fill, so later filtering searches the new data.
        itemsAll = new ArrayList<Product>(items);
        notifyDataSetChanged();
    }

    public void firstLoad(Context contex, int viewResourceId, ArrayList<Product> list, boolean showImage) {
        items = list;
        // ArrayList.clone copies only the references, so the products themselves are shared with
        // items.
        itemsAll = (ArrayList<Product>) list.clone();
        suggestions = new ArrayList<Product>();
        this.viewResourceId = viewResourceId;
        this.showImage = showImage;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheOnDisk(true).cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its views looked up only once; recycled rows reuse the ViewHolder
        // stored in the tag.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(viewResourceId, null);
            holder = new ViewHolder();
            try {
                // Font errors are swallowed, so a missing font or a missing mylayout leaves the
                // row in the default font.
                final Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup vg = (ViewGroup) convertView.findViewById(R.id.mylayout);
                try {
                    wsObj.setFont(vg, tf);
                } catch (Exception ex) {

                }
            } catch (Exception ex) {

            }
            holder.btnAdd = (Button) convertView.findViewById(R.id.btnAdd);
            holder.tvName = (TextView) convertView.findViewById(R.id.name);
            holder.tvCatName = (TextView) convertView.findViewById(R.id.categoryName);
            holder.tvVehicleName = (TextView) convertView.findViewById(R.id.vehicleName);
            holder.tvFor = (TextView) convertView.findViewById(R.id.for_tv);
            holder.avl_sizes_tv = (TextView) convertView.findViewById(R.id.avl_sizes_tv);
            holder.avlColors_tv = (TextView) convertView.findViewById(R.id.avl_colors_tv);
            holder.tvFor = (TextView) convertView.findViewById(R.id.for_tv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the live, possibly filtered list, so position refers to the current suggestions.
        final Product o = items.get(position);
        holder.tvName.setText(o.getName());
        // For this application type or merchant, the item code is appended; for example, name
        // "Bolt" and code "B12" give "Bolt-B12".
        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type)) ||
                ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
            holder.tvName.setText(String.format("%s-%s", o.getName(), o.getItemCode()));
        }
        // The second line defaults to the product name; one merchant replaces it below.
        holder.tvCatName.setText(o.getName());
        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            try {
                // The vehicle rows are made visible only when the style is non-empty; for this
                // merchant the brand fills the second line, or "Hara" when there is no brand.
                if (o.getStyle() != null && !o.getStyle().isEmpty()) {
                    holder.tvVehicleName.setVisibility(View.VISIBLE);
                    holder.tvFor.setVisibility(View.VISIBLE);
                    holder.tvVehicleName.setText(o.getStyle());
                }
                if (o.getBrand() != null && !o.getBrand().isEmpty())
                    holder.tvCatName.setText(o.getBrand());
                else
                    holder.tvCatName.setText("Hara");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Size and colour rows are shown when the product has values and hidden otherwise.
        if (ClientConfig.showSearchSizes) {
            if (o.getAvlSizes() != null && !o.getAvlSizes().isEmpty()) {
                holder.avl_sizes_tv.setVisibility(View.VISIBLE);
                holder.avl_sizes_tv.setText(o.getAvlSizes());
            } else {
                holder.avl_sizes_tv.setVisibility(View.GONE);
            }
            if (o.getAvlColors() != null && !o.getAvlColors().isEmpty()) {
                holder.avlColors_tv.setVisibility(View.VISIBLE);
                holder.avlColors_tv.setText(o.getAvlColors());
            } else {
                holder.avlColors_tv.setVisibility(View.GONE);
            }
        }
        // The add button only logs the row position.
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayDebugMessage.show("BTN CLICKED::" + position);
            }
        });
        if (showImage) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        // An image is requested only when it is shown and its URL is non-empty; otherwise the view
        // keeps what it last showed.
        if (o.getImageURL() != null && !o.getImageURL().equals("") && showImage) {
            imageLoader.displayImage(o.getImageURL(), holder.imageView, options);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvName;
        public TextView tvCatName;
        public TextView tvFor;
        public TextView tvVehicleName;
        public TextView tvIn;
        public Button btnAdd;
        public ImageView imageView;
        public TextView avl_sizes_tv;
        public TextView avlColors_tv;
    }

    Filter nameFilter = new Filter() {
        // When a suggestion is picked, the text placed in the field is the product's name.
        public String convertResultToString(Object resultValue) {
            return ((Product) resultValue).getName();
        }

        // Filter runs this method off the UI thread. For example, the constraint "sc" matches
        // "Screw" and "SCREEN" but not "Big Screw".
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                // Each run builds its own list, so a later run does not change earlier results.
                ArrayList<Product> suggestions = new ArrayList<Product>();
                for (Product customer : itemsAll) {
                    if (customer.getName().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                        suggestions.add(customer);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint gives zero results, which publishResults treats as no change.
                return new FilterResults();
            }
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. With zero matches the previous suggestions stay in place;
            // otherwise the adapter is emptied and refilled with the matches.
            ArrayList<Product> filteredList = (ArrayList<Product>) results.values;
            if (results.count > 0) {
                clear();
                for (Product c : filteredList) {
                    add(c);
                }
                notifyDataSetChanged();
            }
        }
    };

    @Override
    public Filter getFilter() {
        // Always the same filter instance.
        return nameFilter;
    }
}
