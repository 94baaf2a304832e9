/*
 * Shows a horizontal strip of products, each row showing an image loaded through the shared
 * Universal Image Loader instance, the product name and, optionally, a price taken from the first
 * ProductData entry. setData installs the list that getItemCount and onBindViewHolder read
 * directly, so it must be called with a non-null list before the RecyclerView asks for items. Each
 * holder applies the font named by AppProperty.fontStyle to its layout once, when it is created.
 * Tapping a row starts SuggestionsActivity from the application context, passing the product id.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.SuggestionsActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.List;

public class HorizontalFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Product> mDataList;

    private final WebServices wsObj = new WebServices();

    private String mTitle;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private int mRowIndex = -1;

    /**
     * Empty or failed image URLs show ic_error, and loaded bitmaps are cached in memory and on
     * disk. Bitmaps are decoded as RGB_565, which uses 2 bytes per pixel instead of 4 and has no
     * alpha. They fade in over 500 ms, and the three booleans enable the fade for network, disk
     * and memory loads alike.
     */
    private final DisplayImageOptions mImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_error)
            .showImageOnFail(R.drawable.ic_error)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new FadeInBitmapDisplayer(500, true, true, true))
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();


    /**
     * The comparison is by reference, so passing the same list object again after changing its
     * contents does not call notifyDataSetChanged; the caller must then notify the adapter itself.
     */
    public void setData(List<Product> data) {
        if (mDataList != data) {
            mDataList = data;
            notifyDataSetChanged();
        }
    }

    public void setRowIndex(int index) {
        mRowIndex = index;
    }

    //inflating layout view and returning it
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's root size attributes take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_filter_horizontal, parent, false);
        return new ItemNewArrivalsHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    //data binding with view
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Product events = mDataList.get(position);
        // A null entry returns before anything is set, so a recycled holder keeps the image, text
        // and click listener from its previous binding.
        if (events == null) {
            return;
        }

        ItemNewArrivalsHolder newArrivalsHolder = (ItemNewArrivalsHolder) holder;
        imageLoader.displayImage(events.getImageURL(), newArrivalsHolder.imageView, mImageOptions);
        newArrivalsHolder.itemView.setTag(position);
        // The listener captures this bind's product, and setting it on every bind replaces the one
        // left by the holder's previous row.
        newArrivalsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSuggestionsActivity(events, position);
            }
        });

        newArrivalsHolder.tvTitle.setText(events.getName());
        // The price row appears only when the list has a non-null first element and
        // AppProperty.showPrice is on. Otherwise it is set to GONE so the title row takes no space
        // for it.
        if (events.getProductDataList() != null && !events.getProductDataList().isEmpty()
                && events.getProductDataList().get(0) != null && AppProperty.showPrice) {
            newArrivalsHolder.tvDate.setVisibility(View.VISIBLE);
            // The R.string.Rs text is placed directly before getPrice1() with no space, so prefix
            // P and price 1250 give "P1250". The cast requires the first element to be a
            // ProductData.
            newArrivalsHolder.tvDate.setText(String.valueOf(String.format("%s%s", UILApplication.getAppContext().getString(R.string.Rs), ((ProductData) events.getProductDataList().get(0)).getPrice1())));
        } else {
            newArrivalsHolder.tvDate.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // This dereferences mDataList, so setData must already have supplied a list.
        return mDataList.size();
    }

    //holder class to hold reference
    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvTitle, tvDate;

        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            tvTitle = (TextView) itemView.findViewById(R.id.item_title);
            tvDate = (TextView) itemView.findViewById(R.id.item_date);
            // A missing or unreadable font asset throws here, and catching it only prints the
            // stack trace, so the row keeps the default typeface.
            try {
                Typeface typeFace = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup linearLayout = (ViewGroup) itemView.findViewById(R.id.mylayout);
                wsObj.setFont(linearLayout, typeFace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //starting suggestion activity
    public void startSuggestionsActivity(Product product, int position) {
        Intent intent = new Intent(UILApplication.getAppContext(), SuggestionsActivity.class);
        intent.putExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", 0);
        intent.putExtra("suggestions", product.getProductId());
        // The application context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UILApplication.getAppContext().startActivity(intent);
    }


}
