/*
 * Shows the images attached to an order form as centre-cropped tiles. Each tile is either a local
 * file loaded through the shared ImageLoader or a placeholder drawable. A null entry, or one equal
 * to the text form of the R.drawable.image_holder resource id, marks a placeholder slot; any other
 * entry is taken as a file system path. setData copies new paths into the list given to the
 * constructor and redraws all rows.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class OrderformImagesAdapter extends RecyclerView.Adapter<OrderformImagesAdapter.MyViewHolder> {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private Context mContext;
    private ArrayList<String> mOrderImagesList;
    private WebServices wsObj = new WebServices();
    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;

    public OrderformImagesAdapter(Context context, ArrayList<String> imagesList, RecyclerListner listner) {
        mOrderImagesList = imagesList;
        mContext = context;
        mRecyclerListner = listner;
        mDisplayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_image, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String imagePath = mOrderImagesList.get(position);
        // equalsIgnoreCase compares against the id written as a decimal string, so a slot only
        // shows the placeholder when the caller stores exactly
        // String.valueOf(R.drawable.image_holder).
        if (imagePath != null && !imagePath.equalsIgnoreCase(String.valueOf(R.drawable.image_holder))) {
            imageLoader.displayImage("file://" + imagePath, holder.image, mDisplayImageOptions);
        } else {
            holder.image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.image_holder));

        }


    }


    @Override
    public int getItemCount() {
        return mOrderImagesList == null ? 0 : mOrderImagesList.size();
    }

    /**
     * A null argument is ignored and the current images stay. Otherwise the constructor's list is
     * emptied and refilled, so the caller's original list object changes too.
     */
    public void setData(ArrayList<String> imageList) {
        if (imageList != null) {
            mOrderImagesList.clear();
            mOrderImagesList.addAll(imageList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Each position is its own view type, so holders are only recycled between rows at the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
