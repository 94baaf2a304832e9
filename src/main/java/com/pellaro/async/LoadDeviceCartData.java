/*
 * Refreshes the cart groups in AppProperty.orderedCart, a SparseArray of OrderedCart keyed by an
 * integer, using an inner AsyncTask that the constructor starts at once. In the background it
 * gathers the distinct product ids from all groups into a comma-separated string and passes it to
 * WebServices.getAllProductsByIds. On the main thread it matches each cart line against
 * Constants.productsToDisplay and Constants.productData to fill its seven price strings and its
 * running amount, and drops lines marked no-order. It then saves each group through DatabaseHelper
 * and reports the group count to the DataResult listener.
 */
package com.pellaro.async;

import android.os.AsyncTask;
import android.util.SparseArray;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.base.CartManager;
import com.pellaro.pinkoimpex.R;
import com.milalor.util.CommonUtils;
import com.milalor.util.Util;

import java.util.ArrayList;

/**
 * Fetch Device cart Data
 */
public class LoadDeviceCartData {
    /**
     * Both phases share this helper on the application context: doInBackground reads the cart
     * count, and onPostExecute updates prices and group data.
     */
    private DatabaseHelper dbHelper = new DatabaseHelper(UILApplication.getAppContext());
    private DataResult onResult;
    private WebServices wsObj = new WebServices();

    /**
     * The task starts in the constructor, so creating an instance is the whole call. onResult must
     * be non-null by the time the task finishes with groups present.
     */
    public LoadDeviceCartData(DataResult onResult) {
        this.onResult = onResult;
        new LoadDeviceCartDataSync().execute();
    }

    public interface DataResult {
        /**
         * Receives the number of OrderedCart groups in AppProperty.orderedCart, not the number of
         * individual items.
         */
        void onSuccess(int itemsCountCart);
    }

    public class LoadDeviceCartDataSync extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            String productIds = "";
            ArrayList<String> cartPids = new ArrayList<>();

