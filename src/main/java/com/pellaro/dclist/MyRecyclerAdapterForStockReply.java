/*
 * Shows a list of AtomPayment products in a RecyclerView, one row per item. Each row has a lazily
 * loaded product image, an editable quantity, and optional stock, supplier, item code, total,
 * size, color, price and shipping sections that are hidden when their values are empty or zero.
 * Each holder registers TextWatchers once, in its constructor, and they copy view text back into
 * whichever item the holder currently points at. Binding therefore sets holder.atomPayment before
 * any setText call, and those calls echo back into the item. generateCartData turns the items into
 * Cart records, and findIDforName updates quantities in the shared
 * AppProperty.selectedQuoteDetails.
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
import com.pellaro.pinkoimpex.R;
import com.milalor.util.CommonUtils;
import com.milalor.util.DisplayDebugMessage;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Rows are inflated from the single layout passed by the caller, and AtomPaymentHolder looks up
 * fixed view ids in it, so that layout is expected to contain every one of them.
 */
public class MyRecyclerAdapterForStockReply extends RecyclerView.Adapter<MyRecyclerAdapterForStockReply.AtomPaymentHolder> {
    /**
     * After construction this holds the caller's list by reference, not the initial ArrayList.
     * insert and remove change the caller's list too, and changes made elsewhere need a notify
     * call before they show.
     */
    public List<AtomPayment> items = new ArrayList<AtomPayment>();
    private int layoutResourceId;
    private Context mContext;
    /**
     * Static, so one listener is shared by every instance of this adapter, and setting it through
     * any instance replaces it for all of them.
     */
    private static MyClickListener myClickListener;

    ImageLoadingListener animateFirstListener;
    DisplayImageOptions options;
    /**
     * HTML suffix that Html.fromHtml renders in green after a size, color or price whose value is
     * "Multiple".
     */
    String more = "<font color='#32CD32'>More</font>";
    /**
     * The currency prefix is read once in the constructor, so an existing adapter does not pick up
     * later changes to the symbol.
     */
    String currency = "";

    /**
     * Receives the holder's adapter position at tap time and the tapped view when a row's main
     * layout is clicked.
     */
    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    public MyRecyclerAdapterForStockReply(Context mContext, int layoutResourceId,List<AtomPayment> items) {
        this.mContext = mContext;
        this.layoutResourceId = layoutResourceId;
        this.items = items;
        animateFirstListener = new AnimateFirstDisplayListener();

        // Loading, an empty URI and a failure all show ic_error. Images are cached in memory and
        // on disk, downsampled by power-of-two factors, and decoded as RGB_565, which uses two
        // bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder()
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
        currency = Util.addCurrencySymbol();
    }

    /**
     * The row click handler calls this listener directly when a row is tapped, so it has to be set
     * before rows can be tapped.
     */
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * position may range from 0 to the current size. An index outside that range throws from
     * List.add before any notification, and otherwise the RecyclerView animates the new row in.
     */
    public void insert(AtomPayment atomPayment, int position) {
        items.add(position, atomPayment);
        notifyItemInserted(position);
    }

    /**
     * position must be from 0 to size minus 1, otherwise List.remove throws and no removal is
     * notified.
     */
    public void remove(int position) {

        items.remove(position);
        notifyItemRemoved(position);

    }

