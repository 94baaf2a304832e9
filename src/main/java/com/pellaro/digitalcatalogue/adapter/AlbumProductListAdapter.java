/*
 * Shows an album's products as rows in a RecyclerView, each with an image, name, item code and
 * price line, and lets rows be reordered by dragging through ItemMoveCallback. Taps on the delete
 * button, details area or image go to the RecyclerListner with the row's current position. A touch
 * on the drag handle asks the StartDragListener to start a drag. onRowMoved reorders the backing
 * list in place, so getDataFromAdapter and getAllSelectedProducts see the dragged order. Price
 * text depends on the global AppProperty.showPrice flag and, for multi-price products, on the
 * shared Constants.productData map.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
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
import com.pellaro.listner.ItemMoveCallback;
import com.pellaro.listner.RecyclerListner;
import com.pellaro.listner.StartDragListener;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AlbumProductListAdapter extends RecyclerView.Adapter<AlbumProductListAdapter.ViewHolder>
        implements ItemMoveCallback.ItemTouchHelperContract {

    /**
     * The caller's list itself, not a copy. Drag moves reorder it in place, so the caller sees the
     * new order too.
     */
    private ArrayList<Product> albumProductArrayList;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * When true, each row shows its delete button. The value is fixed for the adapter's lifetime.
     */
    private boolean isVisible = false;
    private RecyclerListner mRecyclerListner;
    private StartDragListener mStartDragListener;
    /**
     * The currency prefix for prices. It is resolved once in the constructor, so a later currency
     * change is not picked up until a new adapter is created.
     */
    private String mCurrency;

    public AlbumProductListAdapter(Context mContext, boolean isVisible, ArrayList<Product> albumProductArrayList, RecyclerListner mRecyclerListner, StartDragListener mStartDragListener) {
        this.context = mContext;
        this.isVisible = isVisible;
        this.mStartDragListener = mStartDragListener;

        this.albumProductArrayList = albumProductArrayList;

        this.imageLoader = ImageLoader.getInstance();
        this.mRecyclerListner = mRecyclerListner;
        // Every image uses the same error drawable while loading, for empty URLs and on failure.
        // Images are cached in memory and on disk, scaled to exactly the view size, decoded as
        // RGB_565 and faded in over 1000 ms.
        this.imageOptions = new DisplayImageOptions.Builder()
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

        mCurrency = Util.addCurrencySymbol();

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_product, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click listeners below read the holder's current adapter position when clicked, so a
        // drag move without a rebind still reports the item's current index.
        Product mProduct = albumProductArrayList.get(position);
        holder.tv_productName.setText(mProduct.getName());
        holder.tvItemCode.setText(mProduct.getItemCode());

        this.imageLoader.displayImage(mProduct.getImageURL(), holder.imageView_product, this.imageOptions);
        // The checkbox is hidden for every row. This layout is reused, and selection here is
        // tracked only through Product.isSelected.
        holder.check_product.setVisibility(View.GONE);

        if (isVisible)
            holder.ivDelete.setVisibility(View.VISIBLE);
        else
            holder.ivDelete.setVisibility(View.GONE);

        // Delete, details and image taps all call the same OnClickItem. The listener must use the
        // clicked view to tell them apart. NO_POSITION, for a row being removed, is ignored.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION)
                    mRecyclerListner.OnClickItem(v, pos);
            }
        });

        holder.layoutDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION)
                    mRecyclerListner.OnClickItem(v, pos);
            }
        });


        holder.imageView_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION)
                    mRecyclerListner.OnClickItem(v, pos);
            }
        });

        // The handle starts the drag on ACTION_DOWN, so no long-press is needed. Returning false
        // leaves the event unconsumed.
        holder.dragIv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mStartDragListener.requestDrag(holder);
            }
            return false;
        });

        // Show product price if enabled
        if (mProduct.getPriceToShow().equalsIgnoreCase("Multiple")){
            // With prices hidden, multi-price products still show the "More" label with no amount.
            if (!AppProperty.showPrice) {
                holder.tvPrice.setText(Html.fromHtml(" " + "<font color='#32CD32'>More</font>"));
            }else{

                // The shown amount is price1 of the first entry in Constants.productData for this
                // product id. A blank, "0" or "0.0" value shows only "More". Otherwise a price of
                // 12.5 would show as the currency, then Util.format(12.5), then "More".
                if (String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("") ||  String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("0.0") ||
                        String.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1()).trim().equals("0")){

                    holder.tvPrice.setText(Html.fromHtml("" + "<font color='#32CD32'>More</font>"));
                }else{
                    holder.tvPrice.setText(Html.fromHtml(mCurrency + Util.format(Double.valueOf(Constants.productData.get(mProduct.getProductId().intValue()).get(0).getPrice1())) + " <font color='#32CD32'>More</font>"));
                }
            }
        }
        else {

            // For single-price products nothing is changed when prices are hidden. The zero-like
            // strings "", "0", "0.0" and "0.00" hide the whole price layout rather than showing a
            // zero price.
            if (AppProperty.showPrice) {

                String price = mProduct.getPriceToShow().trim();

                if (price.equals("") || price.equals("0") || price.equals("0.0") || price.equals("0.00")){
                    holder.priceLayout.setVisibility(View.GONE);
                } else {
                    holder.priceLayout.setVisibility(View.VISIBLE);
                    // The price string is shown exactly as stored, without Util.format, unlike the
                    // multi-price branch.
                    holder.tvPrice.setText(mCurrency + mProduct.getPriceToShow());
                }
            }
        }
    }


    /**
     * Collects the ids of products whose isSelected() is false, in the list's current order, each
     * followed by a comma, and passes the joined string through Util.removeCommas. With no such
     * product, an empty string is passed.
     */
    public String getAllSelectedProducts() {
        String productIds = "";
        List<Product> notSelectedProductList = new ArrayList<>();
        StringBuilder products = new StringBuilder();

        for (Product product : albumProductArrayList) {
            if (!product.isSelected()) {
                notSelectedProductList.add(product);
                products.append("" + product.getProductId()).append(",");
            }

        }
        productIds = products.toString().trim();
        productIds = Util.removeCommas(productIds);
        return productIds;
    }

    @Override
    public int getItemCount() {
        return this.albumProductArrayList.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);

    }

    /**
     * Each position gets its own view type, so RecyclerView only recycles a holder for a row with
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the current position as viewType.
        return position;
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps shift the items between the two positions by one. For example, moving
        // from 1 to 3 swaps (1,2) then (2,3), so the dragged item lands at 3 and the old items 2
        // and 3 move up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(albumProductArrayList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(albumProductArrayList, i, i - 1);
            }
        }
        // Only the move is announced, with no rebind. This is why the click listeners read
        // getAdapterPosition instead of the bound position.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * The selected and cleared states both use a white background, so a dragged row looks the same
     * as a resting one.
     */
    @Override
    public void onRowSelected(ViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Returns the live backing list, in its current dragged order.
     */
    public ArrayList<Product> getDataFromAdapter() {
        return albumProductArrayList;
    }

    @Override
    public void onRowClear(ViewHolder myViewHolder) {
        myViewHolder.rowView.setBackgroundColor(Color.WHITE);
    }


    /**
     * Looks up the row's views once per holder and applies the configured font to the
     * R.id.mylayout subtree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View rowView;
        private ImageView imageView_product;
        private TextView tv_productName;
        private TextView tvItemCode;
        private TextView tvPrice;
        private LinearLayout priceLayout;
        private ImageButton ivDelete;
        private LinearLayout layoutDetails;
        private CheckBox check_product;
        private ImageView dragIv;// use for drag

        public ViewHolder(View itemView) {
            super(itemView);

            rowView = itemView;

            imageView_product = (ImageView) itemView.findViewById(R.id.product_iv);
            dragIv = (ImageView) itemView.findViewById(R.id.drag_image_iv);
            tv_productName = (TextView) itemView.findViewById(R.id.product_name_tv);
            tvItemCode = (TextView) itemView.findViewById(R.id.itemcode_tv);
            tvPrice = (TextView) itemView.findViewById(R.id.price_tv);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.price_layout);
            check_product = (CheckBox) itemView.findViewById(R.id.product_checkbox);
            ivDelete = (ImageButton) itemView.findViewById(R.id.product_delete_btn);
            layoutDetails = (LinearLayout) itemView.findViewById(R.id.details);

            //set font
            WebServices webServices = new WebServices();
            // If the font asset named by AppProperty.fontStyle can't be loaded, the error is
            // printed and the row keeps its default typeface.
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                webServices.setFont((ViewGroup) itemView.findViewById(R.id.mylayout), tf);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