            try {
                // Work is done only when the database reports a positive cart count, and
                // Constants.cart_products is cleared only in that case.
                if (dbHelper.getCartData() > 0) {
                    Constants.cart_products.clear();
                    if (AppProperty.orderedCart.size() > 0) {
                        // Ids are deduplicated across all groups, so a product that appears in two
                        // groups is requested once, and ids keep the order of their first
                        // appearance.
                        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
                            int key = AppProperty.orderedCart.keyAt(i);
                            OrderedCart cart = AppProperty.orderedCart.get(key);
                            for (Cart cart1 : cart.getCarts()) {
                                if (!cartPids.contains(String.valueOf(cart1.getCartProductId())))
                                    cartPids.add(String.valueOf(cart1.getCartProductId()));
                            }
                        }

                        // Joins the ids with commas and no spaces; for example, ids 12, 7, 12
                        // become "12,7".
                        for (String cart_PID : cartPids) {
                            if (productIds.isEmpty()) {
                                productIds = cart_PID;
                            } else {
                                productIds = productIds + "," + cart_PID;
                            }

                        }
                        // No request is made when no group holds any line.
                        if (!productIds.isEmpty()) {
                            wsObj.getAllProductsByIds(productIds);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void response) {
            super.onPostExecute(response);
            AppProperty.orderedLoadCart.clear();
            // When getApplicationType on the application_type resource returns false, each
            // displayed product's shown price is saved as its order price before the cart lines
            // are priced.
            for (Product mProduct : Constants.productsToDisplay) {
                if (!Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type)))
                    dbHelper.updateOrderPrice(String.valueOf(mProduct.getProductId()), mProduct.getPriceToShow());
            }
            // One map serves all groups, holding each kept line's selected images by product id.
            // If a product appears in two groups, its entry holds the images from the last line
            // seen.
            SparseArray<ArrayList<String>> cartImgArry = new SparseArray<>();
            SparseArray<ArrayList<Product>> productDetails1 = new SparseArray<>();
            ArrayList<Product> prodInfo = new ArrayList<>();

            ArrayList<Cart> carts;
            String cartItemCode = "";

            // Groups are walked by index so that setValueAt below can replace each group at the
            // same position.
            for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
                carts = new ArrayList<>();
                int key = AppProperty.orderedCart.keyAt(i);
                OrderedCart cart = AppProperty.orderedCart.get(key);
                // total resets for each group and grows across that group's matched lines. Each
                // line's amount is the running total so far, not its own subtotal: lines of 10 x 2
                // and 5 x 3 get amounts formatted from 20 and then 35.
                double total = 0.0;
                for (Cart cart1 : cart.getCarts()) {
                    cartItemCode = cart1.getCartItemcode();
                    ArrayList<Product> prodInfo1 = new ArrayList<>();
                    // Reassigned, as a new list copied from Constants.productData, whenever a
                    // scanned product has an entry there; it is read only inside the
                    // matching-product branch below.
                    ArrayList<ProductData> cartProductData = null;
                    for (int j = 0; j < Constants.productsToDisplay.size(); j++) {

                        Product mProduct = Constants.productsToDisplay.get(j);
                        // The product matching this cart line is given the line's food type, size
                        // and remarks.
                        if (cart1.getCartProductId() == mProduct.getProductId()) {
                            mProduct.setFoodType(cart1.getFoodType());
                            mProduct.setHeightWidth(cart1.getHeightWidth());
                            mProduct.setRemarks(cart1.getRemarks());
                            Constants.productsToDisplay.set(j,mProduct);
                        }
                        if (Constants.productData.get(mProduct.getProductId()) != null)
                            cartProductData = new ArrayList<>(Constants.productData.get(mProduct.getProductId()));

                        if (cart1.getCartProductId() == mProduct.getProductId()) {

                            for (int k = 0; cartProductData != null && k < cartProductData.size(); k++) {
                                // A line takes its prices from the ProductData entry whose id
                                // equals the line's data id. Each of the seven prices becomes an
                                // empty string when it is zero or when reading or formatting
                                // throws, and Util.format of the value otherwise.
                                if (cart1.getCartDataId() == cartProductData.get(k).getId()) {
                                    try {
                                        if (cartProductData.get(k).getPrice1() == 0 && cartProductData.get(k).getPrice1() == 0) {
                                            cart1.setCartPrice1("");
                                        } else {
                                            cart1.setCartPrice1(Util.format(cartProductData.get(k).getPrice1()));
                                        }
                                    } catch (Exception ex) {
                                        cart1.setCartPrice1("");
                                    }
                                    try {
                                        if (cartProductData.get(k).getPrice2() == 0 && cartProductData.get(k).getPrice2() == 0) {
                                            cart1.setCartPrice2("");
                                        } else {
                                            cart1.setCartPrice2(Util.format(cartProductData.get(k).getPrice2()));
                                        }
                                    } catch (Exception ex) {
                                        cart1.setCartPrice2("");
                                    }
                                    try {
                                        if (cartProductData.get(k).getPrice3() == 0 && cartProductData.get(k).getPrice3() == 0) {
                                            cart1.setCartPrice3("");
                                        } else {
                                            cart1.setCartPrice3(Util.format(cartProductData.get(k).getPrice3()));
                                        }
                                    } catch (Exception ex) {
                                        cart1.setCartPrice3("");
                                    }
                                    try {
                                        if (cartProductData.get(k).getPrice4() == 0 && cartProductData.get(k).getPrice4() == 0) {
                                            cart1.setCartPrice4("");
                                        } else {
                                            cart1.setCartPrice4(Util.format(cartProductData.get(k).getPrice4()));
                                        }
                                    } catch (Exception ex) {
                                        cart1.setCartPrice4("");
                                    }
                                    try {
                                        if (cartProductData.get(k).getPrice5() == 0 && cartProductData.get(k).getPrice5() == 0) {
                                            cart1.setCartPrice5("");
                                        } else {
                                            cart1.setCartPrice5(Util.format(cartProductData.get(k).getPrice5()));
                                        }
                                    } catch (Exception ex) {
                                        cart1.setCartPrice5("");
                                    }
                                    try {
                                        if (cartProductData.get(k).getPrice6() == 0 && cartProductData.get(k).getPrice6() == 0) {
                                            cart1.setCartPrice6("");
                                        } else {
                                            cart1.setCartPrice6(Util.format(cartProductData.get(k).getPrice6()));
                                        }
                                    } catch (Exception ex) {
                                        cart1.setCartPrice6("");
                                    }
                                    try {
                                        if (cartProductData.get(k).getPrice7() == 0 && cartProductData.get(k).getPrice7() == 0) {
                                            cart1.setCartPrice7("");
                                        } else {
                                            cart1.setCartPrice7(Util.format(cartProductData.get(k).getPrice7()));
                                        }
                                    } catch (Exception ex) {
                                        cart1.setCartPrice7("");
                                    }
                                    // When the price-slab feature is on and the slab calculation
                                    // returns a number other than "0", that one price replaces all
                                    // seven price strings and is saved as the product's order
                                    // price. An empty result or "Multiple" leaves the per-column
                                    // prices as they are.
                                    String productPrice = CommonUtils.calculatePriceSlabDiscount(mProduct, cart1.getCartQty(), j);
                                    if (UILApplication.getAppFeatures().isShow_price_slab() && !productPrice.isEmpty()
                                            && !productPrice.equalsIgnoreCase("0") && !productPrice.equalsIgnoreCase("Multiple")) {
                                        cart1.setCartPrice1(Util.format(Double.parseDouble(productPrice)));
                                        cart1.setCartPrice2(Util.format(Double.parseDouble(productPrice)));
                                        cart1.setCartPrice3(Util.format(Double.parseDouble(productPrice)));
                                        cart1.setCartPrice4(Util.format(Double.parseDouble(productPrice)));
                                        cart1.setCartPrice5(Util.format(Double.parseDouble(productPrice)));
                                        cart1.setCartPrice6(Util.format(Double.parseDouble(productPrice)));
                                        cart1.setCartPrice7(Util.format(Double.parseDouble(productPrice)));
                                        dbHelper.updateOrderPrice(String.valueOf(cart1.getCartProductId()), productPrice);
                                    }
                                    // The quantity is the raw cart quantity or, when packing
                                    // amounts are enabled, the value from Util.getPackingQuantity
                                    // for the line's packing.
                                    double cartQuantity = Double.parseDouble(cart1.getCartQty());
                                    if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                                        cartQuantity = Util.getPackingQuantity(cart1.getPacking(), cart1.getCartQty());
                                    }
                                    // Only price 1 feeds the total, and commas become dots before
                                    // parsing, so "12,50" counts as 12.5.
                                    String cartPrice = cart1.getCartPrice1();
                                    if (!cartPrice.equals("")) {
                                        total = total + (Float.parseFloat(Util.replaceCommasToDot(cartPrice)) * cartQuantity);
                                    }
                                    cart1.setCartAmount(Util.format(total));

                                }
                                // This runs for each ProductData entry, matched or not, when
                                // getApplicationType returns true or the merchant path matches the
                                // listed value. A price 1 that is empty or not positive is
                                // replaced by the order price stored in the database.
                                if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.application_type))
                                        || ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
                                    if (cart1.getCartPrice1() != null && !cart1.getCartPrice1().equalsIgnoreCase("")) {
                                        if (Double.parseDouble(cart1.getCartPrice1()) <= 0) {
                                            cart1.setCartPrice1(dbHelper.getOrderPrice(String.valueOf(cart1.getCartProductId())));
                                        }
                                    } else {
                                        cart1.setCartPrice1(dbHelper.getOrderPrice(String.valueOf(cart1.getCartProductId())));
                                    }
                                }

                            }

                        }
                    }
                    // Lines whose item code equals the no_order string are left out of the new
                    // list and the image map. AppProperty.productInfo for the key points at the
                    // list being built, so it ends up holding all the kept lines.
                    if (!cart1.getCartItemcode().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.no_order))) {
                        carts.add(cart1);
                        cartImgArry.put(cart1.getCartProductId(), cart1.getUserSelectedImage());
                        AppProperty.productInfo.put(key, carts);
                    }
                }
                // When the group kept any line, it is saved to the
                // database and written back at the same index, so keys are unchanged.
                if (!carts.isEmpty()) {
                    // The image map, holding entries from every group processed so far, is handed
                    // to the CartManager singleton each time a group keeps lines.
                    CartManager.getInstance().setCartImagesList(cartImgArry);

                    // The key is stored as its decimal string, with 0 as the second argument.
                    dbHelper.updateData(String.format("%d", key), 0,
                            AppProperty.productInfo.get(key));
                    // The replacement group keeps the old tax type but holds only the kept lines.
                    OrderedCart orderedCart = new OrderedCart(carts, cart.getTaxType());
                    AppProperty.orderedCart.setValueAt(i, orderedCart);
                }
            }
            try {
                int itemsCountCart = dbHelper.getCartData();
                // The listener is called only when at least one group remains, so with an empty
                // cart it is never called.
                if (AppProperty.orderedCart.size() > 0) {
                    onResult.onSuccess(AppProperty.orderedCart.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
