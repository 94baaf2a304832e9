package com.pellaro.digitalcatalogue.fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.EndlessRecyclerViewScrollListenerNew;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.activity.AdminWebActivity;
import com.pellaro.digitalcatalogue.activity.NFCWrite;
import com.pellaro.digitalcatalogue.adapter.EndlessRecyclerViewScrollListener;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.listner.ClickListener;
import com.pellaro.listner.RecyclerTouchListener;
import com.milalor.util.CryptUtil;
import com.milalor.util.NFCManager;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;
import com.readystatesoftware.viewbadger.BadgeView;
import java.util.Arrays;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class ProductViewPagerFragment extends BaseFragment {
    public static int LIST_TYPE = 1;

    public static boolean MULTILISTMODE = false;
    static boolean addAll;
    static boolean replaceQty;
    public static EndlessRecyclerViewScrollListener scrollListener;

    @BindView(R.id.badge_cart)
    public BadgeView badgeCart;
    @BindView(R.id.cellText)
    public EditText etNum;

    int setOf;
    boolean isSet;
    String mWeight;
    private String mSalePrice;
    private final WebServices wsObj;

    @BindView(R.id.product_rv)
    public RecyclerView mProductRv;

    PulsatorLayout pulsator;

    private MyItemRecyclerViewAdapter mItemProductAdapter;
    private GridLayoutManager mProductLayoutManager;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;
    private NdefMessage nfcmessage;
    NFCManager nfcMger;
    ProgressDialog nfcProgressDialog;
    private int selectedPos;
    private int selectedProductId;
    private int selectedSellerId;
    private boolean isFromAdd;

    private void setUpAdapter() {
        MULTILISTMODE = false;
        // LIST_TYPE is used as the grid span count, so a value of zero or below is reset to a
        // single column and that choice is saved as the default layout.
        if (LIST_TYPE <= 0) {
            LIST_TYPE = 1;
            PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", 1);
        } else if (LIST_TYPE == 4) {
            LIST_TYPE = 1;
        }

        // Categories configured for the staggered view switch the list to layout type 5
        if (!UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().isEmpty()) {
            // A comma means the setting holds a list of category ids, so the list is split and
            // matched by exact id. A single id is compared to the whole string instead, so "12"
            // never matches "123".
            if (UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().contains(",")) {
                String[] temp = UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().split(",");
                if (Arrays.asList(temp).contains(String.valueOf(AppProperty.selCatId))) {
                    // Type 5 picks the staggered layout below. Both the integer default and the
                    // column preference are saved so later screens open in the same layout.
                    LIST_TYPE = 5;
                    PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", 5);
                    PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", "5");
                }
            } else if (UILApplication.getAppFeatures().getCategoryIds_for_staggeredView().equalsIgnoreCase(String.valueOf(AppProperty.selCatId))) {
                LIST_TYPE = 5;
                PreferenceManager.setIntPreference(UILApplication.getAppContext(), "ImageGridDefaultLayoutt", 5);
                PreferenceManager.setPreference(getActivity(), "product_image_grid_coloumn", "5");
            }
        }

        // The grid is built even when type 5 is chosen, because the endless scroll listener for
        // the other types is tied to this manager.
        mProductLayoutManager = new GridLayoutManager(getActivity(), LIST_TYPE);
        // The staggered layout always has two vertical columns, whatever LIST_TYPE holds.
        mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        if (LIST_TYPE == 2) {
            // For this merchant every item spans both columns of the two-column grid, so it looks
            // like a list while keeping grid behaviour.
            if (ClientConfig.merchantPath.equalsIgnoreCase("FRIENDS")) {
                mProductLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return 2;
                    }
                });
            }
        }

        if (LIST_TYPE == 5)
            mProductRv.setLayoutManager(mStaggeredLayoutManager);
        else
            mProductRv.setLayoutManager(mProductLayoutManager);

        mProductRv.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), mProductRv, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Taps only change the selection once multi-select mode is on. Otherwise the
                // adapter's own click handler below deals with the tap.
                if (MULTILISTMODE) {
                    mItemProductAdapter.addSelection(position, false);
                    setupBadge();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                try {
                    // While the main menu is sliding, a long press still toggles the item's
                    // selection but does not enter multi-select mode.
                    if (!MainActivity.isSliding) {
                        MULTILISTMODE = true;
                    }
                    mItemProductAdapter.addSelection(position, false);
                    hideDefaultMenu(true);
                    wsObj.displayMessage(mProductRv, "Multi Selection mode activated", Toast.LENGTH_SHORT);
                    setupBadge();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        // All actions on a row go through this one handler, which branches on the id of the tapped
        // view. Selection state and the target product are stored in fields first, because the
        // cart helpers read those fields rather than parameters.
        mItemProductAdapter = new MyItemRecyclerViewAdapter(Constants.productsToDisplay, (view, position) -> {
            selectedPos = position;
            isFromAdd = false;
            final Product product = Constants.productsToDisplay.get(selectedPos);
            selectedProductId = product.getProductId();
            // addAll is true when the product has at most one data entry. The stock check in the
            // minus branch relies on it to read stock from the first entry.
            addAll = Constants.productData.get(selectedProductId) == null || Constants.productData.get(selectedProductId).size() <= 1;
            selectedSellerId = product.getSeller();
            Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top);
            Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);

            // This assumes the row is bound on screen, because findViewHolderForAdapterPosition
            // returns null for rows that are off screen. The same holds for every lookup below.
            Spinner spinner = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.weight_spinner);
            if (spinner != null && spinner.getSelectedItem() != null) mWeight = spinner.getSelectedItem().toString();

            // A null view means the click came without a target view. That path, at the bottom,
            // just adds the single size with the default animations.
            if (view != null) {
                if (!MULTILISTMODE) {
                    switch (view.getId()) {

                        case R.id.add:
                            if (view instanceof ImageView) {
                                EditText editText = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                                TextSwitcher mQuantityTextSwitcher = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);


                                mQuantityTextSwitcher.setInAnimation(in);
                                mQuantityTextSwitcher.setOutAnimation(out);
                                addToCartSingleSize(position, editText, mQuantityTextSwitcher);
                            } else {
                                addToQuickCart(position);
                            }
                            mItemProductAdapter.notifyItemChanged(position);
                            break;
                        case R.id.addMulti:
                            addToCartMultipleSize(position);
                            mItemProductAdapter.notifyItemChanged(position);
                            break;
                        case R.id.sub:
                            EditText editText2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                            TextSwitcher mQuantityTextSwitcher2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
                            in = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
                            out = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top);

                            mQuantityTextSwitcher2.setInAnimation(in);
                            mQuantityTextSwitcher2.setOutAnimation(out);
                            // An empty quantity box is treated as zero so that parseDouble does
                            // not throw.
                            if (editText2.getText().toString().equals("")) {
                                editText2.setText("0");
                                mQuantityTextSwitcher2.setText("0");
                            }
                            double m = Double.parseDouble(editText2.getText().toString());
                            // The step is the product's multiplexer, or 1 when it is 0 or 1. For
                            // example, 10 in the box with a multiplexer of 6 leaves 4.
                            double mLotType = 1;
                            if (Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 1 && Constants.productsToDisplay.get(selectedPos).getMultiplexer() != 0) {
                                mLotType = Constants.productsToDisplay.get(selectedPos).getMultiplexer();
                            }
                            double quantity = m - mLotType;
                            // This check applies only with the stock module on and a single-size
                            // product whose out-of-stock orders are not allowed. When it fails,
                            // the quantity is left unchanged.
                            if (ClientConfig.enablestockModuleLogin && addAll && quantity > Constants.productData.get(selectedProductId).get(0).getAvailableStock() && !Constants.productsToDisplay.get(position).isOutOfStockTakeOrder()) {
                                Toast.makeText(UILApplication.getAppContext(), "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            // Reaching exactly zero removes the product from every cart store. A
                            // negative result (for example 2 minus 6) matches neither branch, so
                            // nothing changes.
                            if (quantity == 0) {
                                editText2.setText(String.format("%s", quantity));
                                mQuantityTextSwitcher2.setText(String.format("%s", quantity));


                                // The cart entry is removed only after a matching row is found in
                                // QueryCartFragment.itemData, so the map, the cart manager, the
                                // list and the database stay in step.
                                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                    for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
                                        if (QueryCartFragment.itemData.get(i).getItemId() == selectedProductId) {
                                            AppProperty.orderedCart.remove(selectedProductId);
                                            CartManager.getInstance().removeOrderedCartListById(selectedProductId);
                                            QueryCartFragment.itemData.remove(i);
                                            if (Util.hasFeatureShow(getString(R.string.is_pos))) {
                                                // The POS cart list is removed by the same index as
                                                // itemData, so the two lists must stay in the same
                                                // order.
                                                AppProperty.nextaurantCartData.remove(i);
                                            }
                                            resetProductQty();
                                            removeFromDB(selectedProductId);
                                            badgeCart.setText(String.format("%s", AppProperty.orderedCart.size()));
                                            updateCartCount(AppProperty.orderedCart.size());
                                            badgeAnimate();
                                            countData();
                                            if (MainActivity.mainActivity != null) {
                                                MainActivity.mainActivity.refreshMenu();
                                            }
                                            mItemProductAdapter.notifyItemChanged(position);
                                            mSalePrice = "0";
                                            wsObj.displayMessage(null, "Item Removed", 2);
                                            // This break leaves only the for loop, not the switch,
                                            // after the first match is removed. That stops the
                                            // loop from reading indexes that shifted after the
                                            // removal.
                                            break;
                                        }
                                    }
                                }
                            } else if (quantity > 0) {
                                // Dropping below the product's minimum quantity removes the item
                                // first. The lower quantity is then still written to the box and
                                // added again below.
                                if(quantity< Constants.productsToDisplay.get(position).getMinQuantity()){
                                    removeItem();
                                }
                                editText2.setText(String.format("%s", quantity));
                                mQuantityTextSwitcher2.setText(String.format("%s", quantity));
                                setOf = 1;
                                // replaceQty tells addtoCart to overwrite an existing cart entry
                                // instead of adding to it.
                                replaceQty = AppProperty.orderedCart.get(selectedProductId) != null;
                                // A sale type of "1", "All" or "Set" means the product is sold as
                                // a whole set. setOf then becomes the number of data entries, or
                                // stays 1 when there are none.
                                isSet = product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set");
                                if (Constants.productData.get(selectedProductId) != null){
                                    setOf = Constants.productData.get(selectedProductId).size();
                                }
                                // The price slab is worked out from the new quantity before the
                                // cart is updated, so the added line carries the matching price.
                                getPriceSlab(position, editText2.getText().toString().trim());
                                mItemProductAdapter.notifyItemChanged(position);

                                addtoCart(quantity);
                                badgeAnimate();
                            }
                            break;
                        case R.id.color_lyt:
                        case R.id.packing:
                        case R.id.mrp:
                        case R.id.sizes:
                        case R.id.price_layout:
                        case R.id.price:
                        case R.id.price_scroll_layout:
                        case R.id.parent_price:
                        case R.id.multi_price_lyt_additional:
                        case R.id.itemcode:
                        case R.id.name:
                        case R.id.vehicleName:
                        case R.id.mylayout:
                        case R.id.infoLyt:
                        case R.id.itembrand:
                        case R.id.name_lyt:
                        case R.id.itemcode_lyt:
                        case R.id.content_lyt:
                        case R.id.color_tv:
                        case R.id.header_item_parent:
                        case R.id.header_image:
                            openDefault(position, product);
                            break;
                        case R.id.image:
                            openDefault(position, product);
                            break;
                        case R.id.edtQty:
                        case R.id.quantityTextSwitcher:
                        case R.id.description_info:
                            EditText editText = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                            TextSwitcher mWather = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);
                            mWather.setInAnimation(in);
                            mWather.setOutAnimation(out);
                            showQuantityDialog(editText, position, mWather, false);
                            break;
                        case R.id.nfc_imageview:
                            NFCWrite.NFCDataBean model = new NFCWrite.NFCDataBean();
                            model.setCid(product.getCategoryId());
                            model.setPid(product.getProductId());
                            model.setName(product.getName());
                            String json = new Gson().toJson(model);
                            String encodedata = CryptUtil.encode(json);
                            // Only admins can write NFC tags. The payload is encoded JSON holding
                            // the category id, product id and name, under a custom mime type.
                            if (nfcMger != null && Util.isAdmin()) {
                                nfcmessage = nfcMger.createCustomMineMessage(encodedata, "dc/addproducttocart");
                                if (nfcmessage != null) {
                                    try {
                                        nfcProgressDialog = new ProgressDialog(MainActivity.activity);
                                        nfcProgressDialog.setIndeterminate(true);
                                        // The content view is set both before and after show(),
                                        // because the window's content is only in place once the
                                        // dialog is shown. The pulsator must be looked up after
                                        // the second call.
                                        nfcProgressDialog.getWindow().setContentView(R.layout.nfc_progress);

                                        nfcProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                pulsator.stop();
                                                Snackbar.make(mProductRv, "Tag Not Written", Snackbar.LENGTH_LONG).show();
                                                // On cancel the pending message is cleared so that a
                                                // tag tapped later is not written.
                                                nfcmessage = null;
                                            }
                                        });

                                        nfcProgressDialog.show();
                                        nfcProgressDialog.getWindow().setContentView(R.layout.nfc_progress);
                                        pulsator = nfcProgressDialog.findViewById(R.id.pulsator);
                                        pulsator.start();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case R.id.btnChangeSeller:
                            showSellerSelection(position, null, null);
                            break;

                        case R.id.update_product_webview_iv:
                            Intent web = new Intent(getActivity(), AdminWebActivity.class);
                            web.putExtra("type", "add_product");
                            web.putExtra("product_id", product.getProductId());
                            startActivity(web);
                            break;
                        case R.id.more_info:
                            showProdInfo(position);
                            break;
                        case R.id.available_colors_tv:
                            if (UILApplication.getAppFeatures().getSearch_product_by_tag().equalsIgnoreCase("name")) {
                                homeFilterImageSearchActivity(product.getName(), position);
                            } else if (UILApplication.getAppFeatures().getSearch_product_by_tag().equalsIgnoreCase("itemcode")) {
                                homeFilterImageSearchActivity(product.getItemCode(), position);
                            } else if (UILApplication.getAppFeatures().getSearch_product_by_tag().equalsIgnoreCase("dataItemcode")) {
                                // This assumes the product has at least one data entry. An empty
                                // list throws here.
                                homeFilterImageSearchActivity(((ProductData) product.getProductDataList().get(0)).getItemCode(), position);
                            }
                            break;
                        case R.id.pick:
                            setOf = 1;
                            replaceQty = false;
                            addAll = false;
                            selectedPos = position;
                            String obj = product.getSaleType();
                            isSet = obj.equalsIgnoreCase("All") || obj.equalsIgnoreCase("Set") || obj.equalsIgnoreCase("1");
                            if (Constants.productData.get(product.getProductId()) != null) {
                                setOf = Constants.productData.get(product.getProductId()).size();
                            }
                            selectedProductId = product.getProductId();
                            // A product already in the cart opens the edit dialog, otherwise the
                            // quantity picker. Both parse etNum, so an empty or non-numeric value
                            // throws.
                            if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                showDialog(Double.parseDouble(etNum.getText().toString()));
                            } else {
                                showQuantitySelectorDialog(Double.parseDouble(etNum.getText().toString()));

                            }
                            break;
                        case R.id.price_slab:
                            if (product.getProductDataList() != null) {
                                if (product.getProductDataList().size() > 0) {
                                    if (product.getProductDataList().get(0) != null) {
                                        priceSlabDialog(((ProductData) product.getProductDataList().get(0)).getPriceSlabList());
                                    }
                                }
                            }
                            break;
                        case R.id.stock_lyt:
                        case R.id.stock_image:
                            Util.showProgressDialog(getActivity());
                            // Stock is looked up by the first data entry's id. The product total
                            // is cut to an int, so any fraction is lost.
                            getGodownList(String.valueOf(((ProductData) product.getProductDataList().get(0)).getId()), String.valueOf(product.getProductId()), (int) product.getTotalAvailableStock());
                            break;
                        case R.id.free_trial_btn:
                            Button button = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.free_trial_btn);
                            if (button.getText().toString().equalsIgnoreCase(getString(R.string.go_to_notes))) {
                                AppProperty.gotoNotes = true;
                                ((MainActivity) getActivity()).clearBackStack();
                                ((MainActivity) getActivity()).setFragment(new DepartmentFragment());
                            } else {
                                getTryNowAdd(product);
                            }
                            break;
                        case R.id.add_button_image_view:
                        case R.id.add_product_btn:
                            // The image add button opens the size picker when there is not exactly
                            // one size. The text button always adds a single size, marked with
                            // isFromAdd.
                            if (view.getId() == R.id.add_button_image_view && product.getProductDataList().size() != 1) {
                                addToCartMultipleSize(position);
                                mItemProductAdapter.notifyItemChanged(position);
                            } else {
                                isFromAdd = true;
                                EditText editText1 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                                TextSwitcher mQuantityTextSwitcher1 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);


                                mQuantityTextSwitcher1.setInAnimation(in);
                                mQuantityTextSwitcher1.setOutAnimation(out);
                                addToCartSingleSize(position, editText1, mQuantityTextSwitcher1);
                                mItemProductAdapter.notifyItemChanged(position);
                            }
                            break;
                        default:
                            openDefault(position, product);
                            break;
                    }
                }
            } else {
                EditText editText2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edtQty);
                TextSwitcher mQuantityTextSwitcher2 = mProductRv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.quantityTextSwitcher);


                mQuantityTextSwitcher2.setInAnimation(in);
                mQuantityTextSwitcher2.setOutAnimation(out);
                addToCartSingleSize(position, editText2, mQuantityTextSwitcher2);
            }

        });
        mProductRv.setAdapter(mItemProductAdapter);
        // setHasFixedSize is set after the adapter, so item changes do not trigger a relayout of
        // the whole list.
        mProductRv.setHasFixedSize(true);
        // The selection is cleared because MULTILISTMODE was reset at the top of this method.
        mItemProductAdapter.removeSelection();

        // Each layout gets its own endless scroll listener, since each must read its own layout
        // manager. Only the grid listener is kept in the static field.
        if (LIST_TYPE != 5) {
            scrollListener = new EndlessRecyclerViewScrollListener(mProductLayoutManager) {
                @Override
                public boolean onLoadMore(int page, int totalItemsCount) {
                    customLoadMoreDataFromApi(page);
                    // Returning false tells the listener that no more data was loaded
                    // synchronously here.
                    return false;
                }
            };
            mProductRv.addOnScrollListener(scrollListener);
        } else {
            mProductRv.setOnScrollListener(new EndlessRecyclerViewScrollListenerNew(mStaggeredLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    customLoadMoreDataFromApi(page);
                }
            });
        }
    }


    private void openDefault(int position, Product product) {
        // PDF catalogues open in the viewer only with storage permission. If permission is not
        // granted, nothing opens on this tap.
        if (ClientConfig.merchantPath.equalsIgnoreCase("friends") || product.getCategory().toLowerCase().contains((getString(R.string.catalogue)).toLowerCase())) {
            if (checkPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000)) {
                if (product.getType().equalsIgnoreCase("Purchase") && ClientConfig.merchantPath.equalsIgnoreCase("friends")) {
                    // For purchased items of this merchant, 0 means not activated, 2 means a
                    // subscription is needed, and only 1 opens the PDF. Any other value does
                    // nothing.
                    if (product.getShowTryNow() == 0) {
                        Util.showToastCenter("Not activated");
                    } else if (product.getShowTryNow() == 2) {
                        Util.showToastCenter(getString(R.string.subcribe_now));
                    } else if (product.getShowTryNow() == 1) {
                        openPdfViewer(product);
                    }
                } else {
                    openPdfViewer(product);
                }
            }
        } else {
            // A saved "slider" page type or description type 2 opens the slider screen. Anything
            // else opens the image pager.
            if (PreferenceManager.getPreference(getActivity(), "product_page_type").equalsIgnoreCase("slider") || UILApplication.getAppFeatures().getProduct_description_type() == 2) {
                startSliderActivity(position);
            } else {
                startImagePagerActivity(position);
            }
        }
    }
}
