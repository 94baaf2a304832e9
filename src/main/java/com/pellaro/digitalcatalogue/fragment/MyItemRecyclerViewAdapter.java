/*
 * Binds the catalogue's products into a RecyclerView using one of five row layouts, picked from
 * the integer preference ImageGridDefaultLayoutt, which both getItemViewType and onBindViewHolder
 * read. Rows take their product by position from the shared Constants.productsToDisplay list,
 * while getItemCount counts the list given to the constructor. Most visibility choices come from
 * static flags in AppProperty and ClientConfig and from the app feature set. Every tap inside a
 * row goes to the RecyclerListner as the tapped view plus its position, and multi-select state is
 * kept both in an id list and in each Product's selected flag. Price, rebate, discount and
 * price-slab values are worked out at bind time, and slab values are written back into the
 * product.
 */
package com.pellaro.digitalcatalogue.fragment;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.listner.RecyclerListner;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.BindView;
import butterknife.ButterKnife;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.adapter.StockColorSizeAdapter;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.CommonUtils;
import java.util.Collections;
import java.util.Map;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import com.pellaro.dclist.PriceSlab;
import org.json.JSONObject;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milalor.util.CircleButton;
import java.util.Arrays;

/**
 * Holders are typed as the RecyclerView base class because the adapter builds four holder classes.
 * Each bind branch casts to the class that onCreateViewHolder made for the same layout number, so
 * the two methods must agree on that mapping.
 */
