/*
 * Shows the products chosen for a template as image tiles, each with a remove icon that reports
 * its position through TemplateListner.OnClickTemplate. Each row holds two image views: the
 * product image and the remove icon. The product image is loaded from the item's image value used
 * as a full URI. getAllSelectedProducts returns new PromoProduct objects for every item in the
 * list, whatever its status flag. Before that it replaces a null list with an empty one.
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
import com.pellaro.listner.TemplateListner;

import java.util.ArrayList;

public class TemplateProductListAdapter extends RecyclerView.Adapter<TemplateProductListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getAllSelectedProducts may replace a null value here with an empty list.
     */
    private ArrayList<PromoProduct> temPlateProductArrayList;
    private TemplateListner templateListner;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public TemplateProductListAdapter(Context context,
                                      ArrayList<PromoProduct> temPlateProductArrayList, TemplateListner templateListner) {
        this.context = context;
        this.temPlateProductArrayList = temPlateProductArrayList;
        this.templateListner = templateListner;
        // Universal Image Loader's shared instance, which must be initialised before displayImage
        // is called.
        this.imageLoader = ImageLoader.getInstance();

        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    @NonNull
    @Override
    public TemplateProductListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_template_item, parent, false);
        return new TemplateProductListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TemplateProductListAdapter.ViewHolder holder, final int position) {
        // Unlike the checkbox adapter, no IMAGEPATH prefix is added, so the stored value must be a
        // complete URI; a null or empty value shows ic_error.
        imageLoader.displayImage(temPlateProductArrayList.get(position).getProductImage(), holder.imageView_product,
                imageOptions);

        // Only the remove icon is clickable. The adapter doesn't change the list itself; it passes
        // the position from this bind to the listener.
        holder.imageview_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                templateListner.OnClickTemplate(position);
            }
        });
    }

    /**
     * Copies every item into a new PromoProduct from its id, name, status and image, so unchecked
     * items are included too.
     */
    public ArrayList<PromoProduct> getAllSelectedProducts() {
        ArrayList<PromoProduct> selected_iems = new ArrayList<>();
        // Once a null list is replaced here, getItemCount, which reads the same field, returns 0
        // instead of throwing.
        if (temPlateProductArrayList == null) {
            temPlateProductArrayList = new ArrayList<>();
        }
        for (PromoProduct item : temPlateProductArrayList) {
            selected_iems.add(new PromoProduct(item.getProductId(), item.getProductName(), item.isStatus(),
                    item.getProductImage()));
        }
        return selected_iems;
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, either from the constructor or after getAllSelectedProducts has
        // replaced a null one.
        return temPlateProductArrayList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are only reused for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_product, imageview_remove;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView_product = (ImageView) itemView.findViewById(R.id.imageView_product);
            imageview_remove = (ImageView) itemView.findViewById(R.id.imageView_remove);
            // A new WebServices is created for each holder only to set the app font on the
            // mylayout group.
            WebServices webServices = new WebServices();
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                ViewGroup mainLay = (ViewGroup) itemView.findViewById(R.id.mylayout);
                webServices.setFont(mainLay, tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
