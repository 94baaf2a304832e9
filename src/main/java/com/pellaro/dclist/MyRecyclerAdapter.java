/*
 * Binds a list of AtomPayment items to RecyclerView rows that show a product image, identity
 * fields, quantity, size, colour, price, totals, shipping, tax and attachment state.
 * onCreateViewHolder inflates the layout the caller supplies, and the holder constructor looks up
 * every view and attaches text watchers, so each setText done in onBindViewHolder flows straight
 * back into the bound AtomPayment. Quantity edits also pass through findIDforName, which copies
 * the new quantity into the shared AppProperty.selectedQuoteDetails. Row and attachment clicks go
 * to one static MyClickListener, and getQuantity must run before getPrice because the two share
 * the mPrice field.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.digitalcatalogue.BaseActivity;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.AtomPaymentHolder> {

    /**
     * The constructor replaces this list with the caller's own list rather than a copy, so insert
     * and remove change the caller's list too, and getItemCount reports 0 if the caller passed
     * null.
     */
    public List<AtomPayment> items = new ArrayList<>();
    DisplayImageOptions options;
    ImageLoadingListener animateFirstListener;
    /**
     * An HTML fragment that Html.fromHtml renders as a green "More" label. It is appended to size,
     * colour and price text when the item carries "Multiple" for that attribute.
     */
    String more = "<font color='#32CD32'>More</font>";
    /**
     * This field is static, so setOnItemClickListener on any adapter instance replaces the
     * listener that every instance uses. A click that arrives before any listener is set
     * dereferences null.
     */
    private static MyClickListener myClickListener;
    private final int layoutResourceId;
    private final Context mContext;
    /**
     * Currency symbol fetched once at construction and put in front of every amount, price and
     * shipping value this adapter shows.
     */
    private String currency ="";
    /**
     * Holds the available price of the product most recently matched in getQuantity. getPrice
     * returns it as is, so the two calls must be made in that order for the same product.
     */
    private String mPrice = "0";

    /**
     * layoutResourceId is inflated for every row, so that layout must contain every view id the
     * holder looks up.
     */
    public MyRecyclerAdapter(Context context, int layoutResourceId, List<AtomPayment> objects) {
        mContext = context;
        this.layoutResourceId = layoutResourceId;
        items = objects;
        animateFirstListener = new AnimateFirstDisplayListener();
        // The ic_error drawable is shown while loading, for an empty URI and on failure.
        // resetViewBeforeLoading clears the image a recycled row still holds, IN_SAMPLE_POWER_OF_2
        // downsamples by powers of two, and RGB_565 stores 2 bytes per pixel instead of 4, which
        // lowers memory use for the cached bitmaps.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).
                        resetViewBeforeLoading(true).showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        currency = Util.addCurrencySymbol();
    }

    /**
     * Writes the static field, so the new listener applies to all adapters, not just this one.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }


    /**
     * The item is always appended to the end of the list; position is used only to tell the
     * RecyclerView which slot changed.
     */
    public void insert(AtomPayment atomPayment, int position) {
        items.add(atomPayment);
        notifyItemInserted(position);
    }

    /**
     * Each product ID is followed by a comma. With IDs 3 and 7 the builder holds "3,7," before the
     * string goes to Util.removeCommas, and an empty list passes "".
     */
    public String getProductIds() {
        StringBuilder result = new StringBuilder();
        for (AtomPayment bo : items) {
            result.append(bo.getProductID());
            result.append(",");
        }
        return Util.removeCommas(result.toString().trim());
    }

    /**
     * Returns the first matching item's quantity minus one and records that item's available price
     * for getPrice. For a quantity of "5" it returns 4.0. When no item matches, or the matching
     * item's quantity fails to parse (the loop breaks), it returns 1, and mPrice may still hold
     * its value from an earlier call.
     */
    public double getQuantity(int productId) {
        for (AtomPayment bo : items) {
            try {
                if (productId == bo.getProductID()) {
                    mPrice = "0";
                    mPrice = bo.getAvlPrice();
                    return Double.parseDouble(bo.getQty()) - 1;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                break;
            }
        }
        return 1;
    }

    /**
     * The productID argument is not consulted; the result is whatever getQuantity last stored.
     */
    public String getPrice(int productID) {
        return mPrice;
    }


    /**
     * An out-of-range position throws from List.remove before the RecyclerView is notified.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AtomPaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceId, parent, false);

        return new AtomPaymentHolder(view);
    }

    @Override
    public void onBindViewHolder(final AtomPaymentHolder atomPaymentHolder, final int i) {

        // This assignment must come before every setText below. The text watchers attached in the
        // holder constructor write into holder.atomPayment, so setting the item first makes each
        // displayed value round-trip into the item now bound, not into the previously bound one.
        atomPaymentHolder.atomPayment = items.get(i);
        // The listener is recreated on every bind so it captures the current holder. The adapter
        // position is read at click time, so the position stays correct after inserts or removals.
        atomPaymentHolder.prodImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                DisplayDebugMessage.show("CLICKED::: prodimg");
                // The dialog position comes from the holder's current adapter position, and the
                // product ID comes from the item bound to the holder.
                CommonUtils.showPromoDialog(atomPaymentHolder.getAdapterPosition(), mContext, String.valueOf(atomPaymentHolder.atomPayment.getProductID()));

            }
        });

        // The image loader calls these callbacks for this holder's progress bar. The bar is reset
        // and shown on start, hidden on failure or completion, and filled in between by the
        // progress listener.
        BaseActivity.imageLoader.displayImage(atomPaymentHolder.atomPayment.getImageUrl(), atomPaymentHolder.prodImage, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        atomPaymentHolder.progressBar.setProgress(0);
                        atomPaymentHolder.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        atomPaymentHolder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        atomPaymentHolder.progressBar.setVisibility(View.GONE);

                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // The percentage is computed in float and then rounded. For example, 512
                        // of 2048 bytes gives 25. A total of 0 with current 0 gives NaN, which
                        // Math.round turns into 0.
                        atomPaymentHolder.progressBar.setProgress(Math.round(100.0f * current / total));
                    }
                });

        // Setting this text fires the ID watcher, which parses it back with Integer.valueOf into
        // the same item.
        atomPaymentHolder.id.setText(String.valueOf(atomPaymentHolder.atomPayment.getProductID()));
        atomPaymentHolder.name.setText(atomPaymentHolder.atomPayment.getName());

        // Gross quantity is shown as is when the gross-quantity feature is on, when the app shows
        // quantities as doubles, or when the gross quantity itself is a decimal value. Otherwise
        // the plain quantity is parsed and truncated, so "3.0" shows as "3". An empty or null
        // quantity leaves the field's text unchanged.
        if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()
                || Util.isDoubleValue(atomPaymentHolder.atomPayment.getGrossQty())) {
            atomPaymentHolder.etQty.setText(String.valueOf(atomPaymentHolder.atomPayment.getGrossQty()));

        } else if (atomPaymentHolder.atomPayment.getQty() != null && !atomPaymentHolder.atomPayment.getQty().trim().isEmpty()) {

            atomPaymentHolder.etQty.setText(String.valueOf((int) Double.parseDouble(atomPaymentHolder.atomPayment.getQty())));
        }

        // The total-quantity row appears only for items whose available size is "Multiple". It
        // uses the gross total under the same three conditions as above, or else the integer total
        // when that total is positive. In every other case both the label and the value are
        // hidden.
        if ((Util.hasFeatureShow("has_gross_quantity") || Util.isDoubleValue(atomPaymentHolder.atomPayment.getGrossQty())
                || UILApplication.getAppFeatures().isShow_quantity_in_double())
                && atomPaymentHolder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple")) {
            atomPaymentHolder.totQty.setVisibility(View.VISIBLE);
            atomPaymentHolder.tvTotalQty.setVisibility(View.VISIBLE);
            atomPaymentHolder.totQty.setText(String.valueOf(atomPaymentHolder.atomPayment.getTotalGrossQty()));
        } else if (atomPaymentHolder.atomPayment.getTotalQty() > 0 && atomPaymentHolder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple")) {
            atomPaymentHolder.totQty.setVisibility(View.VISIBLE);
            atomPaymentHolder.tvTotalQty.setVisibility(View.VISIBLE);
            atomPaymentHolder.totQty.setText(String.valueOf((int) atomPaymentHolder.atomPayment.getTotalQty()));
        } else {
            atomPaymentHolder.totQty.setVisibility(View.GONE);
            atomPaymentHolder.tvTotalQty.setVisibility(View.GONE);
        }

        // The supplier row is hidden only for an exact empty string; any other text, including
        // whitespace, is shown.
        if (atomPaymentHolder.atomPayment.getSupp().equalsIgnoreCase("")) {
            atomPaymentHolder.supp.setVisibility(View.GONE);
            atomPaymentHolder.t4.setVisibility(View.GONE);
        } else {
            atomPaymentHolder.supp.setVisibility(View.VISIBLE);
            atomPaymentHolder.t4.setVisibility(View.VISIBLE);
            atomPaymentHolder.supp.setText(atomPaymentHolder.atomPayment.getSupp());
        }

        // With the item-code setting off, the whole item-code layout is hidden; with it on, only
        // the value and its label are toggled, depending on whether the code is empty.
        if (ClientConfig.showItemcode) {
            if (atomPaymentHolder.atomPayment.getItemCode().equalsIgnoreCase("")) {
                atomPaymentHolder.itemCode.setVisibility(View.GONE);
                atomPaymentHolder.t5.setVisibility(View.GONE);
            } else {
                atomPaymentHolder.itemCode.setVisibility(View.VISIBLE);
                atomPaymentHolder.t5.setVisibility(View.VISIBLE);
                atomPaymentHolder.itemCode.setText(atomPaymentHolder.atomPayment.getItemCode());
            }
        } else {
            atomPaymentHolder.itemcodeLyt.setVisibility(View.GONE);
        }


        // For one configured merchant path, the style row is made visible before its value is
        // checked, so it shows even with an empty style, and the brand row appears only when a
        // brand is set. For other merchant paths neither row is touched here.
        if (ClientConfig.merchantPath.equalsIgnoreCase("HARAAUTOSPARES")) {
            atomPaymentHolder.style_layout.setVisibility(View.VISIBLE);

            if (atomPaymentHolder.atomPayment.getBrand() != null && !atomPaymentHolder.atomPayment.getBrand().equalsIgnoreCase("")) {
                atomPaymentHolder.brand_layout.setVisibility(View.VISIBLE);
                atomPaymentHolder.brandTv.setText(atomPaymentHolder.atomPayment.getBrand());
            }

            if (atomPaymentHolder.atomPayment.getStyle() != null && !atomPaymentHolder.atomPayment.getStyle().equalsIgnoreCase("")) {
                atomPaymentHolder.style_layout.setVisibility(View.VISIBLE);
                atomPaymentHolder.styleTv.setText(atomPaymentHolder.atomPayment.getStyle());
            }
        }

        // A null or empty GST value hides the GST row. An exception thrown while reading it is
        // logged and leaves the row's visibility unchanged.
        try {
            if (atomPaymentHolder.atomPayment.getGST() != null && !atomPaymentHolder.atomPayment.getGST().equalsIgnoreCase("")) {
                atomPaymentHolder.gstLayout.setVisibility(View.VISIBLE);
                atomPaymentHolder.gstTv.setText(atomPaymentHolder.atomPayment.getGST());
            } else {
                atomPaymentHolder.gstLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This reset is overridden by the available-price block further down, which sets the price
        // row's visibility in both of its branches.
        atomPaymentHolder.priceLyt.setVisibility(View.GONE);

        // Quantity entry is hidden unless direct entry is configured. The check at the end of this
        // method can show it again.
        if (!ClientConfig.quoteDetailsDirectEntry) {
            atomPaymentHolder.etQty.setVisibility(View.GONE);
        } else {
            atomPaymentHolder.etQty.setVisibility(View.VISIBLE);
        }

        // The total amount is shown only when price display is on and the amount is non-empty and
        // not exactly "0" or "0.0". A value such as "0.00" still appears, with the currency symbol
        // in front.
        if (atomPaymentHolder.atomPayment.getTotalAmt() != null && !atomPaymentHolder.atomPayment.getTotalAmt().equals("") &&
                !atomPaymentHolder.atomPayment.getTotalAmt().equals("0") && !atomPaymentHolder.atomPayment.getTotalAmt().equals("0.0") && AppProperty.showPrice) {
            atomPaymentHolder.amt.setVisibility(View.VISIBLE);
            atomPaymentHolder.tvAmt.setVisibility(View.VISIBLE);
            atomPaymentHolder.amt.setText(currency + atomPaymentHolder.atomPayment.getTotalAmt());
        } else {
            atomPaymentHolder.amt.setVisibility(View.GONE);
            atomPaymentHolder.tvAmt.setVisibility(View.GONE);
        }

        if (atomPaymentHolder.atomPayment.getAvlSize() != null && !atomPaymentHolder.atomPayment.getAvlSize().equals("")) {
            atomPaymentHolder.sizeLyt.setVisibility(View.VISIBLE);
            // The size watcher copies whatever text is shown into the item's size unit. Saving the
            // unit here and restoring it after setText keeps the displayed text, such as "M", from
            // overwriting the real unit.
            String sizeUnit = atomPaymentHolder.atomPayment.getSizeUnit();
            if (atomPaymentHolder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple")) {
                // For a "Multiple" size, the text is the size value, the unit and the green "More"
                // label, parsed as HTML. For example, "32 cm More".
                atomPaymentHolder.size.setText(Html.fromHtml(atomPaymentHolder.atomPayment.getSizeValue() + " " + atomPaymentHolder.atomPayment.getSizeUnit() + " " + more));
            } else {
                atomPaymentHolder.size.setText(atomPaymentHolder.atomPayment.getAvlSize());
            }
            atomPaymentHolder.atomPayment.setSizeUnit(sizeUnit);
        } else {
            atomPaymentHolder.sizeLyt.setVisibility(View.GONE);
        }


        if (atomPaymentHolder.atomPayment.getAvlColor() != null && !atomPaymentHolder.atomPayment.getAvlColor().equals("")) {
            atomPaymentHolder.colorLyt.setVisibility(View.VISIBLE);
            // A "Multiple" colour shows the item's colour followed by the green "More" label; any
            // other value is shown verbatim.
            if (atomPaymentHolder.atomPayment.getAvlColor().equalsIgnoreCase("Multiple")) {
                atomPaymentHolder.color.setText(Html.fromHtml(atomPaymentHolder.atomPayment.getColor() + " " + more));
            } else {
                atomPaymentHolder.color.setText(atomPaymentHolder.atomPayment.getAvlColor());
            }
        } else {
            atomPaymentHolder.colorLyt.setVisibility(View.GONE);
        }

        // A "Multiple" price shows the currency, the item's value1 and "More". Any other non-empty
        // price is shown after the currency symbol, and a null or empty price hides the row.
        if (atomPaymentHolder.atomPayment.getAvlPrice() != null && !atomPaymentHolder.atomPayment.getAvlPrice().equals("")) {
            atomPaymentHolder.priceLyt.setVisibility(View.VISIBLE);
            if (atomPaymentHolder.atomPayment.getAvlPrice().equalsIgnoreCase("Multiple")) {
                atomPaymentHolder.tvPrice.setText(Html.fromHtml(currency + atomPaymentHolder.atomPayment.getValue1() + " " + more));
            } else {
                atomPaymentHolder.tvPrice.setText(currency + atomPaymentHolder.atomPayment.getAvlPrice());
            }
        } else {
            atomPaymentHolder.priceLyt.setVisibility(View.GONE);
        }

        String shippingAmt = atomPaymentHolder.atomPayment.getShippingAmt();
        try {
            // Shipping is hidden for null, empty, "0" or "0.0"; any other value is shown with the
            // currency symbol.
            if (shippingAmt == null || shippingAmt.isEmpty() || shippingAmt.equalsIgnoreCase("0") || shippingAmt.equalsIgnoreCase("0.0")) {
                atomPaymentHolder.shippingLyt.setVisibility(View.GONE);
            } else {
                atomPaymentHolder.tvShipping.setText(currency + atomPaymentHolder.atomPayment.getShippingAmt());
                atomPaymentHolder.shippingLyt.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Only for the application type named in resources: items whose stock type matches the
        // pieces string show the pieces row, all others show net weight, and the quantity row is
        // hidden in both cases. The weight and piece values are written whether or not their rows
        // are visible.
        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
            if (atomPaymentHolder.atomPayment.getStockType().equalsIgnoreCase(mContext.getString(R.string.pieces))) {
                atomPaymentHolder.piecesLyt.setVisibility(View.VISIBLE);
                atomPaymentHolder.nwtLyt.setVisibility(View.GONE);
                atomPaymentHolder.qty_Lyt.setVisibility(View.GONE);
            } else {
                atomPaymentHolder.piecesLyt.setVisibility(View.GONE);
                atomPaymentHolder.nwtLyt.setVisibility(View.VISIBLE);
                atomPaymentHolder.qty_Lyt.setVisibility(View.GONE);
            }

            atomPaymentHolder.nwtTv.setText(String.valueOf(atomPaymentHolder.atomPayment.getNwt()));
            atomPaymentHolder.gwtTv.setText(String.valueOf(atomPaymentHolder.atomPayment.getGwt()));
            atomPaymentHolder.piecesTv.setText(String.valueOf(atomPaymentHolder.atomPayment.getPiece()));
        }

        // The attachment button appears only when the item has an attachment. The green tint marks
        // an attachment and gray marks none, though a row with no attachment hides its layout
        // anyway.
        if (TextUtils.isEmpty(atomPaymentHolder.atomPayment.getAttachment())) {
            atomPaymentHolder.attachment_layout.setVisibility(View.GONE);
        } else {
            atomPaymentHolder.attachment_layout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(atomPaymentHolder.atomPayment.getAttachment())) {
            atomPaymentHolder.attachments.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_green));
        } else {
            atomPaymentHolder.attachments.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), com.rarepebble.colorpicker.R.color.gray600));
        }

        // The attachment click goes to the same static listener as a row click, with the position
        // read at click time. The listener cannot tell the two apart by position alone, only by
        // the view it receives.
        atomPaymentHolder.attachments.setOnClickListener(v -> myClickListener.onItemClick(atomPaymentHolder.getAdapterPosition(), v));

        // Quantity entry is shown again when the quote is not dialog-only and the selected quote
        // holds fewer than two details for this product, so products with several details are
        // edited elsewhere.
        if (!ClientConfig.quoteDetailsDialogOnly && AppProperty.selectedQuoteDetails != null &&
                AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(atomPaymentHolder.atomPayment.getProductID()) != null &&
                AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(atomPaymentHolder.atomPayment.getProductID()).size() < 2) {
            atomPaymentHolder.etQty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * A non-static inner class, so its constructor can call the adapter's private listener setup
     * methods. Each setup method reads a field the constructor has just assigned, so each lookup
     * must stay ahead of its listener call.
     */
    public class AtomPaymentHolder extends RecyclerView.ViewHolder {
        public TextView id;
        ImageView prodImage;
        public TextView name;
        public TextView itemCode;
        public EditText etQty;
        public TextView size;
        public TextView amt;
        public TextView totQty;
        public TextView unit;
        public TextView color;
        public TextView supp;
        public TextView t1;
        public TextView t2;
        public TextView t22;
        public TextView t3;
        public TextView t4;
        public TextView t5;
        public TextView brandTitle;
        public TextView styletitle;
        public TextView gstTitle;
        public TextView tvColorTxt;
        public TextView tvAmt;
        public TextView tvTotalQty;
        public TextView tvPrice;
        public TextView tvShipping;
        public TextView tvShippingTitle;
        public TextView nwtTv;
        public TextView gwtTv;
        public TextView piecesTv;
        public TextView brandTv, styleTv, gstTv;
        public AtomPayment atomPayment;
        public LinearLayout shippingLyt;
        public LinearLayout priceLyt;
        ProgressBar progressBar;
        public LinearLayout qty_Lyt;
        public LinearLayout layout;
        public LinearLayout sizeLyt;
        public LinearLayout colorLyt;
        public LinearLayout itemcodeLyt;
        public LinearLayout brand_layout;
        public LinearLayout style_layout;
        public LinearLayout gstLayout;
        public LinearLayout nwtLyt;
        public LinearLayout gwtLyt;
        public LinearLayout piecesLyt;
        FrameLayout attachment_layout;
        ImageButton attachments;

        public AtomPaymentHolder(final View v) {
            super(v);
            qty_Lyt = v.findViewById(R.id.qty_lyt);
            layout = v.findViewById(R.id.mainLayout);
            // The layout must be looked up before this call, because setLayoutClickListener
            // registers on holder.layout.
            setLayoutClickListener(this);
            prodImage = v.findViewById(R.id.productimage);
            attachments = v.findViewById(R.id.attach_image);
            attachment_layout = v.findViewById(R.id.attach_layout);
            // At this point atomPayment has not been assigned yet, since binding assigns it later.
            prodImage.setTag(atomPayment);
            progressBar = v.findViewById(R.id.progress);
            // The root view carries its holder as a tag, so code holding only the view can reach
            // the holder.
            v.setTag(this);

            id = v.findViewById(R.id.productid);
            setIDTextChangeListener(this);
            name = v.findViewById(R.id.productname);
            setNameTextChangeListener(this);
            itemCode = v.findViewById(R.id.productItemCode);
            setItemCodeTextChangeListener(this);
            etQty = v.findViewById(R.id.productqty);
            setQtyTextChangeListener(this);

            size = v.findViewById(R.id.productsize);
            setSizeTextChangeListener(this);

            amt = v.findViewById(R.id.tvTotalAmount);
            totQty = v.findViewById(R.id.tvTotalQty);
            setTotQtyTextChangeListener(this);
            unit = v.findViewById(R.id.productunit);
            setUnitTextChangeListener(this);

            color = v.findViewById(R.id.tvColor);
            supp = v.findViewById(R.id.productSupplier);
            setSuppTextChangeListener(this);

            t1 = v.findViewById(R.id.t1);
            // This registers a second ID watcher on the same view, so each ID change is parsed and
            // stored twice.
            setIDTextChangeListener(this);
            t2 = v.findViewById(R.id.t2);
            t22 = v.findViewById(R.id.t22);
            t3 = v.findViewById(R.id.t3);
            t4 = v.findViewById(R.id.t4);
            t5 = v.findViewById(R.id.t5);
            brandTitle = v.findViewById(R.id.brand);
            styletitle = v.findViewById(R.id.style);
            gstTitle = v.findViewById(R.id.tvGSTTxt);
            tvColorTxt = v.findViewById(R.id.tvColorTxt);
            tvAmt = v.findViewById(R.id.tvTotalAmountTxt);
            tvTotalQty = v.findViewById(R.id.tvTotalQtyTxt);
            tvPrice = v.findViewById(R.id.productvalue);
            tvShipping = v.findViewById(R.id.shipping_tv);
            tvShippingTitle = v.findViewById(R.id.shipping_title_tv);
            nwtTv = v.findViewById(R.id.nwt_tv);
            gwtTv = v.findViewById(R.id.gst_tv);
            piecesTv = v.findViewById(R.id.pieces_tv);
            brandTv = v.findViewById(R.id.brand_tv);
            styleTv = v.findViewById(R.id.style_tv);
            gstTv = v.findViewById(R.id.tvGst);

            shippingLyt = v.findViewById(R.id.shippingLyt);
            priceLyt = v.findViewById(R.id.priceLyt);
            sizeLyt = v.findViewById(R.id.sizeLyt);
            colorLyt = v.findViewById(R.id.colorLyt);
            itemcodeLyt = v.findViewById(R.id.itemcode_layout);
            brand_layout = v.findViewById(R.id.brand_layout);
            style_layout = v.findViewById(R.id.style_layout);
            gstLayout = v.findViewById(R.id.gst_layout);
            nwtLyt = v.findViewById(R.id.netweightLyt);
            gwtLyt = v.findViewById(R.id.grossweightLyt);
            piecesLyt = v.findViewById(R.id.piecesLyt);
            qty_Lyt = v.findViewById(R.id.qty_lyt);

            // The lookup uses an id from the chips library's R class. Font setup failures, such as
            // a missing asset, are logged and do not stop the holder from being built.
            ViewGroup prntView = v.findViewById(com.tylersuehr.chips.R.id.parent);
            try {
                Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                WebServices wService = new WebServices();
                wService.setFont(prntView, typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The etQty view then carries two watchers: the plain one stores raw text, and this
            // one applies the minimum-of-one rule and updates the quote details.
            setValueTextListeners(this);
            setValueClickListeners(this);
        }

    }

    /**
     * Forwards taps on the main layout to the static listener with the holder's current adapter
     * position.
     */
    private void setLayoutClickListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemClick(atomPaymentHolder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Writes the ID view's text back into the bound item as an int. Text that is not an integer
     * makes Integer.valueOf throw inside the watcher.
     */
    private void setIDTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.id.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                atomPaymentHolder.atomPayment.setProductID(Integer.valueOf(s.toString()));

            }
        });
    }

    /**
     * Each change to the item-code text is copied into the bound item.
     */
    private void setItemCodeTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.itemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                atomPaymentHolder.atomPayment.setItemCode(s.toString());

            }
        });
    }

    /**
     * Mirrors the name text into the bound item.
     */
    private void setNameTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                atomPaymentHolder.atomPayment.setName(s.toString());

            }
        });
    }

    /**
     * Text in the unit view is stored as the item's size value, not its unit.
     */
    private void setUnitTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                atomPaymentHolder.atomPayment.setSizeValue(s.toString());

            }
        });
    }

    /**
     * Mirrors the supplier text into the bound item.
     */
    private void setSuppTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.supp.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                atomPaymentHolder.atomPayment.setSupp(s.toString());

            }
        });
    }

    /**
     * Stores the raw quantity text, untrimmed, into the bound item on every keystroke.
     */
    private void setQtyTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                atomPaymentHolder.atomPayment.setQty(s.toString());

            }
        });
    }

    /**
     * Text in the size view is stored as the item's size unit, which is why onBindViewHolder saves
     * and restores that unit around setText.
     */
    private void setSizeTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.size.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                atomPaymentHolder.atomPayment.setSizeUnit(s.toString());

            }
        });
    }

    /**
     * Stores the total-quantity text, truncated to an int, into the bound item. For example, "4.9"
     * becomes 4. Text that does not parse, such as "", is logged and leaves the previous total in
     * place.
     */
    private void setTotQtyTextChangeListener(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.totQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    atomPaymentHolder.atomPayment.setTotalQty((int) Double.parseDouble(s.toString()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Enforces a minimum quantity of one. Empty text, "0", "0.0" or "." is replaced with "1",
     * which re-fires both etQty watchers with "1". Any other value, such as "2.5", is trimmed into
     * the item and passed to findIDforName, which stores 2.
     */
    private void setValueTextListeners(final AtomPaymentHolder atomPaymentHolder) {

        atomPaymentHolder.etQty.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (s.toString().equals("") || s.toString().trim().equals("0") || s.toString().trim().equals("0.0") ||
                            s.toString().trim().equals(".")) {
                        atomPaymentHolder.etQty.setText("1");
                    } else {
                        try {
                            if (!s.toString().equals("")) {
                                atomPaymentHolder.atomPayment.setQty(s.toString().trim());
                                findIDforName(atomPaymentHolder.atomPayment.getProductID(), s.toString(), atomPaymentHolder.prodImage);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returning false leaves the touch event unconsumed, so the EditText still handles focus and
     * cursor placement as usual.
     */
    private void setValueClickListeners(final AtomPaymentHolder atomPaymentHolder) {
        atomPaymentHolder.etQty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (atomPaymentHolder.etQty.toString().trim().equals("0") || atomPaymentHolder.etQty.toString().trim().equals("0.0") ||
                        atomPaymentHolder.etQty.toString().trim().equals(".")) {
                    atomPaymentHolder.etQty.setText("");
                }
                return false;
            }
        });
    }

    /**
     * For every quote detail whose product ID matches pId, the quantity is truncated from name.
     * For example, "3.8" becomes 3, but only while the quote holds at most one detail overall. The
     * per-product list from the sparse map is updated the same way when it has at most one entry.
     * Text that fails to parse throws NumberFormatException, which the calling watcher catches.
     */
    public void findIDforName(int pId, String name, ImageView viewParent) {

        if (AppProperty.selectedQuoteDetails != null) {
            for (int i = 0; i < AppProperty.selectedQuoteDetails.getQuoteDetails().size(); i++) {
                if (AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).getProductId() == pId) {
                    if (AppProperty.selectedQuoteDetails.getQuoteDetails().size() <= 1)
                        AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).setQuantity((int) Double.parseDouble(name));
                    ArrayList<QuoteDetails> quoteDetails = AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(pId);
                    if (quoteDetails.size() <= 1) {
                        for (QuoteDetails quote : quoteDetails) {
                            quote.setQuantity((int) Double.parseDouble(name));
                        }
                        // The copy is taken before clear, so the entries survive when the map
                        // returns the same list instance that quoteDetails refers to.
                        ArrayList<QuoteDetails> list = new ArrayList<>();
                        list.addAll(quoteDetails);
                        AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(pId).clear();
                        AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(pId).addAll(list);
                    }
                }
            }
        }
    }


    /**
     * Fades each image in over 500 ms only the first time its URI finishes loading. The URI list
     * is static and synchronized, so it is shared across all instances and threads, and it keeps
     * every distinct URI it records.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap is skipped, so a failed load is neither animated nor recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