public class MyItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static so that selectedCount can be called without an adapter reference. Each constructor
     * call overwrites it, so it always points at the adapter built most recently.
     */
    private static MyItemRecyclerViewAdapter mItemAdapter;
    /**
     * Only getItemCount reads this list. onBindViewHolder and the selection methods index
     * Constants.productsToDisplay instead, so the two lists must hold the same products in the
     * same order for positions to line up.
     */
    private final List<Product> mValues;
    /**
     * Every tap in every layout ends in OnClickItem with the tapped view and the bound position.
     * The adapter passes the view itself so the listener can tell the many controls apart.
     */
    private final RecyclerListner mRecyclerListner;
    private final ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Built once in the constructor and shared by every displayImage and loadImage call, so every
     * row gets the same placeholder, caching and fade-in.
     */
    private final DisplayImageOptions options;
    /**
     * Used here only for setFont when holders are created and for the Item Removed message in the
     * remove-stock handlers.
     */
    private final WebServices mWs = new WebServices();
    /**
     * Null when the device has no NFC hardware, which keeps the NFC scan row hidden even for
     * admins.
     */
    private final NfcAdapter mNfcAdapter;
    /**
     * Zero lets cart controls show; any other value hides them in the grid, quick-cart and
     * out-of-stock checks. It starts from the selected_store preference and is forced to 1
     * whenever the selected category is cart restricted.
     */
    private int mStoreOption = 0;
    /**
     * Ordered ids of the products picked in multi-select mode. Its size is the count that
     * getSelectedCount and selectedCount report, and it is kept apart from the selected flag on
     * each Product, so the selection methods have to update both.
     */
    private final ArrayList<Integer> mSelectedProductIds = new ArrayList<>();
    private final int lastPosition = -1;
    /**
     * HTML fragment from Util, appended after the first value of a product that has several size
     * entries so the text shows that more values exist. Any text carrying it is passed through
     * Html.fromHtml before display.
     */
    private final String more;
    /**
     * Holds the id of whichever product was bound last, because every bind overwrites it. The
     * stock click handlers set it again from their own product before using it, so a tap acts on
     * its own row rather than on the last one bound.
     */
    private int selectedProductId = 0;
    /**
     * True when Constants.productData has no list or a list of at most one entry for the product.
     * Rows then show the inline add, quantity and subtract controls instead of the multi button.
     * For example, a product with three size entries sets it to false.
     */
    private boolean addAll = false;

    /**
     * Reads the store option and the NFC adapter once and builds the image options. The list
     * passed in is kept only for counting, while display data comes from
     * Constants.productsToDisplay.
     */
    public MyItemRecyclerViewAdapter(List<Product> items, RecyclerListner recyclerListner) {

        more = Util.getHtmlMoreTag();
        // Registers this instance as the one selectedCount reports on; building another adapter
        // replaces it.
        mItemAdapter = this;
        mRecyclerListner = recyclerListner;

        // The same preference is read again below, after the image options are built, and that
        // later read is the value the category restriction check starts from.
        mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");
        mNfcAdapter = NfcAdapter.getDefaultAdapter(UILApplication.getAppContext());

        mValues = items;

        // Every failure path shows ic_error: while loading, for an empty URI and on error. Images
        // are cached in memory and on disk, EXIF orientation is honoured and each image fades in
        // over 300 ms. RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which
        // halves bitmap memory and drops any alpha channel.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error).showImageOnFail(R.drawable.ic_error).cacheOnDisk(true)
                .cacheInMemory(true).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");

        // An empty selected category skips the check and keeps the preference value. A
        // cart-restricted category forces mStoreOption to 1, which hides the cart controls until a
        // bind evaluates the category again.
        if (!AppProperty.selCat.equalsIgnoreCase("")) {
            if (Util.isCartRestricted(AppProperty.selCat)) {
                mStoreOption = 1;
            }
        }
    }

    /**
     * Static entry point for screens that hold no adapter reference. It returns 0 before any
     * adapter has been built, and otherwise the size of the id list of the newest adapter.
     */
    static public int selectedCount() {
        if (mItemAdapter != null) {
            return mItemAdapter.getSelectedCount();
        }
        return 0;
    }

    /**
     * Ends multi-select. The id list is emptied first. Then each product in the shared list whose
     * selected flag is set has it cleared, and only that row is redrawn, so rows that were never
     * selected are not rebound.
     */
    public void removeSelection() {
        // Remove the selection of ids
        mSelectedProductIds.clear();
        // Remove the selection of items
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.isSelected()) {
                product.setSelected(false);
                // Writes the same Product object back at its index. The flag change already
                // happened on the object itself, so this only keeps the list entry in place.
                Constants.productsToDisplay.set(i, product);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Adds the product at position to the multi-select or takes it out. A product not yet selected
     * gets its id appended and its flag set. One already selected stays selected when select_all
     * is true and is deselected otherwise. Example: with nothing selected, tapping position 3
     * gives a count of 1 and redraws that row; tapping it again without select_all clears its
     * flag, and once the count reaches 0 the whole selection mode is closed.
     */
    public void addSelection(int position, boolean select_all) {

        Product product = Constants.productsToDisplay.get(position);

        // The id list decides which branch runs, not the product's flag, so the two must be kept
        // in step by the methods of this adapter.
        if (mSelectedProductIds.contains(product.getProductId())) {
            // With select_all a row that is already picked stays picked instead of being toggled
            // off, and it is moved to the end of the id order.
            if (select_all) {
                mSelectedProductIds.remove(product.getProductId());
                // re-add the product id at the end of the list
                mSelectedProductIds.add(product.getProductId());
                product.setSelected(true);
            } else {
                mSelectedProductIds.remove(product.getProductId());
                product.setSelected(false);
            }
            Constants.productsToDisplay.set(position, product);
        } else {
            mSelectedProductIds.add(product.getProductId());
            product.setSelected(true);
            Constants.productsToDisplay.set(position, product);
        }
        // Checked after every change. When no ids are left the adapter leaves multi-select on its
        // own, so callers do not have to check the count themselves.
        if (this.getSelectedCount() == 0) {
            removeSelection();
            // removeSelection redraws only the rows it cleared. This full refresh redraws every
            // row, including those whose checkbox state changed before this call.
            notifyDataSetChanged();
            // Both fragments keep their multi-select flag in a static field, so both are reset
            // together whichever screen hosts this adapter.
            ProductViewPagerFragment.MULTILISTMODE = false;
            ImageSearchGridFragment.MULTILISTMODE = false;
            // show the default menu again
            ProductViewPagerFragment.hideDefaultMenu(false);
            ImageSearchGridFragment.hideDefaultMenu(false);
        } else {
            // While at least one product stays selected, only the row that changed is redrawn.
            notifyItemChanged(position);
        }
    }

    /**
     * Clears the selected flag on every product in the shared list and redraws the whole list. It
     * leaves mSelectedProductIds as it is, so getSelectedCount keeps its earlier value until
     * removeSelection empties the ids.
     */
    public void removeAll() {
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (Constants.productsToDisplay.get(i).isSelected()) {
                product.setSelected(false);
                Constants.productsToDisplay.set(i, product);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * @return the number of selected items in the RecyclerView Adapter
     */
    public int getSelectedCount() {
        return mSelectedProductIds.size();
    }

    /**
     * @return list of selected product id
     **/
    public ArrayList<Integer> getSelectedIds() {
        // Returns the adapter's own list, not a copy, so a caller that changes it also changes the
        // count the adapter reports.
        return mSelectedProductIds;
    }

    /**
     * Fills one row for the product at position. The branch comes from the ImageGridDefaultLayoutt
     * preference, read again here instead of from the holder's view type, so the preference must
     * not change between creating a holder and binding it or the casts below fail. Layouts 1 and 4
     * share ViewHolder1 and carry most of the logic: cart controls, stock, price tiers, rebate and
     * discount, seller, image and taps. Layouts 3 and 2 are compact variants, and 5 shows only a
     * name on a gradient.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reads from the shared display list, not from mValues. A null entry fails the check
        // below, and nothing is bound for it.
        final Product p = Constants.productsToDisplay.get(position);

        // The store option is worked out again on each bind when a category is selected. A
        // cart-restricted category forces 1, and any other category goes back to the
        // selected_store preference. With no category the value from the constructor or the last
        // bind is kept.
        if (!AppProperty.selCat.equalsIgnoreCase("")) {
            if (Util.isCartRestricted(AppProperty.selCat)) {
                mStoreOption = 1;
            } else {
                mStoreOption = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "selected_store");
            }
        }

        if (p != null) {
            // The layout type comes from the grid layout preference.
            int item = PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt");
            // The values match getItemViewType: 1 and 4 take the ViewHolder1 branch, while 2, 3
            // and 5 each take their own branch.
            switch (item) {
                case 1:
                // Layouts 1 and 4 both produce a ViewHolder1 in onCreateViewHolder, from different
                // XML files, so they share this branch and differ only where the preference is
                // checked again inside it.
                case 4: {
                    // The add-to-cart layout is hidden when the store option is set, cart options
                    // are off, or the product's own category is cart restricted. Layout 1 normally
                    // uses INVISIBLE, which keeps the empty space so grid cells stay the same
                    // height; one merchant path and layout 4 use GONE, which collapses the space.
                    if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options() || Util.isCartRestricted(p.getCategory())) {
                        if (PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt") == 1) {
                            if (ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                                ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.GONE);
                            } else {
                                ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.VISIBLE);
                    }

                    // The checkbox mirrors the product's selected flag, so addSelection and
                    // removeSelection only have to change the flag and redraw the row.
                    if (!p.isSelected()) {
                        ((ViewHolder1) holder).checkbox.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder1) holder).checkbox.setVisibility(View.VISIBLE);
                    }

                    // For one merchant path and products of type Purchase, getShowTryNow picks the
                    // trial button state. 0 offers a trial when the Free Trial Days detail is a
                    // positive whole number, 1 links to notes, 2 shows a disabled Expired, and any
                    // other value hides the button. Example: a Free Trial Days value of 7 gives
                    // the label Try Now for 7 Days.
                    if (ClientConfig.merchantPath.equalsIgnoreCase("friends") && p.getType().equalsIgnoreCase("Purchase")) {
                        if (p.getShowTryNow() == 0) {
                            String additionalDetail = Util.hasAdditionalDetails(p.getAdditionalDetails(), "Free Trial Days");
                            // TextUtils.isEmpty guards the parse against a missing detail. Any
                            // other value must be a whole number for Integer.parseInt, and 0 or
                            // less hides the button while resetting its text.
                            if (!TextUtils.isEmpty(additionalDetail) && Integer.parseInt(additionalDetail) > 0) {
                                ((ViewHolder1) holder).mFreeTrial.setText(String.format("Try Now for %s Days", additionalDetail));
                                ((ViewHolder1) holder).mFreeTrial.setVisibility(View.VISIBLE);
                            } else {
                                ((ViewHolder1) holder).mFreeTrial.setText("Try Now");
                                ((ViewHolder1) holder).mFreeTrial.setVisibility(View.GONE);
                            }
                            ((ViewHolder1) holder).mFreeTrial.setEnabled(true);
                        } else if (p.getShowTryNow() == 1) {
                            ((ViewHolder1) holder).mFreeTrial.setText(R.string.go_to_notes);
                            ((ViewHolder1) holder).mFreeTrial.setEnabled(true);
                            ((ViewHolder1) holder).mFreeTrial.setVisibility(View.VISIBLE);
                        } else if (p.getShowTryNow() == 2) {
                            ((ViewHolder1) holder).mFreeTrial.setText("Expired");
                            ((ViewHolder1) holder).mFreeTrial.setEnabled(false);
                            ((ViewHolder1) holder).mFreeTrial.setVisibility(View.VISIBLE);
                        } else {
                            ((ViewHolder1) holder).mFreeTrial.setVisibility(View.GONE);
                        }

                        // A product with typeofpurchase 1 in state 0 or 1 hides both the trial
                        // button and the add layout. Every other case relabels the add button from
                        // the Subscription Days detail, so a value of 30 reads Subscribe for 30
                        // Days, and setAllCaps(false) keeps that mixed case.
                        if (p.getTypeofpurchase() == 1 && (p.getShowTryNow() == 0 || p.getShowTryNow() == 1)) {
                            ((ViewHolder1) holder).mFreeTrial.setVisibility(View.GONE);
                            ((ViewHolder1) holder).singleSizeLayout.setVisibility(View.GONE);
                        } else {
                            String additionalDetail = Util.hasAdditionalDetails(p.getAdditionalDetails(), "Subscription Days");
                            ((ViewHolder1) holder).mAddButtonDirectSingle.setText(String.format("Subscribe for %s Days", additionalDetail));
                            ((ViewHolder1) holder).mAddButtonDirectSingle.setAllCaps(false);
                        }

                        // getExpireDate must not be null here. An empty string hides the expiry
                        // line, and any other value is shown after the expire_on label, converted
                        // through Util.getDateFromDateTime.
                        if (!p.getExpireDate().isEmpty()) {
                            ((ViewHolder1) holder).mExpireDate.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).mExpireDate.setText(String.format("%s %s", UILApplication.getAppContext().getString(R.string.expire_on), Util.getDateFromDateTime(p.getExpireDate())));
                        } else {
                            ((ViewHolder1) holder).mExpireDate.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).mExpireDate.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mFreeTrial.setVisibility(View.GONE);
                    }

                    // The empty list is replaced at once by the result of
                    // Util.getProductWeightData, so only that helper's result matters below.
                    List<String> weights = new ArrayList<>();
                    weights = Util.getProductWeightData(p);

                    // Weights show only when the product carries a Weights field and the helper
                    // returned at least one entry. Buyers whose role is not Customer get the list
                    // reversed, so a list of small, medium, large is shown as large, medium,
                    // small.
                    if (Util.hasProductAdditionalField(p, "Weights") && weights.size() > 0) {
                        if (!AppProperty.buyerRole.equalsIgnoreCase("Customer")) {
                            Collections.reverse(weights);
                        }
                        ((ViewHolder1) holder).mWeightSpinnerLayout.setVisibility(View.VISIBLE);

                        // A new ArrayAdapter is set on every bind, so a recycled row never keeps
                        // the previous product's weights. It wraps the same list object, so the
                        // reversal above is the order the spinner shows.
                        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(UILApplication.getAppContext(), R.layout.spinner_item_white, weights);
                        ((ViewHolder1) holder).mWeightSpinner.setAdapter(stateAdapter);

                        // Preselects the weight of the first cart line for this product, compared
                        // ignoring case; if several entries match, the last one wins. With no cart
                        // entry, or when reading it throws, for example on an empty cart list, the
                        // first weight is chosen.
                        try {
                            if (AppProperty.orderedCart.get((p.getProductId())) != null) {
                                String weight = AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getWeight();
                                for (int k = 0; k < weights.size(); k++) {
                                    if (weights.get(k).equalsIgnoreCase(weight)) {
                                        ((ViewHolder1) holder).mWeightSpinner.setSelection(k);
                                    }
                                }
                            } else {
                                ((ViewHolder1) holder).mWeightSpinner.setSelection(0);
                            }
                        } catch (Exception ex) {
                            ((ViewHolder1) holder).mWeightSpinner.setSelection(0);
                        }
                    } else {
                        weights.clear();
                        ((ViewHolder1) holder).mWeightSpinnerLayout.setVisibility(View.GONE);
                    }

                    ((ViewHolder1) holder).mUpdateProductIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The update-product button is visible only for the roles checked in
                            // the ViewHolder1 constructor; its tap is passed on like any other.
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    // Stock handling runs only with the stock module on. productStock stays 0
                    // unless the first product data entry exists, so a product without entries
                    // counts as out of stock in the overlay check below.
                    if (ClientConfig.enablestockModuleLogin) {
                        double productStock = 0;
                        try {
                            // get(0) on an empty list throws. The catch below then leaves
                            // productStock at 0 and skips the stock colouring and the summary
                            // strip.
                            if (p.getProductDataList() != null && p.getProductDataList().get(0) != null) {
                                productStock = p.getTotalAvailableStock();
                            }
                            if (AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                                if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
                                    // In thumbnail mode the add, multi and quantity controls take
                                    // a background colour by stock level instead of a separate
                                    // stock label; setStockColor holds the bands.
                                    setStockColor(productStock, ((ViewHolder1) holder).moreInfo, ((ViewHolder1) holder).mAddButtonDirectSingle, ((ViewHolder1) holder).multi, ((ViewHolder1) holder).add, ((ViewHolder1) holder).sub, ((ViewHolder1) holder).mChangeQuantityLyt);
                                }

                                // The colour and size stock strip needs both its feature flag and
                                // a non-empty summary field name. The left and right scroll arrows
                                // appear only with more than five entries, so six sizes show them
                                // and five do not.
                                if (UILApplication.getAppFeatures().isShow_stock_summary_on_grid() && !UILApplication.getAppFeatures().getStock_summary_field().isEmpty()) {
                                    ((ViewHolder1) holder).mStockColorSizeLayout.setVisibility(View.VISIBLE);
                                    if (p.getProductDataList().size() > 5) {
                                        ((ViewHolder1) holder).mStockLeftScrollIv.setVisibility(View.VISIBLE);
                                        ((ViewHolder1) holder).mStockRightScrollIv.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder1) holder).mStockLeftScrollIv.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).mStockRightScrollIv.setVisibility(View.GONE);
                                    }

                                    ((ViewHolder1) holder).mStockLeftScrollIv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ((ViewHolder1) holder).mStockColorSizeRv.smoothScrollToPosition(0);
                                        }
                                    });
                                    ((ViewHolder1) holder).mStockRightScrollIv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ((ViewHolder1) holder).mStockColorSizeRv.smoothScrollToPosition(p.getProductDataList().size());
                                        }
                                    });

                                    // A new horizontal layout manager and a new
                                    // StockColorSizeAdapter are set on every bind, so a recycled
                                    // row always lists this product's entries and not those of the
                                    // product it showed before.
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UILApplication.getAppContext());
                                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                    ((ViewHolder1) holder).mStockColorSizeRv.setLayoutManager(linearLayoutManager);
                                    ((ViewHolder1) holder).mStockColorSizeRv.setHasFixedSize(true);
                                    StockColorSizeAdapter stockColorSizeAdapter = new StockColorSizeAdapter(UILApplication.getAppContext(), p.getProductDataList());
                                    ((ViewHolder1) holder).mStockColorSizeRv.setAdapter(stockColorSizeAdapter);
                                } else {
                                    ((ViewHolder1) holder).mStockColorSizeLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // The out-of-stock overlay needs stock of 0 or less, exactly one product
                        // data entry and its feature flag, and it stays hidden when the store
                        // option is set. Example: stock 0 with a single size shows it, while stock
                        // 0 with three sizes does not.
                        if (productStock <= 0 && p.getProductDataList().size() == 1 && UILApplication.getAppFeatures().isShow_outofstock_overlap_text()) {
                            ((ViewHolder1) holder).mOutOffStockTv.setText(UILApplication.getAppContext().getString(R.string.out_of_stock));
                            if (mStoreOption != 0) {
                                ((ViewHolder1) holder).mOutOffStockTv.setVisibility(View.GONE);
                            } else {
                                ((ViewHolder1) holder).mOutOffStockTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((ViewHolder1) holder).mOutOffStockTv.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).mOutOffStockTv.setVisibility(View.GONE);
                    }

                    // The price slab button shows only with the slab feature on and a non-empty
                    // slab list on the first product data entry; every other case hides it.
                    if (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0) {
                        if (p.getProductDataList().get(0) != null) {
                            ((ViewHolder1) holder).mPriceSlabLyt.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).mPriceSlabIb.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes the slab button and position on; the adapter does not
                                    // read the slabs here.
                                    mRecyclerListner.OnClickItem(view, position);
                                }
                            });
                        }
                    } else {
                        // a reused row of a product with slabs
                        ((ViewHolder1) holder).mPriceSlabLyt.setVisibility(View.GONE);
                    }

                    // The description icon appears only for products with exactly one product data
                    // entry, so a product with two sizes hides it.
                    if (UILApplication.getAppFeatures().isDescription_on_grid() && p.getProductDataList().size() == 1) {
                        ((ViewHolder1) holder).mDescriptionInfo.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).mDescriptionInfo.setVisibility(View.GONE);
                    }

                    // The NFC row needs an admin user, NFC hardware on the device and the NFC scan
                    // feature; a missing NFC adapter alone is enough to hide it.
                    if (Util.isAdmin() && mNfcAdapter != null && UILApplication.getAppFeatures().isShow_nfc_scan()) {
                        ((ViewHolder1) holder).nfc_lyt.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).nfc_lyt.setVisibility(View.GONE);
                    }

                    // The quantity stock label needs all three: buyer stock visibility set to the
                    // string true, the show_stock_on_grid feature, and stock shown as qty. Failing
                    // any one of them hides it.
                    if (!AppProperty.buyerStockVisibility.equalsIgnoreCase("true") || !UILApplication.getAppFeatures().isShow_stock_on_grid() || !AppProperty.showStockIn.equalsIgnoreCase("qty")) {
                        ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                    } else {
                        if (ClientConfig.enablestockModuleLogin) {
                            // This quantity drives both the border colour and the below-warning
                            // test that follow.
                            double quantity = p.getTotalAvailableStock();

                            // Thumbnail mode hides the label because stock is then shown through
                            // the colour of the cart controls.
                            if (UILApplication.getAppFeatures().isShow_stock_thumbnail()) {
                                ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                            } else {

                                // Colouring needs both the positive-stock-colour and the
                                // horizontal-item features. Any quantity above 0 gets the green
                                // border and 0 or less the red one, so 0.5 is green.
                                if (UILApplication.getAppFeatures().isShow_positive_stock_in_color() && UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                    if (quantity > 0) {
                                        ((ViewHolder1) holder).mStockLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                                    } else {
                                        ((ViewHolder1) holder).mStockLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                                    }
                                }
                                ((ViewHolder1) holder).mStockLyt.setVisibility(View.VISIBLE);
                            }

                            try {
                                // With showStockOnlyBelowWarning the label appears only at or
                                // below the first entry's stock warning limit. Example: with a
                                // limit of 10, a quantity of 4 is shown with a green border and a
                                // quantity of 15 hides the label. A missing first entry throws
                                // into the catch, which hides the label.
                                if (p.isShowStockOnlyBelowWarning()) {
                                    if (quantity <= p.getProductDataList().get(0).getStockLimitWarning()) {
                                        if (UILApplication.getAppFeatures().isShow_positive_stock_in_color() && UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                            if (quantity > 0) {
                                                ((ViewHolder1) holder).mStockLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                                            } else {
                                                ((ViewHolder1) holder).mStockLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                                            }
                                        }
                                        ((ViewHolder1) holder).mStockTv.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (UILApplication.getAppFeatures().isShow_positive_stock_in_color() && UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                        if (quantity > 0) {
                                            ((ViewHolder1) holder).mStockLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_green));
                                        } else {
                                            ((ViewHolder1) holder).mStockLyt.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), R.drawable.add_remove_layout_boarder_red));
                                        }
                                    }
                                    ((ViewHolder1) holder).mStockLyt.setVisibility(View.VISIBLE);
                                }
                                ((ViewHolder1) holder).mStockTv.setText(Util.mergeStockWithUnit(p));
                            } catch (Exception ex) {
                                ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                                ex.printStackTrace();
                            }
                        } else {
                            ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                        }
                    }

                    // The minimum quantity row prefers the MinQty detail of the first product data
                    // entry when the size-level feature is on and that detail is present, adding
                    // the more tag when there are several entries. Otherwise it shows the
                    // product-level minimum through String.valueOf.
                    if (UILApplication.getAppFeatures().isShow_minimum_quantity_on_grid()) {
                        if (UILApplication.getAppFeatures().isMinQuantityFromSizeLevel() && !Util.hasAdditionalDetails(p.getProductDataList().get(0).getAdditionalDetails(), "MinQty").isEmpty()) {
                            if (p.getProductDataList().size() > 1) {
                                ((ViewHolder1) holder).mMinimumQtyTv.setText(Html.fromHtml(String.format("%s %s", Util.hasAdditionalDetails(p.getProductDataList().get(0).getAdditionalDetails(), "MinQty"), more)));
                            } else {
                                ((ViewHolder1) holder).mMinimumQtyTv.setText(Util.hasAdditionalDetails(p.getProductDataList().get(0).getAdditionalDetails(), "MinQty"));
                            }
                        } else {
                            ((ViewHolder1) holder).mMinimumQtyTv.setText(String.valueOf(p.getMinQuantity()));
                        }
                        ((ViewHolder1) holder).mMinimumQtyLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).mMinimumQtyLayout.setVisibility(View.GONE);
                    }

                    // The barcode row reads only the first product data entry, and getBarcode must
                    // not be null. With several entries the first barcode is shown followed by the
                    // more tag.
                    if (UILApplication.getAppFeatures().isShow_barcode_on_grid() && !p.getProductDataList().get(0).getBarcode().isEmpty()) {
                        ((ViewHolder1) holder).mSizeLevelBarcodeLayout.setVisibility(View.VISIBLE);
                        if (p.getProductDataList().size() == 1) {
                            ((ViewHolder1) holder).mSizeLevelBarcodeTv.setText(p.getProductDataList().get(0).getBarcode());
                        } else {
                            ((ViewHolder1) holder).mSizeLevelBarcodeTv.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getBarcode(), more)));

                        }
                    } else {
                        ((ViewHolder1) holder).mSizeLevelBarcodeLayout.setVisibility(View.GONE);
                    }

                    // Same rule as the barcode row: the first entry's item code, plus the more tag
                    // when there are several entries; getItemCode must not be null.
                    if (UILApplication.getAppFeatures().isShow_size_level_item_code_on_grid() && !p.getProductDataList().get(0).getItemCode().isEmpty()) {
                        ((ViewHolder1) holder).mSizeLevelItemCodeLayout.setVisibility(View.VISIBLE);
                        if (p.getProductDataList().size() == 1) {
                            ((ViewHolder1) holder).mSizeLevelItemCodeTv.setText(p.getProductDataList().get(0).getItemCode());
                        } else {
                            ((ViewHolder1) holder).mSizeLevelItemCodeTv.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getItemCode(), more)));
                        }
                    } else {
                        ((ViewHolder1) holder).mSizeLevelItemCodeLayout.setVisibility(View.GONE);
                    }

                    // The ordering unit row needs its feature and a non-empty ordered unit. In MRP
                    // mode the title becomes the mrp string and the value gets the R.string.Rs
                    // prefix, so an ordered unit of 120 reads as that prefix followed by 120.
                    if (UILApplication.getAppFeatures().isShow_ordered_unit_on_grid() && !p.getOrderedUnit().isEmpty()) {
                        ((ViewHolder1) holder).mOrderingUnitLayout.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).mOrderingUnitTv.setText(String.valueOf(p.getOrderedUnit()));
                        if (UILApplication.getAppFeatures().isShow_ordering_unit_as_mrp()) {
                            ((ViewHolder1) holder).mOrderingUnitTitleTv.setText(UILApplication.getAppContext().getString(R.string.mrp));
                            ((ViewHolder1) holder).mOrderingUnitTv.setText(String.format("%s%s", UILApplication.getAppContext().getString(R.string.Rs), p.getOrderedUnit()));
                        } else {
                            ((ViewHolder1) holder).mOrderingUnitTv.setText(String.valueOf(p.getOrderedUnit()));
                        }
                    } else {
                        ((ViewHolder1) holder).mOrderingUnitLayout.setVisibility(View.GONE);
                    }


                    // Fields from the first product data entry's additional details fill their own
                    // container, limited to the keys named in the feature setting. Bad JSON is
                    // caught and printed, which leaves the container as it was.
                    if (!UILApplication.getAppFeatures().getProduct_data_additional_field_to_show_in_grid().isEmpty() && p.getProductDataList() != null && p.getProductDataList().get(0) != null) {
                        String additionalDetails = p.getProductDataList().get(0).getAdditionalDetails();
                        if (additionalDetails != null && !additionalDetails.isEmpty()) {
                            try {
                                // additionalDetails empties the container before adding, so
                                // rebinding a recycled row does not stack old fields.
                                additionalDetails(additionalDetails, ((ViewHolder1) holder).mProductDataAdditionalFieldParent, p);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // Same as above for the product's own additional details, shown in the
                    // product-level container and filtered by the same key list.
                    if (!UILApplication.getAppFeatures().getProduct_data_additional_field_to_show_in_grid().isEmpty() && p.getAdditionalDetails() != null) {
                        String productAdditionalDetails = p.getAdditionalDetails();
                        if (productAdditionalDetails != null && !productAdditionalDetails.isEmpty()) {
                            try {
                                additionalDetails(productAdditionalDetails, ((ViewHolder1) holder).mProductLevelAdditionalFieldParent, p);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // The admin price block needs the all-price feature, prices visible, an admin
                    // user and non-empty product additional details.
                    if (UILApplication.getAppFeatures().isShow_all_price() && Util.isAdmin() && AppProperty.showPrice && p.getAdditionalDetails() != null && !p.getAdditionalDetails().isEmpty()) {

                        if (p.getProductDataList() != null) {
                            ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.GONE);

                            // Loops over every product data entry whose prices element is a JSON
                            // object. Each price1 to price7 above 0 makes its row visible, and
                            // rows are never hidden inside the loop, so a row shows if any entry
                            // had that price. The texts are overwritten on each pass, so they end
                            // up holding the values of the last such entry.
                            for (int i1 = 0; i1 < p.getProductDataList().size(); i1++) {
                                ProductData productData = p.getProductDataList().get(i1);

                                if (!productData.getPrices().isJsonNull() && productData.getPrices().isJsonObject()) {
                                    JsonObject jsonObject = productData.getPrices();

                                    double mrp = 0;
                                    double rcp = 0;
                                    double dbp = 0;
                                    double net = 0;
                                    double price5 = 0;
                                    double price6 = 0;
                                    double price7 = 0;

                                    // A key counts only when present and above 0; otherwise the
                                    // local stays 0. So a price1 of 120.5 sets mrp to 120.5 and
                                    // shows row 1, while a price1 of 0 leaves the row hidden but
                                    // still writes a formatted zero into its text.
                                    if (jsonObject.has("price1") && jsonObject.get("price1").getAsDouble() > 0) {
                                        mrp = jsonObject.get("price1").getAsDouble();
                                    }
                                    if (jsonObject.has("price2") && jsonObject.get("price2").getAsDouble() > 0) {
                                        rcp = jsonObject.get("price2").getAsDouble();
                                    }
                                    if (jsonObject.has("price3") && jsonObject.get("price3").getAsDouble() > 0) {
                                        dbp = jsonObject.get("price3").getAsDouble();
                                    }
                                    if (jsonObject.has("price4") && jsonObject.get("price4").getAsDouble() > 0) {
                                        net = jsonObject.get("price4").getAsDouble();
                                    }
                                    if (jsonObject.has("price5") && jsonObject.get("price5").getAsDouble() > 0) {
                                        price5 = jsonObject.get("price5").getAsDouble();
                                    }
                                    if (jsonObject.has("price6") && jsonObject.get("price6").getAsDouble() > 0) {
                                        price6 = jsonObject.get("price6").getAsDouble();
                                    }
                                    if (jsonObject.has("price7") && jsonObject.get("price7").getAsDouble() > 0) {
                                        price7 = jsonObject.get("price7").getAsDouble();
                                    }

                                    if (mrp > 0) {
                                        ((ViewHolder1) holder).price_multi_lyt1.setVisibility(View.VISIBLE);
                                    }
                                    if (rcp > 0) {
                                        ((ViewHolder1) holder).price_multi_lyt2.setVisibility(View.VISIBLE);
                                    }
                                    if (dbp > 0) {
                                        ((ViewHolder1) holder).price_multi_lyt3.setVisibility(View.VISIBLE);
                                    }
                                    if (net > 0) {
                                        ((ViewHolder1) holder).price_multi_lyt4.setVisibility(View.VISIBLE);
                                    }
                                    if (price5 > 0) {
                                        ((ViewHolder1) holder).price_multi_lyt5.setVisibility(View.VISIBLE);
                                    }
                                    if (price6 > 0) {
                                        ((ViewHolder1) holder).price_multi_lyt6.setVisibility(View.VISIBLE);
                                    }
                                    if (price7 > 0) {
                                        ((ViewHolder1) holder).price_multi_lyt7.setVisibility(View.VISIBLE);
                                    }

                                    ((ViewHolder1) holder).price_multi_tv_1.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(mrp)));
                                    ((ViewHolder1) holder).price_title1.setText("MRP");
                                    ((ViewHolder1) holder).price_multi_tv_2.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(rcp)));
                                    ((ViewHolder1) holder).price_title2.setText("RCP");
                                    ((ViewHolder1) holder).price_multi_tv_3.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(dbp)));
                                    ((ViewHolder1) holder).price_title3.setText("DBP");
                                    ((ViewHolder1) holder).price_multi_tv_4.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(net)));
                                    ((ViewHolder1) holder).price_title4.setText("NET");
                                    ((ViewHolder1) holder).price_multi_tv_5.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(price5)));
                                    ((ViewHolder1) holder).price_title5.setText("Price5");
                                    ((ViewHolder1) holder).price_multi_tv_6.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(price6)));
                                    ((ViewHolder1) holder).price_title6.setText("Price6");
                                    ((ViewHolder1) holder).price_multi_tv_7.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(price7)));
                                    ((ViewHolder1) holder).price_title7.setText("Price7");
                                }
                            }
                        } else {
                            ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.GONE);
                    }

                    // The second price block reads the product's additional details, here through
                    // Constants.productsToDisplay at the same position, which is the product p.
                    if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.showPrice && Constants.productsToDisplay.get(position).getAdditionalDetails() != null && !Constants.productsToDisplay.get(position).getAdditionalDetails().isEmpty()) {
                        ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setVisibility(View.VISIBLE);

                        Gson gson1 = new Gson();
                        // The additional details must be a JSON object string for this parse to
                        // produce the key and value entries read below.
                        JsonObject jsonObject = gson1.fromJson(Constants.productsToDisplay.get(position).getAdditionalDetails(), JsonObject.class);

                        ((ViewHolder1) holder).price_multi_tv_1_additional.setText("");
                        ((ViewHolder1) holder).price_title1_additional.setText("");
                        ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.GONE);

                        ((ViewHolder1) holder).price_multi_tv_2_additional.setText("");
                        ((ViewHolder1) holder).price_title2_additional.setText("");
                        ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.GONE);

                        ((ViewHolder1) holder).price_multi_tv_3_additional.setText("");
                        ((ViewHolder1) holder).price_title3_additional.setText("");
                        ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);

                        ((ViewHolder1) holder).price_multi_tv_4_additional.setText("");
                        ((ViewHolder1) holder).price_title4_additional.setText("");
                        ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);

                        ((ViewHolder1) holder).price_multi_tv_5_additional.setText("");
                        ((ViewHolder1) holder).price_title5_additional.setText("");
                        ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.GONE);

                        ((ViewHolder1) holder).price_multi_tv_6_additional.setText("");
                        ((ViewHolder1) holder).price_title6_additional.setText("");
                        ((ViewHolder1) holder).price_multi_lyt6_additional.setVisibility(View.GONE);

                        // Rows 1 to 6 were just emptied and hidden, so only keys present for this
                        // product can bring a row back, and a recycled row does not show the last
                        // product's tiers. Each value must be a JSON primitive for getAsString.
                        if (jsonObject != null && !jsonObject.isJsonNull() && jsonObject.isJsonObject()) {
                            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue().getAsString();
                                // This is a substring test against one joined string, so any key
                                // contained in it counts as known, including fragments such as
                                // "TAX" or "P". Only an empty value for a key inside that string
                                // takes this branch; other keys are left to the branch below.
                                if (value.isEmpty() && "SBPDBPPRICE WITH TAXRCPMRPNETPWT".contains(key)) {
                                    // Key-to-row mapping for empty values: SBP row 1, DBP row 2,
                                    // PRICE WITH TAX or PWT rows 3 and 4, RCP row 4, MRP row 5,
                                    // NET row 6. Any other key found inside the joined string,
                                    // such as TAX, hides rows 1 to 6.
                                    if (key.equalsIgnoreCase("SBP")) {
                                        ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.GONE);
                                    } else if (key.equalsIgnoreCase("DBP")) {
                                        ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.GONE);
                                    } else if (key.equalsIgnoreCase("PRICE WITH TAX") || key.equalsIgnoreCase("PWT")) {
                                        ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                                    } else if (key.equalsIgnoreCase("RCP")) {
                                        ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                    } else if (key.equalsIgnoreCase("MRP")) {
                                        ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.GONE);
                                    } else if (key.equalsIgnoreCase("NET")) {
                                        ((ViewHolder1) holder).price_multi_lyt6_additional.setVisibility(View.GONE);
                                    } else {
                                        ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).price_multi_lyt6_additional.setVisibility(View.GONE);
                                    }

                                } else {
                                    // Thousands separators are removed before parsing, so 1,250.50
                                    // becomes 1250.50; values must otherwise be plain decimal
                                    // text.
                                    value = value.replaceAll(",", "");

                                    // Each known key fills its own row with the currency symbol,
                                    // the Util.format value and a fixed title, and shows the row
                                    // only for a value above 0. Keys that are not listed, and PWT
                                    // while NET is the chosen price, are passed over.
                                    if (key.equalsIgnoreCase("SBP")) {
                                        double sbp = Double.parseDouble(value);

                                        ((ViewHolder1) holder).price_multi_tv_1_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(sbp)));
                                        ((ViewHolder1) holder).price_title1_additional.setText("SBP");
                                        if (sbp > 0) {
                                            ((ViewHolder1) holder).price_multi_lyt1_additional.setVisibility(View.VISIBLE);
                                        }
                                    } else if (key.equalsIgnoreCase("DBP")) {
                                        double dbp = Double.parseDouble(value);

                                        ((ViewHolder1) holder).price_multi_tv_2_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(dbp)));
                                        ((ViewHolder1) holder).price_title2_additional.setText("DBP");
                                        if (dbp > 0) {
                                            ((ViewHolder1) holder).price_multi_lyt2_additional.setVisibility(View.VISIBLE);
                                        }
                                    } else if (!AppProperty.PriceToShow.equalsIgnoreCase("NET") && (key.equalsIgnoreCase("PRICE WITH TAX") || key.equalsIgnoreCase("PWT"))) {
                                        // PRICE WITH TAX and PWT both land in row 3, titled PWT.
                                        // When PWT is the chosen headline price, row 3 is hidden
                                        // again because row 8 shows that value.
                                        double pricewithTax = Double.parseDouble(value);

                                        ((ViewHolder1) holder).price_multi_tv_3_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(pricewithTax)));
                                        ((ViewHolder1) holder).price_title3_additional.setText("PWT");
                                        if (pricewithTax > 0) {
                                            ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.VISIBLE);
                                        }
                                        if (AppProperty.PriceToShow.equalsIgnoreCase("PWT")) {
                                            ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                                        }
                                    } else if (key.equalsIgnoreCase("RCP")) {
                                        // RCP fills row 4 and, like PWT, is hidden again when RCP
                                        // is the headline price shown in row 8.
                                        double rcp = Double.parseDouble(value);

                                        ((ViewHolder1) holder).price_multi_tv_4_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(rcp)));
                                        ((ViewHolder1) holder).price_title4_additional.setText("RCP");
                                        if (rcp > 0) {
                                            ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.VISIBLE);
                                        }
                                        if (AppProperty.PriceToShow.equalsIgnoreCase("RCP")) {
                                            ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                                        }
                                    } else if (key.equalsIgnoreCase("MRP")) {
                                        double mrp = Double.parseDouble(value);

                                        ((ViewHolder1) holder).price_multi_tv_5_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(mrp)));
                                        ((ViewHolder1) holder).price_title5_additional.setText("MRP");
                                        if (mrp > 0) {
                                            ((ViewHolder1) holder).price_multi_lyt5_additional.setVisibility(View.VISIBLE);
                                        }
                                    } else if (key.equalsIgnoreCase("NET")) {
                                        double net = Double.parseDouble(value);

                                        ((ViewHolder1) holder).price_multi_tv_6_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(net)));
                                        ((ViewHolder1) holder).price_title6_additional.setText("NET");
                                        if (net > 0) {
                                            ((ViewHolder1) holder).price_multi_lyt6_additional.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }

                        // The headline price falls back to 0.00 when the product has no price to
                        // show; both reads refer to the same product.
                        String price;

                        if (Constants.productsToDisplay.get(position).getPriceToShow().isEmpty()) {
                            price = "0.00";
                        } else {
                            price = p.getPriceToShow();
                        }

                        // PriceToShow picks the title of row 8, which also mirrors the value into
                        // the rebate price views. PWT additionally hides row 3 and the main price
                        // label and value, and bolds the rebate title and value too. A mode that
                        // none of these branches names leaves row 8 as it was.
                        if (AppProperty.PriceToShow.equalsIgnoreCase("PWT")) {
                            ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("PWT");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("PWT");
                            // Each branch loads the typeface from AppProperty.fontStyle on every
                            // bind, so that path must name a font file in the app assets.
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("PWT");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("PWT");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).mPriceRebateTv.setTypeface(typeface, Typeface.BOLD);

                        } else if (AppProperty.PriceToShow.equalsIgnoreCase("DBP")) {
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), price));
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("DBP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("DBP");
                            // DBP mode shows the headline in row 8 titled DBP with bold value and
                            // title; the DBP tier in row 2 keeps what the loop above gave it.
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("DBP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("DBP");

                        } else if (AppProperty.PriceToShow.equalsIgnoreCase("NET")) {
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), price));
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("NET");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("NET");
                            // NET mode works like DBP with the NET title, and the NET tier in row
                            // 6 stays as the loop left it.
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("NET");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("NET");

                        } else if (AppProperty.PriceToShow.equalsIgnoreCase("RCP")) {
                            ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), price));
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("RCP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("RCP");
                            // RCP mode also hides row 4, because its value already appears in row
                            // 8.
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("RCP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("RCP");

                        } else if (AppProperty.PriceToShow.equalsIgnoreCase("OEM")) {
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), price));
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("OEM");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("OEM");
                            // OEM mode titles row 8 OEM and, like PWT, hides the main price label
                            // and value.
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("OEM");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("OEM");
                            ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);

                        }
                    } else if (UILApplication.getAppFeatures().isShow_all_price() && AppProperty.showPrice) {

                        // Without additional details only the headline row is filled, with the
                        // same 0.00 fallback and the same modes. Here any mode other than PWT, DBP
                        // and NET falls to the last branch, which titles it RCP.
                        String price;

                        if (Constants.productsToDisplay.get(position).getPriceToShow().isEmpty()) {
                            price = "0.00";
                        } else {
                            price = p.getPriceToShow();
                        }

                        // Same PWT handling as the branch above: row 3 and the main price views
                        // hidden, row 8 and the rebate views bold.
                        if (AppProperty.PriceToShow.equalsIgnoreCase("PWT")) {
                            ((ViewHolder1) holder).price_multi_lyt3_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("PWT");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("PWT");
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("PWT");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("PWT");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).mPriceRebateTv.setTypeface(typeface, Typeface.BOLD);

                        } else if (AppProperty.PriceToShow.equalsIgnoreCase("DBP")) {
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), price));
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("DBP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("DBP");
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("DBP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("DBP");

                        } else if (AppProperty.PriceToShow.equalsIgnoreCase("NET")) {
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), price));
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("NET");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("NET");
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("NET");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("NET");

                        } else {
                            ((ViewHolder1) holder).price_multi_lyt4_additional.setVisibility(View.GONE);
                            ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_title8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setText(String.format("%s%s", Util.addCurrencySymbol(), price));
                            ((ViewHolder1) holder).mPriceRebateTv.setText(Util.addCurrencySymbol() + price);
                            ((ViewHolder1) holder).price_title8_additional.setText("RCP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("RCP");
                            // This final branch takes RCP, OEM and any other or empty mode, labels
                            // the headline RCP and hides row 4.
                            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                            ((ViewHolder1) holder).price_multi_tv_8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setTypeface(typeface, Typeface.BOLD);
                            ((ViewHolder1) holder).price_title8_additional.setText("RCP");
                            ((ViewHolder1) holder).mPriceRebateTitleTv.setText("RCP");

                        }
                        ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setVisibility(View.INVISIBLE);
                    }

                    // The watermark shows only with its feature on. For one merchant path it shows
                    // the buyer's name, else the company name, else the phone, whichever is first
                    // non-empty; if all are empty the text is not changed. Other merchants show
                    // the feature's watermark text, or the merchant path when that text is empty,
                    // and bringToFront makes it draw over the image.
                    if (UILApplication.getAppFeatures().isShow_watermark()) {
                        if (ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")) {
                            ((ViewHolder1) holder).watermark.setVisibility(View.VISIBLE);
                            try {
                                if (AppProperty.buyerName != null && !AppProperty.buyerName.equalsIgnoreCase("")) {
                                    ((ViewHolder1) holder).watermark.setText(AppProperty.buyerName);
                                } else if (AppProperty.buyercompanyName != null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                                    ((ViewHolder1) holder).watermark.setText(AppProperty.buyercompanyName);
                                } else if (AppProperty.buyerphone != null && !AppProperty.buyerphone.equalsIgnoreCase("")) {
                                    ((ViewHolder1) holder).watermark.setText(AppProperty.buyerphone);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ((ViewHolder1) holder).watermark.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).watermark.bringToFront();
                            try {
                                if (!UILApplication.getAppFeatures().getWatermark_text().isEmpty()) {
                                    ((ViewHolder1) holder).watermark.setText(UILApplication.getAppFeatures().getWatermark_text());
                                } else {
                                    ((ViewHolder1) holder).watermark.setText(ClientConfig.merchantPath);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    // Colours need a non-null value and the show_color_on_grid flag. Pipes become
                    // commas, so Red|Blue turns into Red,Blue before the Util comma helpers tidy
                    // it, and a value that is blank after trimming hides the row.
                    String colors = p.getAvlColors();
                    if (colors != null && UILApplication.getAppFeatures().isShow_color_on_grid()) {
                        ((ViewHolder1) holder).colorLyt.setVisibility(View.VISIBLE);
                        String available_color = colors.trim();
                        available_color = available_color.replaceAll("\\|", ",");
                        if (available_color.trim().isEmpty()) {
                            ((ViewHolder1) holder).colorLyt.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder1) holder).colorTv.setVisibility(View.VISIBLE);

                            // With the available-colours flag the whole list is shown. Otherwise a
                            // product with several entries shows only the first entry's colour
                            // followed by the more tag.
                            if (UILApplication.getAppFeatures().isShow_available_colors_on_grid() && !TextUtils.isEmpty(p.getAvlColors())) {
                                ((ViewHolder1) holder).colorTv.setText(Util.removeCommas(Util.removeFirstCommas(available_color)));
                            } else {
                                if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {
                                    ((ViewHolder1) holder).colorTv.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getColor(), more)));
                                } else {
                                    ((ViewHolder1) holder).colorTv.setText(Util.removeCommas(Util.removeFirstCommas(available_color)));
                                }
                            }
                        }
                    } else {
                        ((ViewHolder1) holder).colorLyt.setVisibility(View.GONE);
                    }

                    if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {
                        Gson gson = new Gson();
                        AdditionalDetails additionalDetails = gson.fromJson(p.getAdditionalDetails(), AdditionalDetails.class);
                        if (additionalDetails != null && additionalDetails.getPe_customizable().equalsIgnoreCase("true")) {
                            ((ViewHolder1) holder).isCustomizeIv.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder1) holder).isCustomizeIv.setVisibility(View.GONE);

                        }
                    }

                    // These two fields are worked out from this product on every bind and feed the
                    // cart-control choice further down. Example: three entries in
                    // Constants.productData for the id give addAll false and the multi button;
                    // none or one gives the inline stepper.
                    selectedProductId = p.getProductId();
                    addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;

                    // Seller views depend on an entry in AppProperty.sellersForProduct keyed by
                    // product name. With hideSellerInfo all three views are hidden. Otherwise the
                    // seller name is shown, and the change-seller button appears only when more
                    // than one seller is listed. Any exception, for example a null seller name,
                    // hides all three.
                    if (AppProperty.sellersForProduct.get(p.getName()) != null) {
                        if (ClientConfig.hideSellerInfo) {
                            ((ViewHolder1) holder).tvSeller.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtSeller.setVisibility(View.GONE);
                            ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                        } else {
                            try {
                                ((ViewHolder1) holder).tvSeller.setText(p.getSellerName().trim());
                                ((ViewHolder1) holder).tvSeller.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).txtSeller.setVisibility(View.VISIBLE);

                                if (AppProperty.sellersForProduct.get(p.getName()).size() > 1) {
                                    ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ((ViewHolder1) holder).tvSeller.setVisibility(View.GONE);
                                ((ViewHolder1) holder).txtSeller.setVisibility(View.GONE);
                                ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ((ViewHolder1) holder).tvSeller.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtSeller.setVisibility(View.GONE);
                        ((ViewHolder1) holder).btnChangeSeller.setVisibility(View.GONE);
                    }

                    // Runs after the block above, so with show_seller_name on, a non-empty seller
                    // company name replaces the seller text and shows both seller labels.
                    if (UILApplication.getAppFeatures().isShow_seller_name() && p.getSellerCompanyName() != null && !p.getSellerCompanyName().isEmpty()) {
                        ((ViewHolder1) holder).tvSeller.setText(p.getSellerCompanyName().trim());
                        ((ViewHolder1) holder).tvSeller.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).txtSeller.setVisibility(View.VISIBLE);
                    }

                    try {
                        // The style goes into the vehicle-name views. The Finish key in the
                        // additional details below can overwrite or hide these same views, since
                        // it runs later.
                        if (UILApplication.getAppFeatures().isShow_style_on_grid() && (p.getStyle() != null && !p.getStyle().isEmpty())) {
                            ((ViewHolder1) holder).txtVehicleName.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).tvVehicleName.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).tvVehicleName.setText(p.getStyle());
                        } else {
                            ((ViewHolder1) holder).txtVehicleName.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvVehicleName.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Sizes need the show_size_on_grid flag. getAvlSizes must not be null, because
                    // it is trimmed before the try, and pipes become commas as with colours.
                    if (UILApplication.getAppFeatures().isShow_size_on_grid()) {
                        String size = p.getAvlSizes();
                        size = size.trim();
                        size = size.replaceAll("\\|", ",");
                        try {
                            if (size.equalsIgnoreCase("") || (size.equalsIgnoreCase("\\|"))) {
                                ((ViewHolder1) holder).txtSizes.setVisibility(View.GONE);
                                ((ViewHolder1) holder).tvSizes.setVisibility(View.GONE);
                            } else {
                                ((ViewHolder1) holder).txtSizes.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).tvSizes.setVisibility(View.VISIBLE);

                                // The full size list shows with the available-sizes flag.
                                // Otherwise a product with several entries shows the first entry's
                                // size value and the more tag. The Util helpers run in the reverse
                                // order to the colour row: removeCommas first, then
                                // removeFirstCommas.
                                if (UILApplication.getAppFeatures().isShow_available_sizes_on_grid() && !TextUtils.isEmpty(p.getAvlSizes())) {
                                    ((ViewHolder1) holder).tvSizes.setText(Util.removeFirstCommas(Util.removeCommas(size)));
                                } else {
                                    if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {
                                        ((ViewHolder1) holder).tvSizes.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getSizeUnitValue(), more)));
                                    } else {
                                        ((ViewHolder1) holder).tvSizes.setText(Util.removeFirstCommas(Util.removeCommas(size)));
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        ((ViewHolder1) holder).txtSizes.setVisibility(View.GONE);
                        ((ViewHolder1) holder).tvSizes.setVisibility(View.GONE);
                    }

                    try {
                        // Additional details are parsed only when not null, not empty and not the
                        // text null or anyType{}. Three keys are read, matched ignoring case, and
                        // any exception, such as a value that is not a primitive, is printed and
                        // ends the loop.
                        if (p.getAdditionalDetails() != null && !p.getAdditionalDetails().equalsIgnoreCase("") && !p.getAdditionalDetails().equalsIgnoreCase("null") && !p.getAdditionalDetails().equalsIgnoreCase("anyType{}")) {
                            Gson gson = new Gson();
                            JsonObject jsonObject = gson.fromJson(p.getAdditionalDetails(), JsonObject.class);
                            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue().getAsString();

                                // A Packing key shows or hides the packing row. The
                                // show_packing_in_grid block further down runs later and wins when
                                // that feature is on.
                                if (key.equalsIgnoreCase("Packing")) {
                                    if (!value.isEmpty()) {
                                        ((ViewHolder1) holder).txtPacking.setVisibility(View.VISIBLE);
                                        ((ViewHolder1) holder).tvPacking.setVisibility(View.VISIBLE);
                                        ((ViewHolder1) holder).tvPacking.setText(value);
                                    } else {
                                        ((ViewHolder1) holder).txtPacking.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).tvPacking.setVisibility(View.GONE);
                                    }
                                }

                                // MRP shows with the currency prefix and uses the key, as written
                                // in the JSON, as its title. When the currency symbol is $, the
                                // MRP row is hidden whatever its value.
                                if (key.equalsIgnoreCase("MRP")) {
                                    if (!value.isEmpty()) {
                                        ((ViewHolder1) holder).txtMrp.setVisibility(View.VISIBLE);
                                        ((ViewHolder1) holder).tvMrp.setVisibility(View.VISIBLE);
                                        ((ViewHolder1) holder).tvMrp.setText(String.format("%s%s", Util.addCurrencySymbol(), value));
                                        ((ViewHolder1) holder).txtMrp.setText(key);
                                    } else {
                                        ((ViewHolder1) holder).txtMrp.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).tvMrp.setVisibility(View.GONE);
                                    }
                                    if (Util.addCurrencySymbol().equalsIgnoreCase("$")) {
                                        ((ViewHolder1) holder).txtMrp.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).tvMrp.setVisibility(View.GONE);
                                    }
                                }

                                // Finish shares the vehicle-name views with the style row and,
                                // running later, replaces it. An empty Finish hides them even when
                                // a style was shown.
                                if (key.equalsIgnoreCase("Finish")) {
                                    if (!value.isEmpty()) {
                                        ((ViewHolder1) holder).txtVehicleName.setVisibility(View.VISIBLE);
                                        ((ViewHolder1) holder).tvVehicleName.setVisibility(View.VISIBLE);
                                        ((ViewHolder1) holder).tvVehicleName.setText(value);
                                    } else {
                                        ((ViewHolder1) holder).txtVehicleName.setVisibility(View.GONE);
                                        ((ViewHolder1) holder).tvVehicleName.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Product-level packing replaces whatever the JSON Packing key set above;
                    // getPacking must not be null.
                    if (UILApplication.getAppFeatures().isShow_packing_in_grid()) {
                        if (!p.getPacking().isEmpty()) {
                            ((ViewHolder1) holder).txtPacking.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).tvPacking.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).tvPacking.setText(p.getPacking());
                        } else {
                            ((ViewHolder1) holder).txtPacking.setVisibility(View.GONE);
                            ((ViewHolder1) holder).tvPacking.setVisibility(View.GONE);
                        }
                    }

                    // The stock manager button shows when the godown column is on; its tap and the
                    // stock label's tap are then passed to the listener.
                    if (AppProperty.showGodownColumn) {
                        ((ViewHolder1) holder).mStockManagerIv.setVisibility(View.VISIBLE);
                    }
                    // The available-colours button hides once AppProperty.availableColorClicked is
                    // set. Otherwise it shows only when products can be searched by tag.
                    if (AppProperty.availableColorClicked) {
                        ((ViewHolder1) holder).mAvailableColorsTv.setVisibility(View.GONE);
                    } else {
                        if (UILApplication.getAppFeatures().getSearch_product_by_tag().isEmpty()) {
                            ((ViewHolder1) holder).mAvailableColorsTv.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder1) holder).mAvailableColorsTv.setVisibility(View.VISIBLE);
                        }
                    }

                    // Quote or stock-request mode swaps every quantity control for a pair of add
                    // and remove buttons: remove when this product already has an entry in
                    // AppProperty.orderedCart, add when it does not.
                    if (ClientConfig.createQuoteStockRequest) {
                        ((ViewHolder1) holder).multi.setVisibility(View.GONE);
                        ((ViewHolder1) holder).add.setVisibility(View.GONE);
                        ((ViewHolder1) holder).edtQty.setVisibility(View.GONE);
                        ((ViewHolder1) holder).sub.setVisibility(View.GONE);
                        if (AppProperty.orderedCart.get(selectedProductId) != null) {
                            ((ViewHolder1) holder).addStock.setVisibility(View.GONE);
                            ((ViewHolder1) holder).removeStock.setVisibility(View.VISIBLE);
                        } else {
                            ((ViewHolder1) holder).addStock.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).removeStock.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder1) holder).addStock.setVisibility(View.GONE);
                        ((ViewHolder1) holder).removeStock.setVisibility(View.GONE);
                        // In normal mode addAll picks the inline stepper. A price to show of
                        // Multiple hides both the single add button and the change-quantity
                        // layout. Otherwise a product with cart lines shows the change-quantity
                        // layout, and one without shows the add button. Products with several
                        // entries get only the multi button.
                        if (addAll) {
                            ((ViewHolder1) holder).multi.setVisibility(View.GONE);
                            ((ViewHolder1) holder).add.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).edtQty.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).sub.setVisibility(View.VISIBLE);
                            if (!p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                                // A cart entry with a null carts list counts as not in the cart
                                // and shows the add button.
                                if (AppProperty.orderedCart.get((p.getProductId())) != null && AppProperty.orderedCart.get((p.getProductId())).getCarts() != null) {
                                    ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                                ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                            }
                        } else {
                            ((ViewHolder1) holder).multi.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                            ((ViewHolder1) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                            ((ViewHolder1) holder).add.setVisibility(View.GONE);
                            ((ViewHolder1) holder).edtQty.setVisibility(View.GONE);
                            ((ViewHolder1) holder).sub.setVisibility(View.GONE);
                        }
                    }

                    // The exclusive badge needs the showExclusiveImage flag and a scope of
                    // Private, matched ignoring case.
                    if (ClientConfig.showExclusiveImage && p.getScope().equalsIgnoreCase("Private")) {
                        ((ViewHolder1) holder).newBadge.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder1) holder).newBadge.setVisibility(View.GONE);
                    }

                    try {
                        // The quantity shown is the total of the first cart line, formatted by
                        // Util.convertQuantity. No cart entry, or any failure reading it, shows 0
                        // in both the edit box and the switcher.
                        if (AppProperty.orderedCart.get((p.getProductId())) != null) {
                            ((ViewHolder1) holder).edtQty.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                            ((ViewHolder1) holder).mQuantitySwitcher.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));

                        } else {
                            ((ViewHolder1) holder).edtQty.setText("0");
                            ((ViewHolder1) holder).mQuantitySwitcher.setText("0");
                        }
                    } catch (Exception e) {
                        ((ViewHolder1) holder).edtQty.setText("0");
                        ((ViewHolder1) holder).mQuantitySwitcher.setText("0");
                    }

                    ((ViewHolder1) holder).infoLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The enable_grid_prodcut_click flag is read when the row is tapped,
                            // not when it is bound, so a change to it takes effect without a
                            // rebind.
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });

                    ((ViewHolder1) holder).content_lyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Same gated forwarding as the info layout; any exception thrown
                                // by the listener is caught and printed.
                                if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                    mRecyclerListner.OnClickItem(view, position);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                    ((ViewHolder1) holder).mOutOffStockTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                    mRecyclerListner.OnClickItem(view, position);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                    // The header tap is wired only for the horizontal item layout and is gated by
                    // the same click flag.
                    if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                        ((ViewHolder1) holder).header_item_parent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                    mRecyclerListner.OnClickItem(view, position);
                                }
                            }
                        });
                    }

                    ((ViewHolder1) holder).addStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Adding a stock request marks this product, sets both quantity views
                            // to 1 and then redraws every row, so the add and remove buttons are
                            // chosen again from the cart state.
                            selectedProductId = p.getProductId();
                            addAll = true;
                            ((ViewHolder1) holder).edtQty.setText("1");
                            ((ViewHolder1) holder).mQuantitySwitcher.setText("1");
                            double edtQty = Double.parseDouble(((ViewHolder1) holder).edtQty.getText().toString());
                            notifyDataSetChanged();
                        }
                    });

                    ((ViewHolder1) holder).removeStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedProductId = p.getProductId();
                            // Finds the first line in QueryCartFragment.itemData with this
                            // product's id and removes it both there and from
                            // AppProperty.orderedCart. In POS mode the entry at the same index in
                            // nextaurantCartData is removed too, so that list must stay
                            // index-aligned with itemData. The loop stops at the first match; with
                            // no match nothing is removed and no message is shown.
                            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                    AppProperty.orderedCart.remove(selectedProductId);
                                    QueryCartFragment.itemData.remove(i);
                                    if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.is_pos))) {
                                        AppProperty.nextaurantCartData.remove(i);
                                    }
                                    if (MainActivity.mainActivity != null) {
                                        // The main menu is refreshed only when the activity
                                        // instance exists.
                                        MainActivity.mainActivity.refreshMenu();
                                    }
                                    mWs.displayMessage(null, "Item Removed", 2);
                                    break;
                                }
                            }
                        }
                    });

                    ((ViewHolder1) holder).multi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).mAddButtonDirectSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).mFreeTrial.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Shows a short toast before passing the tap on.
                            Toast.makeText(UILApplication.getAppContext(), "Free trial clicked", Toast.LENGTH_SHORT).show();
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).moreInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).edtQty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v, position);
                        }
                    });
                    ((ViewHolder1) holder).mQuantitySwitcher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v, position);
                        }
                    });

                    ((ViewHolder1) holder).tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });
                    ((ViewHolder1) holder).mylayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });
                    ((ViewHolder1) holder).parent_price.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).btnChangeSeller.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });


                    ((ViewHolder1) holder).mAvailableColorsTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).mRebate_Parent_Lyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).mStockManagerIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).mStockLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The stock label's tap is passed on only when the godown column is
                            // enabled.
                            if (AppProperty.showGodownColumn) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });

                    ((ViewHolder1) holder).nfc_imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder1) holder).mDescriptionInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    try {
                        // Name, item code and brand must not be null, because each is trimmed; a
                        // null jumps to the catch and skips the whole price block below.
                        String name = p.getName();
                        String itemCode = p.getItemCode();
                        String brand = p.getBrand();

                        if (!name.trim().isEmpty()) {
                            ((ViewHolder1) holder).tvName.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).txtName.setVisibility(View.VISIBLE);
                            ((ViewHolder1) holder).tvName.setText(name);
                        } else {
                            ((ViewHolder1) holder).tvName.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtName.setVisibility(View.GONE);
                        }
                        // The item code row hides when showItemcode is off or the code is blank.
                        // For one merchant path a non-blank code leaves the row as it was.
                        if (!ClientConfig.showItemcode) {
                            ((ViewHolder1) holder).tvItemCode.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtItemCode.setVisibility(View.GONE);
                        } else {
                            if (itemCode.trim().isEmpty()) {
                                ((ViewHolder1) holder).tvItemCode.setVisibility(View.GONE);
                                ((ViewHolder1) holder).txtItemCode.setVisibility(View.GONE);
                            } else {
                                if (!ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
                                    ((ViewHolder1) holder).tvItemCode.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).txtItemCode.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).tvItemCode.setText(itemCode);
                                }
                            }
                        }

                        // Brand follows the same rule as the item code, with no merchant
                        // exception.
                        if (!ClientConfig.showBrand) {
                            ((ViewHolder1) holder).tvBrand.setVisibility(View.GONE);
                            ((ViewHolder1) holder).txtBrand.setVisibility(View.GONE);
                        } else {
                            if (brand.trim().isEmpty()) {
                                ((ViewHolder1) holder).tvBrand.setVisibility(View.GONE);
                                ((ViewHolder1) holder).txtBrand.setVisibility(View.GONE);
                            } else {
                                ((ViewHolder1) holder).tvBrand.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).txtBrand.setVisibility(View.VISIBLE);
                                ((ViewHolder1) holder).tvBrand.setText(brand);
                            }
                        }

                        ((ViewHolder1) holder).tvPrice.setText("");

                        // A price to show of Multiple means several size prices, so the first
                        // entry's size value and size unit are used instead of the product-level
                        // values.
                        if (p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                            String FinalSize = p.getProductDataList().get(0).getSizeUnitValue().trim();
                            String ordering_unit = p.getProductDataList().get(0).getSizeUnit();

                            // One merchant path prefers the product's ordered unit over the first
                            // entry's size unit when it is set.
                            if (ClientConfig.merchantPath.equalsIgnoreCase("whiteorganics") && p.getOrderedUnit() != null && !p.getOrderedUnit().isEmpty()) {
                                ordering_unit = p.getOrderedUnit();
                            }

                            if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !ordering_unit.trim().isEmpty()) {
                                // With the ordering-unit flag a non-blank unit becomes a suffix,
                                // so kg turns into " / kg" after the price.
                                ordering_unit = String.format(" / %s", ordering_unit);
                            }

                            // With prices hidden the text is still built from an empty price, but
                            // every price view, the discount and the price layout are hidden.
                            if (!AppProperty.showPrice) {
                                ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));
                                // In the horizontal layout the price label shows the chosen price
                                // mode name instead of the price string.
                                if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                    ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                                }
                                ((ViewHolder1) holder).tvPrice.setText(Util.showSizeUnitWithPriceWeight(p, "", FinalSize, ordering_unit, ((ViewHolder1) holder).mWeightSpinner.getSelectedItem(), true));
                                ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                                ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                                ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);
                                ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                            } else {

                                // price1 is a number turned into text, so a zero price appears as
                                // 0.0 and fails this test. A price1 of 250 becomes 250.0 and is
                                // shown through Util.showSizeUnitWithPriceWeight with the
                                // spinner's current weight and true for the multiple case.
                                if (!String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("") && !String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("0.0") && !String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("0")) {

                                    ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));
                                    if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                        ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                                    }

                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, String.valueOf(p.getProductDataList().get(0).getPrice1()).trim(), FinalSize, ordering_unit, ((ViewHolder1) holder).mWeightSpinner.getSelectedItem(), true);

                                    // The price layout hides when the helper returns only
                                    // whitespace.
                                    if (!htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder1) holder).priceLyt.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                    }

                                    ((ViewHolder1) holder).tvPrice.setText(htmlText);
                                    ((ViewHolder1) holder).tvPrice.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).txtPrice.setVisibility(View.VISIBLE);

                                } else {

                                    ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));
                                    if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                        ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                                    }
                                    // A zero first-entry price still shows the size and unit text
                                    // built from an empty price, but the discount view is hidden.
                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, "", FinalSize, ordering_unit, ((ViewHolder1) holder).mWeightSpinner.getSelectedItem(), true);
                                    if (!htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder1) holder).priceLyt.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                    }

                                    ((ViewHolder1) holder).tvPrice.setText(htmlText);
                                    ((ViewHolder1) holder).tvPrice.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).txtPrice.setVisibility(View.VISIBLE);

                                    ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);

                                }
                            }
                        } else {
                            String FinalSize = p.getAvlSizes();
                            // ordering_unit stays null when the product has no data entries; the
                            // trim then throws, the catch prints it, and null is passed to the
                            // helper below.
                            String ordering_unit = null;

                            try {
                                if (p.getProductDataList() != null && p.getProductDataList().size() > 0) {
                                    ordering_unit = p.getProductDataList().get(0).getSizeUnit();

                                    if (ClientConfig.merchantPath.equalsIgnoreCase("whiteorganics") && p.getOrderedUnit() != null && !p.getOrderedUnit().isEmpty()) {
                                        ordering_unit = p.getOrderedUnit();
                                    }
                                }
                                if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !ordering_unit.trim().isEmpty()) {
                                    ordering_unit = String.format(" / %s", ordering_unit);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }



                            if (AppProperty.showPrice) {

                                String price = p.getPriceToShow().trim();

                                // Any of empty, 0, 0.0 or 0.00 counts as no price and hides the
                                // price, its label, the price layout and the discount view.
                                if (!price.equals("") && !price.equals("0") && !price.equals("0.0") && !price.equals("0.00")) {
                                    ((ViewHolder1) holder).txtPrice.setText(UILApplication.getAppContext().getString(R.string.price));
                                    if (UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                                        ((ViewHolder1) holder).txtPrice.setText(AppProperty.PriceToShow);
                                    }

                                    // The last argument is false here and true in the Multiple
                                    // branch; the price passed is the untrimmed price to show.
                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, p.getPriceToShow(), FinalSize, ordering_unit, ((ViewHolder1) holder).mWeightSpinner.getSelectedItem(), false);

                                    ((ViewHolder1) holder).tvPrice.setText(htmlText);
                                    ((ViewHolder1) holder).tvPrice.setVisibility(View.VISIBLE);
                                    ((ViewHolder1) holder).txtPrice.setVisibility(View.VISIBLE);

                                    // The price layout follows the built text: visible when it has
                                    // content, hidden when it is only whitespace.
                                    if (!htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder1) holder).priceLyt.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                    }
                                } else {
                                    ((ViewHolder1) holder).txtPrice.setText("");
                                    ((ViewHolder1) holder).tvPrice.setText("");
                                    ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                    ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolder1) holder).txtPrice.setText("");
                                ((ViewHolder1) holder).tvPrice.setText("");
                                ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                                ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                                ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                                ((ViewHolder1) holder).tvDiscount.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((ViewHolder1) holder).imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });

                    // Grid images can be turned off for the whole client, which hides both the
                    // image and its frame.
                    if (ClientConfig.showGridImage) {
                        ((ViewHolder1) holder).imageView.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).imageParent.setVisibility(View.VISIBLE);

                        // The progress bar resets to 0 when loading starts and hides on success or
                        // failure. Progress is the rounded percentage of bytes read, so 30,000 of
                        // 120,000 gives 25.
                        imageLoader.displayImage(p.getImageURL(), ((ViewHolder1) holder).imageView, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                ((ViewHolder1) holder).progressBar.setProgress(0);
                                ((ViewHolder1) holder).progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ((ViewHolder1) holder).progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ((ViewHolder1) holder).progressBar.setVisibility(View.GONE);
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                ((ViewHolder1) holder).progressBar.setProgress(Math.round(100.0f * current / total));
                            }
                        });

                        try {
                            // Extra images named in the multi-image list are fetched ahead of time
                            // through the cached options, with listeners that do nothing; the row
                            // does not display them.
                            String multiImageUrl = p.getMultiImageUrl();
                            if (multiImageUrl != null && !multiImageUrl.trim().isEmpty()) {
                                // A list of a.jpg,b.jpg starts two loads, each prefixed with
                                // AppProperty.IMAGEPATH, and an empty piece such as the middle of
                                // a,,b is skipped.
                                String[] imageUrlArray = multiImageUrl.split(",");
                                String urlTemplate = AppProperty.IMAGEPATH;
                                for (String relativePath : imageUrlArray) {
                                    if (relativePath != null && !relativePath.isEmpty()) {
                                        imageLoader.loadImage(urlTemplate + relativePath, options, new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) {
                                            }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            }

                                            @Override
                                            public void onLoadingCancelled(String imageUri, View view) {
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        ((ViewHolder1) holder).imageView.setVisibility(View.GONE);
                        ((ViewHolder1) holder).imageParent.setVisibility(View.GONE);
                    }

                    // These four modes hide the main price views, because the price block above
                    // shows the chosen price in row 8. Other modes keep them.
                    if (AppProperty.PriceToShow.equalsIgnoreCase("RCP")) {
                        ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                    }
                    if (AppProperty.PriceToShow.equalsIgnoreCase("PWT")) {
                        ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                    }
                    if (AppProperty.PriceToShow.equalsIgnoreCase("DBP")) {
                        ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                    }
                    if (AppProperty.PriceToShow.equalsIgnoreCase("NET")) {
                        ((ViewHolder1) holder).tvPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).priceLyt.setVisibility(View.GONE);
                    }

                    // The base price is the price text with the currency removed when what is left
                    // is digits only; otherwise the first entry's price1 is used. So 250 is taken
                    // from the text, while 250.50 or text with a size suffix falls back to price1.
                    // This reads the view, so it must run after the price text is set above.
                    String originalFormattedPrice = Util.removeCurrencySymbol(((ViewHolder1) holder).tvPrice.getText().toString().trim()).matches("[0-9]+") ? Util.removeCurrencySymbol(((ViewHolder1) holder).tvPrice.getText().toString().trim()) : String.valueOf(p.getProductDataList().get(0).getPrice1());

                    double actualPrice = 0;

                    // An empty result becomes 0 so the parse below has a number to work on.
                    if (originalFormattedPrice.isEmpty()) {
                        originalFormattedPrice = "0";
                    }

                    // With price slabs on, the current quantity may pick a slab price and write it
                    // back into the product; the returned string becomes the base price.
                    String originalPrice = calculatePriceSlab(p, ((ViewHolder1) holder).edtQty.getText().toString().trim(), position, originalFormattedPrice);

                    try {
                        if (!originalPrice.equalsIgnoreCase("Multiple")) {
                            // With tax applied and GST deducted on order, the product's GST is
                            // taken off the base by CommonUtils.deductGSTOnPriceDiscount;
                            // otherwise the base is parsed as it is.
                            if (AppProperty.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                actualPrice = CommonUtils.deductGSTOnPriceDiscount((Double) Double.parseDouble(originalPrice), p.getGST());
                            } else {
                                actualPrice = (Double.parseDouble(originalPrice));
                            }
                        } else {
                            // Multiple falls back to the first entry's price1 for both the base
                            // text and the parsed price.
                            originalPrice = String.valueOf(p.getProductDataList().get(0).getPrice1());
                            actualPrice = Double.parseDouble(originalPrice);
                        }
                    } catch (NumberFormatException ex) {
                        // A base text that does not parse leaves actualPrice at 0 for the rebate
                        // and discount helpers.
                        ex.printStackTrace();
                    }

                    // Util works out the rebate and discount texts from the base; an empty string
                    // means none applies and hides that block.
                    String rebateTvView = Util.calculateRebate(p, originalPrice, actualPrice);
                    String discountTvView = Util.calculateDiscount(p, originalPrice, actualPrice);

                    // A rebate shows its row, hides row 8 and shows the price after rebate from
                    // Util.calculateRebatePrice.
                    if (!rebateTvView.isEmpty()) {
                        ((ViewHolder1) holder).mRebateTv.setText(rebateTvView);
                        // Products with several entries get the more tag after the rebate text
                        // and, below, after the price after rebate.
                        if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {
                            ((ViewHolder1) holder).mRebateTv.setText(Html.fromHtml(String.format("%s %s", rebateTvView, more)));
                        }
                        ((ViewHolder1) holder).mRebateLyt.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);
                        ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).discountPriceTv.setText(Util.calculateRebatePrice(p, actualPrice, rebateTvView));
                        if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {
                            ((ViewHolder1) holder).discountPriceTv.setText(Html.fromHtml(String.format("%s %s", Util.calculateRebatePrice(p, actualPrice, rebateTvView), more)));
                        }
                    } else {
                        ((ViewHolder1) holder).mRebateLyt.setVisibility(View.GONE);
                    }

                    // The discount is applied to the price after rebate: that text has its
                    // currency removed and is parsed before Util.calculateDiscountPrice. It
                    // overwrites the price set by the rebate block, so with both present the row
                    // shows the price after both.
                    if (!discountTvView.isEmpty()) {
                        ((ViewHolder1) holder).discountTv.setText(discountTvView);
                        if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {
                            ((ViewHolder1) holder).discountTv.setText(Html.fromHtml(String.format("%s %s", discountTvView, more)));
                        }
                        ((ViewHolder1) holder).discountLyt.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).price_multi_lyt8_additional.setVisibility(View.GONE);
                        ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).discountPriceTv.setText(Util.calculateDiscountPrice(p, Double.parseDouble(Util.removeCurrencySymbol(Util.calculateRebatePrice(p, actualPrice, rebateTvView))), discountTvView));
                        if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {
                            ((ViewHolder1) holder).discountPriceTv.setText(Html.fromHtml(String.format("%s %s", Util.calculateDiscountPrice(p, Double.parseDouble(Util.removeCurrencySymbol(Util.calculateRebatePrice(p, actualPrice, rebateTvView))), discountTvView), more)));
                        }
                    } else {
                        ((ViewHolder1) holder).discountLyt.setVisibility(View.GONE);
                        ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.GONE);
                    }

                    // With show_discount_on_grid the discount layouts are forced visible even when
                    // empty. scratch_mrp strikes through the MRP in the stock_red colour, and
                    // scratch_price does the same to the main price when a discount is present.
                    if (UILApplication.getAppFeatures().isShow_discount_on_grid()) {
                        ((ViewHolder1) holder).discountLyt.setVisibility(View.VISIBLE);
                        ((ViewHolder1) holder).discountPriceLyt.setVisibility(View.VISIBLE);
                        if (UILApplication.getAppFeatures().isScratch_mrp()) {
                            ((ViewHolder1) holder).tvMrp.setPaintFlags(((ViewHolder1) holder).tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            ((ViewHolder1) holder).tvMrp.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
                        }
                        if (UILApplication.getAppFeatures().isScratch_price() && ((ViewHolder1) holder).discountPriceLyt.getVisibility() == View.VISIBLE && !discountTvView.isEmpty()) {
                            ((ViewHolder1) holder).tvPrice.setPaintFlags(((ViewHolder1) holder).tvMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            ((ViewHolder1) holder).tvPrice.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.stock_red));
                        }


                    }

                    // With slabs the main price shows the slab price string from
                    // calculatePriceSlab after the currency symbol.
                    if (UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0) {
                        ((ViewHolder1) holder).tvPrice.setText(String.format("%s%s", Util.addCurrencySymbol(), originalPrice));
                    }

                    // && binds tighter than ||: the rebate parent hides when both texts are empty,
                    // or whenever prices are hidden.
                    if (rebateTvView.isEmpty() && discountTvView.isEmpty() || !AppProperty.showPrice) {
                        ((ViewHolder1) holder).mRebate_Parent_Lyt.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder1) holder).mRebate_Parent_Lyt.setVisibility(View.VISIBLE);
                    }

                    // && binds tighter than ||: titles hide when the grid-title feature is off and
                    // layout 4 is in use, or always for one merchant path.
                    if (UILApplication.getAppFeatures().isShow_grid_title() == false && PreferenceManager.getIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt") == 4 || ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                        ((ViewHolder1) holder).txtColor.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtDesc.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtName.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtPrice.setVisibility(View.GONE);
                        ((ViewHolder1) holder).txtSizes.setVisibility(View.GONE);
                    }

                    // In the horizontal layout, a row without cart options also drops its stock
                    // label, rebate row and both price blocks.
                    if ((mStoreOption != 0 || Util.isCartRestricted(p.getCategory()) || !UILApplication.getAppFeatures().isShow_cart_options()) && UILApplication.getAppFeatures().isShow_horizontal_grid_item()) {
                        ((ViewHolder1) holder).mStockLyt.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mRebateLyt.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mPriceMultiLayout.setVisibility(View.GONE);
                        ((ViewHolder1) holder).mPriceMultiLayoutAddtional.setVisibility(View.GONE);
                    }
                    break;
                }

                // Layout 5 shows the name on a gradient card. Both backgrounds are picked from the
                // position by Util helpers, and taps on the name or the card are passed on.
                case 5: {
                    ((ViewHolder5) holder).mNameTv.setText(p.getName());
                    ((ViewHolder5) holder).mParent.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), Util.generateRandomStaggeredView(position)));
                    ((ViewHolder5) holder).mNameTv.setBackground(ContextCompat.getDrawable(UILApplication.getAppContext(), Util.generateRandomGradients(position)));

                    ((ViewHolder5) holder).mNameTv.setOnClickListener(view -> mRecyclerListner.OnClickItem(view, position));
                    ((ViewHolder5) holder).mParent.setOnClickListener(view -> {
                        mRecyclerListner.OnClickItem(view, position);
                    });
                    // The item code line appears only for one merchant path and a non-empty code;
                    // getItemCode must not be null.
                    if (ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS") && !p.getItemCode().isEmpty()) {
                        ((ViewHolder5) holder).mItemCodeTv.setText(p.getItemCode());
                        ((ViewHolder5) holder).mItemCodeLyt.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder5) holder).mItemCodeLyt.setVisibility(View.GONE);
                    }
                    break;
                }

                case 3: {

                    // As in layout 1, these are refreshed from this product and decide the cart
                    // controls near the end of this branch.
                    selectedProductId = p.getProductId();
                    addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;

                    if (!p.isSelected()) {
                        ((ViewHolder3) holder).checkbox.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder3) holder).checkbox.setVisibility(View.VISIBLE);
                    }

                    // The quick-cart layout follows the show_product_quick_cart feature, and is
                    // hidden anyway when the store option is set or cart options are off.
                    if (Util.hasFeature(UILApplication.getAppContext().getString(R.string.show_product_quick_cart))) {
                        ((ViewHolder3) holder).singleSizeLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder3) holder).singleSizeLayout.setVisibility(View.GONE);
                    }
                    if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
                        ((ViewHolder3) holder).singleSizeLayout.setVisibility(View.GONE);
                    }


                    if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {
                        Gson gson = new Gson();
                        AdditionalDetails additionalDetails = gson.fromJson(p.getAdditionalDetails(), AdditionalDetails.class);
                        if (additionalDetails != null && additionalDetails.getPe_customizable().equalsIgnoreCase("true")) {
                            ((ViewHolder3) holder).isCustomizeIv.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder3) holder).isCustomizeIv.setVisibility(View.GONE);

                        }
                    }

                    if (ClientConfig.enablestockModuleLogin) {
                        double productStock = 0;
                        try {
                            if (p.getProductDataList() != null && p.getProductDataList().get(0) != null) {
                                productStock = p.getTotalAvailableStock();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Same overlay rule as layout 1, with stock 0 or less, one entry and the
                        // feature on, but the store option is not checked here.
                        if (productStock <= 0 && p.getProductDataList().size() == 1 && UILApplication.getAppFeatures().isShow_outofstock_overlap_text()) {
                            ((ViewHolder3) holder).mOutOffStockTv.setText(UILApplication.getAppContext().getString(R.string.out_of_stock));
                            ((ViewHolder3) holder).mOutOffStockTv.setVisibility(View.VISIBLE);
                        } else {
                            ((ViewHolder3) holder).mOutOffStockTv.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder3) holder).mOutOffStockTv.setVisibility(View.GONE);
                    }

                    // Grid titles are only switched on here; with the feature off the layout's own
                    // setting stays.
                    if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_grid_title))) {
                        ((ViewHolder3) holder).color_title.setVisibility(View.VISIBLE);
                        ((ViewHolder3) holder).dnoText.setVisibility(View.VISIBLE);
                        ((ViewHolder3) holder).name_title.setVisibility(View.VISIBLE);
                        ((ViewHolder3) holder).priceTitle.setVisibility(View.VISIBLE);
                    }

                    ((ViewHolder3) holder).imageWishlist.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    ((ViewHolder3) holder).infoLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });

                    ((ViewHolder3) holder).mOutOffStockTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });

                    ((ViewHolder3) holder).imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });

                    ((ViewHolder3) holder).addQuantityImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });
                    ((ViewHolder3) holder).multi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder3) holder).sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder3) holder).add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    if (UILApplication.getAppFeatures().isShow_watermark()) {
                        // Watermark rules match layout 1, except that for the merchant path that
                        // shows buyer details the product name is hidden as well.
                        if (ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")) {
                            ((ViewHolder3) holder).watermark.setVisibility(View.VISIBLE);
                            ((ViewHolder3) holder).name.setVisibility(View.GONE);
                            try {
                                if (AppProperty.buyerName != null && !AppProperty.buyerName.equalsIgnoreCase("")) {
                                    ((ViewHolder3) holder).watermark.setText(AppProperty.buyerName);
                                } else if (AppProperty.buyercompanyName != null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                                    ((ViewHolder3) holder).watermark.setText(AppProperty.buyercompanyName);
                                } else if (AppProperty.buyerphone != null && !AppProperty.buyerphone.equalsIgnoreCase("")) {
                                    ((ViewHolder3) holder).watermark.setText(AppProperty.buyerphone);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                ((ViewHolder3) holder).watermark.setVisibility(View.VISIBLE);
                                ((ViewHolder3) holder).watermark.bringToFront();
                                if (!UILApplication.getAppFeatures().getWatermark_text().isEmpty()) {
                                    ((ViewHolder3) holder).watermark.setText(UILApplication.getAppFeatures().getWatermark_text());
                                } else {
                                    ((ViewHolder3) holder).watermark.setText(ClientConfig.merchantPath);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    String colors = p.getAvlColors();
                    if (colors != null) {
                        // Colours show only for one merchant path, which also hides the item code
                        // row; pipes are removed outright here instead of being turned into
                        // commas.
                        if (ClientConfig.merchantPath.equalsIgnoreCase("SALVADOR")) {
                            ((ViewHolder3) holder).dno.setVisibility(View.GONE);
                            ((ViewHolder3) holder).dnoText.setVisibility(View.GONE);

                            ((ViewHolder3) holder).color_layout.setVisibility(View.VISIBLE);

                            String available_color = colors.trim();
                            available_color = available_color.replaceAll("\\|", "");

                            if (available_color.trim().isEmpty()) {
                                ((ViewHolder3) holder).color_layout.setVisibility(View.GONE);
                            } else {
                                ((ViewHolder3) holder).colorTv.setText(available_color.trim());
                                ((ViewHolder3) holder).color_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((ViewHolder3) holder).color_layout.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder3) holder).color_layout.setVisibility(View.GONE);
                    }

                    if (ClientConfig.showExclusiveImage && p.getScope().equalsIgnoreCase("Private")) {
                        ((ViewHolder3) holder).newBadge.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder3) holder).newBadge.setVisibility(View.GONE);
                    }

                    // Name and price are set inside one try, so a null price to show or a missing
                    // first entry jumps to the catch and skips the item code row update.
                    try {
                        ((ViewHolder3) holder).name.setText(p.getName());

                        if (!p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                            String FinalSize = p.getAvlSizes();
                            // Single prices use the first entry's size unit as the suffix; no
                            // weight is passed because this layout has no spinner.
                            String ordering_unit = p.getProductDataList().get(0).getSizeUnit();
                            if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !ordering_unit.trim().isEmpty()) {
                                ordering_unit = String.format(" / %s", ordering_unit);
                            }
                            if (AppProperty.showPrice) {

                                String price = p.getPriceToShow().trim();

                                // Same zero tests as layout 1. A zero price, or a built text that
                                // is only whitespace, clears both the price and its title.
                                if (!price.equals("") && !price.equals("0") && !price.equals("0.0") && !price.equals("0.00")) {

                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, p.getPriceToShow(), FinalSize, ordering_unit, null, false);

                                    if (!htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder3) holder).priceTitle.setText(UILApplication.getAppContext().getString(R.string.price));
                                        ((ViewHolder3) holder).price.setText(htmlText);
                                    } else {
                                        ((ViewHolder3) holder).priceTitle.setText("");
                                        ((ViewHolder3) holder).price.setText("");
                                    }
                                } else {
                                    ((ViewHolder3) holder).priceTitle.setText("");
                                    ((ViewHolder3) holder).price.setText("");
                                }

                            } else {
                                ((ViewHolder3) holder).priceTitle.setText("");
                                ((ViewHolder3) holder).price.setText("");
                                ((ViewHolder3) holder).discount_price.setText("");
                            }
                        } else {
                            // Multiple uses the first entry's size value and unit, as in layout 1.
                            String FinalSize = p.getProductDataList().get(0).getSizeUnitValue().trim();
                            String ordering_unit = p.getProductDataList().get(0).getSizeUnit();
                            if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !ordering_unit.trim().isEmpty()) {
                                ordering_unit = String.format(" / %s", ordering_unit);
                            }
                            if (!AppProperty.showPrice) {
                                ((ViewHolder3) holder).priceTitle.setText("");
                                ((ViewHolder3) holder).price.setText("");
                                ((ViewHolder3) holder).discount_price.setText("");
                            } else {

                                // price1 as text, where 0.0 or 0 counts as no price and leaves
                                // only the size and unit text without a title.
                                if (!String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("") && !String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("0.0") && !String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("0")) {

                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, String.valueOf(p.getProductDataList().get(0).getPrice1()).trim(), FinalSize, ordering_unit, null, true);
                                    ((ViewHolder3) holder).priceTitle.setText(UILApplication.getAppContext().getString(R.string.price));
                                    ((ViewHolder3) holder).price.setText(htmlText);

                                    // If the built text is blank, both views are cleared again.
                                    if (htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder3) holder).priceTitle.setText("");
                                        ((ViewHolder3) holder).price.setText("");
                                    }
                                } else {
                                    ((ViewHolder3) holder).priceTitle.setText("");
                                    ((ViewHolder3) holder).price.setText(Util.showSizeUnitWithPriceWeight(p, "", FinalSize, ordering_unit, null, true));
                                }
                            }
                        }

                        // The item code row hides for an empty code and otherwise shows the code
                        // in the dno view.
                        if (p.getItemCode().isEmpty()) {
                            ((ViewHolder3) holder).dnoText.setVisibility(View.GONE);
                            ((ViewHolder3) holder).dno.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder3) holder).dno.setText(p.getItemCode());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((ViewHolder3) holder).imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });

                    // Image loading and cache warming work as in layout 1.
                    if (ClientConfig.showGridImage) {
                        ((ViewHolder3) holder).imageView.setVisibility(View.VISIBLE);
                        ((ViewHolder3) holder).imageParent.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(p.getImageURL(), ((ViewHolder3) holder).imageView, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                ((ViewHolder3) holder).progressBar.setProgress(0);
                                ((ViewHolder3) holder).progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ((ViewHolder3) holder).progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ((ViewHolder3) holder).progressBar.setVisibility(View.GONE);
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                ((ViewHolder3) holder).progressBar.setProgress(Math.round(100.0f * current / total));
                            }
                        });

                        try {
                            String multiImageUrl = p.getMultiImageUrl();

                            if (multiImageUrl != null && !multiImageUrl.trim().isEmpty()) {

                                String[] imageUrlArray = multiImageUrl.split(",");

                                String urlTemplate = AppProperty.IMAGEPATH;

                                for (String relativePath : imageUrlArray) {
                                    if (relativePath != null && !relativePath.isEmpty()) {
                                        imageLoader.loadImage(urlTemplate + relativePath,
                                                options,
                                                new ImageLoadingListener() {
                                                    @Override
                                                    public void onLoadingStarted(String imageUri, View view) {

                                                    }

                                                    @Override
                                                    public void onLoadingFailed(String imageUri, View view,
                                                                                FailReason failReason) {

                                                    }

                                                    @Override
                                                    public void onLoadingComplete(String imageUri, View view,
                                                                                  Bitmap loadedImage) {

                                                    }

                                                    @Override
                                                    public void onLoadingCancelled(String imageUri, View view) {

                                                    }
                                                });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        ((ViewHolder3) holder).imageView.setVisibility(View.GONE);
                        ((ViewHolder3) holder).imageParent.setVisibility(View.GONE);
                    }

                    // The base price follows the layout 1 rule but reads this layout's price view;
                    // no slab price is applied in this layout.
                    String originalFormattedPrice = Util.removeCurrencySymbol(((ViewHolder3) holder).price.getText().toString().trim()).matches("[0-9]+") ? Util.removeCurrencySymbol(((ViewHolder3) holder).price.getText().toString().trim()) : String.valueOf(p.getProductDataList().get(0).getPrice1());

                    if (originalFormattedPrice.isEmpty()) {
                        originalFormattedPrice = "0";
                    }

                    double rebate = 0;
                    double discount = 0;
                    double actualPrice = 0;
                    try {

                        // Multiple gives a base of 0, so percentage rebates and discounts below
                        // come out as 0.
                        if (!originalFormattedPrice.equalsIgnoreCase("Multiple")) {
                            if (AppProperty.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                actualPrice = CommonUtils.deductGSTOnPriceDiscount((Double) Double.parseDouble(originalFormattedPrice), p.getGST());
                            } else {
                                actualPrice = (Double.parseDouble(originalFormattedPrice));
                            }
                        } else {
                            actualPrice = 0;
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }

                    // Rebate is applied on the price first, then the discount on what is left.
                    if (p.getProductDataList() != null && !p.getProductDataList().get(0).getRebate().isEmpty()) {
                        String rebateValue = p.getProductDataList().get(0).getRebate().replace("%", "");
                        // The rebate needs a positive number once % is removed, and a base that is
                        // neither empty nor marked More.
                        if (!rebateValue.trim().isEmpty() && Double.parseDouble(rebateValue) > 0 && !originalFormattedPrice.isEmpty() && !originalFormattedPrice.contains("More")) {
                            if (p.getProductDataList().get(0).getRebate().contains("%")) {
                                // A % rebate is a share of the base: 10% on 200 gives 20. A flat
                                // rebate such as 15 is taken as it is after Util.format.
                                rebate = Double.parseDouble(p.getProductDataList().get(0).getRebate().replace("%", "")) * actualPrice / 100;
                            } else {
                                rebate = Double.parseDouble(Util.format(Double.parseDouble(p.getProductDataList().get(0).getRebate())));
                            }
                            // The price after rebate never goes below 0, so a flat rebate of 250
                            // on a base of 200 shows 0.
                            double rebatePrice = actualPrice - rebate;
                            if (rebatePrice < 0) {
                                rebatePrice = 0;
                            }
                            ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                            ((ViewHolder3) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(rebatePrice)));
                        }
                    }

                    // && binds tighter than ||: this runs when the first entry has a discount, or
                    // when slabs are on and the first entry has slabs.
                    if (p.getProductDataList() != null && !p.getProductDataList().get(0).getDiscount().isEmpty() || UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0) {
                        // When only the slab test passed, the discount text can be empty, and the
                        // view is then hidden.
                        String discountValue = p.getProductDataList().get(0).getDiscount().replace("%", "");
                        if (!discountValue.trim().isEmpty() && Double.parseDouble(discountValue) > 0) {
                            if (p.getProductDataList() != null && !originalFormattedPrice.isEmpty() && !originalFormattedPrice.contains("More")) {
                                if (p.getProductDataList().get(0).getDiscount().contains("%")) {
                                    // A % discount is taken from the price after rebate. Example:
                                    // base 200, rebate 10% gives 20, a 5% discount of 180 gives 9,
                                    // so the price is 171; with GST deducted on order and a GST of
                                    // 18%, 30.78 is added back, giving 201.78. A flat discount is
                                    // subtracted as it is.
                                    discount = Double.parseDouble(p.getProductDataList().get(0).getDiscount().replace("%", "")) * (actualPrice - rebate) / 100;
                                } else {
                                    discount = Double.parseDouble(Util.format(Double.parseDouble(p.getProductDataList().get(0).getDiscount())));
                                }
                                double discountPrice = actualPrice - rebate - discount;
                                if (AppProperty.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                    if (!p.getGST().replace("%", "").isEmpty()) {
                                        discountPrice += Double.parseDouble(p.getGST().replace("%", "")) * discountPrice / 100;
                                    }
                                }
                                // The result never goes below 0.
                                if (discountPrice < 0) {
                                    discountPrice = 0;
                                }
                                ((ViewHolder3) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(discountPrice)));
                            }
                        } else {
                            ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.GONE);
                        }
                    }

                    // With no rebate and no discount the reduced price hides, the price turns
                    // black and any strike-through left from a recycled row is cleared. Otherwise
                    // the original price is struck through in red beside the reduced one.
                    if (discount == 0 && rebate == 0) {
                        ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.GONE);
                        ((ViewHolder3) holder).price.setTextColor(Color.BLACK);
                        if ((((ViewHolder3) holder).price.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                            ((ViewHolder3) holder).price.setPaintFlags(((ViewHolder3) holder).price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    } else {
                        ((ViewHolder3) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                        ((ViewHolder3) holder).price.setTextColor(Color.RED);
                        ((ViewHolder3) holder).price.setPaintFlags(((ViewHolder3) holder).price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }

                    // Quote mode works as in layout 1. In normal mode a single-entry product shows
                    // the stepper when it is in the cart and the image add button when it is not;
                    // a Multiple price hides the change layout; several entries hide the stepper
                    // but show the change layout.
                    if (ClientConfig.createQuoteStockRequest) {
                        ((ViewHolder3) holder).multi.setVisibility(View.GONE);
                        ((ViewHolder3) holder).add.setVisibility(View.GONE);
                        ((ViewHolder3) holder).edtQty.setVisibility(View.GONE);
                        ((ViewHolder3) holder).sub.setVisibility(View.GONE);
                        if (AppProperty.orderedCart.get(selectedProductId) != null) {
                            ((ViewHolder3) holder).addStock.setVisibility(View.GONE);
                            ((ViewHolder3) holder).removeStock.setVisibility(View.VISIBLE);
                        } else {
                            ((ViewHolder3) holder).addStock.setVisibility(View.VISIBLE);
                            ((ViewHolder3) holder).removeStock.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder3) holder).addStock.setVisibility(View.GONE);
                        ((ViewHolder3) holder).removeStock.setVisibility(View.GONE);
                        if (addAll) {
                            ((ViewHolder3) holder).multi.setVisibility(View.GONE);
                            ((ViewHolder3) holder).add.setVisibility(View.VISIBLE);
                            ((ViewHolder3) holder).edtQty.setVisibility(View.VISIBLE);
                            ((ViewHolder3) holder).sub.setVisibility(View.VISIBLE);
                            if (!p.getPriceToShow().equalsIgnoreCase("Multiple")) {
                                if (AppProperty.orderedCart.get((p.getProductId())) != null && AppProperty.orderedCart.get((p.getProductId())).getCarts() != null) {
                                    ((ViewHolder3) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                                    ((ViewHolder3) holder).addQuantityImageButton.setVisibility(View.GONE);
                                    ((ViewHolder3) holder).mChangeQuantityLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder3) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                                    ((ViewHolder3) holder).addQuantityImageButton.setVisibility(View.VISIBLE);
                                    ((ViewHolder3) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolder3) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                            }
                        } else {
                            ((ViewHolder3) holder).multi.setVisibility(View.GONE);
                            ((ViewHolder3) holder).add.setVisibility(View.GONE);
                            ((ViewHolder3) holder).edtQty.setVisibility(View.GONE);
                            ((ViewHolder3) holder).sub.setVisibility(View.GONE);
                            ((ViewHolder3) holder).mChangeQuantityLyt.setVisibility(View.VISIBLE);
                        }
                    }

                    // Quantity display as in layout 1: the first cart line's total, or 0 when it
                    // is missing or cannot be read.
                    try {
                        if (AppProperty.orderedCart.get((p.getProductId())) != null) {
                            ((ViewHolder3) holder).edtQty.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                            ((ViewHolder3) holder).mQuantitySwitcher.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                        } else {
                            ((ViewHolder3) holder).edtQty.setText("0");
                            ((ViewHolder3) holder).mQuantitySwitcher.setText("0");
                        }

                        if (AppProperty.orderedCart.get((p.getProductId())) != null) {
                            ((ViewHolder3) holder).edtQty.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                            ((ViewHolder3) holder).mQuantitySwitcher.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                        } else {
                            ((ViewHolder3) holder).mQuantitySwitcher.setText("0");
                            ((ViewHolder3) holder).edtQty.setText("0");
                        }
                    } catch (Exception e) {
                        ((ViewHolder3) holder).edtQty.setText("0");
                        ((ViewHolder3) holder).mQuantitySwitcher.setText("0");
                    }
                    break;
                }

                case 2: {
                    // Layout 2 follows the same quick-cart rule as layout 3.
                    if (Util.hasFeature(UILApplication.getAppContext().getString(R.string.show_product_quick_cart))) {
                        ((ViewHolder2) holder).singleSizeLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder2) holder).singleSizeLayout.setVisibility(View.GONE);
                    }
                    if (mStoreOption != 0 || !UILApplication.getAppFeatures().isShow_cart_options()) {
                        ((ViewHolder2) holder).singleSizeLayout.setVisibility(View.GONE);
                    }

                    if (!p.isSelected()) {
                        ((ViewHolder2) holder).checkbox.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder2) holder).checkbox.setVisibility(View.VISIBLE);
                    }

                    ((ViewHolder2) holder).itemcodeTv.setText(p.getItemCode());
                    // The item code row hides for an empty code, though the watermark rule below
                    // may show it again.
                    if (!p.getItemCode().isEmpty()) {
                        ((ViewHolder2) holder).itemcodeLyt.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder2) holder).itemcodeLyt.setVisibility(View.GONE);
                    }

                    if (UILApplication.getAppFeatures().isShow_watermark()) {
                        // For the merchant path that shows buyer details, the item code row is
                        // forced visible and the name row hidden. Other merchants get the feature
                        // text or the merchant path, as in the other layouts.
                        if (ClientConfig.merchantPath.equalsIgnoreCase("ARHAM")) {
                            ((ViewHolder2) holder).watermark.setVisibility(View.VISIBLE);
                            ((ViewHolder2) holder).itemcodeLyt.setVisibility(View.VISIBLE);
                            ((ViewHolder2) holder).nameLyt.setVisibility(View.GONE);
                            try {
                                if (AppProperty.buyerName != null && !AppProperty.buyerName.equalsIgnoreCase("")) {
                                    ((ViewHolder2) holder).watermark.setText(AppProperty.buyerName);
                                } else if (AppProperty.buyercompanyName != null && !AppProperty.buyercompanyName.equalsIgnoreCase("")) {
                                    ((ViewHolder2) holder).watermark.setText(AppProperty.buyercompanyName);
                                } else if (AppProperty.buyerphone != null && !AppProperty.buyerphone.equalsIgnoreCase("")) {
                                    ((ViewHolder2) holder).watermark.setText(AppProperty.buyerphone);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                ((ViewHolder2) holder).watermark.setText(ClientConfig.merchantPath);
                                if (UILApplication.getAppFeatures().isShow_watermark()) {
                                    ((ViewHolder2) holder).watermark.setVisibility(View.VISIBLE);
                                    ((ViewHolder2) holder).watermark.bringToFront();
                                    if (!UILApplication.getAppFeatures().getWatermark_text().isEmpty()) {
                                        ((ViewHolder2) holder).watermark.setText(UILApplication.getAppFeatures().getWatermark_text());
                                    } else {
                                        ((ViewHolder2) holder).watermark.setText(ClientConfig.merchantPath);
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    if ((Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)))) {
                        Gson gson = new Gson();
                        AdditionalDetails additionalDetails = gson.fromJson(p.getAdditionalDetails(), AdditionalDetails.class);
                        if (additionalDetails != null && additionalDetails.getPe_customizable().equalsIgnoreCase("true")) {
                            ((ViewHolder2) holder).isCustomizeIv.setVisibility(View.GONE);
                        } else {
                            ((ViewHolder2) holder).isCustomizeIv.setVisibility(View.GONE);

                        }
                    }

                    if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_grid_title))) {
                        ((ViewHolder2) holder).colorTitle.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).itemcodeTitle.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).mNameTitle.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).mPriceTitle.setVisibility(View.VISIBLE);
                    }

                    // Refreshed from this product before the cart controls below read them.
                    selectedProductId = p.getProductId();
                    addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;

                    try {
                        ((ViewHolder2) holder).mNameTv.setText(p.getName());

                        // Colours with the colour flag: pipes are removed, and several entries
                        // show the first entry's colour plus the more tag.
                        String colors2 = p.getAvlColors();
                        if (colors2 != null) {
                            if (UILApplication.getAppFeatures().isShow_color_on_grid()) {
                                ((ViewHolder2) holder).colorLyt.setVisibility(View.VISIBLE);
                                String available_color = colors2.trim();
                                available_color = available_color.replaceAll("\\|", "");
                                if (available_color.trim().isEmpty()) {
                                    ((ViewHolder2) holder).colorLyt.setVisibility(View.GONE);
                                } else {
                                    ((ViewHolder2) holder).colorLyt.setVisibility(View.VISIBLE);
                                    if (p.getProductDataList() != null && p.getProductDataList().size() > 1) {
                                        ((ViewHolder2) holder).colorTv.setText(Html.fromHtml(String.format("%s %s", p.getProductDataList().get(0).getColor(), more)));
                                    } else {
                                        ((ViewHolder2) holder).colorTv.setText(available_color.trim());
                                    }
                                }
                            } else {
                                ((ViewHolder2) holder).colorLyt.setVisibility(View.GONE);
                            }
                        } else {
                            ((ViewHolder2) holder).colorLyt.setVisibility(View.GONE);
                        }

                        if (!p.getPriceToShow().equalsIgnoreCase("Multiple")) {

                            // A single price with prices hidden clears the price and MRP text and
                            // hides the price layout.
                            if (!AppProperty.showPrice) {
                                ((ViewHolder2) holder).mPriceTv.setText("");
                                ((ViewHolder2) holder).mPriceMrp.setText("");
                                ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                            } else {

                                String FinalSize = p.getAvlSizes();

                                String price = p.getPriceToShow().trim();

                                // The first entry must exist here; without one the catch skips the
                                // rest of the price setup.
                                String ordering_unit = p.getProductDataList().get(0).getSizeUnit();

                                if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !ordering_unit.trim().isEmpty()) {
                                    ordering_unit = String.format(" / %s", ordering_unit);
                                }
                                if (!price.equals("") && !price.equals("0") && !price.equals("0.0") && !price.equals("0.00")) {
                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, p.getPriceToShow(), FinalSize, ordering_unit, null, false);

                                    if (!htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder2) holder).mPriceLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                    }

                                    ((ViewHolder2) holder).mPriceTv.setText(htmlText);

                                    // setMrpPrice shows the struck-through MRP from the additional
                                    // details; false means no more tag.
                                    setMrpPrice(p, ((ViewHolder2) holder).mMrpLayout, ((ViewHolder2) holder).mPriceMrp, false);
                                } else {
                                    ((ViewHolder2) holder).mPriceTv.setText("");
                                    ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            // Multiple works as in the other layouts, and the MRP is shown with
                            // the more tag.
                            String FinalSize = p.getProductDataList().get(0).getSizeUnitValue().trim();
                            String ordering_unit = p.getProductDataList().get(0).getSizeUnit();

                            if (UILApplication.getAppFeatures().isShow_ordering_unit_in_grid() && !ordering_unit.trim().isEmpty()) {
                                ordering_unit = String.format(" / %s", ordering_unit);
                            }

                            if (!AppProperty.showPrice) {
                                ((ViewHolder2) holder).mPriceTv.setText(Util.showSizeUnitWithPriceWeight(p, "", FinalSize, ordering_unit, null, true));
                                ((ViewHolder2) holder).mPriceMrp.setText("");
                                ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                ((ViewHolder2) holder).mMrpLayout.setVisibility(View.GONE);
                            } else {

                                if (!String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("") && !String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("0.0") && !String.valueOf(p.getProductDataList().get(0).getPrice1()).trim().equals("0")) {
                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, String.valueOf(p.getProductDataList().get(0).getPrice1()).trim(), FinalSize, ordering_unit, null, true);

                                    if (!htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder2) holder).mPriceLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                    }

                                    ((ViewHolder2) holder).mPriceTv.setText(htmlText);

                                    setMrpPrice(p, ((ViewHolder2) holder).mMrpLayout, ((ViewHolder2) holder).mPriceMrp, true);
                                } else {
                                    Spanned htmlText = Util.showSizeUnitWithPriceWeight(p, "", FinalSize, ordering_unit, null, true);

                                    ((ViewHolder2) holder).mPriceTv.setText(htmlText);
                                    if (!htmlText.toString().trim().isEmpty()) {
                                        ((ViewHolder2) holder).mPriceLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        ((ViewHolder2) holder).mPriceLayout.setVisibility(View.GONE);
                                    }

                                    setMrpPrice(p, ((ViewHolder2) holder).mMrpLayout, ((ViewHolder2) holder).mPriceMrp, true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (ClientConfig.enablestockModuleLogin) {
                        // The total stock drives both the thumbnail colours and the out-of-stock
                        // overlay.
                        double productStock = p.getTotalAvailableStock();
                        if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                            setStockColor(productStock, ((ViewHolder2) holder).moreInfo, ((ViewHolder2) holder).mAddButtonDirectSingle, ((ViewHolder2) holder).multi, ((ViewHolder2) holder).add, ((ViewHolder2) holder).sub, ((ViewHolder2) holder).mChangeQuantityLyt);
                        }

                        // Overlay as in layout 1, including the store-option check.
                        if (productStock <= 0 && p.getProductDataList().size() == 1 && UILApplication.getAppFeatures().isShow_outofstock_overlap_text()) {
                            ((ViewHolder2) holder).mOutOffStockTv.setText(UILApplication.getAppContext().getString(R.string.out_of_stock));
                            if (mStoreOption != 0) {
                                ((ViewHolder2) holder).mOutOffStockTv.setVisibility(View.GONE);
                            } else {
                                ((ViewHolder2) holder).mOutOffStockTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ((ViewHolder2) holder).mOutOffStockTv.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder2) holder).mOutOffStockTv.setVisibility(View.GONE);
                    }

                    ((ViewHolder2) holder).edtQty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });
                    ((ViewHolder2) holder).mQuantitySwitcher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });
                    ((ViewHolder2) holder).nameLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder2) holder).itemcodeLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder2) holder).colorLyt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });
                    ((ViewHolder2) holder).mPriceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });
                    ((ViewHolder2) holder).edtQty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v, position);
                        }
                    });

                    ((ViewHolder2) holder).mQuantitySwitcher.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRecyclerListner.OnClickItem(v, position);
                        }
                    });

                    ((ViewHolder2) holder).mAddButtonDirectSingle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder2) holder).addQuantityImageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    // Cart controls as in layout 3.
                    if (ClientConfig.createQuoteStockRequest) {
                        ((ViewHolder2) holder).multi.setVisibility(View.GONE);
                        ((ViewHolder2) holder).add.setVisibility(View.GONE);
                        ((ViewHolder2) holder).edtQty.setVisibility(View.GONE);
                        ((ViewHolder2) holder).sub.setVisibility(View.GONE);
                        if (AppProperty.orderedCart.get(selectedProductId) != null) {
                            ((ViewHolder2) holder).addStock.setVisibility(View.GONE);
                            ((ViewHolder2) holder).removeStock.setVisibility(View.VISIBLE);
                        } else {
                            ((ViewHolder2) holder).addStock.setVisibility(View.VISIBLE);
                            ((ViewHolder2) holder).removeStock.setVisibility(View.GONE);
                        }
                    } else {
                        ((ViewHolder2) holder).addStock.setVisibility(View.GONE);
                        ((ViewHolder2) holder).removeStock.setVisibility(View.GONE);
                        if (addAll) {
                            ((ViewHolder2) holder).multi.setVisibility(View.GONE);
                            ((ViewHolder2) holder).add.setVisibility(View.VISIBLE);
                            ((ViewHolder2) holder).edtQty.setVisibility(View.VISIBLE);
                            ((ViewHolder2) holder).sub.setVisibility(View.VISIBLE);
                            if (!p.getPriceToShow().equalsIgnoreCase("Multiple")) {

                                if (AppProperty.orderedCart.get((p.getProductId())) != null && AppProperty.orderedCart.get((p.getProductId())).getCarts() != null) {
                                    ((ViewHolder2) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                                    ((ViewHolder2) holder).addQuantityImageButton.setVisibility(View.GONE);
                                    ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.VISIBLE);
                                } else {
                                    ((ViewHolder2) holder).mAddButtonDirectSingle.setVisibility(View.GONE);
                                    ((ViewHolder2) holder).addQuantityImageButton.setVisibility(View.VISIBLE);
                                    ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                                }
                            } else {
                                ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.GONE);
                            }
                        } else {
                            ((ViewHolder2) holder).multi.setVisibility(View.GONE);
                            ((ViewHolder2) holder).add.setVisibility(View.GONE);
                            ((ViewHolder2) holder).edtQty.setVisibility(View.GONE);
                            ((ViewHolder2) holder).sub.setVisibility(View.GONE);
                            ((ViewHolder2) holder).mChangeQuantityLyt.setVisibility(View.VISIBLE);
                        }
                    }

                    try {
                        if (AppProperty.orderedCart.get((p.getProductId())) != null) {
                            ((ViewHolder2) holder).edtQty.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                            ((ViewHolder2) holder).mQuantitySwitcher.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                        } else {
                            ((ViewHolder2) holder).edtQty.setText("0");
                            ((ViewHolder2) holder).mQuantitySwitcher.setText("0");
                        }

                        if (AppProperty.orderedCart.get((p.getProductId())) != null) {
                            ((ViewHolder2) holder).edtQty.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                            ((ViewHolder2) holder).mQuantitySwitcher.setText(Util.convertQuantity(AppProperty.orderedCart.get((p.getProductId())).getCarts().get(0).getCartTotQty()));
                        } else {
                            ((ViewHolder2) holder).mQuantitySwitcher.setText("0");
                            ((ViewHolder2) holder).edtQty.setText("0");
                        }
                    } catch (Exception e) {
                        ((ViewHolder2) holder).edtQty.setText("0");
                        ((ViewHolder2) holder).mQuantitySwitcher.setText("0");
                    }

                    ((ViewHolder2) holder).addStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedProductId = p.getProductId();
                        }
                    });

                    ((ViewHolder2) holder).removeStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedProductId = p.getProductId();
                            // Removal works as in layout 1: the first matching line is taken out
                            // of the cart, the item list and, in POS mode, the parallel list.
                            for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                    AppProperty.orderedCart.remove(selectedProductId);
                                    QueryCartFragment.itemData.remove(i);
                                    if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.is_pos))) {
                                        AppProperty.nextaurantCartData.remove(i);
                                    }
                                    if (MainActivity.mainActivity != null) {
                                        MainActivity.mainActivity.refreshMenu();
                                    }
                                    mWs.displayMessage(null, "Item Removed", 2);
                                    break;
                                }
                            }
                        }
                    });

                    ((ViewHolder2) holder).multi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder2) holder).sub.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder2) holder).add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });


                    ((ViewHolder2) holder).moreInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder2) holder).mOutOffStockTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mRecyclerListner.OnClickItem(view, position);
                        }
                    });

                    ((ViewHolder2) holder).imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (UILApplication.getAppFeatures().isEnable_grid_prodcut_click()) {
                                mRecyclerListner.OnClickItem(view, position);
                            }
                        }
                    });
                    // Image loading and cache warming as in layout 1.
                    if (ClientConfig.showGridImage) {
                        ((ViewHolder2) holder).imageView.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).imageParent.setVisibility(View.VISIBLE);

                        imageLoader.displayImage(p.getImageURL(), ((ViewHolder2) holder).imageView, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                ((ViewHolder2) holder).progressBar.setProgress(0);
                                ((ViewHolder2) holder).progressBar.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ((ViewHolder2) holder).progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                ((ViewHolder2) holder).progressBar.setVisibility(View.GONE);
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                                ((ViewHolder2) holder).progressBar.setProgress(Math.round(100.0f * current / total));
                            }
                        });

                        try {
                            String multiImageUrl = p.getMultiImageUrl();
                            if (multiImageUrl != null && !multiImageUrl.trim().isEmpty()) {
                                String[] imageUrlArray = multiImageUrl.split(",");
                                String urlTemplate = AppProperty.IMAGEPATH;
                                for (String relativePath : imageUrlArray) {
                                    if (relativePath != null && !relativePath.isEmpty()) {
                                        imageLoader.loadImage(urlTemplate + relativePath, options, new ImageLoadingListener() {
                                            @Override
                                            public void onLoadingStarted(String imageUri, View view) {
                                            }

                                            @Override
                                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                            }

                                            @Override
                                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                            }

                                            @Override
                                            public void onLoadingCancelled(String imageUri, View view) {
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        ((ViewHolder2) holder).imageView.setVisibility(View.GONE);
                        ((ViewHolder2) holder).imageParent.setVisibility(View.GONE);
                    }

                    // The base price comes from the price text or price1 as in layout 1, and then
                    // passes through calculatePriceSlab.
                    String originalFormattedPrice = Util.removeCurrencySymbol(((ViewHolder2) holder).mPriceTv.getText().toString().trim()).matches("[0-9]+") ? Util.removeCurrencySymbol(((ViewHolder2) holder).mPriceTv.getText().toString().trim()) : String.valueOf(p.getProductDataList().get(0).getPrice1());

                    if (originalFormattedPrice.isEmpty()) {
                        originalFormattedPrice = "0";
                    }

                    double rebate = 0;
                    double discount = 0;
                    double actualPrice = 0;

                    String originalPrice = calculatePriceSlab(p, ((ViewHolder2) holder).edtQty.getText().toString().trim(), position, originalFormattedPrice);

                    try {
                        // Multiple gives a base of 0, as in layout 3.
                        if (!originalPrice.equalsIgnoreCase("Multiple")) {
                            if (AppProperty.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                actualPrice = CommonUtils.deductGSTOnPriceDiscount((Double) Double.parseDouble(originalPrice), p.getGST());
                            } else {
                                actualPrice = (Double.parseDouble(originalPrice));
                            }
                        } else {
                            actualPrice = 0;
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }

                    // Rebate is applied on the price first, then the discount on what is left.
                    if (p.getProductDataList() != null && !p.getProductDataList().get(0).getRebate().isEmpty()) {
                        String rebateValue = p.getProductDataList().get(0).getRebate().replace("%", "");
                        // Same rebate rule as layout 3, but the empty and More tests look at the
                        // slab-adjusted price string.
                        if (!rebateValue.trim().isEmpty() && Double.parseDouble(rebateValue) > 0 && !originalPrice.isEmpty() && !originalPrice.contains("More")) {
                            if (p.getProductDataList().get(0).getRebate().contains("%")) {
                                rebate = Double.parseDouble(p.getProductDataList().get(0).getRebate().replace("%", "")) * actualPrice / 100;
                            } else {
                                rebate = Double.parseDouble(Util.format(Double.parseDouble(p.getProductDataList().get(0).getRebate())));
                            }
                            double rebatePrice = actualPrice - rebate;
                            if (rebatePrice < 0) {
                                rebatePrice = 0;
                            }
                            ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                            ((ViewHolder2) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(rebatePrice)));
                        }
                    }

                    if (p.getProductDataList() != null && !p.getProductDataList().get(0).getDiscount().isEmpty() || UILApplication.getAppFeatures().isShow_price_slab() && p.getProductDataList() != null && p.getProductDataList().get(0).getPriceSlabList() != null && p.getProductDataList().get(0).getPriceSlabList().size() > 0) {
                        String discountValue = p.getProductDataList().get(0).getDiscount().replace("%", "");
                        if (!discountValue.trim().isEmpty() && Double.parseDouble(discountValue) > 0) {
                            if (p.getProductDataList() != null && !originalPrice.isEmpty() && !originalPrice.contains("More")) {
                                if (p.getProductDataList().get(0).getDiscount().contains("%")) {
                                    // Same discount arithmetic as layout 3: the percentage is
                                    // taken from the price after rebate, GST is added back when it
                                    // is deducted on order, and the result is floored at 0.
                                    discount = Double.parseDouble(p.getProductDataList().get(0).getDiscount().replace("%", "")) * (actualPrice - rebate) / 100;
                                } else {
                                    discount = Double.parseDouble(Util.format(Double.parseDouble(p.getProductDataList().get(0).getDiscount())));
                                }
                                double discountPrice = actualPrice - rebate - discount;
                                if (AppProperty.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER) {
                                    if (!p.getGST().replace("%", "").isEmpty()) {
                                        discountPrice += Double.parseDouble(p.getGST().replace("%", "")) * discountPrice / 100;
                                    }
                                }
                                if (discountPrice < 0) {
                                    discountPrice = 0;
                                }
                                ((ViewHolder2) holder).mPriceTvDiscount.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(discountPrice)));
                            }
                        } else {
                            ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.GONE);
                        }
                    }

                    // Same price styling as layout 3: black without reductions, red and struck
                    // through with them.
                    if (discount == 0 && rebate == 0) {
                        ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.GONE);
                        ((ViewHolder2) holder).mPriceTv.setTextColor(Color.BLACK);
                        if ((((ViewHolder2) holder).mPriceTv.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                            ((ViewHolder2) holder).mPriceTv.setPaintFlags(((ViewHolder2) holder).mPriceTv.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    } else {
                        ((ViewHolder2) holder).mPriceTvDiscount.setVisibility(View.VISIBLE);
                        ((ViewHolder2) holder).mPriceTv.setTextColor(Color.RED);
                        ((ViewHolder2) holder).mPriceTv.setPaintFlags(((ViewHolder2) holder).mPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Holder for layout 5 with just the name, item code and card background. The font from
     * AppProperty.fontStyle is applied to everything under mylayout.
     */
    public class ViewHolder5 extends RecyclerView.ViewHolder {

        @BindView(R.id.itemcode_lyt)
        public LinearLayout mItemCodeLyt;

        @BindView(R.id.itemcode_tv)
        public TextView mItemCodeTv;

        @BindView(R.id.product_name_iv)
        public TextView mNameTv;

        @BindView(R.id.mylayout)
        public LinearLayout mParent;

        public ViewHolder5(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            Typeface typeface = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.mylayout);
            mWs.setFont(viewGroup, typeface);
        }
    }

    /**
     * Picks the price slab that matches the quantity typed in the row. It runs only with the slab
     * feature on and slabs on the first entry; slabs are checked in list order and the first match
     * wins. On a match the slab price and discount are written into the product, and the slab
     * price text is returned; otherwise the given price comes back unchanged.
     */
    private String calculatePriceSlab(Product p, String qty, int position, String price){
        if(UILApplication.getAppFeatures().isShow_price_slab()){
            if(null != p.getProductDataList().get(0).getPriceSlabList() &&
                    p.getProductDataList().get(0).getPriceSlabList().size()>0){
                for(PriceSlab obj: p.getProductDataList().get(0).getPriceSlabList()){
                    // min and max must be whole numbers for Integer.parseInt.
                    int start = Integer.parseInt(obj.getMin());
                    int end = Integer.parseInt(obj.getMax());
                    // An empty quantity never matches, so the given price is returned.
                    if(!qty.isEmpty()){

                        double qtyy = Double.parseDouble(qty);
                        // Both ends are inclusive, and a quantity of 0 matches a slab starting at
                        // 1. Example with slabs 1-9 at 100 and 10-49 at 90: 0 and 5 give 100, 12
                        // gives 90, and 60 matches nothing.
                        if((qtyy >= start &&  qtyy <= end)||(start == 1 && qtyy == 0)){
                            String discount = obj.getDiscount().replace("%","");
                            double appliedprice = Double.parseDouble(obj.getPrice());

                            // The write-back means later reads in the same bind, such as price1
                            // and the first entry's discount, see the slab values, and so does
                            // every later bind of this product.
                            Constants.productsToDisplay.get(position).setPriceToShow(String.valueOf(appliedprice));
                            p.getProductDataList().get(0).setPrice1(appliedprice);
                            p.getProductDataList().get(0).setDiscount(obj.getDiscount());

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
        // Counts the list given to the constructor; binding reads Constants.productsToDisplay,
        // which must hold at least this many entries.
        return mValues.size();
    }
    /**
     * Shows the MRP from the product's additional details next to the price. The JSON must be
     * present and not the text null, anyType{} or {}. A value other than 0 or empty shows the
     * layout and a struck-through price, with the more tag when multiprice is true, so an MRP of
     * 499 becomes the currency symbol and Util.format of 499.0. A $ currency hides the layout
     * whatever the MRP.
     */
    private void setMrpPrice(Product product ,LinearLayout mPriceLayout, TextView mPriceMrp ,boolean multiprice){
        if(product.getAdditionalDetails()!= null
                && !product.getAdditionalDetails().equalsIgnoreCase("")
                && !product.getAdditionalDetails().equalsIgnoreCase("null")
                && !product.getAdditionalDetails().equalsIgnoreCase("anyType{}")
                && !product.getAdditionalDetails().equalsIgnoreCase("{}")){

            try {
                JSONObject jsonValues = new JSONObject(product.getAdditionalDetails());

                String MRP = "0";
                // A missing MRP key stays 0 and changes nothing.
                if( jsonValues.has("MRP")){
                    MRP = jsonValues.getString("MRP");
                }
                if(!MRP.equalsIgnoreCase("0") && !MRP.equalsIgnoreCase("")){
                    mPriceLayout.setVisibility(View.VISIBLE);
                    if(multiprice){
                        // The MRP text must be a number after trimming; a JSON or number error is
                        // caught below.
                        mPriceMrp.setText(Html.fromHtml(Util.addCurrencySymbol()+Util.format(Double.parseDouble(MRP.trim())) + more));
                    }else{
                        mPriceMrp.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(Double.parseDouble(MRP.trim()))));
                    }
                    mPriceMrp.setPaintFlags(mPriceMrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                if(Util.addCurrencySymbol().equalsIgnoreCase("$"))
                    mPriceLayout.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Inflates the layout for each view type. Type 1 picks the horizontal item when that feature
     * is on, otherwise the plain or card product layout; type 4 is another ViewHolder1 layout; 2,
     * 3 and 5 have their own holders. getItemViewType only returns 1 to 5.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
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
        // Every row gets the same type, from the ImageGridDefaultLayoutt preference, and the
        // position is not used. 2 to 5 keep their value, and anything else, including 1 or an
        // unset preference, maps to 1.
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
     * Colours the cart controls by stock level in thumbnail mode. Each branch first makes text and
     * icons white, then sets one background on the add button, the multi button and the
     * change-quantity layout. The bands differ by merchant path, and the branches are tried in
     * order.
     */
    private void setStockColor(double stock,ImageView productStockThumnail,Button btAdd,Button multi, ImageView addQty,ImageView removeQty,LinearLayout changeQty) {
        if(ClientConfig.merchantPath.equalsIgnoreCase("SPARKVISION")){
            productStockThumnail.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white)));
            btAdd.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            multi.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            addQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            removeQty.setColorFilter(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
            // First merchant path: 5 or more is green, above 0 up to 4 yellow, and 0 or less red,
            // so a stock of 3 is yellow.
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
            // Second path: 25 or more is green, above 11 up to 24 orange and the rest red, so 24
            // is orange and 11 red.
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
            // Third path: 0 or less is red, then 12 or more green, 9 blue, 6 purple and 3 yellow,
            // and anything between 0 and 3, such as 2, gray. The test for 0 or less comes first,
            // so negative stock never reaches the gray band.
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
            // All other merchants: above 1 is green and anything else red, so a stock of exactly 1
            // shows red.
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

    //set additional data to the UI from api key value data
    private void additionalDetails(String additionalDetails, LinearLayout tableAdditionalDetails, Product p) {
        if (additionalDetails.equalsIgnoreCase("")) {
            return;
        }
        final ArrayList<String> dc_additional_fields = new ArrayList<>();
        String product_data_additional_field_to_show_in_grid = UILApplication.getAppFeatures().getProduct_data_additional_field_to_show_in_grid();
        // The feature value is split on commas without trimming the parts, so Color,Size matches
        // the keys Color and Size, while Color, Size yields a part with a leading space that
        // matches no key. A single name is trimmed.
        if (product_data_additional_field_to_show_in_grid.contains(",")) {
            dc_additional_fields.addAll(Arrays.asList(product_data_additional_field_to_show_in_grid.split(",")));
        } else {
            dc_additional_fields.add(product_data_additional_field_to_show_in_grid.trim());
        }
        Gson g = new Gson();
        // The string must be a JSON object whose values are primitives for getAsString; the
        // callers wrap this call in a try.
        JsonObject obj = g.fromJson(additionalDetails, JsonObject.class);
        // Clearing first keeps a recycled row from stacking the fields of earlier products.
        tableAdditionalDetails.removeAllViews();
        for (Map.Entry<String, JsonElement> itr2 : obj.entrySet()) {
            // Getting Key and value for each entry.
            String key = itr2.getKey();
            String value = itr2.getValue().getAsString();
            // Empty values are skipped, and keys must match the listed names exactly, case
            // included.
            if (!value.isEmpty()) {
                if (dc_additional_fields.contains(key)) {
                    addAdditionalField(key, value, tableAdditionalDetails, p);
                }
            }

        }
    }

    /**
     * Inflates one title and value row and appends it to the container. With several product data
     * entries the value carries the more tag; an MRP title, matched against the mrp string,
     * replaces that text with the currency symbol and the value.
     */
    public void addAdditionalField(String title, String data, LinearLayout tableAdditionalDetails, Product p) {

        LayoutInflater li = (LayoutInflater) UILApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout addtionalDataItemLayout = (LinearLayout) li.inflate(R.layout.additional_data_item,
                null);
        TextView dataFieldTitle = (TextView) addtionalDataItemLayout.findViewById(R.id.data_field_title_textview1);
        TextView dataFieldData = (TextView) addtionalDataItemLayout.findViewById(R.id.data_field_textview1);
        Typeface mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);

        if (p.getProductDataList().size() > 1) {
            dataFieldData.setText(Html.fromHtml(String.format("%s %s", data, more)));
        } else {
            dataFieldData.setText(data);
        }

        if (title.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.mrp))) {
            String str = String.format("%s%s", Util.addCurrencySymbol(), data);
            dataFieldData.setText(str);
        }

        dataFieldData.setTypeface(mFont);

        // An empty value returns before the row is attached, so the inflated row is dropped.
        if (data.isEmpty()) {
            return;
        }

        //set short form
        if (!title.equalsIgnoreCase("Vehicle Application")) {
            dataFieldTitle.setText(title);
        } else {
            dataFieldTitle.setText("V.Application");
        }

        dataFieldTitle.setTypeface(mFont);

        tableAdditionalDetails.addView(addtionalDataItemLayout);

    }

    /**
     * Holder for layouts 1 and 4, binding every optional view the main branch may show.
     * ButterKnife needs each annotated id to exist in whichever of the layouts was inflated.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.txtItemCode)
        public TextView txtItemCode;
        @BindView(R.id.itemcode)
        public TextView tvItemCode;
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.progress)
        public ProgressBar progressBar;
        @BindView(R.id.txtName)
        public TextView txtName;
        @BindView(R.id.name)
        public TextView tvName;
        @BindView(R.id.txtPrice)
        public TextView txtPrice;
        @BindView(R.id.price)
        public TextView tvPrice;
        @BindView(R.id.sale_price_tv)
        public TextView discountPriceTv;
        @BindView(R.id.txtPacking)
        public TextView txtPacking;
        @BindView(R.id.packing)
        public TextView tvPacking;
        @BindView(R.id.txtDesc)
        public TextView txtDesc;
        @BindView(R.id.desc)
        public TextView tvDesc;
        @BindView(R.id.content_lyt)
        public LinearLayout content_lyt;
        @BindView(R.id.addStock)
        public FloatingActionButton addStock;
        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.size_level_bar_code_textview)
        TextView mSizeLevelBarcodeTv;
        @BindView(R.id.size_level_item_code)
        TextView mSizeLevelItemCodeTv;
        @BindView(R.id.free_trial_btn)
        Button mFreeTrial;
        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;
        @BindView(R.id.minimum_qty_textview)
        TextView mMinimumQtyTv;
        @BindView(R.id.minimum_qty_layout)
        LinearLayout mMinimumQtyLayout;
        @BindView(R.id.size_level_bar_code_layout)
        LinearLayout mSizeLevelBarcodeLayout;
        @BindView(R.id.size_level_item_code_layout)
        LinearLayout mSizeLevelItemCodeLayout;
        @BindView(R.id.additional_data_layout)
        LinearLayout mProductDataAdditionalFieldParent;
        @BindView(R.id.additional_product_level_data_layout)
        LinearLayout mProductLevelAdditionalFieldParent;
        @BindView(R.id.rebate_lyt)
        LinearLayout mRebateLyt;
        @BindView(R.id.rebate_parent_lyt)
        LinearLayout mRebate_Parent_Lyt;
        @BindView(R.id.rebate_tv)
        TextView mRebateTv;
        @BindView(R.id.nfc_lyt)
        LinearLayout nfc_lyt;
        @BindView(R.id.nfc_imageview)
        ImageView nfc_imageview;
        @BindView(R.id.stock_lyt)
        LinearLayout mStockLyt;
        @BindView(R.id.stock_title)
        TextView mStockTitle;
        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.stock_image)
        ImageButton mStockManagerIv;
        @BindView(R.id.outofstock_iv)
        public TextView mOutOffStockTv;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;
        @BindView(R.id.mylayout)
        FrameLayout mylayout;
        @BindView(R.id.addMulti)
        public Button multi;
        @BindView(R.id.name_lyt)
        public LinearLayout nameLyt;
        @BindView(R.id.infoLyt)
        public LinearLayout infoLyt;
        @BindView(R.id.price_lyt)
        public LinearLayout priceLyt;
        @BindView(R.id.more_info)
        public ImageView moreInfo;
        @BindView(R.id.description_info)
        ImageView mDescriptionInfo;
        @BindView(R.id.customize_iv)
        public ImageView isCustomizeIv;
        @BindView(R.id.checkbox)
        public CircleButton checkbox;

        @BindView(R.id.txtBrand)
        public TextView txtBrand;
        @BindView(R.id.itembrand)
        public TextView tvBrand;
        @BindView(R.id.txtSizes)
        public TextView txtSizes;
        @BindView(R.id.sizes)
        public TextView tvSizes;

        @BindView(R.id.txtSeller)
        public TextView txtSeller;
        @BindView(R.id.seller)
        public TextView tvSeller;
        @BindView(R.id.header_item_parent)
        public LinearLayout header_item_parent;

        @BindView(R.id.txtVehicleName)
        public TextView txtVehicleName;
        @BindView(R.id.vehicleName)
        public TextView tvVehicleName;

        @BindView(R.id.txtMrp)
        public TextView txtMrp;
        @BindView(R.id.mrp)
        public TextView tvMrp;
        @BindView(R.id.price_discount)
        public TextView tvDiscount;
        @BindView(R.id.stock_tv)
        TextView mStockTv;
        @BindView(R.id.color_tv)
        public TextView colorTv;
        @BindView(R.id.watermark_tv)
        public TextView watermark;
        @BindView(R.id.discount_tv)
        public TextView discountTv;
        @BindView(R.id.btnChangeSeller)
        public Button btnChangeSeller;
        @BindView(R.id.image_parent)
        public FrameLayout imageParent;
        @BindView(R.id.multi_price_lyt_additional)
        public LinearLayout mPriceMultiLayoutAddtional;
        @BindView(R.id.multi_price_lyt)
        public LinearLayout mPriceMultiLayout;
        @BindView(R.id.parent_price)
        public LinearLayout parent_price;
        @BindView(R.id.discount_lyt)
        public LinearLayout discountLyt;
        @BindView(R.id.discount_price_lyt)
        public LinearLayout discountPriceLyt;
        @BindView(R.id.price_slab_lyt)
        LinearLayout mPriceSlabLyt;
        @BindView(R.id.price_slab)
        ImageButton mPriceSlabIb;
        @BindView(R.id.price_multi_lyt1)
        public LinearLayout price_multi_lyt1;
        @BindView(R.id.price_multi_lyt2)
        public LinearLayout price_multi_lyt2;
        @BindView(R.id.price_multi_lyt3)
        public LinearLayout price_multi_lyt3;
        @BindView(R.id.price_multi_lyt4)
        public LinearLayout price_multi_lyt4;
        @BindView(R.id.price_multi_lyt5)
        public LinearLayout price_multi_lyt5;
        @BindView(R.id.price_multi_lyt6)
        public LinearLayout price_multi_lyt6;
        @BindView(R.id.price_multi_lyt7)
        public LinearLayout price_multi_lyt7;
        @BindView(R.id.price_multi_lyt8_additional)
        public LinearLayout price_multi_lyt8_additional;
        @BindView(R.id.price_multi_lyt1_additional)
        public LinearLayout price_multi_lyt1_additional;
        @BindView(R.id.price_multi_lyt2_additional)
        public LinearLayout price_multi_lyt2_additional;
        @BindView(R.id.price_multi_lyt3_additional)
        public LinearLayout price_multi_lyt3_additional;
        @BindView(R.id.price_multi_lyt4_additional)
        public LinearLayout price_multi_lyt4_additional;
        @BindView(R.id.price_multi_lyt5_additional)
        public LinearLayout price_multi_lyt5_additional;
        @BindView(R.id.price_multi_lyt6_additional)
        public LinearLayout price_multi_lyt6_additional;
        @BindView(R.id.price_title1)
        public TextView price_title1;
        @BindView(R.id.price_title2)
        public TextView price_title2;
        @BindView(R.id.price_title3)
        public TextView price_title3;
        @BindView(R.id.price_title4)
        public TextView price_title4;
        @BindView(R.id.price_title5)
        public TextView price_title5;
        @BindView(R.id.price_title6)
        public TextView price_title6;
        @BindView(R.id.price_title7)
        public TextView price_title7;
        @BindView(R.id.price_title1_additional)
        public TextView price_title1_additional;
        @BindView(R.id.price_title2_additional)
        public TextView price_title2_additional;
        @BindView(R.id.price_title3_additional)
        public TextView price_title3_additional;
        @BindView(R.id.price_title4_additional)
        public TextView price_title4_additional;
        @BindView(R.id.price_title5_additional)
        public TextView price_title5_additional;
        @BindView(R.id.price_title6_additional)
        public TextView price_title6_additional;
        @BindView(R.id.price_title8_additional)
        public TextView price_title8_additional;
        @BindView(R.id.price_multi_tv_1)
        public TextView price_multi_tv_1;
        @BindView(R.id.price_multi_tv_2)
        public TextView price_multi_tv_2;
        @BindView(R.id.price_multi_tv_3)
        public TextView price_multi_tv_3;
        @BindView(R.id.price_multi_tv_4)
        public TextView price_multi_tv_4;
        @BindView(R.id.price_multi_tv_5)
        public TextView price_multi_tv_5;
        @BindView(R.id.price_multi_tv_6)
        public TextView price_multi_tv_6;
        @BindView(R.id.price_multi_tv_7)
        public TextView price_multi_tv_7;
        @BindView(R.id.price_multi_tv_1_additional)
        public TextView price_multi_tv_1_additional;
        @BindView(R.id.price_multi_tv_2_additional)
        public TextView price_multi_tv_2_additional;
        @BindView(R.id.price_multi_tv_3_additional)
        public TextView price_multi_tv_3_additional;
        @BindView(R.id.price_multi_tv_4_additional)
        public TextView price_multi_tv_4_additional;
        @BindView(R.id.price_multi_tv_5_additional)
        public TextView price_multi_tv_5_additional;
        @BindView(R.id.price_multi_tv_6_additional)
        public TextView price_multi_tv_6_additional;
        @BindView(R.id.price_multi_tv_8_additional)
        public TextView price_multi_tv_8_additional;
        @BindView(R.id.color_title_tv)
        public TextView txtColor;
        @BindView(R.id.color_lyt)
        public LinearLayout colorLyt;
        @BindView(R.id.imageNew)
        public ImageView newBadge;
        @BindView(R.id.weight_spinner_layout)
        RelativeLayout mWeightSpinnerLayout;
        @BindView(R.id.weight_spinner)
        Spinner mWeightSpinner;
        @BindView(R.id.price_rebate_lyt)
        LinearLayout mPriceRebateLyt;
        @BindView(R.id.price_rebate_tv)
        TextView mPriceRebateTv;
        @BindView(R.id.price_rebate_title_tv)
        TextView mPriceRebateTitleTv;
        @BindView(R.id.stock_size_color_rv)
        RecyclerView mStockColorSizeRv;
        @BindView(R.id.left_icon_scroll)
        ImageView mStockLeftScrollIv;
        @BindView(R.id.right_icon_scroll)
        ImageView mStockRightScrollIv;
        @BindView(R.id.available_colors_tv)
        ImageView mAvailableColorsTv;
        @BindView(R.id.expire_date_tv)
        TextView mExpireDate;
        @BindView(R.id.stock_size_color_layout)
        LinearLayout mStockColorSizeLayout;
        @BindView(R.id.ordering_unit_lyt)
        LinearLayout mOrderingUnitLayout;
        @BindView(R.id.ordering_unit_tv)
        TextView mOrderingUnitTv;
        @BindView(R.id.ordering_unit_title_tv)
        TextView mOrderingUnitTitleTv;

        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;

        /**
         * Not annotated, so it is looked up directly and is null in a layout without that id.
         */
        ImageButton mUpdateProductIb;

        public ViewHolder1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mUpdateProductIb = itemView.findViewById(R.id.update_product_webview_iv);
            // Admins, and the roles that may update products with permission 17, get the edit button.
            if (Util.isAdmin() || (Util.isUpdateProductRoles() && AppProperty.user_permissions_list.contains("17"))) {
                mUpdateProductIb.setVisibility(View.VISIBLE);
            } else {
                mUpdateProductIb.setVisibility(View.GONE);
            }
            // The scale type comes from the app feature set and is fixed when the holder is made.
            imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());

            final Typeface mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup viewGroup = (ViewGroup) itemView.findViewById(R.id.mylayout);
            mWs.setFont(viewGroup, mFont);

            // more_info is hidden once when the holder is created, and the layout 1 bind does not
            // change its visibility.
            moreInfo.setVisibility(View.GONE);

            // Quantities allow decimals when gross quantity or double quantities are enabled;
            // otherwise the keyboard allows signed whole numbers.
            if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()) {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }

            // For one merchant path the quantity box and the add button are disabled for the life
            // of this holder.
            if (ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
                edtQty.setEnabled(false);
                add.setEnabled(false);
            }

            // A marquee only scrolls in a single-line, selected TextView, hence the focus and
            // selection calls; a repeat limit of -1 repeats without end.
            tvSizes.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvSizes.setFocusable(true);
            tvSizes.setFocusableInTouchMode(true);
            tvSizes.requestFocus();
            tvSizes.setSingleLine(true);
            tvSizes.setSelected(true);
            tvSizes.setMarqueeRepeatLimit(-1);


            // Set the ViewFactory of the TextSwitcher that will create TextView object when asked
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {

                // TextSwitcher calls this factory for each of its two child views. White text is
                // used when stock thumbnails colour the quantity layout, otherwise the app text
                // colour; the size of 16 is in sp.
                public View makeView() {

                    // create new textView and set the properties like color, size, etc
                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(mFont);
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModuleLogin && AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    myText.setTextSize(16);
                    return myText;
                }
            });

        }
    }

    /**
     * Holder for layout 3, the compact image card with name, item code, price and a reduced-price
     * view.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        @BindView(R.id.watermark_tv)
        public TextView watermark;
        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;
        @BindView(R.id.addStock)
        public FloatingActionButton addStock;
        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.price)
        public TextView price;
        @BindView(R.id.discount_price)
        public TextView discount_price;
        @BindView(R.id.name_title)
        public TextView name_title;
        @BindView(R.id.priceTitle)
        public TextView priceTitle;
        @BindView(R.id.infoLyt)
        public LinearLayout infoLyt;
        @BindView(R.id.progress)
        public ProgressBar progressBar;
        @BindView(R.id.checkbox)
        public CircleButton checkbox;
        @BindView(R.id.dno)
        public TextView dnoText;
        @BindView(R.id.desc)
        public TextView dno;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        @BindView(R.id.outofstock_iv)
        public TextView mOutOffStockTv;
        @BindView(R.id.product_price_iv_discount)
        public TextView mPriceTvDiscount;
        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;
        @BindView(R.id.addMulti)
        public Button multi;
        @BindView(R.id.color_title)
        public TextView color_title;
        @BindView(R.id.color_tv)
        public TextView colorTv;
        @BindView(R.id.color_layout)
        public LinearLayout color_layout;
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;
        /**
         * Found by id rather than bound by ButterKnife, so it is null in a layout without that id.
         */
        ImageView addQuantityImageButton;


        @BindView(R.id.wishlist_iv)
        public ImageView imageWishlist;
        @BindView(R.id.imageNew)
        public ImageView newBadge;
        @BindView(R.id.image)
        public ImageView imageView;
        @BindView(R.id.image_parent)
        public FrameLayout imageParent;
        @BindView(R.id.price_layout)
        public LinearLayout priceLayout;
        @BindView(R.id.customize_iv)
        public ImageView isCustomizeIv;

        public ViewHolder3(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            Typeface mFont = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup group = itemView.findViewById(R.id.mylayout);
            mWs.setFont(group, mFont);

            imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());

            addQuantityImageButton = itemView.findViewById(R.id.add_button_image_view);

            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {

                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(mFont);
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModuleLogin && AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    myText.setTextSize(16);
                    return myText;
                }
            });


            // The same font is also set directly on the main text views, and any failure here is
            // caught and printed.
            try {
                Typeface mFont1 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
                name.setTypeface(mFont1);
                dno.setTypeface(mFont1);
                dnoText.setTypeface(mFont1);
                priceTitle.setTypeface(mFont1);
                price.setTypeface(mFont1);
                discount_price.setTypeface(mFont1);
                watermark.setTypeface(mFont1);
                colorTv.setTypeface(mFont1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for layout 2, the product tile with MRP, reduced price and item code rows.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {


        @BindView(R.id.product_iv)
        public ImageView imageView;
        @BindView(R.id.product_price_iv)
        public TextView mPriceTv;
        @BindView(R.id.product_price_mrp_tv)
        public TextView mPriceMrp;
        @BindView(R.id.product_price_iv_discount)
        public TextView mPriceTvDiscount;
        @BindView(R.id.product_name_iv)
        public TextView mNameTv;
        @BindView(R.id.product_name_title)
        public TextView mNameTitle;
        @BindView(R.id.price_title)
        public TextView mPriceTitle;

        @BindView(R.id.mrp_layout)
        public LinearLayout mMrpLayout;
        @BindView(R.id.price_layout)
        public LinearLayout mPriceLayout;

        @BindView(R.id.add)
        public ImageView add;
        @BindView(R.id.sub)
        public ImageView sub;
        @BindView(R.id.edtQty)
        public EditText edtQty;
        @BindView(R.id.add_product_btn)
        Button mAddButtonDirectSingle;
        @BindView(R.id.outofstock_iv)
        public TextView mOutOffStockTv;
        @BindView(R.id.chnage_quantity_lyt)
        LinearLayout mChangeQuantityLyt;
        @BindView(R.id.itemcode_lyt)
        public LinearLayout itemcodeLyt;
        @BindView(R.id.itemcode_tv)
        public TextView itemcodeTv;
        @BindView(R.id.itemcode_title)
        public TextView itemcodeTitle;

        @BindView(R.id.addSingleLyt)
        public LinearLayout singleSizeLayout;
        @BindView(R.id.addMulti)
        public Button multi;

        @BindView(R.id.name_lyt)
        public LinearLayout nameLyt;
        @BindView(R.id.color_lyt)
        public LinearLayout colorLyt;


        @BindView(R.id.progress)
        public ProgressBar progressBar;
        @BindView(R.id.more_info)
        public ImageView moreInfo;
        @BindView(R.id.addStock)
        public FloatingActionButton addStock;
        @BindView(R.id.removeStock)
        public FloatingActionButton removeStock;
        @BindView(R.id.checkbox)
        CircleButton checkbox;
        @BindView(R.id.watermark_tv)
        public TextView watermark;
        @BindView(R.id.quantityTextSwitcher)
        TextSwitcher mQuantitySwitcher;
        @BindView(R.id.color_tv)
        public TextView colorTv;
        @BindView(R.id.color_title)
        public TextView colorTitle;
        @BindView(R.id.customize_iv)
        ImageView isCustomizeIv;
        @BindView(R.id.wishlist_iv)
        public ImageView imageWishlist;
        /**
         * Found by id rather than bound by ButterKnife, so it is null in a layout without that id.
         */
        ImageView addQuantityImageButton;
        @BindView(R.id.image_parent)
        public RelativeLayout imageParent;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            Typeface mFont2 = Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle);
            ViewGroup group = itemView.findViewById(R.id.mylayout);
            imageView.setScaleType(UILApplication.getAppFeatures().getProductScaleTYpe());
            moreInfo.setVisibility(View.GONE);
            mWs.setFont(group, mFont2);

            // Same input-type rule as ViewHolder1: decimals with gross or double quantities,
            // signed whole numbers otherwise.
            if (Util.hasFeatureShow("has_gross_quantity") || UILApplication.getAppFeatures().isShow_quantity_in_double()) {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            } else {
                edtQty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            }
            addQuantityImageButton = itemView.findViewById(R.id.add_button_image_view);
            // Same switcher factory as ViewHolder1: centred text starting at 0, white in
            // stock-thumbnail mode, 16 sp.
            mQuantitySwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView myText = new TextView(UILApplication.getAppContext());
                    myText.setText("0");
                    myText.setGravity(Gravity.CENTER);
                    myText.setTypeface(mFont2);
                    if (UILApplication.getAppFeatures().isShow_stock_thumbnail() && ClientConfig.enablestockModuleLogin && AppProperty.buyerStockVisibility.equalsIgnoreCase("true")) {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.white));
                    } else {
                        myText.setTextColor(ContextCompat.getColor(UILApplication.getAppContext(), R.color.app_text));
                    }
                    myText.setTextSize(16);
                    return myText;
                }
            });
        }
    }
}
