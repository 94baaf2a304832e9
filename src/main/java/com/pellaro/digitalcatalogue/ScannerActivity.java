/*
 * Scans barcodes with the camera, looks up each decoded text in the catalogue, then sends the
 * matching product to an invoice screen, back to the caller, or into the cart. onCreate reads the
 * "type" extra and embeds a ZXingScannerView, and onResume and onPause start and stop the camera.
 * handleResult starts a LoadProductsBarcode lookup, and its callback reads the shared
 * Constants.productsnew and Constants.productsToDisplay collections to choose a route. addToCart
 * relies on selectedProductId, selectedSellerId, isSet, setOf and replaceQty being set by its
 * caller, while addSingletoCart recomputes them from the product before handing the item to
 * CommonUtils.
 */
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customization.multiselect.activities.AlbumSelectActivity;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Product;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.OrderDetailsDialog;
import com.pellaro.digitalcatalogue.fragment.ImageSearchGridFragment;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.digitalcatalogue.invoice.AddInvoiceJewellery;
import com.pellaro.listner.ActionListner;
import com.pellaro.listner.LoadProductsBarcode;
import com.pellaro.listner.OrderDetailsLister;
import com.milalor.util.AdditionalDetails;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import java.util.ArrayList;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Implements ZXingScannerView.ResultHandler so the scanner view calls handleResult with each
 * decoded barcode.
 */
