/*
 * Binds a list of AtomPayment items to RecyclerView rows built from the layout given to the
 * constructor. Each row shows product fields, loads the product image through Universal Image
 * Loader with a progress bar, and hides any block whose value is empty or zero. The constructor
 * keeps a reference to the caller's list, so removals and quantity edits change that same list.
 * Each holder owns one TextWatcher that writes the typed quantity back to the item at its current
 * position. getUpdatedDetails turns the edited items into OfflineUpdate records, and findIDforName
 * pushes a quantity into the shared AppProperty.selectedQuoteDetails.
 */
package com.pellaro.dclist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class MyRecyclerAdapterOffline extends RecyclerView.Adapter<MyRecyclerAdapterOffline.AtomPaymentHolder> {

    private Context mContext;
    private int layoutResourceId;
    /**
     * Static, so every adapter instance shares the last listener set through
     * setOnItemClickListener.
     */
    private static MyClickListener myClickListener;
    ImageLoadingListener animateFirstListener;
    DisplayImageOptions options;
    private String mCurrency = "";

    /**
     * Replaced by the constructor with the caller's own list reference, so changes made here are
     * visible to the caller.
     */
    public List<AtomPayment> items = new ArrayList<AtomPayment>();
    /**
     * HTML snippet appended to size, colour or price text when the value is "Multiple"; it only
     * renders green because those texts pass through Html.fromHtml.
     */
    String more = "<font color='#32CD32'>More</font>";

    MyRecyclerAdapterOffline myRecyclerAdapterOffline = MyRecyclerAdapterOffline.this;


    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public MyRecyclerAdapterOffline(Context mContext, int layoutResourceId, List<AtomPayment> items) {
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.items = items;

        animateFirstListener =new AnimateFirstDisplayListener();

        // ic_error is shown while loading, for an empty URI and on failure. resetViewBeforeLoading
        // clears a recycled ImageView so it does not briefly show the previous row's picture.
        // Images are cached in memory and on disk and decoded as RGB_565 to save memory.
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)

                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Prefix put in front of the total amount, the price and the shipping amount during
        // binding.
        mCurrency = Util.addCurrencySymbol();

    }

    public void insert(AtomPayment dataObj, int position) {
        items.add(dataObj);
        notifyItemInserted(position);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list; the removal animation is
     * requested for that position only.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public AtomPaymentHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params of the row root are resolved.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResourceId, viewGroup, false);
        // A new watcher for every holder, so each EditText writes to its own bound position rather
        // than sharing one position field.
        return new AtomPaymentHolder(v, new MyCustomEditTextListener());
    }

    /**
     * Holds the looked-up views of one row so binding does not repeat findViewById; atomPayment is
     * reassigned on every bind.
     */
    public class AtomPaymentHolder extends RecyclerView.ViewHolder {
        public AtomPayment atomPayment;
        public LinearLayout layout;
        public TextView id, name, size, unit, color,amt ,supp, t1, t2,t22,t3, tvPrice;
        public TextView t4, t5;
        public TextView itemCode;
        public EditText etQty;
        public TextView totQty, tvColorTxt,tvTotalQty,tvAmt, gstTitle, gstTv;

        ImageView prodImage;
        ImageButton deleteProduct;
        ProgressBar progressBar;
        public LinearLayout priceLyt, sizeLyt, colorLyt;
        public TextView tvShipping, tvShippingTitle;
        public LinearLayout shippingLyt, gstLayout;

        public TextView nwtTv,gwtTv,piecesTv;
        public LinearLayout nwtLyt,gwtLyt,piecesLyt;

        public MyCustomEditTextListener myCustomEditTextListener;

        public AtomPaymentHolder(View itemView, MyCustomEditTextListener myCustomEditTextListener) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.mainLayout);

            setLayoutClickListener(this);

            prodImage = (ImageView) itemView.findViewById(R.id.productimage);
            prodImage.setTag(atomPayment);

            deleteProduct = itemView.findViewById(R.id.delete_product);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            // The row view carries its holder as its tag.
            itemView.setTag(this);


            id = (TextView) itemView.findViewById(R.id.productid);
            name = (TextView) itemView.findViewById(R.id.productname);
            itemCode = itemView.findViewById(R.id.productItemCode);
            etQty = (EditText) itemView.findViewById(R.id.productqty);
            this.myCustomEditTextListener = myCustomEditTextListener;
            // The watcher is attached once per holder and reused across rebinds; only its position
            // changes in onBindViewHolder.
            etQty.addTextChangedListener(myCustomEditTextListener);
            size = (TextView) itemView.findViewById(R.id.productsize);
            gstTv = (TextView) itemView.findViewById(R.id.tvGst);
            gstTitle = (TextView) itemView.findViewById(R.id.tvGSTTxt);
            amt = (TextView) itemView.findViewById(R.id.tvTotalAmount);
            totQty = (TextView) itemView.findViewById(R.id.tvTotalQty);
            unit = (TextView) itemView.findViewById(R.id.productunit);
            color = (TextView) itemView.findViewById(R.id.tvColor);
            supp = (TextView) itemView.findViewById(R.id.productSupplier);
            t1 = (TextView) itemView.findViewById(R.id.t1);
            t2 = (TextView) itemView.findViewById(R.id.t2);
            t22 = (TextView) itemView.findViewById(R.id.t22);
            t3 = (TextView) itemView.findViewById(R.id.t3);
            t4 = (TextView) itemView.findViewById(R.id.t4);
            t5 = (TextView) itemView.findViewById(R.id.t5);
            tvColorTxt = (TextView) itemView.findViewById(R.id.tvColorTxt);
            tvAmt = (TextView) itemView.findViewById(R.id.tvTotalAmountTxt);
            tvTotalQty = (TextView) itemView.findViewById(R.id.tvTotalQtyTxt);
            tvPrice = (TextView) itemView.findViewById(R.id.productvalue);
            priceLyt = (LinearLayout) itemView.findViewById(R.id.priceLyt);
            sizeLyt = (LinearLayout) itemView.findViewById(R.id.sizeLyt);
            colorLyt = (LinearLayout) itemView.findViewById(R.id.colorLyt);
            tvShipping = (TextView) itemView.findViewById(R.id.shipping_tv);
            tvShippingTitle = (TextView) itemView.findViewById(R.id.shipping_title_tv);
            nwtTv = itemView.findViewById(R.id.nwt_tv);
            gwtTv = itemView.findViewById(R.id.gst_tv);
            piecesTv = itemView.findViewById(R.id.pieces_tv);
            shippingLyt = itemView.findViewById(R.id.shippingLyt);
            gstLayout = itemView.findViewById(R.id.gst_layout);
            nwtLyt = itemView.findViewById(R.id.netweightLyt);
            gwtLyt = itemView.findViewById(R.id.grossweightLyt);
            piecesLyt = itemView.findViewById(R.id.piecesLyt);

            /** Apply the app font to the views in the row container
             **/
            ViewGroup rowContainer = itemView.findViewById(com.tylersuehr.chips.R.id.parent);
            // The asset font from AppProperty.fontStyle is applied to the row container; if
            // loading or applying fails, the stack trace is printed and the row keeps its default
            // font.
            try {
                Typeface myFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                new WebServices().setFont(rowContainer, myFont);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * OnBindViewHolder method used to binding data from current view position to view component.
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(final AtomPaymentHolder viewHolder, final int position) {
        // onBindViewHolder fills a recycled holder for one list position, showing or hiding each
        // block in turn.
        viewHolder.atomPayment = items.get(position);
        final String productID = String.valueOf(items.get(position).getProductID());
        // Must run before etQty.setText below: setText fires onTextChanged, and with the old
        // position it would copy this row's quantity into the previously bound item.
        viewHolder.myCustomEditTextListener.updatePosition(position);

        // The click handler captures the position from bind time. The notifyDataSetChanged after
        // the removal rebinds the visible rows, so their captured positions shift to match the
        // shortened list.
        viewHolder.deleteProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(position);
                notifyDataSetChanged();
            }
        });

        viewHolder.prodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DisplayDebugMessage.show("CLICKED::: prodimg");

                // Opens the promo dialog for the holder's current adapter position and the product
                // ID of the item at the bound position.
                CommonUtils.showPromoDialog(viewHolder.getAdapterPosition(), mContext,String.valueOf(items.get(position).getProductID()));

            }
        });

        // Uses the shared options; the listener shows the progress bar at 0 when loading starts
        // and hides it on failure or completion.
        BaseActivity.imageLoader.displayImage(viewHolder.atomPayment.getImageUrl(), viewHolder.prodImage, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                viewHolder.progressBar.setProgress(0);
                viewHolder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Converts bytes loaded to a percentage, e.g. current 512 of total 2048 gives 100
                // × 512 / 2048 = 25.
                viewHolder.progressBar.setProgress(Math.round(100.0f * current / total));
            }
        });


        viewHolder.id.setText(String.valueOf(viewHolder.atomPayment.getProductID()));
        viewHolder.name.setText(viewHolder.atomPayment.getName());
        // With either feature on, the stored quantity string is shown as is. Otherwise it is
        // parsed and truncated by the int cast, so "2.75" shows as "2".
        if(Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()){
            viewHolder.etQty.setText(viewHolder.atomPayment.getQty());
        }else{

            // A null or blank quantity clears the field. A value that is not numeric
            // makes parseDouble throw.
            if(viewHolder.atomPayment.getQty() !=null && !viewHolder.atomPayment.getQty().trim().isEmpty())
                viewHolder.etQty.setText(String.valueOf((int)Double.parseDouble(viewHolder.atomPayment.getQty())));
            else
                viewHolder.etQty.setText("");
        }

        // The supplier must not be null; an empty value hides both the value and its t4 label.
        if (viewHolder.atomPayment.getSupp().equalsIgnoreCase("")) {
            viewHolder.supp.setVisibility(View.GONE);
            viewHolder.t4.setVisibility(View.GONE);
        } else {
            viewHolder.supp.setVisibility(View.VISIBLE);
            viewHolder.t4.setVisibility(View.VISIBLE);
            viewHolder.supp.setText(viewHolder.atomPayment.getSupp());
        }
        // Same rule for the item code and its t5 label; a null code would throw.
        if (viewHolder.atomPayment.getItemCode().equalsIgnoreCase("")) {
            viewHolder.itemCode.setVisibility(View.GONE);
            viewHolder.t5.setVisibility(View.GONE);
        } else {
            viewHolder.itemCode.setVisibility(View.VISIBLE);
            viewHolder.t5.setVisibility(View.VISIBLE);
            viewHolder.itemCode.setText(viewHolder.atomPayment.getItemCode());
        }


        viewHolder.priceLyt.setVisibility(View.GONE);
        // The total quantity and its label are shown only for a value above zero.
        if(viewHolder.atomPayment.getTotalQty()>0.0f) {
            viewHolder.totQty.setVisibility(View.VISIBLE);
            viewHolder.tvTotalQty.setVisibility(View.VISIBLE);
            viewHolder.totQty.setText(String.valueOf(viewHolder.atomPayment.getTotalQty()));
        }
        else{
            viewHolder.totQty.setVisibility(View.GONE);
            viewHolder.tvTotalQty.setVisibility(View.GONE);
        }
        
        // Total amount is hidden when empty, zero or when prices are not shown
        if(viewHolder.atomPayment.getTotalAmt()== null || viewHolder.atomPayment.getTotalAmt().equals("") || viewHolder.atomPayment.getTotalAmt().equals("0") || viewHolder.atomPayment.getTotalAmt().equals("0.0") || !AppProperty.showPrice){
            // Only the exact strings "", "0" and "0.0" count as empty, so a value such as "0.00"
            // is still shown.
            viewHolder.amt.setVisibility(View.GONE);
            viewHolder.tvAmt.setVisibility(View.GONE);
        }
        else {
            viewHolder.amt.setVisibility(View.VISIBLE);
            viewHolder.tvAmt.setVisibility(View.VISIBLE);
            viewHolder.amt.setText(mCurrency+viewHolder.atomPayment.getTotalAmt());
        }
        // Show "More" beside the size when several sizes are available
        if (viewHolder.atomPayment.getAvlSize() != null && !viewHolder.atomPayment.getAvlSize().equals("")) {
            viewHolder.sizeLyt.setVisibility(View.VISIBLE);
            // "Multiple" is matched case-insensitively and shows the first size, e.g. value "10"
            // and unit "cm" give "10 cm More".
            if (viewHolder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple")) {
                viewHolder.size.setText(Html.fromHtml(viewHolder.atomPayment.getSizeValue() + " " + viewHolder.atomPayment.getSizeUnit() + " " + more));
            }
            else {
                viewHolder.size.setText(viewHolder.atomPayment.getAvlSize());
            }
        }
        else {
            viewHolder.sizeLyt.setVisibility(View.GONE);
        }
        // Colour follows the size rule: a single colour is shown as stored, "Multiple" shows
        // getColor() followed by the green More.
        if (viewHolder.atomPayment.getAvlColor() != null && !viewHolder.atomPayment.getAvlColor().equals("")) {
            viewHolder.colorLyt.setVisibility(View.VISIBLE);
            if (viewHolder.atomPayment.getAvlColor().equalsIgnoreCase("Multiple")) {
                viewHolder.color.setText(Html.fromHtml(viewHolder.atomPayment.getColor() + " " + more));
            }
            else {
                viewHolder.color.setText(viewHolder.atomPayment.getAvlColor());
            }
        }
        else {
            viewHolder.colorLyt.setVisibility(View.GONE);
        }

        // Any exception while reading or showing the GST is printed, and the layout keeps whatever
        // visibility it had from its previous bind.
        try {
            if (viewHolder.atomPayment.getGST() != null && !viewHolder.atomPayment.getGST().equalsIgnoreCase("")) {
                viewHolder.gstLayout.setVisibility(View.VISIBLE);
                viewHolder.gstTv.setText(viewHolder.atomPayment.getGST());
            }
            else {
                viewHolder.gstLayout.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Show "More" beside the price when several prices are available
        if (viewHolder.atomPayment.getAvlPrice() != null && !viewHolder.atomPayment.getAvlPrice().equals("")) {
            viewHolder.priceLyt.setVisibility(View.VISIBLE);
            if (viewHolder.atomPayment.getAvlPrice().equalsIgnoreCase("Multiple")) {
                viewHolder.tvPrice.setText(Html.fromHtml(mCurrency + viewHolder.atomPayment.getValue1() + " " + more));
            }
            else {
                viewHolder.tvPrice.setText(mCurrency + viewHolder.atomPayment.getAvlPrice());
            }
        }
        else {
            viewHolder.priceLyt.setVisibility(View.GONE);
        }
        // Shipping amount is shown only when it is set and non-zero
        final String shippingAmt = viewHolder.atomPayment.getShippingAmt();
        try {
            // As with the total amount, only "0" and "0.0" are treated as zero here.
            if (shippingAmt != null && !shippingAmt.isEmpty() && !shippingAmt.equalsIgnoreCase("0") && !shippingAmt.equalsIgnoreCase("0.0")) {
                viewHolder.tvShipping.setText(mCurrency + viewHolder.atomPayment.getShippingAmt());
                viewHolder.shippingLyt.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.shippingLyt.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Show pieces or net weight depending on the stock type
        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {

            // The stock type must not be null; it is compared case-insensitively with the pieces
            // string resource to choose between the pieces and net weight layouts.
            if (viewHolder.atomPayment.getStockType().equalsIgnoreCase(mContext.getString(R.string.pieces))){
                viewHolder.piecesLyt.setVisibility(View.VISIBLE);
                viewHolder.nwtLyt.setVisibility(View.GONE);
            }
            else {
                viewHolder.piecesLyt.setVisibility(View.GONE);
                viewHolder.nwtLyt.setVisibility(View.VISIBLE);
            }

            // All three values are written whatever the visibility, so a hidden layout still holds
            // its current text.
            viewHolder.nwtTv.setText(String.valueOf(viewHolder.atomPayment.getNwt()));
            viewHolder.gwtTv.setText(String.valueOf(viewHolder.atomPayment.getGwt()));
            viewHolder.piecesTv.setText(String.valueOf(viewHolder.atomPayment.getPiece()));
        }
    }

    private void setLayoutClickListener(final AtomPaymentHolder viewHolder) {
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return (null != items ? items.size() : 0);
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * findIDforName sets newQty on the quote details for product prodID. The top-level detail is
     * updated only when the quote holds at most one detail. The product's sparse list is updated
     * only when it holds at most one entry. newQty must parse as an int, otherwise
     * Integer.parseInt throws NumberFormatException.
     */
    public void findIDforName(int prodID, String newQty, ImageView productImage) {

        for(int i=0; i<AppProperty.selectedQuoteDetails.getQuoteDetails().size(); i++){
            if(AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).getProductId()==prodID){
                if(AppProperty.selectedQuoteDetails.getQuoteDetails().size()<=1){
                    AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).setQuantity(Integer.parseInt(newQty));
                }
                ArrayList<QuoteDetails> quoteDetails = AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(prodID);
                if (quoteDetails.size()<=1){
                    for(QuoteDetails locDetails: quoteDetails){
                        locDetails.setQuantity(Integer.parseInt(newQty));
                    }
                    // The entries are copied before the clear, so they survive if get(prodID)
                    // returns the same list object both times.
                    ArrayList<QuoteDetails> tempQuoteDetails = new ArrayList<>();
                    tempQuoteDetails.addAll(quoteDetails);
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(prodID).clear();
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(prodID).addAll(tempQuoteDetails);
                }
            }
        }

    }

    /**
     * Builds one OfflineUpdate per item in list order, carrying the quantity string as edited in
     * the rows together with the seven value fields.
     */
    public ArrayList<OfflineUpdate> getUpdatedDetails() {
        ArrayList<OfflineUpdate> updatedDetails = new ArrayList<>();
        updatedDetails.clear();
        for (AtomPayment atomPayment : items) {
            updatedDetails.add(new OfflineUpdate(atomPayment.getProductID(), atomPayment.getPdId(),
                    atomPayment.getCategoryID(), atomPayment.getQty(),
                    atomPayment.getValue1(), atomPayment.getValue2(), atomPayment.getValue3(),
                    atomPayment.getValue4(), atomPayment.getValue5(), atomPayment.getValue6()
                    , atomPayment.getValue7()));
        }

        return updatedDetails;
    }



    /**
     * Writes every text change straight into the item's quantity, so the items list always holds
     * the text currently in the field.
     */
    private class MyCustomEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke and also on the programmatic setText during binding;
            // position must already point at the row's current item.
            items.get(position).setQty(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // no op
        }
    }



    /**
     * Fades an image in over 500 ms the first time its URI finishes loading with a non-null
     * bitmap; later loads of the same URI appear without animation.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so every instance and loader thread shares one record of URIs
         * already shown; entries are never removed.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