    @Override
    public AtomPaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself. The parent is still
        // passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(layoutResourceId, parent, false);
        return new AtomPaymentHolder(view);
    }

    /**
     * Refreshes a possibly recycled holder from items[position]. Each optional section gets its
     * visibility set in both branches, so a hidden or shown state left by a previously bound item
     * does not carry over.
     */
    @Override
    public void onBindViewHolder(final AtomPaymentHolder holder, final int position) {
        AtomPayment item = items.get(position);
        // This must come before the setText calls below. The holder's watchers write into
        // holder.atomPayment, so setting it first makes those echoes land on this item rather than
        // on the one the holder showed before.
        holder.atomPayment = item;

        // The listener is replaced on each bind. getAdapterPosition is read at click time, so
        // after inserts or removals the promo dialog gets the row's current position, along with
        // the product ID of the item the holder holds then.
        holder.prodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayDebugMessage.show("CLICKED::: prodimg");
                CommonUtils.showPromoDialog(holder.getAdapterPosition(), mContext, String.valueOf(holder.atomPayment.getProductID()));
            }
        });

        // The progress bar is reset to 0 and shown when loading starts, and hidden again on either
        // success or failure.
        BaseActivity.imageLoader.displayImage(holder.atomPayment.getImageUrl(), holder.prodImage, options,
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        holder.progressBar.setProgress(0);
                        holder.progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        holder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }, new ImageLoadingProgressListener() {
                    @Override
                    public void onProgressUpdate(String imageUri, View view, int current, int total) {
                        // Percent of the image loaded so far; for example, current 512 of total
                        // 2048 gives 25.
                        holder.progressBar.setProgress(Math.round(100.0f * current / total));
                    }
                });

        // Each of these setText calls also fires the matching watcher. The product ID is parsed
        // back from its text, and the name and quantity are written back into the same item.
        holder.id.setText(String.valueOf(holder.atomPayment.getProductID()));
        holder.name.setText(holder.atomPayment.getName());
        holder.etQty.setText(holder.atomPayment.getQty());

        // A stock of 0 or below hides the stock section and clears its value, while a stock of 5
        // shows "5".
        if(holder.atomPayment.getStock() > 0){
            holder.stockvalue.setText(String.valueOf(holder.atomPayment.getStock()));
            holder.stockLyt.setVisibility(View.VISIBLE);
        } else {
            holder.stockvalue.setText("");
            holder.stockLyt.setVisibility(View.GONE);
        }

        // An empty supplier hides both the value and its label t4, and the item code check below
        // does the same with t5.
        if(holder.atomPayment.getSupp().equalsIgnoreCase("")){
            holder.supp.setVisibility(View.GONE);
            holder.t4.setVisibility(View.GONE);
        } else {
            holder.supp.setVisibility(View.VISIBLE);
            holder.t4.setVisibility(View.VISIBLE);
            holder.supp.setText(holder.atomPayment.getSupp());
        }
        if(holder.atomPayment.getItemCode().equalsIgnoreCase("")){
            holder.itemCode.setVisibility(View.GONE);
            holder.t5.setVisibility(View.GONE);
        } else {
            holder.itemCode.setVisibility(View.VISIBLE);
            holder.t5.setVisibility(View.VISIBLE);
            holder.itemCode.setText(holder.atomPayment.getItemCode());
        }
        holder.priceLyt.setVisibility(View.GONE);

        holder.etQty.setVisibility(View.VISIBLE);
        // The total quantity and its label appear only when the total is above 0.
        if(holder.atomPayment.getTotalQty() > 0) {
            holder.totQty.setVisibility(View.VISIBLE);
            holder.tvTotalQty.setVisibility(View.VISIBLE);
            holder.totQty.setText(String.valueOf(holder.atomPayment.getTotalQty()));

        } else {
            holder.totQty.setVisibility(View.GONE);
            holder.tvTotalQty.setVisibility(View.GONE);

        }
        // Hidden only for null, empty, "0" and "0.0". Other zero spellings such as "0.00" are
        // still shown with the currency prefix.
        if(holder.atomPayment.getTotalAmt() == null || holder.atomPayment.getTotalAmt().equals("")
                || holder.atomPayment.getTotalAmt().equals("0") || holder.atomPayment.getTotalAmt().equals("0.0")) {
            holder.amt.setVisibility(View.GONE);
            holder.tvAmt.setVisibility(View.GONE);
        } else {
            holder.amt.setVisibility(View.VISIBLE);
            holder.tvAmt.setVisibility(View.VISIBLE);
            holder.amt.setText(currency + holder.atomPayment.getTotalAmt());
        }

        if (holder.atomPayment.getAvlSize() == null || holder.atomPayment.getAvlSize().equals("")) {
            holder.sizeLyt.setVisibility(View.GONE);
        } else {
            holder.sizeLyt.setVisibility(View.VISIBLE);
            // The size view's watcher stores its shown text as the item's size unit. The unit is
            // read here before setText and put back afterwards, so the item keeps its real unit
            // rather than text such as "10 cm More".
            String sizeUnit = holder.atomPayment.getSizeUnit();
            // The literal "Multiple", in any letter case, shows sizeValue, the unit and the green
            // More suffix, and any other value is shown as it is.
            if (holder.atomPayment.getAvlSize().equalsIgnoreCase("Multiple")) {
                holder.size.setText(Html.fromHtml(holder.atomPayment.getSizeValue() + " " + holder.atomPayment.getSizeUnit() + " " + more));
            } else {
                holder.size.setText(holder.atomPayment.getAvlSize());
            }
            holder.atomPayment.setSizeUnit(sizeUnit);
        }

        if (holder.atomPayment.getAvlColor() == null || holder.atomPayment.getAvlColor().equals("")) {
            holder.colorLyt.setVisibility(View.GONE);
        } else {
            holder.colorLyt.setVisibility(View.VISIBLE);

            // Uses the same "Multiple" rule as size, with getColor as the shown value. color has
            // no watcher, so nothing is written back to the item.
            if (holder.atomPayment.getAvlColor().equalsIgnoreCase("Multiple")) {
                holder.color.setText(Html.fromHtml(holder.atomPayment.getColor() + " " + more));
            } else {
                holder.color.setText(holder.atomPayment.getAvlColor());
            }
        }

        if (holder.atomPayment.getAvlPrice() == null || holder.atomPayment.getAvlPrice().equals("")) {
            holder.priceLyt.setVisibility(View.GONE);
        } else {
            holder.priceLyt.setVisibility(View.VISIBLE);

            // "Multiple" shows value1 with the currency and More, so currency "$" and value1 "20"
            // render "$20 More". Any other price is shown with just the currency prefix.
            if (holder.atomPayment.getAvlPrice().equalsIgnoreCase("Multiple")) {
                holder.tvPrice.setText(Html.fromHtml(currency + holder.atomPayment.getValue1() + " " + more));
            } else {
                holder.tvPrice.setText(currency + holder.atomPayment.getAvlPrice());
            }
        }


        // Shipping is hidden for null, empty, "0" or "0.0". An exception in this section is
        // printed, and the section then keeps whatever state it had.
        String shipping = holder.atomPayment.getShippingAmt();
        try {
            if (shipping == null || shipping.isEmpty() || shipping.equalsIgnoreCase("0") || shipping.equalsIgnoreCase("0.0")) {
                holder.shippingLyt.setVisibility(View.GONE);
            } else {
                holder.tvShipping.setText(currency + holder.atomPayment.getShippingAmt());
                holder.shippingLyt.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (items != null) ? items.size() : 0;
    }

    /**
     * Attached once per holder. The static listener is read when the tap happens, so a later
     * setOnItemClickListener call also takes effect for existing rows.
     */
    private void setLayoutClickListener(final AtomPaymentHolder holder) {

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Parses the product ID text back into the item with Integer.valueOf, so that text has to be a
     * decimal integer. Bind writes it from an int, so 42 becomes "42" and is read back as 42.
     */
    private void setIDTextChangeListener(final AtomPaymentHolder holder){
        holder.id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.atomPayment.setProductID(Integer.valueOf(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies the item code text into the item on every change, including the setText done while
     * binding.
     */
    private void setItemCodeTextChangeListener(final AtomPaymentHolder holder){
        holder.itemCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.atomPayment.setItemCode(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies the name text into the item on every change, so bind's setText writes the same name
     * straight back.
     */
    private void setNameTextChangeListener(final AtomPaymentHolder holder){
        holder.name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.atomPayment.setName(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The unit view's text is stored as the item's size value, not as its unit.
     */
    private void setUnitTextChangeListener(final AtomPaymentHolder holder){
        holder.unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.atomPayment.setSizeValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Copies the supplier text into the item, including the setText done when the supplier is
     * non-empty.
     */
    private void setSuppTextChangeListener(final AtomPaymentHolder holder){
        holder.supp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.atomPayment.setSupp(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stores the size view's shown text, including any "More" suffix, as the size unit.
     * onBindViewHolder saves and restores the unit around its setText for this reason.
     */
    private void setSizeTextChangeListener(final AtomPaymentHolder holder){
        holder.size.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                holder.atomPayment.setSizeUnit(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Text that is not an integer, such as an empty string, is printed and leaves the stored total
     * unchanged, while "12" sets the total to 12.
     */
    private void setTotQtyTextChangeListener(final AtomPaymentHolder holder){
        holder.totQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{int q = 0;
                    q = Integer.parseInt(s.toString());
                    holder.atomPayment.setTotalQty(q);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps the quantity field from staying blank. Empty text, "0.0" or a lone "." is replaced
     * with "0", and that setText re-enters this watcher, so "0" is written to the item as well.
     * Other non-empty text is stored trimmed as a string, so " 3 " becomes "3".
     */
    private void setValueTextListeners(final AtomPaymentHolder holder){

        holder.etQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    if(s.toString().equals("") || s.toString().trim().equals("0.0") || s.toString().trim().equals(".")){
                        holder.etQty.setText("0");
                    }

                    try{
                        if (!s.toString().equals(""))
                            holder.atomPayment.setQty(s.toString().trim());

                    } catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Caches the row's views and the item the row currently shows. Its watchers and click
     * listeners are attached once, in the constructor, and stay attached for the holder's whole
     * life.
     */
    public class AtomPaymentHolder extends RecyclerView.ViewHolder {

        public TextView id, unit, name, amt, itemCode, size, totQty, supp, tvPrice, tvColorTxt, stock, tvAmt, tvTotalQty;
        public LinearLayout layout, shippingLyt, priceLyt, sizeLyt, colorLyt, stockLyt;
        public TextView t1, t2, t22, t3, t4, t5, color;
        public EditText etQty;
        ImageView prodImage;
        ProgressBar progressBar;
        public TextView stockvalue, tvShipping, tvShippingTitle;
        public AtomPayment atomPayment;

        public AtomPaymentHolder(View itemView) {
            super(itemView);

            // layout has to be assigned before setLayoutClickListener, which registers on
            // holder.layout. In the same way, each set...Listener call below follows the lookup of
            // its view.
            layout = (LinearLayout) itemView.findViewById(R.id.mainLayout);
            setLayoutClickListener(this);

            prodImage = (ImageView) itemView.findViewById(R.id.productimage);
            prodImage.setTag(atomPayment);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            // Lets code that only has the row view get back this holder through getTag.
            itemView.setTag(this);

            id = (TextView) itemView.findViewById(R.id.productid);
            setIDTextChangeListener(this);
            name = (TextView) itemView.findViewById(R.id.productname);
            setNameTextChangeListener(this);
            itemCode = (TextView) itemView.findViewById(R.id.productItemCode);
            setItemCodeTextChangeListener(this);
            stockvalue = (TextView) itemView.findViewById(R.id.stockvalue);
            stock = (TextView) itemView.findViewById(R.id.stock);
            etQty = (EditText) itemView.findViewById(R.id.productqty);
            // The quantity field is kept editable, and its watcher pushes each typed value into
            // the item.
            etQty.setFocusable(true);
            etQty.setEnabled(true);
            setValueTextListeners(this);

            size = (TextView) itemView.findViewById(R.id.productsize);
            setSizeTextChangeListener(this);
            amt = (TextView) itemView.findViewById(R.id.tvTotalAmount);
            totQty = (TextView) itemView.findViewById(R.id.tvTotalQty);
            setTotQtyTextChangeListener(this);

            unit = (TextView) itemView.findViewById(R.id.productunit);
            setUnitTextChangeListener(this);
            color = (TextView) itemView.findViewById(R.id.tvColor);

            supp = (TextView) itemView.findViewById(R.id.productSupplier);
            setSuppTextChangeListener(this);

            t1 = (TextView) itemView.findViewById(R.id.t1);
            setIDTextChangeListener(this);
            t2 = (TextView) itemView.findViewById(R.id.t2);
            t22 = (TextView) itemView.findViewById(R.id.t22);
            t3 = (TextView) itemView.findViewById(R.id.t3);
            t4 = (TextView) itemView.findViewById(R.id.t4);
            t5 = (TextView) itemView.findViewById(R.id.t5);
            tvColorTxt = (TextView) itemView.findViewById(R.id.tvColorTxt);
            tvAmt = (TextView) itemView.findViewById(R.id.tvTotalAmountTxt);
            tvTotalQty = (TextView) itemView.findViewById(R.id.tvTotalQtyTxt);

            tvShipping = (TextView) itemView.findViewById(R.id.shipping_tv);
            tvShippingTitle = (TextView) itemView.findViewById(R.id.shipping_title_tv);
            shippingLyt = (LinearLayout) itemView.findViewById(R.id.shippingLyt);
            tvPrice = (TextView) itemView.findViewById(R.id.productvalue);
            priceLyt = (LinearLayout) itemView.findViewById(R.id.priceLyt);
            sizeLyt = (LinearLayout) itemView.findViewById(R.id.sizeLyt);
            colorLyt = (LinearLayout) itemView.findViewById(R.id.colorLyt);
            stockLyt = (LinearLayout) itemView.findViewById(R.id.stockLyt);

            // The font is loaded from the app's assets for each holder. If loading or applying it
            // throws, the trace is printed and the remaining views keep their default typeface.
            try {
                Typeface tf = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                id.setTypeface(tf);
                name.setTypeface(tf);
                etQty.setTypeface(tf);
                unit.setTypeface(tf);
                amt.setTypeface(tf);
                totQty.setTypeface(tf);
                t1.setTypeface(tf);
                t2.setTypeface(tf);
                t22.setTypeface(tf);
                t3.setTypeface(tf);
                t4.setTypeface(tf);
                t5.setTypeface(tf);
                itemCode.setTypeface(tf);
                supp.setTypeface(tf);
                tvPrice.setTypeface(tf);
                tvShipping.setTypeface(tf);
                tvShippingTitle.setTypeface(tf);
                size.setTypeface(tf);
                color.setTypeface(tf);
                tvColorTxt.setTypeface(tf);
                tvAmt.setTypeface(tf);
                tvTotalQty.setTypeface(tf);
                stockvalue.setTypeface(tf);
                stock.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds one Cart per item, in list order, with its category ID, quantity, product ID, pd ID
     * and category name. Quantities typed into rows are included because the watchers keep each
     * item's quantity in step. An empty list gives an empty result.
     */
    public ArrayList<Cart> generateCartData(){

        ArrayList<Cart> data = new ArrayList<Cart>();
        Cart cd;
        for (int i = 0; i < items.size(); i++) {
            cd = new Cart();
            cd.setCartCatId(items.get(i).getCategoryID());
            cd.setCartQty(items.get(i).getQty());
            cd.setCartProductId(items.get(i).getProductID());
            cd.setCartDataId(items.get(i).getPdId());
            cd.setCatName(items.get(i).getCatName());
            data.add(cd);

        }

        return data;
    }

    /**
     * Sets the quantity to value in AppProperty.selectedQuoteDetails for the detail with product
     * id1 and pd id2. value must be a decimal integer string such as "3", or parseInt throws. The
     * flat list is changed only when it holds a single entry, and the per-product list from
     * getSparseQuoteDetail only when it has at most one entry; it must exist for id1. With one
     * detail of product 12 and pd 7, calling (12, 7, "3") sets quantity 3 through both branches.
     */
    public void findIDforName(int id1,int id2,String value){
        for (int i = 0; i<AppProperty.selectedQuoteDetails.getQuoteDetails().size();i++){
            if (AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).getProductId() == id1){
                if (AppProperty.selectedQuoteDetails.getQuoteDetails().size() <= 1){
                    if (AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).getPdId() == id2){
                        AppProperty.selectedQuoteDetails.getQuoteDetails().get(i).setQuantity(Integer.parseInt(value));
                    }
                }
                if (AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id1).size() <= 1){
                    ArrayList<QuoteDetails> list = AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id1);
                    for (QuoteDetails quoteDetails : list){
                        if (quoteDetails.getPdId() == id2){
                            quoteDetails.setQuantity(Integer.parseInt(value));
                            break;
                        }
                    }
                    // The copy is taken before clear so the entries survive when list and the
                    // stored list are the same object.
                    ArrayList<QuoteDetails> dummyList = new ArrayList<>();
                    dummyList.addAll(list);
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id1).clear();
                    AppProperty.selectedQuoteDetails.getSparseQuoteDetail().get(id1).addAll(dummyList);
                }
            }
        }
    }

    /**
     * Fades an image in over 500 ms the first time its URI finishes loading. Shown URIs are kept
     * in a static synchronized list shared by all instances, so later loads of the same URI appear
     * without the fade, and the list only grows.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap leaves the view as it is and does not mark the URI as shown.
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
