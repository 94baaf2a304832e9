/*
 * Rebuilds the shared in-memory cart (AppProperty.orderedCart, productInfo and the item-row lists)
 * from the local database or from the server cart, then reports through the ActionListner. The
 * constructor picks the route. Without a connection flag, LoadCartData reads the database, asks
 * for product details and then re-prices each line on the UI thread. With ids and cart data, it
 * loads those products and converts each one through addDataToOfflineDb. Otherwise
 * fetchCartItemsOnline asks the server. addDataToOfflineDb turns one product's variations into
 * Cart lines and passes them to the static addProductToCart, which registers the OrderedCart and
 * an ItemRow. The isRecall flag lets an empty local cart trigger one server fetch, or an empty
 * server reply trigger one local load, but never a second handover.
 */
package com.pellaro.async;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.CartProduct;
import com.pellaro.dclist.CartResponse;
import com.pellaro.dclist.Cartdata;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.FeatureConstants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.pellaro.digitalcatalogue.network.APIClient;
import com.pellaro.digitalcatalogue.network.APIInterface;
import com.pellaro.listner.ActionListner;
import com.pellaro.pinkoimpex.R;
import com.milalor.util.CommonUtils;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creating an instance starts a load at once, because all work begins in the constructor. The
 * public static addProductToCart can be used on its own, since it reads and writes only shared
 * static state.
 */
public class LoadOfflineOnlineCart {

    /**
     * Holds the row count returned by DatabaseHelper.getCartData(). Only a positive count leads
     * LoadCartData on to the product-detail request.
     */
    private int count = 0;
    /**
     * Quantity of the product being converted in addDataToOfflineDb. It is reset to zero at each
     * call and applied to every variation of that product.
     */
    double qty = 0;
    private final WebServices webServices = new WebServices();
    private ArrayList<Cartdata> mCartData;
    private String productIds;
    /**
     * Static, so each constructor call replaces the helper shared by all instances.
     */
    private static DatabaseHelper db;
    private final DatabaseHelper databaseHelper;
    private final ActionListner mActionListner;
    /**
     * isRecall starts false and is set true the first time an empty result hands over to the other
     * source, which blocks a second handover. isOnline only records the constructor argument.
     */
    private boolean isOnline, isRecall;

