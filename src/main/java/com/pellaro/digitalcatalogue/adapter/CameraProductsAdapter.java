/*
 * Shows a list of products as image-only tiles in a RecyclerView. Each tile's image is loaded
 * through the shared ImageLoader. A tap on a tile passes its bind-time position to the
 * RecyclerListner. The list given to the constructor is held directly, so changes made by the
 * caller appear after a refresh such as setType.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;
import java.util.List;

public class CameraProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Product> mDataList;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices = new WebServices();
    private RecyclerListner mRecyclerListner;
    private final DisplayImageOptions mImageOptions;

    public CameraProductsAdapter(Context context, ArrayList<Product> newArrivalsDataArrayList, RecyclerListner recyclerListner) {
        mContext = context;
        mDataList = newArrivalsDataArrayList;
        mRecyclerListner = recyclerListner;

        // Images use the error drawable while loading, for empty URLs and on failure. They are
        // cached in memory and on disk, oriented by EXIF data, decoded as RGB_565 and faded in
        // over 500 ms.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_camera_products, parent, false);
        ItemNewArrivalsHolder vh = new ItemNewArrivalsHolder(v);
        return vh;
    }

    /**
     * The category id is not read. The call only forces a full rebind of the current list.
     */
    public void setType(int ProductCategoryId) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Product mNewArrivalsData = mDataList.get(position);
        // Null entries are skipped. No image is loaded and no click listener is set for them.
        if (mNewArrivalsData != null) {
            ItemNewArrivalsHolder newArrivalsHolder = (ItemNewArrivalsHolder) holder;

            imageLoader.displayImage(mNewArrivalsData.getImageURL(), newArrivalsHolder.imageView, mImageOptions);

            newArrivalsHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The position is the one captured when the holder was bound, not re-read at
                    // click time.
                    mRecyclerListner.OnClickItem(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Holds the tile's image view and applies the AppProperty.fontStyle typeface to the
     * R.id.mylayout subtree. Any error while doing so is printed and ignored.
     */
    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ItemNewArrivalsHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.product_iv);
            try {
                ViewGroup root = (ViewGroup) view.findViewById(R.id.mylayout);
                try {
                    Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                            AppProperty.fontStyle);
                    webServices.setFont(root, tf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
