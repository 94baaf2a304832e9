/*
 * Shows products in a RecyclerView, one card per product, built from item_suggested_products. On
 * each bind the adapter picks which controls to show from three checks: whether the product has
 * more than one ProductData entry, whether its price text is "Multiple", and whether
 * AppProperty.orderedCart already holds carts under its product id. Every tappable view in a card
 * calls the same OnClickProduct.OnClickItem with the tapped view, the product and the position, so
 * the listener must tell actions apart by the view it receives. Images come from the shared
 * ImageLoader using options built once in the constructor. setData swaps or empties the list and
 * then redraws every row.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.OnClickProduct;
import com.milalor.util.Util;

import java.util.ArrayList;

public class ProductFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private int mType;
    /**
     * This is the caller's list object, not a copy, so changes the caller makes appear after the
     * next notify.
     */
    private ArrayList<Product> mCategoryFilters;
    private OnClickProduct mRecyclerListner;
    /**
     * Loading, empty-URI and failed loads all show ic_error. Images are cached in memory and on
     * disk and fade in over 500 ms. RGB_565 halves the memory of each bitmap compared with
     * ARGB_8888.
     */
    private final DisplayImageOptions mImageOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used only by CategoryHolder to apply the app font across a row's views.
     */
    private WebServices webServices = new WebServices();

    public ProductFilterAdapter(Context context, ArrayList<Product> shapeFilterList, int type, OnClickProduct productRecyclerListner) {
        mContext = context;
        mType = type;
        mRecyclerListner = productRecyclerListner;
        mCategoryFilters = shapeFilterList;
        mImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed so the row's layout params resolve, but the row is not attached
        // here because RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_suggested_products, viewGroup, false);
        return new CategoryHolder(itemView);
    }


    public void setType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // For a null entry nothing is set, so the row keeps whatever a recycled holder last
        // showed.
        final Product product = mCategoryFilters.get(position);
        if (product != null) {
            final CategoryHolder categoryHolder = (CategoryHolder) holder;
            // A product counts as single when its data list is null or holds at most one entry;
            // for example, a list of size 2 gives the multi button and hides the quantity
            // controls.
            boolean hasSingleData = true;
            if (product.getProductDataList() != null && product.getProductDataList().size() > 1) {
                hasSingleData = false;
            }
            if (hasSingleData) {
                categoryHolder.multi.setVisibility(View.GONE);
                categoryHolder.add.setVisibility(View.VISIBLE);
                categoryHolder.edtQty.setVisibility(View.VISIBLE);
                categoryHolder.sub.setVisibility(View.VISIBLE);
                if (!product.getPriceToShow().equalsIgnoreCase("Multiple")) {
                    // orderedCart is keyed by the product id as an int; an entry with non-null
                    // carts means the product is already ordered, so the quantity changer replaces
                    // the direct add button.
                    if (AppProperty.orderedCart.get(product.getProductId().intValue()) != null && AppProperty.orderedCart.get(product.getProductId().intValue()).getCarts() != null) {
                        categoryHolder.mAddButtonDirectSingle.setVisibility(View.GONE);
                        categoryHolder.mChangeQuantityLyt.setVisibility(View.VISIBLE);
                    } else {
                        categoryHolder.mAddButtonDirectSingle.setVisibility(View.VISIBLE);
                        categoryHolder.mChangeQuantityLyt.setVisibility(View.GONE);
                    }
                } else {
                    // A "Multiple" price hides both the add button and the quantity changer, even
                    // for a single-data product.
                    categoryHolder.mChangeQuantityLyt.setVisibility(View.GONE);
                    categoryHolder.mAddButtonDirectSingle.setVisibility(View.GONE);
                }
            } else {
                // A product with several data entries shows only the multi button and hides every
                // quantity control.
                categoryHolder.multi.setVisibility(View.VISIBLE);
                categoryHolder.mAddButtonDirectSingle.setVisibility(View.GONE);
                categoryHolder.mChangeQuantityLyt.setVisibility(View.GONE);
                categoryHolder.add.setVisibility(View.GONE);
                categoryHolder.edtQty.setVisibility(View.GONE);
                categoryHolder.sub.setVisibility(View.GONE);

            }
            categoryHolder.name.setText(product.getName());

            // Price is only ever made visible here, never hidden again, so a recycled view can
            // keep it showing for a product that should not.
            if (AppProperty.showPrice) {
                categoryHolder.price.setVisibility(View.VISIBLE);
                // The currency symbol is put in front of the price text; for example, a symbol "$"
                // and price "120" give "$120".
                categoryHolder.price.setText(String.format("%s%s", Util.addCurrencySymbol(), product.getPriceToShow()));
            }

            // The item code is trimmed only for this test, so a code of spaces hides the row while
            // any other code is shown untrimmed.
            if (!product.getItemCode().trim().isEmpty()) {
                categoryHolder.itemcode.setVisibility(View.VISIBLE);
                categoryHolder.itemcode.setText(product.getItemCode());
            } else {
                categoryHolder.itemcode.setVisibility(View.GONE);
            }
            // The edit box and the switcher show the same quantity string.
            categoryHolder.edtQty.setText(product.getProductQty());
            categoryHolder.mQuantitySwitcher.setText(product.getProductQty());

            try {
                // For a "Multiple" price, the text is replaced with the first data entry's price1
                // in the size and unit format. This runs even when showPrice is off, though the
                // view's visibility is not changed. If this step throws, the earlier text stays.
                if (product.getPriceToShow().equalsIgnoreCase("Multiple")) {
                    categoryHolder.price.setText(Util.showSizeUnitWithPrice(product,
                            String.valueOf(((ProductData) product.getProductDataList().get(0)).getPrice1()).trim(), "", "",
                            true));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            imageLoader.displayImage(product.getImageURL(), categoryHolder.imageUrl, mImageOptions);

            // Each listener captures the product and the position from this bind;
            // setOnClickListener replaces the listener from the holder's previous bind.
            categoryHolder.imageUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }
            });
            categoryHolder.multi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }
            });

            categoryHolder.sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }

            });

            categoryHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }
            });
            categoryHolder.mAddButtonDirectSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }
            });
            categoryHolder.more_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }
            });
            categoryHolder.edtQty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }
            });
            categoryHolder.mQuantitySwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRecyclerListner.OnClickItem(v, product, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts the list currently held, which setData may replace.
        return mCategoryFilters.size();
    }

    /**
     * An inner class so the constructor can use the adapter's webServices; the ButterKnife binding
     * fills the annotated fields.
     */
    public class CategoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_name)
        public TextView name;
        @BindView(R.id.itemcode)
        public TextView itemcode;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.image)
        public ImageView imageUrl;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.more_info)
        public ImageView more_info;
        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.add_to_cart_layout)
        public LinearLayout mCartLayout;
        @BindView(R.id.chnage_quantity_lyt)
        public LinearLayout mChangeQuantityLyt;
        @BindView(R.id.addMulti)
        public Button multi;
        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;

        public CategoryHolder(View itemView) {
            super(itemView);
            // Must run before any field is used, since the fields are null until binding fills
            // them.
            ButterKnife.bind(this, itemView);
            // A new Typeface is loaded from the font asset path for each holder; this call is
            // outside the try blocks, so a failure here stops the holder from being built.
            final Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            try {
                ViewGroup vg = itemView.findViewById(R.id.parent);
                try {
                    // Applies the font to the view found under the id parent, then to price and
                    // name directly; an error is printed, and the row keeps the default font for
                    // any views that were not reached.
                    webServices.setFont(vg, tf);
                    price.setTypeface(tf);
                    name.setTypeface(tf);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The TextSwitcher calls this factory for each child view it needs. Each child starts
            // at "0", centred, in the app font and colour, at 16 sp.
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    // create new textView and set the properties like color, size etc
                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(tf);
                    myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    myText.setTextSize(16);
                    return myText;
                }
            });
        }
    }


    /**
     * mCategoryFilters is cleared unless it is the list passed in, and a null list leaves the
     * adapter empty; afterwards the adapter holds the caller's list itself.
     */
    public void setData(ArrayList<Product> oders) {
        // A different list passed in first empties the held one. Because the held list is the
        // caller's own object, this also empties the list the constructor was given.
        if (oders != mCategoryFilters) {
            mCategoryFilters.clear();
        }
        if (oders != null) {
            mCategoryFilters = oders;
        }
        notifyDataSetChanged();
    }
}
