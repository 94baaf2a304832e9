/*
 * Renders a list of Product objects as RecyclerView cards with name, image and price, and reports
 * card taps to a RecyclerListner by adapter position. Images come from the shared ImageLoader
 * using one set of display options built in the constructor. Prices come from the product's own
 * price text or, for products priced as Multiple, from the first entry in Constants.productData
 * for that product id. AppProperty.showPrice decides whether prices appear at all. Each ViewHolder
 * applies the app font from assets once, when it is created.
 */
package com.pellaro.digitalcatalogue.instapos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;

public class InstaProductListAdapter extends RecyclerView.Adapter<InstaProductListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Product> productArrayList;
    private boolean isVisible = false;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * The product list is kept by reference, so later changes to it show only after the caller
     * notifies the adapter.
     */
    public InstaProductListAdapter (Context context, ArrayList<Product> productArrayList,RecyclerListner mRecyclerListner) {
        this.context = context;
        isVisible = false;
        this.productArrayList = productArrayList;
        this.imageLoader = ImageLoader.getInstance();
        this.mRecyclerListner = mRecyclerListner;
        // A placeholder shows while loading and the error drawable for empty URLs or failures.
        // Images are cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel instead
        // of 4) and scaled to the target size. They then fade in over 1000 ms after a 50 ms delay.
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.instapos_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Product product =productArrayList.get(position);
        holder.tv_productName.setText(product.getName());
        imageLoader.displayImage(product.getImageURL(), holder.imageView_product, imageOptions);


        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mRecyclerListner.OnClickItem(v,position);
            }
        });
        // A Multiple-priced product shows a green More label. When prices are shown, it is
        // prefixed by the first variant's price1, provided that price as text is not empty, 0 or
        // 0.0.
        if(product.getPriceToShow().equalsIgnoreCase("Multiple")){
            if(!AppProperty.showPrice){
                holder.tvPrice.setText(Html.fromHtml(" " +
                        ""+ "<font color='#32CD32'>More</font>"));
            }else{
                // Requires Constants.productData to hold, under the product id's int value, a list
                // with at least one entry.
                if(!String.valueOf(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()).trim().equals("")
                        && !String.valueOf(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()).trim().equals("0.0")
                        && !String.valueOf(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1()).trim().equals("0")){
                    // Example: a price1 of 250 gives the currency symbol, Util's formatting of
                    // 250, a space and the green More, parsed as HTML.
                    String t = Util.addCurrencySymbol() + Util.format(Double.valueOf(Constants.productData.get(product.getProductId().intValue()).get(0).getPrice1())) + " "+ "<font color='#32CD32'>More</font>";

                    holder.tvPrice.setText(Html.fromHtml(t));
                }else{
                    holder.tvPrice.setText(Html.fromHtml("" +
                            ""+ "<font color='#32CD32'>More</font>"));
                }
            }

        }else{
            // A single price whose text is empty, 0, 0.0 or 0.00 hides the whole price row; any
            // other price is shown verbatim after the currency symbol. When showPrice is false the
            // row is left as the layout defines it.
            if(AppProperty.showPrice){
                String price = product.getPriceToShow().trim();
                    if(price.equals("") || price.equals("0") || price.equals("0.0") || price.equals("0.00")){
                        holder.priceLayout.setVisibility(View.GONE);
                    }else{
                        holder.priceLayout.setVisibility(View.VISIBLE);
                        holder.tvPrice.setText(Util.addCurrencySymbol() + product.getPriceToShow());
                    }
            }
        }

    }


    @Override
    public int getItemCount() {
        return productArrayList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView_product;
        private TextView tvPrice;
        private TextView tv_productName;
        private LinearLayout priceLayout;
        private LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView_product = (ImageView) itemView.findViewById(R.id.instapos_product_iv);
            tv_productName = (TextView) itemView.findViewById(R.id.insta_name_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.insta_price_tv);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.insta_price_layout);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.layout_parent);

            // If the font fails to load, for example when the asset named by AppProperty.fontStyle
            // is missing, the error is printed and the row keeps its default typeface. A new
            // Typeface is created for each holder.
            WebServices service = new WebServices();
            try {
                Typeface font = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                service.setFont((ViewGroup) itemView.findViewById(R.id.mylayout), font);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }




}
