/*
 * Shows opening balance entries as rows of name, amount and status text in a RecyclerView. The
 * rows are backed by the list passed to the constructor, which is kept by reference and read on
 * every bind. Each holder looks up its three text views once and applies the AppProperty.fontStyle
 * typeface, loaded from the application context, to its parent group. The amount is written as the
 * Util.addCurrencySymbol() prefix joined to the item's price.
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.OpeningBalanceResult;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OpeningBalanceResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private WebServices webServices = new WebServices();
    private Context mContext;
    private List<OpeningBalanceResult> mDataList;
    private RecyclerListner mRecyclerListner;
    private final DisplayImageOptions mImageOptions;

    public OpeningBalanceResultAdapter(Context context, ArrayList<OpeningBalanceResult> list, RecyclerListner recyclerListner) {
        mContext = context;
        mDataList = list;
        mRecyclerListner = recyclerListner;
        // Built once per adapter. ic_error is shown while loading, for an empty address and on
        // failure. EXIF orientation is taken into account, and the fade-in lasts 500 ms.
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true,
                        true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_opening_balance, parent, false);
        return new ItemNewArrivalsHolder(view);
    }

    /**
     * Ignores the type argument and only asks the RecyclerView to rebind every visible row from
     * mDataList.
     */
    public void setType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OpeningBalanceResult item = mDataList.get(position);
        // A null entry is skipped, so the holder keeps whatever text it last showed; nothing is
        // cleared.
        if (item != null) {
            ItemNewArrivalsHolder viewHolder = (ItemNewArrivalsHolder) holder;
            viewHolder.tvName.setText(item.getName());
            // %s writes a null price as the text "null", so an item without a price shows the
            // prefix followed by "null".
            viewHolder.tvAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), item.getPrice()));
            viewHolder.tvStatus.setText(item.getStatus());
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no rows.
        return mDataList.size();
    }

    private class ItemNewArrivalsHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvAmount;
        private TextView tvStatus;

        public ItemNewArrivalsHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.name_text_view);
            tvAmount = (TextView) itemView.findViewById(R.id.amount_text_view);
            tvStatus = (TextView) itemView.findViewById(R.id.status_text_view);
            // Font loading failures, such as a missing asset, are printed and swallowed so the row
            // still appears with the default font.
            try {
                ViewGroup parent = (ViewGroup) itemView.findViewById(R.id.parent);
                try {
                    Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                    webServices.setFont(parent, typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
