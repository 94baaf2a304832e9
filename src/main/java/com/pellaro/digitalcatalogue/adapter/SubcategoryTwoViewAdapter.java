/*
 * Shows Category items as cards, each with a name and a fixed-height image loaded through the
 * Universal Image Loader singleton. The list starts empty, and setResults replaces it as a whole
 * and rebinds everything. A tap on a card's image reports the Category and its position to the
 * RecyclerListenerObject. onCreateViewHolder creates only ProductSubcategoryTwoHolder, so
 * onBindViewHolder can cast every holder to that type.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Category;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListenerObject;

import java.util.ArrayList;
import java.util.List;

public class SubcategoryTwoViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The image height is fixed at construction from the display height. For example, 1920 / 3.1 =
     * 619.4, so 619 px after truncation.
     */
    private final int deviceHeight;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setResults is called.
     */
    private List<Category> results = new ArrayList<>();
    public Activity mActivity;
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    private final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_error)
            .showImageOnLoading(R.drawable.ic_error)
            .showImageOnFail(R.drawable.ic_error)
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(50)
            .cacheInMemory(true)
            .displayer(new FadeInBitmapDisplayer(100))
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true)
            .build();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListenerObject mListener;

    public SubcategoryTwoViewAdapter(Activity activity, RecyclerListenerObject mListener) {
        this.mActivity = activity;
        this.mListener = mListener;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.deviceHeight = (int) (displayMetrics.heightPixels / 3.1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new ProductSubcategoryTwoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subcategory_two, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener captures this Category, so a click reports the object bound at that time
        // rather than a later lookup by position.
        final Category category = results.get(position);
        ((ProductSubcategoryTwoHolder) holder).nameTextView.setText(category.getCategoryName());
        imageLoader.displayImage(AppProperty.IMAGEPATH + category.getImageSource(), ((ProductSubcategoryTwoHolder) holder).categoryImageView, mDisplayImageOptions);
        ((ProductSubcategoryTwoHolder) holder).categoryImageView.getLayoutParams().height = deviceHeight;
        ((ProductSubcategoryTwoHolder) holder).categoryImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnClickItem(view, category, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Stores the caller's list reference and rebinds every item. Passing null would make
     * getItemCount throw.
     */
    public void setResults(List<Category> results) {
        this.results = results;
        notifyDataSetChanged();
    }

    /**
     * Caches the name and image views of an item layout, and applies the app font to the container
     * with id parent.
     */
    static class ProductSubcategoryOneHolder extends RecyclerView.ViewHolder {

        private final TextView nameTextView;
        private final ImageView categoryImageView;

        public ProductSubcategoryOneHolder(View newView) {
            super(newView);
            this.nameTextView = (TextView) newView.findViewById(R.id.name_textview);
            ViewGroup viewGroup = (ViewGroup) newView.findViewById(R.id.parent);
            this.categoryImageView = (ImageView) newView.findViewById(R.id.category_imageview);
            new WebServices().setFont(viewGroup);
        }
    }


    /**
     * The holder this adapter creates. It finds its views and sets the font once, when it is
     * created.
     */
    static class ProductSubcategoryTwoHolder extends RecyclerView.ViewHolder {

        private final TextView nameTextView;
        private final ImageView categoryImageView;

        public ProductSubcategoryTwoHolder(View newView) {
            super(newView);
            this.nameTextView = (TextView) newView.findViewById(R.id.name_textview);
            ViewGroup viewGroup = (ViewGroup) newView.findViewById(R.id.parent);
            this.categoryImageView = (ImageView) newView.findViewById(R.id.category_imageview);
            new WebServices().setFont(viewGroup);
        }
    }


}
