/*
 * Renders a horizontally scrolling product row in which every item shows a cached, fading-in
 * image, the product name and a price that can be turned off. Items are inflated from
 * item_product_filter_horizontal_match. The list set through setData is read directly by
 * getItemCount and onBindViewHolder. Each new holder applies the typeface from
 * AppProperty.fontStyle to its layout through WebServices.setFont. A tap opens SuggestionsActivity
 * with the product id, launched from the application context rather than from an Activity.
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

public class HorizontalFilterAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Product> mDataList;

    private final WebServices wsObj = new WebServices();

    private String mTitle;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    private int mRowIndex = -1;

    /**
     * Both an empty URI and a load failure fall back to ic_error. Caching in memory and on disk
     * avoids downloading an image again when rows scroll back into view. RGB_565 halves bitmap
     * memory compared with ARGB_8888 at the cost of transparency. The 500 ms fade runs whether the
     * bitmap came from the network, the disk or memory.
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
     * Only a different list object triggers a full redraw; changing the current list in place and
     * passing it back does nothing here.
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
        // Inflating against the parent without attaching it lets the layout's root width and
        // height parameters apply, while leaving the actual attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_filter_horizontal_match, parent, false);
        return new ItemNewArrivalsHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    //data binding with view
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null product skips all binding, so a reused holder goes on showing its earlier row's
        // content and click target.
        final Product events = mDataList.get(position);
        if (events == null) {
            return;
        }

        ItemNewArrivalsHolder newArrivalsHolder = (ItemNewArrivalsHolder) holder;
        imageLoader.displayImage(events.getImageURL(), newArrivalsHolder.imageView, mImageOptions);
        newArrivalsHolder.itemView.setTag(position);
        // The click captures the product bound at this point, so recycling a holder and binding it
        // again swaps in the new product.
        newArrivalsHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSuggestionsActivity(events, position);
            }
        });

        newArrivalsHolder.tvTitle.setText(events.getName());
        // The price is shown only when the product list is non-null and non-empty, its first
        // element is non-null and AppProperty.showPrice is true. In every other case the view is
        // GONE.
        if (events.getProductDataList() != null && !events.getProductDataList().isEmpty()
                && events.getProductDataList().get(0) != null && AppProperty.showPrice) {
            newArrivalsHolder.tvDate.setVisibility(View.VISIBLE);
            // The price is built by joining the R.string.Rs text and getPrice1() with no
            // separator, for example prefix P with price 80 gives "P80". The first element must be
            // a ProductData for the cast to succeed.
            newArrivalsHolder.tvDate.setText(String.valueOf(String.format("%s%s", UILApplication.getAppContext().getString(R.string.Rs), ((ProductData) events.getProductDataList().get(0)).getPrice1())));
        } else {
            newArrivalsHolder.tvDate.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Requires setData to have been called with a non-null list first.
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
            // Any exception while loading the font asset or applying it is printed and swallowed,
            // leaving the row in the default font.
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
        // NEW_TASK is needed because startActivity is called on the application context, which has
        // no activity task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UILApplication.getAppContext().startActivity(intent);
    }


}