    /**
     * Clears AppProperty.productInfo before any load so per-product Cart lists from an earlier
     * load are not merged in. The listener can be called several times: once per product loaded by
     * LoadProductsByProductId, or once from the offline or server paths.
     */
    public LoadOfflineOnlineCart(boolean is_online, String productIdStr, ArrayList<Cartdata> arrayList, ActionListner actionListner) {

        productIds = productIdStr;
        mCartData = arrayList;
        databaseHelper = new DatabaseHelper(UILApplication.getAppContext());
        AppProperty.productInfo.clear();
        count = 0;
        db = new DatabaseHelper(UILApplication.getAppContext());
        isOnline = is_online;
        mActionListner = actionListner;
        isRecall = false;
        if (!is_online) {
            new LoadCartData().execute();
        } else {
            // Only a non-empty id string together with a non-empty cart-data list goes straight to
            // product loading. A null or empty list sends the request to the server cart instead,
            // even when ids were given.
            if (!TextUtils.isEmpty(productIdStr) && mCartData != null && mCartData.size() > 0) {
                LoadProductsByProductId loadProductsByProductId = new LoadProductsByProductId(Util.removeCommas(productIdStr), productList -> {
                    for (Product product : productList) {
                        // Each product takes its quantity from the caller's cart data, and the
                        // listener is notified after every product, so a three-product load calls
                        // onResult three times. A listener exception is printed and does not stop
                        // the later products.
                        addDataToOfflineDb(product, mCartData);
                        try {
                            actionListner.onResult();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                loadProductsByProductId.execute();
            } else {
                fetchCartItemsOnline();
            }
        }
    }


    /**
     * Reads the local cart on a background thread, then re-prices and filters it on the UI thread
     * in onPostExecute. It runs both as the offline route and as the single fallback after an
     * empty server reply.
     */
    public class LoadCartData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The returned count decides whether anything else happens here. Zero or an
                // exception leaves the shared product lists untouched, and the method returns
                // null.
                count = databaseHelper.getCartData();

                if (count > 0) {
                    Constants.cart_products.clear();
                    if (AppProperty.orderedCart.size() > 0) {

                        String productIds = "";
                        // Collects each distinct product id across every ordered cart in
                        // first-seen order. For carts holding ids 5, 7 and 5, the list becomes [5,
                        // 7] and the joined string becomes "5,7".
                        ArrayList<String> ids = new ArrayList<>();
                        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
                            int key = AppProperty.orderedCart.keyAt(i);
                            for (Cart cart : AppProperty.orderedCart.get(key).getCarts()) {
                                if (!ids.contains(String.valueOf(cart.getCartProductId())))
                                    ids.add(String.valueOf(cart.getCartProductId()));
                            }
                        }


                        for (String ID : ids) {
                            if (productIds.isEmpty()) {
                                productIds = ID;
                            } else {
                                productIds = productIds + "," + ID;
                            }
                        }
                        if (!productIds.isEmpty()) {
                            // The request is sent only with a non-empty id string, so ordered
                            // carts that hold no lines make no request.
                            webServices.getAllProductsByIds(productIds);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after the background read. orderedLoadCart is emptied before
            // the loop that rebuilds the orderedCart entries.
            AppProperty.orderedLoadCart.clear();
            String itemCode = "";
            for (Product product : Constants.productsToDisplay) {
                // Stored order prices are refreshed from each displayed product's price to show
                // only when Util.getApplicationType returns false for the application_type
                // resource.
                if (!Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))) {
                    databaseHelper.updateOrderPrice(String.valueOf(product.getProductId()), product.getPriceToShow());
                }
            }
            // orderedImages maps a product id to the user-selected images of its kept lines. It is
            // handed to CartManager for each entry that passes the no_order check after the line
            // loop.
            SparseArray<ArrayList<String>> orderedImages = new SparseArray<>();
            ArrayList<String> tempImages = new ArrayList<>();
            for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
                ArrayList<Cart> arrayList = new ArrayList<>();
                int productId = AppProperty.orderedCart.keyAt(i);
                OrderedCart cart = AppProperty.orderedCart.get(productId);
                String updatedPrice = "";
                // totAmount is declared once per ordered-cart entry, not once per line, so each
                // matched line's amount is the running total of the entry so far. Lines priced 10
                // x 2 and then 5 x 4 get the amounts 20 and 40.
                double totQty;
                double totAmount = 0;
                for (Cart cart1 : cart.getCarts()) {

                    // itemCode keeps the code of the last line, and only that last code decides
                    // the check after this loop.
                    itemCode = cart1.getCartItemcode();
                    tempImages = new ArrayList<>();
                    ArrayList<ProductData> productData = null;
                    // Only the matching displayed product receives this cart line's food type,
                    // size and remarks.
                    for (int pos_product = 0; pos_product < Constants.productsToDisplay.size(); pos_product++) {
                        Product product = Constants.productsToDisplay.get(pos_product);
                        Constants.productsToDisplay.set(pos_product, product);
                        // productData holds the variation list of this displayed product, or an
                        // empty list when the product has no entry.
                        if (Constants.productData.get(product.getProductId()) != null) {
                            // The variation list is copied into a new ArrayList, so the code below
                            // works on its own list object rather than on the one held in
                            // Constants.productData.
                            productData = new ArrayList<>(Constants.productData.get(product.getProductId()));
                        } else {
                            productData = new ArrayList<>();
                        }
                        if (cart1.getCartProductId() == product.getProductId()) {
                            product.setFoodType(cart1.getFoodType());
                            product.setHeightWidth(cart1.getHeightWidth());
                            product.setRemarks(cart1.getRemarks());
                            for (int pos_pd = 0; pos_pd < productData.size(); pos_pd++) {
                                // Prices are copied only from the variation whose id equals the
                                // line's data id. A zero price, or any exception while formatting,
                                // leaves that price slot as an empty string.
                                if (cart1.getCartDataId() == productData.get(pos_pd).getId()) {
                                    try {
                                        if (productData.get(pos_pd).getPrice1() == 0 && productData.get(pos_pd).getPrice1() == 0) {
                                            cart1.setCartPrice1("");
                                        } else {
                                            cart1.setCartPrice1(Util.format(productData.get(pos_pd).getPrice1()));
                                        }
                                    } catch (Exception e) {
                                        cart1.setCartPrice1("");
                                    }
                                    try {
                                        if (productData.get(pos_pd).getPrice2() == 0 && productData.get(pos_pd).getPrice2() == 0) {
                                            cart1.setCartPrice2("");
                                        } else {
                                            cart1.setCartPrice2(Util.format(productData.get(pos_pd).getPrice2()));
                                        }
                                    } catch (Exception e) {
                                        cart1.setCartPrice2("");
                                    }
                                    try {
                                        if (productData.get(pos_pd).getPrice3() == 0 && productData.get(pos_pd).getPrice3() == 0) {
                                            cart1.setCartPrice3("");
                                        } else {
                                            cart1.setCartPrice3(Util.format(productData.get(pos_pd).getPrice3()));
                                        }
                                    } catch (Exception e) {
                                        cart1.setCartPrice3("");
                                    }
                                    try {
                                        if (productData.get(pos_pd).getPrice4() == 0 && productData.get(pos_pd).getPrice4() == 0) {
                                            cart1.setCartPrice4("");
                                        } else {
                                            cart1.setCartPrice4(Util.format(productData.get(pos_pd).getPrice4()));
                                        }
                                    } catch (Exception e) {
                                        cart1.setCartPrice4("");
                                    }
                                    try {
                                        if (productData.get(pos_pd).getPrice5() == 0 && productData.get(pos_pd).getPrice5() == 0) {
                                            cart1.setCartPrice5("");
                                        } else {
                                            cart1.setCartPrice5(Util.format(productData.get(pos_pd).getPrice5()));
                                        }
                                    } catch (Exception e) {
                                        cart1.setCartPrice5("");
                                    }
                                    try {
                                        if (productData.get(pos_pd).getPrice6() == 0 && productData.get(pos_pd).getPrice6() == 0) {
                                            cart1.setCartPrice6("");
                                        } else {
                                            cart1.setCartPrice6(Util.format(productData.get(pos_pd).getPrice6()));
                                        }
                                    } catch (Exception e) {
                                        cart1.setCartPrice6("");
                                    }
                                    try {
                                        if (productData.get(pos_pd).getPrice7() == 0 && productData.get(pos_pd).getPrice7() == 0) {
                                            cart1.setCartPrice7("");
                                        } else {
                                            cart1.setCartPrice7(Util.format(productData.get(pos_pd).getPrice7()));
                                        }
                                    } catch (Exception e) {
                                        cart1.setCartPrice7("");
                                    }

                                    // The slab result replaces all seven prices only when the
                                    // price-slab feature is on and the result is not empty, "0" or
                                    // "Multiple". The new price is also written to the stored
                                    // order price for this product.
                                    String priceDis = CommonUtils.calculatePriceSlabDiscount(product, cart1.getCartQty(), pos_product);
                                    if (UILApplication.getAppFeatures().isShow_price_slab() && !priceDis.isEmpty() && !priceDis.equalsIgnoreCase("0") && !priceDis.equalsIgnoreCase("Multiple")) {
                                        updatedPrice = priceDis;
                                        cart1.setCartPrice1(Util.format(Double.parseDouble(priceDis)));
                                        cart1.setCartPrice2(Util.format(Double.parseDouble(priceDis)));
                                        cart1.setCartPrice3(Util.format(Double.parseDouble(priceDis)));
                                        cart1.setCartPrice4(Util.format(Double.parseDouble(priceDis)));
                                        cart1.setCartPrice5(Util.format(Double.parseDouble(priceDis)));
                                        cart1.setCartPrice6(Util.format(Double.parseDouble(priceDis)));
                                        cart1.setCartPrice7(Util.format(Double.parseDouble(priceDis)));
                                        databaseHelper.updateOrderPrice(String.valueOf(cart1.getCartProductId()), updatedPrice);
                                    }
                                    // The quantity comes from the line's quantity string, or from
                                    // Util.getPackingQuantity with the line's packing when packing
                                    // amounts are shown.
                                    totQty = Double.parseDouble(cart1.getCartQty());
                                    if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                                        totQty = Util.getPackingQuantity(cart1.getPacking(), cart1.getCartQty());
                                    }
                                    String str1 = cart1.getCartPrice1();
                                    if (!str1.equals("")) {
                                        // Only the first price slot feeds the amount, and an empty
                                        // first price adds nothing. Commas in the price are passed
                                        // through Util.replaceCommasToDot before parsing.
                                        totAmount += ((double) Float.parseFloat(Util.replaceCommasToDot(str1)) * totQty);
                                    }
                                    cart1.setCartAmount(Util.format(totAmount));
                                }
                                // When the application-type check is true or the merchant path
                                // matches the listed value, an empty or non-positive first price
                                // falls back to DatabaseHelper.getOrderPrice for the product. This
                                // check sits inside the variation loop, so it runs once per
                                // variation of the matching product, not only for the matched one.
                                if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type)) || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
                                    if (cart1.getCartPrice1() != null && !cart1.getCartPrice1().equalsIgnoreCase("")) {
                                        if (Double.parseDouble(cart1.getCartPrice1()) <= 0) {
                                            cart1.setCartPrice1(databaseHelper.getOrderPrice(String.valueOf(cart1.getCartProductId())));
                                        }
                                    } else {
                                        cart1.setCartPrice1(databaseHelper.getOrderPrice(String.valueOf(cart1.getCartProductId())));
                                    }
                                }
                            }
                        }
                    }
                    // Lines whose item code equals the no_order resource string are dropped. Each
                    // kept line is added to arrayList and its images are recorded, and productInfo
                    // for this product points at the growing list.
                    if (!cart1.getCartItemcode().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order))) {
                        arrayList.add(cart1);
                        orderedImages.put(cart1.getCartProductId(), cart1.getUserSelectedImage());
                        AppProperty.productInfo.put(productId, arrayList);
                    }
                }
                // Writing to the database and replacing this orderedCart entry with only the kept
                // lines both depend on the last line's code. setValueAt keeps the key at index i,
                // so the indices of the outer loop stay valid.
                if (!itemCode.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order))) {
                    CartManager.getInstance().setCartImagesList(orderedImages);
                    databaseHelper.updateData(String.format("%d", productId), 0, AppProperty.productInfo.get(productId));
                    AppProperty.orderedCart.setValueAt(i, new OrderedCart(arrayList, cart.getTaxType()));
                }
            }
            try {
                // The cart is read again after the updates above, before deciding what to report.
                databaseHelper.getCartData();
                if (AppProperty.orderedCart.size() > 0) {
                    mActionListner.onResult();
                } else {
                    // An empty local cart triggers the server fetch once. If this task is itself
                    // the fallback from an empty server reply, isRecall is already true and the
                    // listener is told directly. An exception in this block is printed, and no
                    // result is reported.
                    if (!isRecall) {
                        isRecall = true;
                        fetchCartItemsOnline();
                    } else {
                        mActionListner.onResult();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Fetch the cart online and refresh the offline cart
    private void fetchCartItemsOnline() {
        // The server is asked only when WebServices reports a connection and a buyer is selected
        // (id above zero). Otherwise the listener is notified at once.
        if (webServices.isOnline() && AppProperty.buyerUserID > 0) {
            // The base URL joins the REST host and the merchant path with a trailing slash. The
            // request carries the stored session_key preference, which is empty when none is
            // saved.
            APIInterface apiInterface = APIClient.getClient(String.format("%s%s/", ClientConfig.REST_HOSTNAME, ClientConfig.merchantPath)).create(APIInterface.class);
            Call<CartResponse> cartLists = apiInterface.fetchCart(PreferenceManager.getUserPreference(UILApplication.getAppContext(), "session_key", ""), AppProperty.buyerUserID);
            cartLists.enqueue(new Callback<CartResponse>() {
                @Override
                public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                    // A null response or null body ends the load with a result callback; the
                    // status and data are not read in that case.
                    if (response != null && response.body() != null) {
                        final CartResponse cartResponse = response.body();
                        // Product details are loaded only for a success status with at least one
                        // cart product. The ids are appended with a trailing comma, as in "3,8,",
                        // before they go through Util.removeCommas.
                        if (cartResponse.getStatus().equalsIgnoreCase("success") && cartResponse.getData().size() > 0) {
                            StringBuilder productIds = new StringBuilder();
                            for (CartProduct cartProduct : cartResponse.getData()) {
                                productIds.append(cartProduct.getProductId()).append(",");
                            }
                            LoadProductsByProductId loadProductsByProductId = new LoadProductsByProductId(Util.removeCommas(productIds.toString()), productList -> {
                                for (Product product : productList) {
                                    // Quantities come from the response's cart data, and the
                                    // listener fires after each converted product.
                                    addDataToOfflineDb(product, cartResponse.getCartdata());
                                    try {
                                        mActionListner.onResult();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            loadProductsByProductId.execute();
                        } else {
                            // A non-success status or empty data falls back to the local cart
                            // once, guarded by isRecall the same way as in LoadCartData.
                            if (!isRecall) {
                                isRecall = true;
                                new LoadCartData().execute();
                            } else {
                                mActionListner.onResult();
                            }
                        }
                    } else {
                        mActionListner.onResult();
                    }
                }

                @Override
                public void onFailure(Call<CartResponse> call, Throwable t) {
                    // A failed call is not reported separately; the listener gets the same
                    // onResult as on success.
                    mActionListner.onResult();
                }
            });
        } else {
            mActionListner.onResult();
        }
    }

    /**
     * Converts one loaded product into one Cart line per variation, all with the same quantity,
     * then registers the product through addProductToCart. Along the way it turns on shared column
     * flags in AppProperty and appends to the image viewer lists in Constants.
     */
    private void addDataToOfflineDb(Product product, ArrayList<Cartdata> cartData) {
        qty = 0;
        // When several cart entries share the product id, the quantity of the last one is used.
        // With no match, qty stays zero.
        for (Cartdata cartdata : cartData) {
            if (product.getProductId() == cartdata.getProductId()) {
                qty = cartdata.getQuantity();
            }
        }
        String taxType = product.getGST();
        int product_min_qty = product.getMinQuantity(), product_multiplexer = product.getMultiplexer();
        ArrayList<Cart> arrayList = new ArrayList<>();
        double totQty = 0;
        double totAmount = 0;
        for (int i = 0; i < product.getProductDataList().size(); i++) {
            ProductData productData = product.getProductDataList().get(i);
            // The stock column flag is set true for each variation, then forced false when buyer
            // stock visibility is the string "false" or the stock module login is disabled. Its
            // final value therefore follows only those two settings.
            if (AppProperty.showStockColumn == false) {
                AppProperty.showStockColumn = true;
            }
            if (AppProperty.buyerStockVisibility.equalsIgnoreCase("false") || !ClientConfig.enablestockModuleLogin) {
                AppProperty.showStockColumn = false;
            }
            // Add the variation to the cart
            Cart cart = new Cart();
            cart.setCartAvailableStock((int) productData.getAvailableStock());
            cart.setCartColor(productData.getColor());
            cart.setCartDepartment("");
            cart.setMinQty(product_min_qty);
            cart.setMultiplexer(product_multiplexer);
            cart.setPerRound(product.getPerRound());
            cart.setPerRoundCharges(product.getPerRoundCharges());
            cart.setProductDiscount(productData.getDiscount());
            // The field list is one string, so the contains check below is a substring match: a
            // key that appears inside any listed field name also turns the additional column on.
            String show_fields = Util.removeCommas(UILApplication.getAppFeatures().getField_to_show_in_chart());

            String json = productData.getAdditionalDetails();
            // Null, empty or "{}" details are skipped without parsing.
            if (json != null && !json.isEmpty() && !json.equalsIgnoreCase("{}")) {

                Gson gson = new Gson();
                JsonObject jsonObject = gson.fromJson(json, JsonObject.class);

                // Iterate through the JSON keys and values
                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                for (Map.Entry<String, JsonElement> entry : entrySet) {
                    String key = entry.getKey();
                    JsonElement jsonElement = entry.getValue();
                    String value = jsonElement.getAsString();
                    if (show_fields.contains(key)) {
                        AppProperty.showAdditionalColumn = true;
                    }
                }
            }
            cart.setCartDataId(productData.getId());
            cart.setCartImage(productData.getImageUrl());
            cart.setAdditionalDataDetails(productData.getAdditionalDetails());
            // Each show-column flag is only ever set to true here, never cleared, so one variation
            // with an image is enough to keep the image column on.
            if (!AppProperty.showImageColumn)
                if (!productData.getImageUrl().equals(""))
                    AppProperty.showImageColumn = true;
            cart.setCartProductId(product.getProductId());
            cart.setPacking(product.getPacking());
            cart.setDescription(product.getDescription());
            cart.setCartCatId(productData.getCatId());
            cart.setCartQty(String.format("%s", qty));
            cart.setCartSizeUnit(productData.getSizeUnit());
            cart.setCartItemcode(productData.getItemCode());
            cart.setBarcode(productData.getBarcode());
            cart.setCartSizeUnitValue(productData.getSizeUnitValue());
            cart.setNetWeight(qty);
            cart.setStockType(product.getStockType());
            cart.setGrossWeight(product.getGrossWeight());
            cart.setPieces(product.getPieces());
            // By Java operator precedence this reads as (customization shown and
            // customization_final set) or (reference-image upload enabled for the product).
            if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null || Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                ArrayList<String> additionalImages = new ArrayList<>();

                // LinkedHashSet drops duplicate paths and keeps their first-seen order, so [a, b,
                // a] becomes [a, b].
                LinkedHashSet<String> uniqueImages = new LinkedHashSet<>(AppProperty.loading_imagepath);
                additionalImages.addAll(uniqueImages);
                cart.setUserSelectedImage(additionalImages);

                // For reference-image products, the images stored in CartManager for this
                // variation's data id replace the shared loading paths when they are present.
                if (Util.hasAdditionalDetails(product.getAdditionalDetails(), FeatureConstants.UPLOAD_REF_IMAGE).equalsIgnoreCase("YES")) {
                    if (CartManager.getInstance().getCartImagesList(cart.getCartDataId()) != null) {
                        uniqueImages = new LinkedHashSet<>(CartManager.getInstance().getCartImagesList(cart.getCartDataId()));
                        additionalImages.clear();
                        additionalImages.addAll(uniqueImages);
                        cart.setUserSelectedImage(additionalImages);
                    }
                }
                if (AppProperty.customization_final != null) {
                    cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());
                }
                ArrayList<String> additionalLogos = new ArrayList<>();
                LinkedHashSet<String> uniqueLogos = new LinkedHashSet<>(AppProperty.arrayImageToShow);
                additionalLogos.addAll(uniqueLogos);
                cart.setImageToShow(additionalLogos);

                ArrayList<String> additionalPrintImages = new ArrayList<>();
                LinkedHashSet<String> uniquePrintImages = new LinkedHashSet<>(AppProperty.arrayImageToPrint);
                additionalPrintImages.addAll(uniquePrintImages);
                cart.setImageToPrint(additionalPrintImages);

                cart.setActualSize("300,0,0");

                // Because customization_final is cleared here, later variations of the same
                // product can enter this branch only through the reference-image rule, so only the
                // first variation gets the customized image.
                AppProperty.loading_greetings_imagepath.clear();
                AppProperty.firstBitmap = null;
                AppProperty.customization_final = null;
                AppProperty.tempImageToPrint = null;
            }

            try {
                // Any exception from the category lookup falls back to an empty category name.
                cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
            } catch (Exception e) {
                cart.setCatName("");
            }
            if (!AppProperty.showUnitColumn)
                if (!productData.getSizeUnit().equals(""))
                    AppProperty.showUnitColumn = true;
            if (!AppProperty.showSizeColumn)
                if (!productData.getSizeUnitValue().equals("") || !productData.getSizeUnit().equals(""))
                    AppProperty.showSizeColumn = true;
            if (!AppProperty.showItemcodeColumn)
                if (!productData.getItemCode().equals(""))
                    AppProperty.showItemcodeColumn = true;
            try {
                // Each of the seven price slots becomes an empty string when the price is zero or
                // formatting throws; otherwise it holds the formatted value.
                if (productData.getPrice1() == 0 && productData.getPrice1() == 0) {
                    cart.setCartPrice1("");
                } else {
                    cart.setCartPrice1(Util.format(productData.getPrice1()));
                }
            } catch (Exception e) {
                cart.setCartPrice1("");
            }
            try {
                if (productData.getPrice2() == 0 && productData.getPrice2() == 0)
                    cart.setCartPrice2("");
                else
                    cart.setCartPrice2(Util.format(productData.getPrice2()));
            } catch (Exception e) {
                cart.setCartPrice2("");
            }
            try {
                if (productData.getPrice3() == 0 && productData.getPrice3() == 0)
                    cart.setCartPrice3("");
                else
                    cart.setCartPrice3(Util.format(productData.getPrice3()));
            } catch (Exception e) {
                cart.setCartPrice3("");
            }
            try {
                if (productData.getPrice4() == 0 && productData.getPrice4() == 0)
                    cart.setCartPrice4("");
                else
                    cart.setCartPrice4(Util.format(productData.getPrice4()));
            } catch (Exception e) {
                cart.setCartPrice4("");
            }
            try {
                if (productData.getPrice5() == 0 && productData.getPrice5() == 0)
                    cart.setCartPrice5("");
                else
                    cart.setCartPrice5(Util.format(productData.getPrice5()));
            } catch (Exception e) {
                cart.setCartPrice5("");
            }
            try {
                if (productData.getPrice6() == 0 && productData.getPrice6() == 0)
                    cart.setCartPrice6("");
                else
                    cart.setCartPrice6(Util.format(productData.getPrice6()));
            } catch (Exception e) {
                cart.setCartPrice6("");
            }
            try {
                if (productData.getPrice7() == 0 && productData.getPrice7() == 0)
                    cart.setCartPrice7("");
                else
                    cart.setCartPrice7(Util.format(productData.getPrice7()));
            } catch (Exception e) {
                cart.setCartPrice7("");
            }
            String str = cart.getCartPrice1();
            // The price column turns on only when prices are shown at all and the first price is
            // neither blank nor a zero written as "0", "0.0" or "0.00".
            if (!AppProperty.showPriceColumn) {
                if (AppProperty.showPrice)
                    if (!str.trim().equals("") && !str.trim().equals("0") && !str.trim().equals("0.0") && !str.trim().equals("0.00"))
                        AppProperty.showPriceColumn = true;
            }

            // totQty and totAmount build up across variations, and each cart stores the totals so
            // far. Three variations with qty 2, priced 10, empty and 5, get totals of 2/20, 4/20
            // and 6/30.
            totQty += qty;
            if (!str.equals(""))
                totAmount += (float) Float.parseFloat(str) * qty;

            cart.setCartTotQty(String.format("%s", totQty));
            cart.setCartAmount(String.format("%s", Util.format(totAmount)));
            // Every variation adds one image URL and one description, which holds the price or an
            // empty string. A title is added when both the size unit and the value are present, or
            // "N/A" when the value is empty.
            Constants.imageViewerUrls.add(cart.getCartImage());
            if (!cart.getCartSizeUnit().equals("") && !cart.getCartSizeUnitValue().equals("")) {
                Constants.imageViewerTitle.add("Size : " + cart.getCartSizeUnitValue() + " " + cart.getCartSizeUnit());
            } else if (cart.getCartSizeUnitValue().equals("")) {
                Constants.imageViewerTitle.add("Size : " + "N/A");
            }
            if (!str.equals("")) {
                Constants.imageViewerDesc.add(UILApplication.getAppContext().getString(R.string.price) + " : " + str);
            } else {
                Constants.imageViewerDesc.add("");
            }
            // A sale type of "1", "All" or "Set", in any letter case, marks the line as part of a
            // set. setOf records how many variations the product has.
            cart.setSet(product.getSaleType().equalsIgnoreCase("1") || product.getSaleType().equalsIgnoreCase("All") || product.getSaleType().equalsIgnoreCase("Set"));
            cart.setSetOf(product.getProductDataList().size());
            arrayList.add(cart);
        }
        // The variation list must be stored in productInfo before addProductToCart runs, because
        // that method builds the OrderedCart from it. Passing mPrice "0" makes the item rate use
        // the product's price to show.
        AppProperty.productInfo.put(product.productId, arrayList);
        addProductToCart(totQty, totAmount, product, false, "", "", product.getNetWeight(), product.getGrossWeight(), product.getPieces(), taxType, "0");
    }

    /**
     * Puts an OrderedCart built from productInfo's list into orderedCart, replacing any entry with
     * the same id, and appends an ItemRow to both item lists. The row's details come from
     * ProductManager's copy of the product, not from the argument. The productInfo list must hold
     * at least one Cart, because both a one-entry and an empty list are read with get(0).
     */
    public static void addProductToCart(double totQty, double totalAmount, Product product, boolean rePrice, String extraCharges, String department, double netWeight, double grossWeight, double pieces, String taxType, String mPrice) {

        OrderedCart cart = new OrderedCart(AppProperty.productInfo.get(product.getProductId()), product.getGST());
        AppProperty.orderedCart.put(product.getProductId(), cart);
        final Product currentProduct = ProductManager.getInstance().getProductById(product.getProductId());
        String itemName = currentProduct.getName();
        String itemCode = currentProduct.getItemCode();
        String url = currentProduct.getImageURL();
        String shippingCharges = String.valueOf(currentProduct.getPerRoundCharges());
        ItemRow item = new ItemRow();
        item.setItemName(itemName);
        item.setItemCode(itemCode);
        item.setDiscount(currentProduct.getDiscount());
        // With several variations, the row leaves color, size, unit and weight blank; with one, it
        // copies them from that line.
        if (cart.getCarts().size() > 1) {
            item.setItemColor("");
            item.setItemSize("");
            item.setItemUnit("");
            item.setWeight("");
        } else {
            item.setItemColor(cart.getCarts().get(0).getCartColor());
            item.setItemSize(cart.getCarts().get(0).getCartSizeUnitValue());
            item.setItemUnit(cart.getCarts().get(0).getCartSizeUnit());
            item.setWeight(cart.getCarts().get(0).getWeight());
        }
        item.setDepartment(department);
        item.setItemId(currentProduct.getProductId());
        item.setItemQty(String.format("%s", totQty));
        item.setItemAmount(String.format("%s", Util.format(totalAmount)));
        if (UILApplication.getAppFeatures().isShow_customization() && AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0) {
            item.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
        }
        item.setUrl(url);
        item.setShippingCharge(shippingCharges);
        item.setStyle(currentProduct.getStyle());
        item.setAdditionalDetails(currentProduct.getAdditionalDetails());
        item.setBrand(currentProduct.getBrand());
        item.setGST(Util.getExactGst(currentProduct));
        item.setOrderedUnit(currentProduct.getOrderedUnit());
        item.setHSNCode(currentProduct.getHSNCode());
        item.setOrderedUnit(currentProduct.getOrderedUnit());
        // An mPrice of "0" or empty, or a disabled order-form price feature, falls back to the
        // product's price to show. addDataToOfflineDb always passes "0".
        if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !mPrice.isEmpty()) {
            item.setItemRate(mPrice.equalsIgnoreCase("0") ? currentProduct.getPriceToShow() : mPrice);
        } else {
            item.setItemRate(currentProduct.getPriceToShow());
        }
        item.setPacking(currentProduct.getPacking());
        item.setNetWeight(String.valueOf(netWeight));
        item.setPieces(String.valueOf(pieces));
        item.setGrossWeight(String.valueOf(grossWeight));

        // For the jewellery application type, this overrides the ordered unit set above. It is
        // pieces when the tax type matches the pieces string and pieces is above zero, and net
        // weight otherwise, so a pieces tax type with pieces 0 still gets net weight.
        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
            if (taxType.equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && pieces > 0) {
                item.setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));
            } else {
                item.setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
            }
        }

        // The same ItemRow object goes into both lists, so a change made through one list is
        // visible through the other.
        QueryCartFragment.itemData.add(item);
        AppProperty.nextaurantCartData.add(item);

        // Adding quantity to products list in product page
        try {
            // Any failure of this lookup is ignored, and the entry's quantity is left as it was.
            Constants.productsnew.get(currentProduct.productId).setProductQty(String.format("%s", totQty));
        } catch (Exception ignored) {
        }
        // Adding quantity to products list in single product page
        try {
            // indexOf compares with equals. When the product is not displayed it returns -1, and
            // the resulting exception from get(-1) is swallowed by the empty catch.
            int pid = Constants.productsToDisplay.indexOf(product);
            Constants.productsToDisplay.get(pid).setProductQty(String.format("%s", totQty));
        } catch (Exception ignored) {
        }
        // Totals are recomputed only after the quantities above have been written.
        Util.countTotalQuantityAmount();

        // The customization state is cleared after every add, so the next product added starts
        // with no customization bitmap or print image.
        AppProperty.loading_greetings_imagepath.clear();
        AppProperty.firstBitmap = null;
        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;
    }
}
