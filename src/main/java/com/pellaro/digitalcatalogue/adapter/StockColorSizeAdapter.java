/*
 * Shows one cell per ProductData, holding its grid label and its available stock. Each cell gets a
 * width when it is created, a share of the screen width that depends on how many items the list
 * has at that moment. The screen size comes from the static MainActivity.mainActivity. When
 * AppProperty.showStockIn is anything other than "qty", the stock cell is coloured by thresholds
 * that depend on ClientConfig.merchantPath.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.Util;

import java.util.ArrayList;

public class StockColorSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ProductData> mProductDataList;
    private Context mContext;
    public int width=0;

    public static class StockColorSizeHolder extends RecyclerView.ViewHolder {
        TextView itemCodeTv, stockTv;

        LinearLayout parent;

        public StockColorSizeHolder(View view) {
            super(view);
            itemCodeTv = view.findViewById(R.id.itemcodes_tv);
            stockTv = view.findViewById(R.id.stocks_tv);
            parent = view.findViewById(R.id.parent);
        }
    }

    public StockColorSizeAdapter(Context context, ArrayList<ProductData> productDataList) {
        this.mProductDataList = productDataList;
        this.mContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_stock_layout, parent, false);

        // If MainActivity.mainActivity is null the metrics are never filled in, so widthPixels
        // stays 0 and every cell is given a width of 0.
        DisplayMetrics metrics = new DisplayMetrics();
        if (MainActivity.mainActivity != null)
            MainActivity.mainActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int _height = metrics.heightPixels;
        // For a 1080-pixel-wide screen, one item gets 1080, three get 360 each and six or more get
        // 216 each; beyond five items the combined width is wider than the screen. The width is
        // worked out from the list size when a holder is created, so holders made before the list
        // changes keep their old width.
        int _width = metrics.widthPixels;

        // Split the screen width evenly across up to five items
        if (mProductDataList.size() == 1)
            view.getLayoutParams().width = _width;
        else if (mProductDataList.size() == 2)
            view.getLayoutParams().width = _width / 2;
        else if (mProductDataList.size() == 3)
            view.getLayoutParams().width = _width / 3;
        else if (mProductDataList.size() == 4)
            view.getLayoutParams().width = _width / 4;
        else
            view.getLayoutParams().width = _width / 5;

        return new StockColorSizeHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is cast directly to StockColorSizeHolder, which works because
        // onCreateViewHolder makes only that holder type.
        final ProductData productData = mProductDataList.get(position);
        final StockColorSizeHolder stockColorSizeHolder = (StockColorSizeHolder) holder;

        stockColorSizeHolder.itemCodeTv.setText(productData.getField_to_show_on_grid());
        stockColorSizeHolder.stockTv.setText(Util.convertQuantity(String.valueOf(productData.getAvailableStock())));
        // In "qty" mode the stock text keeps its layout colours; in any other mode it is coloured
        // by the stock level.
        if (!AppProperty.showStockIn.equalsIgnoreCase("qty"))
            setStockColor(productData.getAvailableStock(), stockColorSizeHolder.stockTv);
    }

    /**
     * Delegates to the default, which gives every item the same view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // There is no null check, so the list given to the constructor must be non-null.
        return mProductDataList.size();
    }

    /**
     * Each branch sets the text colour and background to the same colour, so the cell shows as a
     * solid swatch rather than readable digits. The merchant-path comparisons ignore case. For the
     * first path, stock of 5 or more is green, above 0 up to 4 is yellow, and anything else,
     * including 0 and negatives, is red.
     */
    private void setStockColor(double totalStock, TextView textView) {
        if (ClientConfig.merchantPath.equalsIgnoreCase("SPARKVISION")) {
            if (totalStock >= 5) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
            } else if (totalStock > 0 && totalStock <= 4) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_yellow));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_yellow));
            } else {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
            }
        } else if(ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
            // For the second path, 25 or more is green and above 11 up to 24 is orange, so 11 and
            // below falls through to red.
            if (totalStock >= 25) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
            } else if (totalStock > 11 && totalStock <= 24) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_orange));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_orange));
            } else {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
            }
        }else if (ClientConfig.merchantPath.equalsIgnoreCase("RYDERAUTO")) {
            // For the third path the checks run in order and the first match wins: 0 or less is
            // red, then 12 or more is green, 9 to 11 is blue, 6 to 8 is purple and 3 to 5 is
            // yellow, so stock of 7 shows purple and stock of 2 shows gray. Testing for red first
            // keeps negative values out of gray.
            if (totalStock <= 0) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
            } else if (totalStock >= 12 ) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
            }else if (totalStock >= 9 ) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_blue));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_blue));
            }else if (totalStock >= 6 ) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_purple));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_purple));
            }else if (totalStock >= 3 ) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_yellow));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_yellow));
            } else {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_gray));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_gray));
            }
        } else {
            // For any other merchant path, only stock above 1 is green, so a stock of exactly 1
            // shows red.
            if (totalStock > 1) {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
            } else {
                textView.setBackgroundColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
                textView.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
            }
        }
    }
}
