/*
 * Lists the size variants of one product. Each card shows an image, item code, colour, size,
 * price, stock, barcode and extra JSON details, plus plus and minus buttons and an editable field
 * for the selected quantity. Quantity changes are written straight into the ProductData objects of
 * the caller's list and reported through MultiSizeListner with the position. setData counts
 * products that lack an http image URL, and binding hides every bound image when none has one.
 * Each holder owns a TextWatcher whose position is refreshed on every bind, so typed quantities
 * reach the right product.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.MultiSizeListner;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiSizeAdapter extends RecyclerView.Adapter<MultiSizeAdapter.MyViewHolder> {
    /**
     * Used as given, not copied, so quantity edits land in the caller's ProductData objects.
     */
    private List<ProductData> mMultiSizeList;
    private Context mContext;
    private MultiSizeListner mRecyclerListner;
    private ImageLoader imageLoader=ImageLoader.getInstance();
    private DisplayImageOptions mDisplayImageOptions;
    private WebServices wsobj = new WebServices();
    private String mCurrency;
    /**
     * Index into Constants.productsToDisplay, used to read that product's
     * show-stock-only-below-warning setting.
     */
    private int currentItem;
    private int loadCount=0;
    /**
     * Every ImageView bound since the last setData, kept so all product images can be shown or
     * hidden together.
     */
    private ArrayList<ImageView> originalImageList;
    /**
     * Ids of products in the current list whose image URL is null, blank or lacks "http". Only the
     * size of this list is compared.
     */
    private ArrayList<Integer> imageViewArrayList;

    public MultiSizeAdapter(Context context,List<ProductData> productDataList, int position, MultiSizeListner mRecyclerListner) {
        this.mMultiSizeList = productDataList;
        this.mContext = context;
        this.mRecyclerListner = mRecyclerListner;
        this.currentItem=position;
        mDisplayImageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnLoading(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true).delayBeforeLoading(50)
                .cacheInMemory(true)
                .displayer(new FadeInBitmapDisplayer(1000))
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true).build();
        imageViewArrayList=new ArrayList<>();
        originalImageList=new ArrayList<>();
        mCurrency=Util.addCurrencySymbol();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_product, parent, false);

        // Each holder gets its own watcher instance, because a watcher remembers a single
        // position.
        return new MyViewHolder(v,new MyCustomEditTextListener());
    }

    public void setData(List<ProductData> productDataList) {
        imageViewArrayList.clear();
        originalImageList.clear();
        loadCount=0;
        if(this.mMultiSizeList!=productDataList) {
            this.mMultiSizeList = productDataList;
            for (ProductData productData : mMultiSizeList) {
                if(productData.getImageUrl()==null||productData.getImageUrl().trim().isEmpty()
                        ||!productData.getImageUrl().contains("http"))
                    imageViewArrayList.add(productData.getId());
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // get the data item for this position
        final ProductData multiSizeList = mMultiSizeList.get(position);
        imageLoader.displayImage(multiSizeList.getImageUrl(), holder.ivProduct, mDisplayImageOptions);
        originalImageList.add(holder.ivProduct);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.onClickMultiSize(view);
            }
        });
        // When every product lacks a usable URL (for example 3 of 3), all bound images are hidden.
        // Otherwise all are shown, including images bound earlier.
        if(imageViewArrayList.size()==mMultiSizeList.size())
            for(ImageView imageView:
            originalImageList){
                imageView.setVisibility(View.GONE);
            }
        else
            for(ImageView imageView:
                    originalImageList){
                imageView.setVisibility(View.VISIBLE);
            }

        // This must run before the setText below. Setting the text fires onTextChanged, and with a
        // stale position the bound quantity would be written into another product.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.mQuantityEdt.setText(String.valueOf(multiSizeList.getSelectedQuantity()));
        final String additionalDetailsJSON=multiSizeList.getAdditionalDetails();
        // Extra details come as a JSON object string; null, empty or "{}" hides the section.
        if(additionalDetailsJSON!=null && !additionalDetailsJSON.isEmpty() && !additionalDetailsJSON.equalsIgnoreCase("{}")){
            holder.additionalLayout.setVisibility(View.VISIBLE);
            // Cleared first because a holder may be rebound with another product. If parsing then
            // fails, the section stays visible but empty.
            holder.additionalLayout.removeAllViews();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(additionalDetailsJSON);
                // Each key with a non-empty value becomes an inflated row, with the key as the
                // title and the value as the text, both in the app font.
                for(int jsonIndex=0;jsonIndex<jsonObject.names().length();jsonIndex++){
                    String additionalKey=jsonObject.names().getString(jsonIndex);
                    String additionalValue=jsonObject.get(jsonObject.names().getString(jsonIndex)).toString();
                    if(!additionalValue.isEmpty() && !additionalValue.isEmpty()){
                        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout dataRaw = (LinearLayout) inflater.inflate(R.layout.item_product_data_raw, null);
                        TextView titleTv = dataRaw.findViewById(R.id.title_tv);
                        TextView valueTv = dataRaw.findViewById(R.id.value_tv);
                        Typeface font = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
                        valueTv.setText(additionalValue);
                        valueTv.setTypeface(font);
                        titleTv.setText(additionalKey);
                        titleTv.setTypeface(font);
                        // A key equal to "SellerDiscount" in any letter case is built but never
                        // added to the layout.
                        if(!additionalKey.equalsIgnoreCase("SellerDiscount")){
                            holder.additionalLayout.addView(dataRaw);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            holder.additionalLayout.setVisibility(View.GONE);
        }

        holder.tvItemCode.setText(multiSizeList.getItemCode());
        holder.tvColor.setText(multiSizeList.getColor());
        // Value and unit are joined without a space, so "42" and "EU" show as "42EU".
        holder.tvSizeUnit.setText(multiSizeList.getSizeUnitValue()+multiSizeList.getSizeUnit());
        holder.tvPrice.setText(String.valueOf(multiSizeList.getPrice1()));

        // The item code, colour and size rows are each hidden when their text is blank after
        // trimming.
        holder.itemcodeLayout.setVisibility(multiSizeList.getItemCode().trim().isEmpty()?View.GONE:View.VISIBLE);
        // The price row is hidden only when price1 is exactly 0.0.
        holder.priceLayout.setVisibility(multiSizeList.getPrice1()==0.0||multiSizeList.getPrice1()==0.0?View.GONE:View.VISIBLE);

        holder.tvStock.setText(String.valueOf((int)multiSizeList.getAvailableStock()));
        // Stock appears only when buyer stock visibility is the string "true" (any case) and the
        // stock module is enabled for login.
        if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true") && ClientConfig.enablestockModuleLogin) {
            double availableStock = multiSizeList.getAvailableStock();
            try {
                // With the below-warning setting, stock shows only at or under the product's
                // warning limit: stock 3 with limit 5 shows "3", while stock 8 hides the row. Any
                // exception here, such as currentItem falling outside productsToDisplay, also
                // hides the row.
                if(Constants.productsToDisplay.get(currentItem).isShowStockOnlyBelowWarning()){
                    if(availableStock<=multiSizeList.getStockLimitWarning()){
                        holder.stockLayout.setVisibility(View.VISIBLE);
                        holder.tvStock.setText(String.valueOf((int) availableStock));
                    }else{
                        holder.stockLayout.setVisibility(View.GONE);
                    }

                }
                else{
                    holder.tvStock.setText(String.valueOf((int) availableStock));
                    holder.stockLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                holder.stockLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            holder.stockLayout.setVisibility(View.GONE);
        }


        // The barcode row needs both the app feature flag and a non-empty barcode.
        if (UILApplication.getAppFeatures().isShow_barcode_on_grid() && !multiSizeList.getBarcode().isEmpty()) {
            holder.barcode_layout.setVisibility(View.VISIBLE);
            holder.tvBarcode.setText(multiSizeList.getBarcode());
        } else {
            holder.barcode_layout.setVisibility(View.GONE);
        }
        holder.colorLayout.setVisibility(multiSizeList.getColor().trim().isEmpty()?View.GONE:View.VISIBLE);
        holder.sizeUnitLayout.setVisibility(multiSizeList.getSizeUnitValue().trim().isEmpty()?View.GONE:View.VISIBLE);
        // Image taps report the position and product, while the whole-card tap above uses the
        // view-only overload.
        holder.ivProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecyclerListner.onClickMultiSize(view,position,multiSizeList);
            }
        });

        holder.addProduct_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments the quantity, for example 2 to 3, stores it back in the list, rebinds
                // the card, then reports it. A negative stored quantity is left unchanged.
                int quantity = multiSizeList.getSelectedQuantity();
                if (quantity >= 0) {
                    quantity++;
                    multiSizeList.setSelectedQuantity(quantity);
                    mMultiSizeList.set(position,multiSizeList);
                    notifyItemChanged(position);
                    mRecyclerListner.onClickMultiSize(view,position,multiSizeList);

                }


            }
        });

        holder.substractProduct_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int quantity = multiSizeList.getSelectedQuantity();
                // Decrements only above zero, so the minus button never takes the quantity below
                // 0: 1 becomes 0, and a further tap does nothing.
                if (quantity > 0) {
                    quantity--;
                    multiSizeList.setSelectedQuantity(quantity);
                    mMultiSizeList.set(position,multiSizeList);
                    notifyItemChanged(position);
                    mRecyclerListner.onClickMultiSize(view,position,multiSizeList);
                }
            }
        });
    }



    // This method returns the number of items present in the list
    @Override
    public int getItemCount() {
        return mMultiSizeList == null ? 0 : mMultiSizeList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never recycled across positions.
        return position;
    }

    /**
     * Looks up every field once and attaches this holder's own watcher to the quantity field. The
     * typeface is loaded from assets again for each new holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvItemCode,tvSizeUnit,tvColor,tvPrice,tvStock,tvBarcode;
        ImageView ivProduct;
        LinearLayout barcode_layout;
        private EditText mQuantityEdt;
        FloatingActionButton addProduct_fab,substractProduct_fab;
        public MyCustomEditTextListener myCustomEditTextListener;
        LinearLayout additionalLayout,sizeUnitLayout,colorLayout,itemcodeLayout,priceLayout,stockLayout;
        public MyViewHolder(View itemView,MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);
            this.myCustomEditTextListener=myCustomEditTextListener;
            tvItemCode=itemView.findViewById(R.id.multi_itemcode_tv);
            tvSizeUnit=itemView.findViewById(R.id.multi_size_unit_tv);
            tvColor=itemView.findViewById(R.id.multi_color_tv);
            tvPrice=itemView.findViewById(R.id.multi_price_tv);
            tvStock=itemView.findViewById(R.id.multi_stock_tv);
            ivProduct = itemView.findViewById(R.id.multi_size_iv);
            tvBarcode = itemView.findViewById(R.id.barcode_tv);
            barcode_layout = itemView.findViewById(R.id.barcode_layout);
            sizeUnitLayout = itemView.findViewById(R.id.size_layout);
            colorLayout = itemView.findViewById(R.id.color_layout);
            itemcodeLayout = itemView.findViewById(R.id.itemcode_layout);
            priceLayout = itemView.findViewById(R.id.price_layout);
            stockLayout = itemView.findViewById(R.id.stock_layout);
            additionalLayout = itemView.findViewById(R.id.additonal_details_layout);
            addProduct_fab=itemView.findViewById(R.id.add_product_fab);
            substractProduct_fab=itemView.findViewById(R.id.sub_product_fab);
            mQuantityEdt=itemView.findViewById(R.id.quantity_edt);
            mQuantityEdt.addTextChangedListener(myCustomEditTextListener);
            ViewGroup parent_item = (ViewGroup) itemView.findViewById(R.id.parent);
            Typeface font = Typeface.createFromAsset(mContext.getAssets(), AppProperty.fontStyle);
            wsobj.setFont(parent_item, font);
        }
    }

    /**
     * Copies typed quantities into the product at the position last passed to updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text is ignored and keeps the previous quantity; text that is not a number, or
            // is too large for an int, is also ignored and keeps the previous quantity.
            if (charSequence.length() > 0) {
                try {
                    mMultiSizeList.get(position).setSelectedQuantity(Integer.parseInt(charSequence.toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // no op
        }
    }

}
