/*
 * Binds a list of Data products into RecyclerView cards. Each card shows an image, a name and a
 * price, and the image loads asynchronously through the shared Universal Image Loader instance.
 * The constructor reads the screen metrics once and stores a fixed image size, which every bind
 * then reuses, so cards keep their size while images arrive. A tap on a card's image goes to the
 * RecyclerListenerObject along with that item and its position.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.admin.Data;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListenerObject;
import com.milalor.util.Util;

import java.util.List;

public class SubcategoryProductItemAdapter extends RecyclerView.Adapter<SubcategoryProductItemAdapter.ChildViewHolder> {

    private final List<Data> ChildItemList;
    private RecyclerListenerObject mListener;
    private final Activity mContext;
    /**
     * The error drawable stands in while an image loads, for an empty URI and on failure.
     * resetViewBeforeLoading clears a recycled view's old bitmap, RGB_565 uses two bytes per pixel
     * instead of four, and EXACTLY decodes to the target view size.
     */
    private final DisplayImageOptions mDisplayImageOptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.ic_error)
            .showImageOnLoading(R.drawable.ic_error)
            .showImageOnFail(R.drawable.ic_error)
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(50)
            .cacheInMemory(true)
            .displayer(new FadeInBitmapDisplayer(100))
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheOnDisk(true)
            .build();
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Image height and width in pixels, set once by getHeight from the display size and applied on
     * every bind.
     */
    private int deviceHeight;
    private int deviceWidth;

    public SubcategoryProductItemAdapter(List<Data> childItemList, Activity mContext, RecyclerListenerObject mListener) {
        this.ChildItemList = childItemList;
        this.mListener = mListener;
        this.mContext = mContext;
        getHeight();
    }

    /**
     * Computes both stored image dimensions from the full display metrics, truncating with the int
     * cast. For example, a 1080x1920 display gives 1080 / 2.15 = 502.3, so 502 px wide, and 1920 /
     * 4.5 = 426.7, so 426 px high.
     */
    private void getHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        deviceWidth = (int) (displayMetrics.widthPixels / 2.15);
        deviceHeight = (int) (displayMetrics.heightPixels / 4.5);
    }

    @Override
    public SubcategoryProductItemAdapter.ChildViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.subcategory_product_recycler_item, viewGroup, false);
        return new ChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubcategoryProductItemAdapter.ChildViewHolder childViewHolder, final int position) {
        // position is final because the click listener below captures it at bind time.
        final Data Data = ChildItemList.get(position);
        imageLoader.displayImage(AppProperty.IMAGEPATH + Data.getImageSource(), childViewHolder.imageView, mDisplayImageOptions);
        // Writes into the view's existing LayoutParams in place; the new size takes effect when
        // the item is laid out.
        childViewHolder.imageView.getLayoutParams().height = deviceHeight;
        childViewHolder.imageView.getLayoutParams().width = deviceWidth;
        // INVISIBLE, unlike GONE, keeps the name's space in the layout, so cards with and without
        // a name stay aligned.
        if (!TextUtils.isEmpty(Data.getName()))
            childViewHolder.productName.setVisibility(View.VISIBLE);
        else
            childViewHolder.productName.setVisibility(View.INVISIBLE);
        // A single global flag shows or hides the price for every item at once.
        if (AppProperty.showPrice)
            childViewHolder.productPrice.setVisibility(View.VISIBLE);
        else
            childViewHolder.productPrice.setVisibility(View.INVISIBLE);
        childViewHolder.productName.setText(Data.getName());
        // The price comes from the first entry of the product info array, so that array must hold
        // at least one element or this throws ArrayIndexOutOfBoundsException.
        childViewHolder.productPrice.setText(Util.addCurrencySymbol() + Data.getProductInfoList()[0].getPrice1());
        childViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the item up again by the position captured at bind time and passes the
                // clicked view, the item and its position.
                mListener.OnClickItem(view, ChildItemList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ChildItemList.size();
    }

    /**
     * Finds the three views once per holder. It also applies the app font to the container with id
     * parent, which happens only when a holder is created, not on each bind.
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        TextView productName;
        TextView productPrice;
        ImageView imageView;

        ChildViewHolder(View itemView) {
            super(itemView);
            this.productName = (TextView) itemView.findViewById(R.id.product_name_textview);
            this.productPrice = (TextView) itemView.findViewById(R.id.product_price_textview);
            this.imageView = (ImageView) itemView.findViewById(R.id.category_imageview);
            ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.parent);
            new WebServices().setFont(viewGroup);
        }
    }

}
