/*
 * Shows a table of price slabs, one row per slab, with its minimum, maximum, price and discount.
 * Binding a row also shows or hides a discount header TextView owned by the caller, so that
 * header's visibility follows whichever row was bound last. Each holder sets the configured asset
 * font on its layout when it is created.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class PriceSlabAdapter  extends RecyclerView.Adapter<PriceSlabAdapter.MyViewHolder> {

    private List<PriceSlab> mPriceSlabList;
    private Context mContext;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices wsObj = new WebServices();
    private RecyclerListner mRecyclerListner;
    private DisplayImageOptions mDisplayImageOptions;
    /**
     * Shared by every row, and each bind may change its visibility.
     */
    private TextView mDiscountTv;

    public PriceSlabAdapter(Context context, List<PriceSlab> priceSlabList, TextView discountTv, RecyclerListner recyclerListner) {

        mPriceSlabList = priceSlabList;
        mContext = context;
        mDiscountTv = discountTv;
        this.mRecyclerListner = recyclerListner;
        // Loading, an empty URI and a failed load all show ic_error, with memory and disk caching,
        // RGB_565 decoding, exact scaling and a 1000 ms fade-in.
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true).delayBeforeLoading(50).cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000)).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_price_slot, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        PriceSlab priceSlab = mPriceSlabList.get(position);
        // A null slab skips all setting, so the row keeps the text from the layout or its last
        // bind. A non-null slab needs non-null max, min, price and discount strings, since each is
        // trimmed or compared without a null check.
        if (priceSlab != null) {
            holder.tvMax.setText(priceSlab.getMax().trim());
            holder.tvMin.setText(priceSlab.getMin().trim());
            holder.tvPrice.setText(priceSlab.getPrice().trim());
            // A price that is empty after trimming shows "0", replacing the text set just above.
            if (priceSlab.getPrice().trim().isEmpty()) {
                holder.tvPrice.setText("0");
            } else {
                holder.tvPrice.setText(priceSlab.getPrice().trim());
            }
            // With discounts "5" and then "" on two slabs, binding the second hides the header
            // even though the first row still shows 5. The "0" test uses the untrimmed value, so "
            // 0" counts as a discount and shows "0".
            if (priceSlab.getDiscount().trim().isEmpty() || priceSlab.getDiscount().equalsIgnoreCase("0")) {
                holder.tvDiscount.setText("0");
                holder.tvDiscount.setVisibility(View.GONE);
                mDiscountTv.setVisibility(View.GONE);
            } else {
                holder.tvDiscount.setText(priceSlab.getDiscount().trim());
                mDiscountTv.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        if(mPriceSlabList == null){
            return 0;
        }
        return mPriceSlabList.size();
    }


    /**
     * Not static, so it can reach the adapter's mContext and wsObj.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvMin;
        TextView tvMax;
        TextView tvPrice;
        TextView tvDiscount;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvMin = itemView.findViewById(R.id.min_tv);
            tvMax = itemView.findViewById(R.id.max_tv);
            tvPrice = itemView.findViewById(R.id.price_tv);
            tvDiscount = itemView.findViewById(R.id.discount_tv);

            ViewGroup mylayout = itemView.findViewById(R.id.parent);
            // Nothing is caught here, so a font that Typeface.createFromAsset cannot find makes
            // the holder's creation throw, unlike in the painting adapters.
            Typeface myTypeface = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(mylayout, myTypeface);

        }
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



}
