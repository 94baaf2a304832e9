/*
 * Shows a list of background images, each row loading its picture from a file-server path built
 * from the client configuration and the item's image source. The picture and the remove icon in a
 * row both send the click to one RecyclerListner with the row's position, so the listener must
 * tell them apart by the clicked view. Every row is its own view type, and each holder sets the
 * configured asset font on its layout when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.admin.Data;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class PaintingBackgroundAdapter extends RecyclerView.Adapter<PaintingBackgroundAdapter.ViewHolder>{
    /**
     * The list is held by reference, not copied, so changes made elsewhere show up only once the
     * adapter is notified; its size is the item count.
     */
    private List<Data> temPlateProductArrayList;
    private Context context;
    private RecyclerListner templateListner;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public PaintingBackgroundAdapter(Context context, List<Data> temPlateProductArrayList, RecyclerListner templateListner) {
        this.context = context;
        this.temPlateProductArrayList = temPlateProductArrayList;
        this.templateListner = templateListner;
        this.imageLoader = ImageLoader.getInstance();
        // Loading shows c_appicon, and an empty URI or a failed load shows ic_error. After a 50 ms
        // delay the bitmap is decoded as RGB_565 (two bytes per pixel, no alpha), scaled exactly
        // to the view, cached in memory and on disk, and faded in over 1000 ms.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .build();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.painting_background_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The URL is the files host, then the merchant path in upper case, a slash, and the image
        // source; for merchant path "shop" and source "a.jpg" it ends in "SHOP/a.jpg".
        imageLoader.displayImage(ClientConfig.FILES_HOSTNAME + ClientConfig.merchantPath.toUpperCase() +
                "/" + temPlateProductArrayList.get(position).getImageSource(), holder.imageView_product, imageOptions);

        // The position is captured at bind time, so the listener gets the index this row had when
        // it was last bound.
        holder.imageview_remove.setOnClickListener(view -> templateListner.OnClickItem(view,position));
        holder.imageView_product.setOnClickListener(view -> templateListner.OnClickItem(view,position));

    }

    @Override
    public int getItemCount() {
        return temPlateProductArrayList.size();
    }
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position; onCreateViewHolder ignores the type.
        return position;
    }


    public  class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView_product, imageview_remove;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView_product = itemView.findViewById(R.id.imageView_product);
            imageview_remove= itemView.findViewById(R.id.imageView_remove);
            WebServices wsObj = new WebServices();
            // If the font cannot be loaded or applied, the exception is only printed and the row
            // keeps its default font.
            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup mylayout = itemView.findViewById(R.id.mylayout);
                wsObj.setFont(mylayout, typeface);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
