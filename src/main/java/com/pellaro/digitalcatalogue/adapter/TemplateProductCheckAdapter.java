/*
 * Shows PromoProduct items as checkable rows with an image and a name, and keeps each item's
 * status flag in step with its checkbox. onBindViewHolder sets the checkbox from isStatus(). The
 * change listener writes the new state back into the list item, then calls
 * RecyclerListner.OnClickItem with the checkbox and the position. getAllSelectedProducts and
 * getAllProducts read those flags and hand back new PromoProduct objects, either the checked ones
 * only or all of them. Product images load from AppProperty.IMAGEPATH followed by each item's
 * image value.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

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

public class TemplateProductCheckAdapter extends RecyclerView.Adapter<TemplateProductCheckAdapter.ViewHolder> {

    private Context context;
    private RecyclerListner mRecyclerListner;
    /**
     * Shared with the caller and changed in place whenever a checkbox is toggled, so the caller's
     * items see the same status values.
     */
    private ArrayList<PromoProduct> promoProductArrayList;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    /**
     * The parameter has the same name as the RecyclerListner type; inside the body the name refers
     * to the parameter.
     */
    public TemplateProductCheckAdapter(Context context, ArrayList<PromoProduct> promoProductArrayList, RecyclerListner RecyclerListner) {
        this.context = context;
        this.mRecyclerListner = RecyclerListner;
        this.promoProductArrayList = promoProductArrayList;
        // Universal Image Loader's process-wide instance, which must already be initialised before
        // binding.
        imageLoader = ImageLoader.getInstance();

        this.imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.c_appicon).showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
    }

    @NonNull
    @Override
    public TemplateProductCheckAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_product_view_item, parent, false);
        return new TemplateProductCheckAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tv_productName.setText(promoProductArrayList.get(position).getProductName());
        // The URL is AppProperty.IMAGEPATH and the product image value joined with no separator
        // added, so any slash must come from one of them.
        imageLoader.displayImage(AppProperty.IMAGEPATH + promoProductArrayList.get(position).getProductImage(), holder.imageView_product,
                imageOptions);
        // On every bind the checkbox takes the item's stored status, so a recycled row shows this
        // item's state.
        holder.check_product.setChecked(promoProductArrayList.get(position).isStatus());
        holder.check_product.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The status is written into the list item before the callback runs, so both the
                // callback and any later getAllSelectedProducts call already see the new value.
                promoProductArrayList.get(position).setStatus(isChecked);
                mRecyclerListner.OnClickItem(compoundButton, position);
            }
        });
    }

    /**
     * Walks the list in order and builds a new PromoProduct from the id, name, status and image of
     * each item whose status is true. An empty result means no box is checked.
     */
    public ArrayList<PromoProduct> getAllSelectedProducts() {
        ArrayList<PromoProduct> selected_iems = new ArrayList<>();
        for (PromoProduct item : promoProductArrayList) {
            if (item.isStatus()) {
                selected_iems.add(new PromoProduct(item.getProductId(), item.getProductName(), item.isStatus(),
                        item.getProductImage()));
            }
        }
        return selected_iems;
    }

    /**
     * Builds the same four-field objects as getAllSelectedProducts, but for every item, each
     * keeping its current status.
     */
    public ArrayList<PromoProduct> getAllProducts() {
        ArrayList<PromoProduct> pItems = new ArrayList<>();
        for (PromoProduct item : promoProductArrayList) {
            pItems.add(new PromoProduct(item.getProductId(), item.getProductName(), item.isStatus(),
                    item.getProductImage()));
        }
        return pItems;
    }

    @Override
    public int getItemCount() {
        // Needs the list given to the constructor to be non-null.
        return promoProductArrayList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder and its checkbox are only reused for the
        // same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView_product;
        private TextView tv_productName;
        private CheckBox check_product;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView_product = (ImageView) itemView.findViewById(R.id.product_iv);
            tv_productName = (TextView) itemView.findViewById(R.id.product_name_tv);
            check_product = (CheckBox) itemView.findViewById(R.id.product_checkbox);
            // A new WebServices is created for each holder only to apply the app font to the views
            // under the mylayout group.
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
