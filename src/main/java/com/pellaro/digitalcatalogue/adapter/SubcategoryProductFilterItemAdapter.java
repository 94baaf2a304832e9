/*
 * Shows a grid of Data items as fixed-size images that respond to taps. Images load through
 * Universal Image Loader from AppProperty.IMAGEPATH joined with the item's image source. Their
 * size is worked out once from the screen in the constructor. A tap on an image passes the view,
 * the Data item and its bound position to the RecyclerListenerObject given at construction. Only
 * the image is bound on each row.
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
import com.pellaro.dclist.admin.Data;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.RecyclerListenerObject;

import java.util.List;

public class SubcategoryProductFilterItemAdapter extends RecyclerView.Adapter<SubcategoryProductFilterItemAdapter.ChildViewHolder> {

    private final List<Data> ChildItemList;
    private int deviceWidth, deviceHeight;
    /**
     * Unlike the category tile options, these use a 100-millisecond fade-in and exact scaling,
     * with the error drawable for the loading, empty and failed states.
     */
    private final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error).showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(100)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private RecyclerListenerObject mListener;
    private final Activity mContext;

    public SubcategoryProductFilterItemAdapter(List<Data> itemList, Activity mContext, RecyclerListenerObject listener) {
        this.ChildItemList = itemList;
        this.mListener = listener;
        this.mContext = mContext;
        getHeight();
    }

    /**
     * Runs once from the constructor. On a 1080x1920 screen, images become 469 pixels wide
     * (1080/2.3, truncated) and 600 pixels tall (1920/3.2).
     */
    private void getHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        deviceWidth= (int) (displaymetrics.widthPixels/2.3);
        deviceHeight= (int) (displaymetrics.heightPixels/3.2);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcategory_filter_recycler_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder childViewHolder, final int i) {

        final Data ci = ChildItemList.get(i);
        // The URL is the base path followed directly by the item's image source, and the image
        // loads asynchronously.
        imageLoader.displayImage(AppProperty.IMAGEPATH + ci.getImageSource(),childViewHolder.imageView,mDisplayImageOptions);
        childViewHolder.imageView.getLayoutParams().height = deviceHeight;
        childViewHolder.imageView.getLayoutParams().width = deviceWidth;

        // Only the image takes taps. The item and position are those captured when this row was
        // bound, not looked up again at tap time.
        childViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener comes from the constructor and is called without a null check, so
                // one must always be supplied.
                mListener.OnClickItem(v, ci, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return ChildItemList.size();
    }

    /**
     * The title view is found here, but onBindViewHolder never sets its text.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView ChildItemTitle;
        ImageView imageView;

        ChildViewHolder(View itemView) {
            super(itemView);
            ChildItemTitle = itemView.findViewById(R.id.name_textview);
            imageView = itemView.findViewById(R.id.category_imageview);
        }
    }
}
