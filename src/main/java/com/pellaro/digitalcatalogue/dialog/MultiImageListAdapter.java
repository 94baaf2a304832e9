/*
 * Binds a list of MultiImage entries to a RecyclerView of thumbnails and loads each picture
 * through the shared Universal Image Loader. A tap on the image or on the layout around it is
 * reported to a MultiImageListner together with the tapped position. An entry whose URL contains
 * "http" is loaded from the network, and any other value is read as a path on the device. The
 * adapter reads the caller's list directly, so the row count and the bound images follow that
 * list's current contents.
 */
package com.pellaro.digitalcatalogue.dialog;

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
import com.pellaro.dclist.MultiImage;
import com.pellaro.dclist.MultiImageListner;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.util.ArrayList;

public class MultiImageListAdapter extends RecyclerView.Adapter<MultiImageListAdapter.ViewHolder> {
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder both index into it.
     */
    private ArrayList<MultiImage> temPlateProductArrayList;
    private Context mcontext;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private MultiImageListner templateListner;


    public MultiImageListAdapter(Context context, ArrayList<MultiImage> templateArrayList, MultiImageListner templateListner) {
        mcontext = context;
        this.temPlateProductArrayList = templateArrayList;
        this.templateListner = templateListner;

        imageLoader = ImageLoader.getInstance();
        // An empty, loading or failed image shows ic_error. Resetting before each load clears a
        // recycled view, so an older picture never shows briefly. RGB_565 stores 2 bytes per pixel
        // instead of the 4 bytes of ARGB_8888. Images are cached in memory and on disk, and each
        // one fades in over 1000 ms after a 50 ms delay.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.add_multi_images_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,
                                 final int position) {

        if (temPlateProductArrayList.get(position).getUrl().contains("http"))
            imageLoader.displayImage(temPlateProductArrayList.get(position).getUrl(),
                    holder.imageView_product, imageOptions);
        else
            imageLoader.displayImage("file://" + temPlateProductArrayList.get(position).getUrl(),
                    holder.imageView_product, imageOptions);
        // The tag holds the raw stored value, without the added scheme.
        holder.imageView_product.setTag(temPlateProductArrayList.get(position).getUrl());

        temPlateProductArrayList.get(position).isSelected();


        // The image and the row layout both send the same position to the listener, so a tap
        // anywhere in the row is handled the same way.
        holder.imageView_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateListner.OnClickImage(v, position);
            }
        });

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateListner.OnClickImage(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return temPlateProductArrayList.size();
    }
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position makes each row its own view type, so a holder is reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView_product;
        private LinearLayout parent;
        public ViewHolder(final View v) {
            super(v);
            imageView_product = (ImageView) v.findViewById(R.id.imageViewproduct);
            parent= (LinearLayout)v.findViewById(R.id.mylayout);
            // The font named by AppProperty.fontStyle is applied to the row layout. If loading it
            // fails, the exception is printed and the row keeps its default font.
            WebServices wsObj=new WebServices();
            try {
                Typeface mTypeface= Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),
                        AppProperty.fontStyle);
                wsObj.setFont(parent,mTypeface);
            }
            catch (Exception e){e.printStackTrace();}


        }
    }
}
