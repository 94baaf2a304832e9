/*
 * Lists stock figures for an item, one row per StockList entry. The first row shows only a stock
 * value, and each later row also names its godown, rack and type. Each position reports itself as
 * its own view type, so RecyclerView never reuses a holder across positions, and the first row's
 * holder is never rebound as a detail row or the reverse. The list may be null, in which case no
 * rows are shown.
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
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.network.model.StockList;
import com.pellaro.listner.RecyclerListner;

import java.util.List;

public class GodownListAdapter extends RecyclerView.Adapter<GodownListAdapter.MyViewHolder> {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private List<StockList> mStockListList;
    private Context mContext;
    private RecyclerListner mRecyclerListner;
    private DisplayImageOptions mDisplayImageOptions;
    private WebServices wsObj = new WebServices();

    public GodownListAdapter(Context context, List<StockList> mStockListList, RecyclerListner recyclerListner) {
        this.mStockListList = mStockListList;
        mContext = context;
        mRecyclerListner = recyclerListner;
        // The error drawable is used for loading, empty URI and failure. The view is cleared
        // before each load, loading waits 50 ms, and bitmaps fade in over one second. Images are
        // RGB_565, scaled exactly to the view, and cached in memory and on disk.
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
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_godown, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        StockList list = mStockListList.get(position);
        // Row 0 only gets its stock text; its other text views stay as the layout defines them.
        if (position == 0) {
            holder.stock.setText(list.getStock());
        }
        // A null entry beyond row 0 leaves the row unfilled. Any exception while setting text is
        // printed, and the row keeps whatever was already set.
        if (list != null && position != 0) {
            try {
                holder.stock.setText(list.getStock());
                holder.godown.setText(list.getGodownName());
                holder.rack.setText(list.getRackName());
                holder.type.setText(list.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mStockListList == null ? 0 : mStockListList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Returning the position makes view type equal to position; for example, five rows give types
     * 0 to 4, so every row inflates its own holder. That gives up reuse but keeps row 0 apart from
     * the detail rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView stock;
        TextView netStock;
        TextView grossStock;
        TextView stockWarning;

        TextView rack;
        TextView type;
        TextView godown;

        public MyViewHolder(View itemView) {
            super(itemView);
            stock = (TextView) itemView.findViewById(R.id.stock_textview);
            netStock = (TextView) itemView.findViewById(R.id.net_stock_textview);
            grossStock = (TextView) itemView.findViewById(R.id.gross_stock_textview);
            stockWarning = (TextView) itemView.findViewById(R.id.warning_stock);

            rack = (TextView) itemView.findViewById(R.id.rack_name);
            type = (TextView) itemView.findViewById(R.id.type_name);
            godown = (TextView) itemView.findViewById(R.id.godown_name);


            ViewGroup root = (ViewGroup) itemView.findViewById(R.id.parent);
            // The font is loaded from assets for each new holder, then passed with the parent
            // layout to WebServices.setFont.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsObj.setFont(root, typeface);
        }
    }
}
