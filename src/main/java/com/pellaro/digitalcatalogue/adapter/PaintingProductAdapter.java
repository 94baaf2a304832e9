/*
 * Shows the promo products chosen for a painting as image rows, each loaded straight from the
 * product's image URL. The picture and the remove icon in a row both report the row's position to
 * one RecyclerListner, which tells them apart by the clicked view. getAllSelectedProducts hands
 * back fresh copies of every held product for the caller to keep. Every row is its own view type,
 * and each holder applies the configured asset font when it is created.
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
import com.pellaro.dclist.PromoProduct;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.ArrayList;

public class PaintingProductAdapter extends RecyclerView.Adapter<PaintingProductAdapter.ViewHolder>{
    /**
     * Held by reference, so the caller's list and this adapter share the same items;
     * getAllSelectedProducts may replace a null list with an empty one.
     */
    private ArrayList<PromoProduct> temPlateProductArrayList;
    private Context context;
    private RecyclerListner templateListner;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public PaintingProductAdapter(Context context, ArrayList<PromoProduct> temPlateProductArrayList, RecyclerListner templateListner) {
        this.context = context;
        this.temPlateProductArrayList = temPlateProductArrayList;
        this.templateListner = templateListner;
        this.imageLoader = ImageLoader.getInstance();

        // Loading shows c_appicon, and an empty URI or a failed load shows ic_error; images are
        // cached in memory and on disk, decoded as RGB_565, scaled exactly to the view and faded
        // in over 1000 ms after a 50 ms delay.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_product_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The product image string is used as the full URL, with no host prefix added.
        imageLoader.displayImage(temPlateProductArrayList.get(position).getProductImage(), holder.imageView_product, imageOptions);

        // Both listeners capture the position from this bind, not the holder's current adapter
        // position.
        holder.imageview_remove.setOnClickListener(view -> templateListner.OnClickItem(view,position));
        holder.imageView_product.setOnClickListener(view -> templateListner.OnClickItem(view,position));

    }

    /**
     * Copies every held product, whatever its status, into a new list of new PromoProduct objects
     * built from id, name, status and image, so later edits to the copies leave the adapter's
     * items alone. A null list is first replaced by an empty one; this leaves the field non-null
     * and makes the result empty.
     */
    public ArrayList<PromoProduct> getAllSelectedProducts(){
        ArrayList<PromoProduct> selectedList = new ArrayList<>();
        PromoProduct product = null;
        if (temPlateProductArrayList == null) temPlateProductArrayList = new ArrayList<>();
        for (PromoProduct promoProduct : temPlateProductArrayList){
            product = new PromoProduct(promoProduct.getProductId(), promoProduct.getProductName(), promoProduct.isStatus(), promoProduct.getProductImage());
            selectedList.add(product);
        }
        return selectedList;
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
        // Each position is its own view type, so holders are reused only for the same row.
        return position;
    }


    public  class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView imageView_product, imageview_remove;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView_product = itemView.findViewById(R.id.imageView_product);
            imageview_remove= itemView.findViewById(R.id.imageView_remove);
            WebServices wsObj = new WebServices();
            // If loading or applying the font fails, the exception is printed and the row keeps
            // its default font.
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
