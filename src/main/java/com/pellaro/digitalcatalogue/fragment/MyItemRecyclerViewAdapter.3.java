package com.pellaro.digitalcatalogue.fragment;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import java.util.List;

import org.json.JSONObject;

public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Product> mValues;

    private final String more;

    /**
     * Holder for the gradient layout (view type 5). It loads the heading typeface from the assets
     * each time a holder is created and applies it to the views under mylayout.
     */
    public class ViewHolder5  extends RecyclerView.ViewHolder{
        @BindView(R.id.product_name_iv)
        public TextView mNameTv;
        @BindView(R.id.mylayout)
        public LinearLayout mParent;
        @BindView(R.id.itemcode_tv)
        public TextView mItemCodeTv;
        @BindView(R.id.itemcode_lyt)
        public LinearLayout mItemCodeLyt;

        public ViewHolder5(View view) {
            super(view);
            ButterKnife.bind(this, view);

            Typeface typefaceHeading = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(),AppProperty.fontStyle);
            ViewGroup g = (ViewGroup) view.findViewById(R.id.mylayout);
            mWs.setFont(g,typefaceHeading);
        }
    }

    /**
     * Returns the slab price for the entered quantity when price slabs are enabled, otherwise the
     * given price unchanged. Only the first ProductData entry of the product is consulted, and
     * slabs are tried in list order, so the first slab whose range matches wins even if later
     * slabs overlap it.
     */
    private String calculatePriceSlab(Product p, String qty, int position, String price){
        if(UILApplication.getAppFeatures().isShow_price_slab()){
            if(null != p.getProductDataList().get(0).getPriceSlabList() &&
                    p.getProductDataList().get(0).getPriceSlabList().size()>0){
                for(PriceSlab obj: p.getProductDataList().get(0).getPriceSlabList()){
                    // Slab min and max are parsed as whole numbers here, so they must be integer
                    // strings; the quantity below is parsed as a double.
                    int start = Integer.parseInt(obj.getMin());
                    int end = Integer.parseInt(obj.getMax());
                    // An empty quantity matches no slab, so the loop ends and the caller's price
                    // is returned.
                    if(!qty.isEmpty()){

                        double qtyy = Double.parseDouble(qty);
                        // The range is inclusive at both ends: with min 1 and max 10, quantities 1
                        // through 10 match. A quantity of 0 also matches a slab whose min is 1, so
                        // an untouched item still shows the first-tier price.
                        if((qtyy >= start &&  qtyy <= end)||(start == 1 && qtyy == 0)){
                            String discount = obj.getDiscount().replace("%","");
                            double appliedprice = Double.parseDouble(obj.getPrice());

                            // Besides returning the price, a match writes it into the shared
                            // display list at this position and into the product's first data
                            // entry, along with the slab discount. The position must index the
                            // same product in Constants.productsToDisplay.
                            Constants.productsToDisplay.get(position).setPriceToShow(String.valueOf(appliedprice));
                            p.getProductDataList().get(0).setPrice1(appliedprice);
                            p.getProductDataList().get(0).setDiscount(obj.getDiscount());

                            // The slab price string is returned exactly as stored, not the parsed
                            // double written above.
                            return obj.getPrice();
                        }
                    }
                }
            }
        }

        return price;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
    /**
     * Shows a struck-through MRP taken from the "MRP" key of the product's additional-details
     * JSON. When multiprice is set, the "more" suffix is appended and the text is rendered as
     * HTML.
     */
    private void setMrpPrice(Product product ,LinearLayout mPriceLayout, TextView mPriceMrp ,boolean multiprice){
        // These values mean there are no details, so the JSON parse is skipped and the views are
        // left as they were.
        if(product.getAdditionalDetails()!= null
                && !product.getAdditionalDetails().equalsIgnoreCase("")
                && !product.getAdditionalDetails().equalsIgnoreCase("null")
                && !product.getAdditionalDetails().equalsIgnoreCase("anyType{}")
                && !product.getAdditionalDetails().equalsIgnoreCase("{}")){

            try {
                JSONObject jsonValues = new JSONObject(product.getAdditionalDetails());

                // A missing key is treated like an MRP of "0", which leaves the layout's
                // visibility untouched.
                String MRP = "0";
                if( jsonValues.has("MRP")){
                    MRP = jsonValues.getString("MRP");
                }
                if(!MRP.equalsIgnoreCase("0") && !MRP.equalsIgnoreCase("")){
                    mPriceLayout.setVisibility(View.VISIBLE);
                    if(multiprice){
                        mPriceMrp.setText(Html.fromHtml(Util.addCurrencySymbol()+Util.format(Double.parseDouble(MRP.trim())) + more));
                    }else{
                        mPriceMrp.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(Double.parseDouble(MRP.trim()))));
                    }
                    mPriceMrp.setPaintFlags(mPriceMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                // This runs after the MRP is shown, so with a "$" currency symbol the layout
                // always ends up hidden, whatever the MRP value.
                if(Util.addCurrencySymbol().equalsIgnoreCase("$"))
                    mPriceLayout.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                // The horizontal grid flag takes precedence over the card layout flag.
                if(UILApplication.getAppFeatures().isShow_horizontal_grid_item()){
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_horozontal, parent, false);
                }else{
                    if (!UILApplication.getAppFeatures().isShow_product_card_layout()) {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_layout_item, parent, false);
                    } else {
                        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_layout_item1, parent, false);
                    }
                }
                holder = new ViewHolder1(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_product_1, parent, false);
                holder = new ViewHolder2(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image1, parent, false);
                holder = new ViewHolder3(view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_image_layout_item, parent, false);
                holder = new ViewHolder1(view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item_gradient, parent, false);
                holder = new ViewHolder5(view);
                break;
            default:
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt");
        switch (type) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 1;
        }
    }

    private void setStockTextColor(double stock, ImageView productStockThumnail) {
        if(UILApplication.getAppFeatures().isShow_stock_thumbnail()){
            productStockThumnail.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));
        }
    }
    /**
     * Colours the add button by stock when stock thumbnails are enabled. Stock of 5 or more is
     * green, above 0 up to 4 is yellow, and everything else, including 0 and negative stock, is
     * red.
     */
    private void setAddTextColor(double stock,Button productStockThumnail) {
        if(UILApplication.getAppFeatures().isShow_stock_thumbnail()){
            productStockThumnail.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            if(stock >= 5){
                productStockThumnail.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            }else if(stock > 0 && stock <= 4){
                productStockThumnail.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
            }else{
                productStockThumnail.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
            }
        }
    }

    /**
     * Colours the add, multi and quantity controls by stock according to the merchant. The
     * merchant path is compared case-insensitively. Every branch first sets the icons and text to
     * white, so only the backgrounds differ.
     */
    private void setStockColor(double stock,ImageView productStockThumnail,Button btAdd,Button multi, ImageView addQty,ImageView removeQty,LinearLayout changeQty) {
        if(ClientConfig.merchantPath.equalsIgnoreCase("SPARKVISION")){
            productStockThumnail.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));
            btAdd.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            multi.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            addQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            removeQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            if(stock >= 5){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            }else if(stock > 0 && stock <= 4){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));

            }else{
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));

            }
        }else if(ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")){
            productStockThumnail.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));
            btAdd.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            multi.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            addQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            removeQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            // Stock of 25 or more is green and 12 to 24 is orange. Everything else is red, for
            // example 11 or 0.
            if(stock >= 25){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            }else if(stock > 11 && stock <= 24){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_orange));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_orange));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_orange));
            }else{
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
            }
        }else if(ClientConfig.merchantPath.equalsIgnoreCase("RYDERAUTO")){
            productStockThumnail.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));
            btAdd.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            multi.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            addQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            removeQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            // The order of these checks matters: the zero-or-less test comes first, then each
            // threshold is tested from highest to lowest. For example, 12 or more is green, 9 to
            // 11 is blue, 6 to 8 is purple and 3 to 5 is yellow. Anything above 0 and below 3 is
            // gray.
            if(stock <= 0){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
            }else if(stock >= 12){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            }else if(stock >= 9){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_blue));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_blue));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_blue));
            }else if(stock >= 6){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_purple));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_purple));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_purple));
            }else if(stock >= 3){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_yellow));
            }else{
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_gray));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_gray));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_gray));
            }
        }else {
            productStockThumnail.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));
            btAdd.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            multi.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            addQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            removeQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            // A stock of exactly 1 counts as red in this branch, not green.
            if(stock > 1){
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
            }else{
                btAdd.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                multi.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                changeQty.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
            }
        }
    }


}
