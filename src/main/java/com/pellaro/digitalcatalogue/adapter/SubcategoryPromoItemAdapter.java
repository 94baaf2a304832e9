/*
 * Shows Promo banners as images in a RecyclerView, each loaded through the shared Universal Image
 * Loader singleton with placeholder, caching and reduced-colour options. The constructor computes
 * the image size once from the display metrics, and every bound view receives that same size. The
 * adapter has no text and no click handling; it only maps list positions to image URLs.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Promo;
import com.pellaro.digitalcatalogue.R;

import java.util.List;

public class SubcategoryPromoItemAdapter extends RecyclerView.Adapter<SubcategoryPromoItemAdapter.ChildViewHolder> {

    private final List<Promo> ChildItemList;
    private final Activity mContext;
    /**
     * The error drawable covers the loading, empty-URI and failure states. Images are cached in
     * memory and on disk, and decoded in RGB_565 to the exact view size.
     */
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
    private int deviceHeight;
    private int deviceWidth;

    public SubcategoryPromoItemAdapter(List<Promo> childItemList, Activity mContext) {
        this.ChildItemList = childItemList;
        this.mContext = mContext;
        getHeight();
    }

    /**
     * The banner uses the full display width and a fraction of its height. For example, 1080x1920
     * gives 1080 px wide and 1920 / 3.5 = 548.6, so 548 px high after truncation.
     */
    private void getHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = displayMetrics.widthPixels;
        deviceHeight = (int) (displayMetrics.heightPixels / 3.5);
    }

    @Override
    public SubcategoryPromoItemAdapter.ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.subcategory_promo_recycler_item, viewGroup, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubcategoryPromoItemAdapter.ChildViewHolder childViewHolder, int position) {
        Promo promo = ChildItemList.get(position);
        // The URL is AppProperty.IMAGEPATH followed by the promo's image path; Java string
        // concatenation turns a null path into the text "null".
        imageLoader.displayImage(AppProperty.IMAGEPATH + promo.getImage(), childViewHolder.imageView, mDisplayImageOptions);
        // Sets the size on each bind so every recycled view gets the computed size.
        childViewHolder.imageView.getLayoutParams().height = deviceHeight;
        childViewHolder.imageView.getLayoutParams().width = deviceWidth;

    }

    @Override
    public int getItemCount() {
        return ChildItemList.size();
    }

    /**
     * Holds only the banner ImageView, looked up once when the holder is created.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        ChildViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.category_imageview);
        }
    }

}
