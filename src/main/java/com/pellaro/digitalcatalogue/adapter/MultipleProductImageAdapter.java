/*
 * Shows a list of image address strings as tiles in a RecyclerView. Each image is loaded through
 * the shared ImageLoader instance, using one set of display options built in the constructor. Each
 * bound row reports its adapter position to the RecyclerListner when the row or its image is
 * clicked, and also whenever the image gains or loses focus. Each holder applies the font named by
 * AppProperty.fontStyle to the row's parent group when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class MultipleProductImageAdapter extends RecyclerView.Adapter<MultipleProductImageAdapter.MyViewHolder> {
    private final DisplayImageOptions imageOptions;
    /**
     * Non-static so it can read the adapter's mContext when loading the typeface; it creates a new
     * WebServices and a new Typeface for every holder inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        private ImageView image;
        private LinearLayout layout;
        public MyViewHolder(View view) {
            super(view);
            WebServices wsObj = new WebServices();
            ViewGroup parent = (ViewGroup) view.findViewById(R.id.parent);
            image = view.findViewById(R.id.image_view);
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(parent, typeface);
        }
    }

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    private ArrayList<String> mImageList;
    private RecyclerListner listner;

    public MultipleProductImageAdapter( Context mContext, ArrayList<String> mImageList, RecyclerListner listner) {
        this.mContext = mContext;
        this.mImageList = mImageList;
        this.listner = listner;
        // These options are shared by every row. The app icon shows while loading, and ic_error
        // shows for an empty address or a failed load. The view is cleared before each load, so a
        // recycled tile does not show the previous image. Decoded bitmaps use RGB_565, are kept in
        // memory and on disk, and fade in over one second.
        imageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.product_multi_image_layout_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String imageUrl = mImageList.get(position);
        imageLoader.displayImage(imageUrl, holder.image, imageOptions);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnClickItem(v, position);
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.OnClickItem(v, position);
            }
        });

        // onFocusChange fires both when focus is gained and when it is lost, and hasFocus is not
        // checked, so the listener gets one call per change, e.g. two calls when focus moves onto
        // the image and then away.
        holder.image.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                listner.OnClickItem(v, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mImageList.size();
    }

}
