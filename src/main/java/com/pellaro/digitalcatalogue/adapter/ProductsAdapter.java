/*
 * Shows Product entries as RecyclerView rows, each with a remote image, a name and a price, and
 * reports row taps to a RecyclerListner. Every row is inflated from type_product_1 into an
 * ItemNewArrivalsHolder, which applies the app font once when it is created. onBindViewHolder then
 * fills the holder from mDataList by position. The list is held by reference, so the caller
 * changes it and then calls a notify method to refresh the rows; setType does this with
 * notifyDataSetChanged. Images load through the shared ImageLoader singleton with the options
 * built in the constructor.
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
import android.widget.TextView;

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

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Product> mDataList;
    private int mType = 1;
    /**
     * Built once in the constructor and shared by every row, so all images use the same
     * placeholder, caching and fade settings.
     */
    private final DisplayImageOptions mImageOptions;
    private RecyclerListner mRecyclerListner;
    private ImageLoader imageLoader=ImageLoader.getInstance();

    /**
     * Used only by the holder constructor for setFont. The holder is an inner class, so it can
     * reach this field.
     */
    private WebServices webServices = new WebServices();

    public ProductsAdapter(Context context , ArrayList<Product> list , int type , RecyclerListner mRecyclerListner) {
        this.mContext = context;
        this.mDataList = list;
        this.mType = type;
        this.mRecyclerListner = mRecyclerListner;

        // ic_error is shown while loading, for an empty URI and on failure. Images are cached in
        // memory and on disk and rotated by their EXIF data. They are decoded as RGB_565, two
        // bytes per pixel instead of four, so a 400×400 image takes 320,000 bytes rather than
        // 640,000. Each image fades in over 500 ms whether it came from the network, disk or
        // memory.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error).showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets the same layout and holder type; the cast
        // in onBindViewHolder depends on this.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_product_1, parent, false);
        return new ItemNewArrivalsHolder(view);
    }

    /**
     * Sets the display type and refreshes the list.
     */
    public void setType(int type){
        // notifyDataSetChanged rebinds every visible row, with no per-item animations.
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The list must not shrink without a notify call, or this get throws
        // IndexOutOfBoundsException.
        Product product = mDataList.get(position);

        // A null entry is skipped and none of its views are set.
        if(product != null){

            ItemNewArrivalsHolder arrivalsHolder = (ItemNewArrivalsHolder) holder;


            // A null or empty URL shows ic_error through showImageForEmptyUri.
            imageLoader.displayImage(product.getImageURL(),  arrivalsHolder.imageView, mImageOptions);
            arrivalsHolder.mNameTv.setText(product.getName());

            // The text is the Rs string resource followed directly by getPriceToShow(), with no
            // separator added between them.
            arrivalsHolder.mPriceTv.setText(mContext.getString(R.string.Rs) + product.getPriceToShow());

            arrivalsHolder.itemView.setTag(position);
            // The listener is replaced on every bind, so a recycled view reports the row it
            // currently shows.
            arrivalsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at this bind, not getAdapterPosition(), so it
                    // matches the list only until the list changes without a rebind.
                    mRecyclerListner.OnClickItem(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Looks up its views once, so binding does not search the view tree each time. It is a
     * non-static inner class so it can use the adapter's webServices.
     */
    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView mNameTv , mPriceTv,mPriceOld,mOutOffStockTv;
        private LinearLayout mPriceLayout;

        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.product_iv);
            mNameTv = (TextView) itemView.findViewById(R.id.product_name_iv);
            mPriceTv = (TextView) itemView.findViewById(R.id.product_price_iv);
            mPriceOld = (TextView) itemView.findViewById(R.id.product_price_mrp_tv);
            mOutOffStockTv = (TextView) itemView.findViewById(R.id.outofstock_iv);

            mPriceLayout = (LinearLayout) itemView.findViewById(R.id.price_layout);

            // A failure to build or apply the font, such as a missing asset at
            // AppProperty.fontStyle, is logged, and the row is still created with its default
            // font.
            try{
                ViewGroup group = (ViewGroup)itemView.findViewById(R.id.mylayout);
                try {
                    Typeface tf = Typeface
                            .createFromAsset(
                                    UILApplication.getAppContext().getAssets(),
                                    AppProperty.fontStyle);
                    webServices.setFont(group, tf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

}
