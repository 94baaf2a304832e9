/*
 * Shows a swipeable set of product images, one page per product in the list, with no page titles.
 * instantiateItem inflates item_camera_products, loads the product image into it, wires the page
 * click to the one listener, adds the page to the container and returns the page view itself as
 * its key. isViewFromObject compares that key by identity, and destroyItem removes the same view
 * from the container.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;

import java.util.ArrayList;

public class ProductPagerAdapter extends PagerAdapter {
    private ArrayList<Product> mCategoryList;
    private Context mContext;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mImageOptions;
    private View.OnClickListener mOnClickListener;

    public ProductPagerAdapter(Context context, ArrayList<Product> categoryList, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mCategoryList = categoryList;
        this.mOnClickListener = onClickListener;
        this.mImageLoader = ImageLoader.getInstance();
        // Each image view is cleared before loading, waits 50 ms, then fades in over 1000 ms.
        // Images are decoded at exactly the view size in RGB_565 and cached in memory and on disk;
        // ic_error stands in while loading, for empty URIs and on failure.
        this.mImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error).showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true).displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    public boolean isViewFromObject(View view, Object obj) {
        // True only for the same object, because instantiateItem returns the page view as its key.
        return view == obj;
    }

    public int getCount() {
        return this.mCategoryList.size();
    }

    public CharSequence getPageTitle(int position) {
        Product product = this.mCategoryList.get(position);
        // Every page title is empty.
        return "";
    }

    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    public Object instantiateItem(ViewGroup collection, int position) {
        final Product product = this.mCategoryList.get(position);
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this.mContext).inflate(R.layout.item_camera_products, collection, false);
        this.mImageLoader.displayImage(product.getImageURL(), (ImageView) layout.findViewById(R.id.product_iv), this.mImageOptions);
        // The listener receives only the clicked page view, so it gets no product or position from
        // this adapter.
        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProductPagerAdapter.this.mOnClickListener.onClick(v);
            }
        });
        // The page must be added to the container here, because the pager does not add it itself.
        collection.addView(layout);
        return layout;
    }
}