public class ScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;
    /**
     * Lowercased text of the last decoded barcode. It is only used in the not-found toast; the
     * lookup itself receives the raw text.
     */
    private String result = "";
    /**
     * Value of the "type" intent extra, compared case-insensitively with "main" and "product". In
     * the non-jewellery path, any other value, including the empty default, sends scans to the
     * invoice screen.
     */
    private String type = "";
    private WebServices wsObj = new WebServices();
    /**
     * replaceQty is passed to CommonUtils and set true by addSingletoCart when the product already
     * has an AppProperty.orderedCart entry. isSet is true for the sale types "All", "Set" or "1".
     */
    private boolean replaceQty, isSet;
    private Context mContext;
    /**
     * Price passed to CommonUtils on every add. It stays "0" unless the order-details dialog
     * supplies one while order-form prices are enabled, and that value then carries over to later
     * scans in this activity.
     */
    private String mSalePrice = "0";
    /**
     * Variant id recorded by the selectImage callback before the album picker opens under request
     * code 2000.
     */
    private int mSelectedPdId = 0;
    /**
     * Filled from the images CartManager already holds for the single variant, just before the
     * order-details dialog is shown.
     */
    private ArrayList<String> mImagesList;
    private OrderformImagesAdapter mOrderformImagesAdapter;
    OrderDetailsDialog mOrderDetailsDialog;
    /**
     * Stops a second order-details dialog from opening while one from an earlier scan is still
     * showing. The dialog callbacks and the other routes clear it.
     */
    private boolean isDialogVisible = false;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mContext = this;
        setContentView(R.layout.activity_barcode_scanner);
        // Defaults to "" when the extra is absent, so the later equalsIgnoreCase calls have a
        // value to compare.
        if (getIntent().hasExtra("type"))
            type = getIntent().getStringExtra("type");
        else type = "";
        // The scanner view is created in code and added to content_frame rather than declared in
        // the layout.
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(this);
        contentFrame.addView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        // A decode without text leaves the previous result in place.
        if (rawResult != null && rawResult.getText() != null) {
            result = rawResult.getText().toLowerCase();
        }
        // Starts the lookup with the raw scanned text and "Name". onResult then chooses a route
        // using the products held in Constants.
        new LoadProductsBarcode(new ActionListner() {
            @Override
            public void onResult() {
                // For the jewellery application type, every scan goes to the static
                // AddInvoiceJewellery instance, whatever the type extra says.
                if (Util.getApplicationType(getString(R.string.application_type))) {
                    AddInvoiceJewellery.mAddInvoice.addBarCodeProducts(ScannerActivity.this, true);
                    isDialogVisible = false;
                } else {
                    isDialogVisible = false;
                    // No products for a non-empty scan shows the toast and stops. An empty scan
                    // with no products falls through to the routes below.
                    if (Constants.productsnew.size() == 0 && !result.isEmpty()) {
                        Toast.makeText(ScannerActivity.this, result + "not found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (type.equalsIgnoreCase("main")) {
                        // With multiple scans enabled, the scanner stays open and the first
                        // product in productsnew is used. Otherwise the activity closes and the
                        // image search grid's quantity dialog takes over, but only if that
                        // fragment instance exists.
                        if (UILApplication.getAppFeatures().isScan_barcode_multiple_times()) {
                            final Product mProduct = (Product) Constants.productsnew.values().toArray()[0];
                            mImagesList = new ArrayList<>();
                            // A product with exactly one variant goes through the order-details
                            // dialog. A null list or any other variant count is added with
                            // quantity "1", or removed if it is already in the cart.
                            if (mProduct.getProductDataList() != null && mProduct.getProductDataList().size() == 1) {
                                if (CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()) != null) {
                                    mImagesList.addAll(CartManager.getInstance().getCartImagesList(mProduct.getProductDataList().get(0).getId()));
                                }
                                if (!isDialogVisible) {
                                    isDialogVisible = true;
                                    // The dialog is told the buyer id and price type from
                                    // AppProperty. Each of its callbacks runs later, after the
                                    // user acts.
                                    new OrderDetailsDialog().makeDialog(ScannerActivity.this, mProduct, String.valueOf(AppProperty.buyerUserID),
                                            AppProperty.buyerPriceType, true, false, new OrderDetailsLister() {

                                        @Override
                                        public void addToCart(CartParams cartParams) {
                                            isDialogVisible = false;
                                            // Dialog values are copied onto the product first,
                                            // because addSingletoCart reads remarks and
                                            // height/width back from the product in its no-data
                                            // path.
                                            mProduct.setFoodType(cartParams.getFoodType());
                                            mProduct.setRemarks(cartParams.getRemarks());
                                            mProduct.setHeightWidth(cartParams.getHeightWidth());
                                            if (UILApplication.getAppFeatures().isShow_order_form_price()) {
                                                mSalePrice = cartParams.getmPrice();
                                            }
                                            // The dialog quantity is converted to text and
                                            // validated again by addSingletoCart, including the
                                            // multiplexer and minimum-quantity rules.
                                            addSingletoCart(mProduct, Util.convertQuantity(String.valueOf(cartParams.getQuantity())));
                                        }

                                        @Override
                                        public void cancel() {
                                            isDialogVisible = false;
                                        }

                                        @Override
                                        public void selectImage(OrderformImagesAdapter morderformimagesadapter, int selectedPdId) {
                                            // Remembers which variant and adapter asked for
                                            // images, then opens the album picker with a limit of
                                            // 15.
                                            mSelectedPdId = selectedPdId;
                                            mOrderformImagesAdapter = morderformimagesadapter;
                                            Intent intent = new Intent(mContext, AlbumSelectActivity.class);
                                            intent.putExtra("limit", 15);
                                            ScannerActivity.this.startActivityForResult(intent, 2000);
                                        }
                                    });
                                }
                            } else {
                                isDialogVisible = true;
                                // These fields are set here because addToCart, reached through
                                // showQuantitySelectorDialog, reads them rather than the product.
                                setOf = 1;
                                replaceQty = false;
                                selectedProductId = mProduct.getProductId();
                                selectedSellerId = mProduct.getSeller();
                                AdditionalDetails mAdditionalDetails = new Gson().fromJson(mProduct.getAdditionalDetails(), AdditionalDetails.class);
                                // When customization is on, a product that is marked customizable
                                // and belongs to a customizable category is not added from the
                                // scanner. Nothing further happens for it.
                                if (UILApplication.getAppFeatures().isShow_customization()
                                        && (mAdditionalDetails != null && mAdditionalDetails.getPe_customizable().equalsIgnoreCase("true")
                                        && PhotoUtil.isCategoryCustomizable(mProduct.getLayouts()))) {
                                    return;
                                }
                                String saleType = mProduct.getSaleType();
                                // Example: a sale type of "set" makes isSet true, while "Piece"
                                // makes it false.
                                isSet = saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set") || saleType.equalsIgnoreCase("1");
                                if (mProduct.getProductDataList() != null) {
                                    // setOf becomes the variant count, replacing the default of 1
                                    // whenever a list is present.
                                    setOf = mProduct.getProductDataList().size();
                                }
                                // Scanning a product that is already in the cart removes it and
                                // zeroes its shown quantity, so repeated scans toggle these
                                // products in and out.
                                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                                    AppProperty.orderedCart.remove(selectedProductId);
                                    resetProductQty();
                                } else
                                    showQuantitySelectorDialog(mProduct, "1");
                            }
                        } else {
                            isDialogVisible = false;
                            if (ImageSearchGridFragment.imageSearchGridFragment != null) {
                                ScannerActivity.this.finish();
                                ImageSearchGridFragment.imageSearchGridFragment.showQuantityDialog(null, 0, null, false);
                            }
                        }
                    } else if (type.equalsIgnoreCase("product")) {
                        isDialogVisible = false;
                        Intent intent = new Intent();
                        // Only the first entry of productsToDisplay is returned to the caller,
                        // under the "product" extra with RESULT_OK.
                        intent.putExtra("product", Constants.productsToDisplay.get(0));
                        ScannerActivity.this.setResult(Activity.RESULT_OK, intent);
                        ScannerActivity.this.finish();
                    } else {
                        isDialogVisible = false;
                        // Any other type value adds the scanned products to the static AddInvoice
                        // instance.
                        AddInvoice.mAddInvoice.addBarCodeProducts(ScannerActivity.this, true, true);
                    }
                }
            }
        }).execute(rawResult.getText().toString(), "Name");
        // Wait 2 seconds to resume the preview.
        Handler handler = new Handler();
        // The scanner view stops delivering results after one decode. Resuming the preview after
        // 2000 ms re-arms it without the same code being decoded over and over.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScannerView.resumeCameraPreview(ScannerActivity.this);
            }
        }, 2000);
    }

    /**
     * Selection state shared by the handleResult callback, addToCart and addSingletoCart. It
     * persists between scans.
     */
    private int selectedProductId;
    private int setOf;
    private int selectedSellerId;

    /**
     * Zeroes the selected product's quantity in both productsnew and productsToDisplay, stopping
     * at the first match in each. The values array is rebuilt on every loop step.
     */
    public void resetProductQty() {
        for (int i = 0; i < Constants.productsnew.size(); i++) {
            Product product = (Product) Constants.productsnew.values().toArray()[i];
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsnew.put(selectedProductId, product);
                break;
            }
        }
        for (int i = 0; i < Constants.productsToDisplay.size(); i++) {
            Product product = Constants.productsToDisplay.get(i);
            if (product.getProductId() == selectedProductId) {
                product.setProductQty("0");
                Constants.productsToDisplay.set(i, product);
                break;
            }
        }
    }

    /**
     * Opens no dialog itself; it passes the quantity text straight to addToCart.
     */
    public void showQuantitySelectorDialog(Product mProduct, String text) {
        addToCart(mProduct, text);
    }

    public void addToCart(Product mProduct, String text) {
        // Quote and stock-request mode adds quantity 1 at once, using MainActivity.activity as the
        // context and a slab-discounted price. The text is used only for the discount calculation.
        if (ClientConfig.createQuoteStockRequest) {
            CommonUtils.addDirect(1, selectedProductId, null, MainActivity.activity, null, null, null, replaceQty, 0, isSet,
                    setOf, AppProperty.selDepartment, null, selectedSellerId,
                    CommonUtils.calculatePriceSlabDiscount(mProduct, text, 0), new CartParams(mProduct.getFoodType()));
            wsObj.displayMessage(null, "Item Added", 0);
        } else if (mProduct.getProductDataList() == null || mProduct.getProductDataList().size() == 0
                || mProduct.getProductDataList().size() == 1) {

            if (AppProperty.orderedCart.get(selectedProductId) != null
                    && AppProperty.orderedCart.get(selectedProductId).getCarts() != null
                    && AppProperty.orderedCart.get(selectedProductId).getCarts().get(0) != null) {
                if (!AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.0")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartPrice1().equals("0.00")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartColor().equals("")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartSizeUnit().equals("")
                        && !AppProperty.orderedCart.get(selectedProductId).getCarts().get(0).getCartSizeUnitValue().equals("")) {
                }
            } else {
                // For a product not yet in the cart, a positive multiplexer replaces the requested
                // quantity. For example, multiplexer 6 turns "1" into the converted "6".
                // Exceptions are printed, and a failed add is skipped.
                int multiplexer = 0;
                try {
                    multiplexer = mProduct.getMultiplexer();
                    if (multiplexer > 0) {
                        text = Util.convertQuantity(String.valueOf(multiplexer));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    addSingletoCart(mProduct, text);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (ClientConfig.customQtySelector) {
            // Products with several variants open a quantity selector. The shirt selector is used
            // when customQtySelector is set; otherwise the generic selector is used, and its
            // listener shows "Item Added".
            CommonUtils.QuantitySelectorForShirts.newInstance(ScannerActivity.this, "Alert", replaceQty,
                    selectedProductId, null, 0, null, null, null, null,
                    null, null, 0d, isSet, setOf, AppProperty.selDepartment,
                    null, selectedSellerId);
        } else {
            CommonUtils.QuantitySelector.newInstance(ScannerActivity.this, "Alert", replaceQty,
                    selectedProductId, null, 0, null, null, null, null,
                    null, null, 0d, isSet, setOf, AppProperty.selDepartment,
                    null, selectedSellerId, new AddMultiSizeListner() {
                        @Override
                        public void addtoCart(Product product) {
                            wsObj.displayMessage(null, "Item Added", 0);

                        }

                        @Override
                        public void cancelCart() {
                        }
                    });
        }
    }

    public void addSingletoCart(Product mProduct, String quantity) {
        // A quantity of zero falls back to the product's multiplexer. For example, "0" with
        // multiplexer 1 becomes 1.
        double quantities = Double.parseDouble(quantity);
        if (quantities == 0) {
            quantities = mProduct.getMultiplexer();
        }
        if (!quantity.equalsIgnoreCase("")) {
            int multiplexer = mProduct.getMultiplexer();
            if (multiplexer > 1) {
                // The rounding starts from the parsed text, not from the fallback. For example,
                // "0" with multiplexer 6 becomes getNextRoundUp(0, 6), not 6.
                quantities = Util.getNextRoundUp(Double.parseDouble(quantity), multiplexer);
            }
            replaceQty = false;
            int minQty = mProduct.getMinQuantity();
            // Example: a minimum of 5 rejects a quantity of 3 with a message, while a minimum of 0
            // disables the check.
            if (minQty > 0 && quantities < minQty) {
                wsObj.displayMessage(null, "Item not added to Cart! \n" + "Minimum Qty Required is :" + minQty, 1);
            } else {
                selectedProductId = mProduct.getProductId();
                selectedSellerId = mProduct.getSeller();
                String saleType = mProduct.getSaleType();
                isSet = saleType.equalsIgnoreCase("All") || saleType.equalsIgnoreCase("Set")
                        || saleType.equalsIgnoreCase("1");
                if (mProduct.getProductDataList() != null) {
                    setOf = mProduct.getProductDataList().size();

                }
                // An existing cart entry makes CommonUtils receive replaceQty true for this
                // product.
                if (AppProperty.orderedCart.get(selectedProductId) != null) {
                    replaceQty = true;
                }
                // single product
                if (mProduct.getProductDataList() != null && mProduct.getProductDataList().size() == 1) {
                    if (ClientConfig.enablestockModuleLogin) {
                        // With the stock module on, a single-variant product is added only if it
                        // accepts orders when out of stock or its one variant has stock above
                        // zero.
                        if (mProduct.isOutOfStockTakeOrder() || mProduct.getProductDataList().get(0).getAvailableStock() > 0) {
                            CartParams cartParams = new CartParams(mProduct.getFoodType());
                            // The CartParams price is set to "0", while mSalePrice is passed
                            // separately as the add price.
                            cartParams.setmPrice("0");
                            CommonUtils.addDirect(quantities, selectedProductId, null, this, null, null, null, replaceQty, 0, isSet,
                                    setOf, AppProperty.selDepartment, null, selectedSellerId, mSalePrice, cartParams);

                            wsObj.displayMessage(null, "Item Added", 0);
                        } else {
                            Toast.makeText(this, "Ordered Quantity is out of Available Stock", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        CommonUtils.addDirect(quantities, selectedProductId, null, this, null, null, null, replaceQty, 0, isSet,
                                setOf, AppProperty.selDepartment, null, selectedSellerId, mSalePrice, new CartParams(mProduct.getFoodType()));
                        wsObj.displayMessage(null, "Item Added", 0);
                    }
                } else {
                    // Products without exactly one variant go through addDirectNoData, carrying
                    // the remarks and height/width stored on the product and its stock type.
                    CartParams cartParam = new CartParams();
                    cartParam.setRemarks(mProduct.getRemarks());
                    cartParam.setHeightWidth(mProduct.getHeightWidth());
                    CommonUtils.addDirectNoData(quantities, selectedProductId, null, this, null, null, null, replaceQty, 0, isSet,
                            setOf, AppProperty.selDepartment, null, selectedSellerId, 0, 0, 0,
                            mProduct.getStockType(), mSalePrice, mProduct.getFoodType(), cartParam);
                    wsObj.displayMessage(null, "Item Added", 0);

                }
            }
        } else
            wsObj.displayMessage(null, "Item not added to Cart! \n" + "Invalid Quantity ", 1);
    }


}
