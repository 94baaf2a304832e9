/*
 * Shows each courier's name and its amount with the currency symbol, and reports a tap on either
 * text to the RecyclerListner together with the row position. Each holder applies the app font to
 * its whole layout through WebServices.setFont. Because getItemViewType returns the position,
 * every row has its own view type, so holders are not shared between rows.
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
import com.pellaro.dclist.Courier;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.List;

public class CourierAdapter extends RecyclerView.Adapter<CourierAdapter.MyViewHolder> {

    private Context mContext;
    private List<Courier> mCourierList;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices wsObj = new WebServices();
    private DisplayImageOptions mDisplayImageOptions;
    private RecyclerListner mRecyclerListner;

    public CourierAdapter(Context context, List<Courier> list, RecyclerListner mRecyclerListner) {
        this.mCourierList = list;
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_courier, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Courier courier = mCourierList.get(position);
        holder.tvName.setText(courier.getCourier());
        // The amount goes through Double.valueOf and then Util.format, and the symbol from
        // Util.addCurrencySymbol is placed in front of it.
        holder.tvAmount.setText(Util.addCurrencySymbol() + Util.format(Double.valueOf(courier.getAmount())));
        // The name and the amount report taps separately, each passing its own view, so the
        // listener can tell from the view it receives which one was tapped.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });

        holder.tvAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.OnClickItem(view, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any couriers are
        // available.
        if (mCourierList == null) return 0;
        return mCourierList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row a view type of its own. RecyclerView pools
        // holders by view type, so a holder is only reused for the same position, and each new
        // position gets a holder from onCreateViewHolder.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvAmount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name_tv);
            tvAmount = itemView.findViewById(R.id.amount_tv);
            // item_courier must contain R.id.parent. setFont is given this layout so that the
            // texts inside it get the app font.
            ViewGroup layout = itemView.findViewById(R.id.parent);
            // The font is loaded from assets for each holder, and with one view type per position
            // that means for each distinct row shown.
            Typeface mFont = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(layout, mFont);
        }
    }


}
