/*
 * Shows category tiles, each with an image and the category name. Images load through Universal
 * Image Loader from AppProperty.IMAGEPATH joined with the category's image source. Every image is
 * forced to one fixed size, worked out once from the screen size when the adapter is built. The
 * adapter sets no click handling.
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

import java.util.List;

public class SubcategoryChildItemAdapter extends RecyclerView.Adapter<SubcategoryChildItemAdapter.ChildViewHolder> {

    private final List<Category> ChildItemList;
    private int deviceWidth, deviceHeight;
    /**
     * Uses ImageScaleType.NONE and a one-second fade-in; the error drawable is shown while loading
     * and for empty or failed images.
     */
    private final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error).showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.NONE).cacheOnDisk(true).build();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final Activity mContext;

    public SubcategoryChildItemAdapter(List<Category> itemList, Activity mContext) {
        this.ChildItemList = itemList;
        this.mContext = mContext;
        getHeight();
    }

    /**
     * Runs once from the constructor, so tile sizes reflect the screen at that moment. On a
     * 1080x1920 screen the width is 1080/2.3 = 469 after truncation and the height is 1920/3.2 =
     * 600.
     */
    private void getHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        deviceWidth= (int) (displaymetrics.widthPixels/2.3);
        deviceHeight= (int) (displaymetrics.heightPixels/3.2);
    }

    @Override
    public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcategory_recycler_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildViewHolder childViewHolder, int i) {

        Category ci = ChildItemList.get(i);
        // The URL is a plain string join of the base path and the image source, and the image
        // loads asynchronously into the view.
        imageLoader.displayImage(AppProperty.IMAGEPATH + ci.getImageSource(),childViewHolder.imageView,mDisplayImageOptions);
        // Every tile gets the same size no matter what the image's own dimensions are.
        childViewHolder.imageView.getLayoutParams().height = deviceHeight;
        childViewHolder.imageView.getLayoutParams().width = deviceWidth;
        childViewHolder.ChildItemTitle.setText(ci.getCategoryName());

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return ChildItemList.size();
    }

    /**
     * Inner rather than static, though it uses nothing from the enclosing adapter.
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
