/*
 * Keeps the app's shopping cart state in one shared instance. It holds a Cart list for each
 * product, one OrderedCart per product, the rows of the ordered-items list, per-key image lists
 * and the running total quantity and amount. addItemsToCart is the entry point. It builds Cart
 * entries, either one per product variant or a single plain entry, stores them in productInfo and
 * orderedCartList, and passes the work on to addCartItemsToView. That method either updates an
 * existing row and database record or creates, saves and shares a new ItemRow, then calls
 * calculateTotalQuantityAmount. The totals are written both to this instance and to AppProperty.
 */
package com.pellaro.digitalcatalogue.base;

import android.util.SparseArray;

import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.multiselect.models.PhotoUtil;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.milalor.util.Util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class CartManager {

    /**
     * Created on the first call to getInstance and reused after that.
     */
    private static CartManager INSTANCE;
    /**
     * Both totals are kept as formatted strings and stay "0" until the first calculation. Their
     * setters also copy each new value into AppProperty.
     */
    private String mTotalAmount = "0";
    private String mTotalQuantity = "0";
    /**
     * Holds one OrderedCart per product, keyed by product id. calculateTotalQuantityAmount sums
     * every entry in it, so anything stored here counts toward the totals.
     */
    private SparseArray<OrderedCart> orderedCartList = new SparseArray<OrderedCart>();
    /**
     * Maps a product id to its list of Cart entries. It is null until the first add or a call to
     * setProductInfo. The variant path of addItemsToCart replaces it with a new map on every call,
     * so afterwards it holds only that product. The plain path creates a map only when none
     * exists.
     */
    private SparseArray<ArrayList<Cart>> productInfo;
    /**
     * The rows shown for ordered items. Lookups and removals match on ItemRow.getItemId, which is
     * set to the product id.
     */
    private List<ItemRow> orderedListView = new ArrayList<>();
    /**
     * The most recently built OrderedCart. addCartItemsToView reads its carts to choose the
     * colour, size and unit of a new row.
     */
    private OrderedCart orderedCart = new OrderedCart();
    /**
     * The Cart list built during the current add. addCartProductInfo stores this same list object,
     * not a copy, in productInfo.
     */
    private ArrayList<Cart> cartItems;
    private DatabaseHelper mDbHelper;
    /**
     * Image paths grouped under an integer key. addCartImagesList creates the list for a key when
     * the first value arrives.
     */
    private SparseArray<ArrayList<String>> cartImagesList = new SparseArray<>();

    private CartManager() {
        // The database helper is built once, from the application context, when the single
        // instance is created.
        mDbHelper = new DatabaseHelper(UILApplication.getAppContext());
    }

    /**
     * Being synchronized means two threads making the first call cannot both construct an
     * instance.
     */
    public static synchronized CartManager getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new CartManager();
        }

        return INSTANCE;
    }

    public OrderedCart getOrderedCart() {
        return orderedCart;
    }

    public void setOrderedCart(OrderedCart orderedCart) {
        this.orderedCart = orderedCart;
    }

    private SparseArray<ArrayList<Cart>> getProductInfo() {
        return productInfo;
    }

    /**
     * Puts the current cartItems list under the key. productInfo must not be null here, and both
     * add paths make sure it exists before they call this.
     */
    private void addCartProductInfo(int key) {
        this.productInfo.put(key, getCartItems());
    }

    public void setProductInfo(SparseArray<ArrayList<Cart>> productInfo) {
        this.productInfo = productInfo;
    }

    private List<ItemRow> getOrderedListView() {
        return orderedListView;
    }

    /**
     * The list held until now is cleared before the reference is replaced. Any other code still
     * holding that old list therefore sees it empty.
     */
    public void setOrderedListView(List<ItemRow> orderedListView) {
        this.orderedListView.clear();
        this.orderedListView = orderedListView;
    }

    /**
     * Linear search. Returns the first row whose item id matches, or null when none does.
     */
    public ItemRow getOrderedItemViewById(int id) {
        for (int i = 0; i < orderedListView.size(); i++) {
            if (orderedListView.get(i).getItemId() == id) {
                return orderedListView.get(i);
            }
        }

        return null;

    }

    /**
     * Removes and returns only the first matching row. Any later rows with the same id stay, and
     * null is returned when nothing matches.
     */
    public ItemRow removeOrderedItemViewById(int id) {
        for (int i = 0; i < orderedListView.size(); i++) {
            if (orderedListView.get(i).getItemId() == id) {
                return orderedListView.remove(i);
            }
        }

        return null;

    }

    /**
     * Runs in one of two modes, chosen by cartParams.isReplaceQty. Replace mode changes an
     * existing entry. Otherwise a new row is built. Both modes end by recalculating the totals.
     */
    private void addCartItemsToView(CartParams cartParams) {


        if (cartParams.isReplaceQty()) {
            try {
                // Replace mode first updates the stored record for this product id with the new
                // total quantity and the product's Cart list from productInfo.
                mDbHelper.updateData(String.format("%d", cartParams.getProductId()), cartParams.getTotQty(), getProductInfo().get(cartParams.getProductId()));

                // Only the first row with this product id is changed, because the loop breaks
                // after updating it.
                for (int i = 0; i < getOrderedListView().size(); i++) {


                    if (getOrderedListView().get(i).getItemId() == cartParams.getProductId()) {
                        // Colour and unit are cleared. The quantity is passed through
                        // Util.convertQuantity, and the amount is formatted with Util.format.
                        getOrderedListView().get(i).setItemColor("");
                        getOrderedListView().get(i).setItemQty(Util.convertQuantity(String.format("%s", cartParams.getTotQty())));


                        getOrderedListView().get(i).setItemAmount(String.format("%s", Util.format(cartParams.getTotalAmount())));
                        getOrderedListView().get(i).setItemUnit("");

                        // For the jewellery application type, the ordered unit is pieces only when
                        // the stock type equals the pieces string (case-insensitive) and the piece
                        // count is above 0. Otherwise it is net weight. For example, stock type
                        // "Pieces" with 0 pieces gives net weight.
                        if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                            if (cartParams.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && cartParams.getPieces() > 0) {
                                getOrderedListView().get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));

                            } else {
                                getOrderedListView().get(i).setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                            }
                        }

                        // Keeps the product's quantity in ProductManager in step with the updated
                        // row.
                        ProductManager.getInstance().getProductById(getOrderedListView().get(i).getItemId()).setProductQty(String.format("%s", cartParams.getTotQty()));


                        break;
                    }
                }
            } catch (Exception e) {
                // A failure in the database update or in the row changes is printed and swallowed.
                // The totals are still recalculated afterwards.
                e.printStackTrace();
            }
        } else {

            // Add mode builds a new row from the product's catalogue data together with the values
            // in cartParams.
            Product product = ProductManager.getInstance().getProductById(cartParams.getProductId());
            String itemName = product.getName();
            String itemCode = product.getItemCode();
            String imageUrl = product.getImageURL();
            // The product's per-round charges are kept as text and later used as the row's
            // shipping charge.
            String charges = String.valueOf(product.getPerRoundCharges());

            ItemRow itemRow = new ItemRow();
            itemRow.setItemName(itemName);
            itemRow.setItemCode(itemCode);

            OrderedCart orderedCart = getOrderedCart();

            // Carts comes from the OrderedCart set just before this call. With several variants,
            // the row shows no single colour, size or unit. With exactly one, that variant's
            // values are used. An empty carts list also leaves them blank.
            if (orderedCart.getCarts().size() != 1) {
                itemRow.setItemColor("");
                itemRow.setItemSize("");
                itemRow.setItemUnit("");
            } else {
                itemRow.setItemColor(orderedCart.getCarts().get(0).getCartColor());
                itemRow.setItemSize(orderedCart.getCarts().get(0).getCartSizeUnitValue());
                itemRow.setItemUnit(orderedCart.getCarts().get(0).getCartSizeUnit());
            }


            itemRow.setDepartment(cartParams.getDepartment());
            itemRow.setItemId(cartParams.getProductId());
            itemRow.setItemQty(String.format("%s", cartParams.getTotQty()));

            String taxedAmount = String.format("%s", Util.format(cartParams.getTotalAmount()));
            itemRow.setItemAmount(taxedAmount);
            if (UILApplication.getAppFeatures().isShow_customization()) {
                if (AppProperty.arrayImageToShow != null && AppProperty.arrayImageToShow.size() > 0) {
                    itemRow.setCustomImage("file://" + AppProperty.arrayImageToShow.get(0));
                }
            }
            itemRow.setUrl(imageUrl);
            itemRow.setShippingCharge(charges);
            itemRow.setStyle(product.getStyle());
            itemRow.setAdditionalDetails(product.getAdditionalDetails());
            itemRow.setBrand(product.getBrand());
            itemRow.setGST(product.getGST());

            itemRow.setOrderedUnit(product.getOrderedUnit());
            itemRow.setHSNCode(product.getHSNCode());
            itemRow.setOrderedUnit(product.getOrderedUnit());
            // Uses the price typed into cartParams when the order-form price feature is on and
            // that price is neither empty nor "0". Otherwise it uses the product's display price.
            // For example, mPrice "0" falls back to product.getPriceToShow().
            itemRow.setItemRate(Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !cartParams.getmPrice().isEmpty() && !cartParams.getmPrice().equalsIgnoreCase("0") ? cartParams.getmPrice() : product.getPriceToShow());
            itemRow.setPacking(product.getPacking());
            // Net weight, pieces and gross weight come from cartParams, not from the product, and
            // are stored as text.
            itemRow.setNetWeight(String.valueOf(cartParams.getNetweight()));
            itemRow.setPieces(String.valueOf(cartParams.getPieces()));
            itemRow.setGrossWeight(String.valueOf(cartParams.getGrossweight()));


            // The same jewellery rule used in replace mode decides the unit here, overriding the
            // product's ordered unit set above.
            if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                if (cartParams.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && cartParams.getPieces() > 0) {
                    itemRow.setOrderedUnit(UILApplication.getAppContext().getString(R.string.pieces));

                } else {
                    itemRow.setOrderedUnit(UILApplication.getAppContext().getString(R.string.net_weight));
                }
            }

            // Keeps the product's quantity in ProductManager in step with the new row.
            ProductManager.getInstance().getProductById(itemRow.getItemId()).setProductQty(String.format("%s", cartParams.getTotQty()));
            // Saves the new row, including the product's Cart list taken from productInfo under
            // the product id from cartParams.
            mDbHelper.addData(cartParams.getTotQty(), String.format("%s", cartParams.getProductId()), itemName, itemCode, cartParams.getDepartment(), imageUrl, getProductInfo().get(cartParams.getProductId()),
                    product.getTaxType(), charges, product.getStyle(), product.getBrand(), product.getAdditionalDetails(), product.getGST(), product.getHSNCode(), product.getPriceToShow(),
                    cartParams.getNetweight(), cartParams.getGrossweight(), cartParams.getPieces());

            // The same row object goes into three lists: QueryCartFragment.itemData,
            // AppProperty.nextaurantCartData and orderedListView. A change made to the row through
            // one list is visible through the other two.
            QueryCartFragment.itemData.add(itemRow);
            AppProperty.nextaurantCartData.add(itemRow);

            getOrderedListView().add(itemRow);
        }
        // The totals are rebuilt from every entry in orderedCartList, not just from the product
        // added here.
        calculateTotalQuantityAmount();
    }

    private SparseArray<OrderedCart> getOrderedCartList() {
        return orderedCartList;
    }

    /**
     * Drops one product's OrderedCart. The totals are not recalculated here.
     */
    public void removeOrderedCartListById(int id) {
        this.orderedCartList.remove(id);
    }

    public void setOrderedCartList(SparseArray<OrderedCart> orderedCartList) {
        // The map held until now is cleared before the reference is replaced, just as in
        // setOrderedListView.
        this.orderedCartList.clear();
        this.orderedCartList = orderedCartList;
    }

    /**
     * Stores the same OrderedCart object under the product id, both here and in
     * AppProperty.orderedCart. An earlier entry for that id is replaced in both maps.
     */
    private void addToOrderedCart(CartParams cartParams, OrderedCart orderedCart) {
        this.orderedCartList.put(cartParams.getProductId(), orderedCart);
        AppProperty.orderedCart.put(cartParams.getProductId(), orderedCart);
    }

    private ArrayList<Cart> getCartItems() {
        return cartItems;
    }

    /**
     * Returns null when no images have been stored under the key.
     */
    public ArrayList<String> getCartImagesList(int key) {
        return cartImagesList.get(key);
    }

    public SparseArray<ArrayList<String>> getAllCartImagesList() {
        return cartImagesList;
    }

    public void removeCartImagesList(int key) {
        this.cartImagesList.delete(key);
    }

    public void setCartImagesList(SparseArray<ArrayList<String>> cartImagesList) {

        this.cartImagesList.clear();
        this.cartImagesList = cartImagesList;
    }

    public void clearCartImagesList() {
        // The null check guards against a null map having been passed to setCartImagesList.
        if (this.cartImagesList != null) {
            this.cartImagesList.clear();
        }
    }

    /**
     * Appends the value to the key's list, creating the list on the first value. Duplicate paths
     * are kept.
     */
    public void addCartImagesList(int key, String val) {

        if (this.cartImagesList.get(key) == null) {
            ArrayList<String> list = new ArrayList<>();
            list.add(val);
            this.cartImagesList.put(key, list);
        } else {
            this.cartImagesList.get(key).add(val);

        }
    }

    /**
     * Adds one product to the cart. It builds the Cart entries, registers them in productInfo and
     * orderedCartList, makes them the current OrderedCart, and then passes the work on to
     * addCartItemsToView.
     */
    public void addItemsToCart(CartParams cartParams) {

        // A quantity of zero or less is rejected with a toast, and no state is changed.
        if (cartParams.getQuantity() <= 0) {
            Util.showToast("Invalid Quantity");
            return;
        }

        // Products with a variant data list get one Cart per variant. Products without one take
        // the plain branch below and get a single Cart.
        if (ProductManager.getInstance().getProductList().get(cartParams.getProductId()).getProductDataList() != null) {

            Product product = ProductManager.getInstance().getProductById(cartParams.getProductId());
            // The selected size and colour strings are reset here and then rebuilt from the
            // variants in the loop.
            product.setSelSize("");
            product.setSelColor("");

            // Both collections are new, so after this call productInfo holds only this product's
            // entries.
            cartItems = new ArrayList<>();
            productInfo = new SparseArray<>();
            double cartTotalQty = 0;
            double cartTotalAmount = 0;
            for (int i = 0; i < product.getProductDataList().size(); i++) {
                Cart cart = new Cart();
                // The available stock is cast to int, so any fractional part is dropped.
                cart.setCartAvailableStock((int) product.getProductDataList().get(i).getAvailableStock());
                cart.setCartColor(product.getProductDataList().get(i).getColor());
                cart.setCartDataId(product.getProductDataList().get(i).getId());
                cart.setCartImage(product.getProductDataList().get(i).getImageUrl());
                cart.setDescription(product.getDescription());
                cart.setCartProductId(cartParams.getProductId());
                cart.setPacking(product.getPacking());
                cart.setCartCatId(product.getProductDataList().get(i).getCatId());
                // Every variant receives the same requested quantity.
                cart.setCartQty(String.valueOf(cartParams.getQuantity()));
                cart.setSellerId(cartParams.getSellerId());
                cart.setCartSizeUnit(product.getProductDataList().get(i).getSizeUnit());
                cart.setCartItemcode(product.getProductDataList().get(i).getItemCode());
                cart.setCartSizeUnitValue(product.getProductDataList().get(i).getSizeUnitValue());
                cart.setCartDepartment(cartParams.getDepartment());
                cart.setMinQty(product.getMinQuantity());
                cart.setMultiplexer(product.getMultiplexer());
                cart.setPerRound(product.getPerRound());
                cart.setPerRoundCharges(product.getPerRoundCharges());
                cart.setNetWeight(product.getNetWeight());
                cart.setGrossWeight(product.getGrossWeight());
                cart.setPieces(product.getPieces());
                cart.setDescription(product.getDescription());
                cart.setStockType(product.getStockType());

                // Customization data is copied only when the feature is on and a customized image
                // exists. Each LinkedHashSet copy drops repeated paths but keeps the order in
                // which they first appear.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization)) && AppProperty.customization_final != null) {
                    ArrayList<String> loadingImagePath = new ArrayList<>();
                    loadingImagePath.addAll(new LinkedHashSet<String>(AppProperty.loading_imagepath));
                    cart.setUserSelectedImage(loadingImagePath);
                    if (AppProperty.customization_final != null)
                        cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());

                    ArrayList<String> arrayImageToShow = new ArrayList<>();
                    arrayImageToShow.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToShow));
                    cart.setImageToShow(arrayImageToShow);

                    ArrayList<String> arrayImageToPrint = new ArrayList<>();
                    arrayImageToPrint.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToPrint));
                    cart.setImageToPrint(arrayImageToPrint);
                    cart.setActualSize("300,0,0");
                }

                try {
                    // Looks up the category name by category id. Any exception during the lookup
                    // gives an empty name.
                    String catName = AppProperty.catNameMapping.get(cart.getCartCatId());
                    cart.setCatName(catName);
                } catch (Exception e) {
                    cart.setCatName("");
                }

                // Adds "value unit | " for each variant that has a size. For example, two variants
                // sized 8 and 10 in UK units give "8 UK | 10 UK | ".
                if (!cart.getCartSizeUnitValue().equals("")) {
                    product.setSelSize(product.getSelSize() + cart.getCartSizeUnitValue() + " " + cart.getCartSizeUnit() + " | ");
                }
                if (!cart.getCartColor().equals("")) {
                    product.setSelColor(product.getSelColor() + cart.getCartColor() + " | ");
                }

                //set price1
                try {
                    // A price of 0 is stored as "", and any other price is formatted with
                    // Util.format. An exception also gives "". The same rule is applied to each of
                    // the seven prices below.
                    if (product.getProductDataList().get(i).getPrice1() == 0
                            && product.getProductDataList().get(i).getPrice1() == 0
                            && product.getProductDataList().get(i).getPrice1() == 0) {
                        cart.setCartPrice1("");
                    } else {
                        cart.setCartPrice1(Util.format(product.getProductDataList().get(i).getPrice1()));
                    }
                } catch (Exception e) {
                    cart.setCartPrice1("");
                }

                //set price2
                try {
                    if (product.getProductDataList().get(i).getPrice2() == 0
                            && product.getProductDataList().get(i).getPrice2() == 0
                            && product.getProductDataList().get(i).getPrice2() == 0) {
                        cart.setCartPrice2("");
                    } else {
                        cart.setCartPrice2(Util.format(product.getProductDataList().get(i).getPrice2()));
                    }
                } catch (Exception e) {
                    cart.setCartPrice2("");
                }

                //set price3
                try {
                    if (product.getProductDataList().get(i).getPrice3() == 0
                            && product.getProductDataList().get(i).getPrice3() == 0
                            && product.getProductDataList().get(i).getPrice3() == 0) {
                        cart.setCartPrice3("");
                    } else {
                        cart.setCartPrice3(Util.format(product.getProductDataList().get(i).getPrice3()));
                    }
                } catch (Exception e) {
                    cart.setCartPrice3("");
                }

                //set price4
                try {
                    if (product.getProductDataList().get(i).getPrice4() == 0
                            && product.getProductDataList().get(i).getPrice4() == 0
                            && product.getProductDataList().get(i).getPrice4() == 0) {
                        cart.setCartPrice4("");
                    } else {
                        cart.setCartPrice4(Util.format(product.getProductDataList().get(i).getPrice4()));
                    }
                } catch (Exception e) {
                    cart.setCartPrice4("");
                }

                //set price5
                try {
                    if (product.getProductDataList().get(i).getPrice5() == 0
                            && product.getProductDataList().get(i).getPrice5() == 0
                            && product.getProductDataList().get(i).getPrice5() == 0) {
                        cart.setCartPrice5("");
                    } else {
                        cart.setCartPrice5(Util.format(product.getProductDataList().get(i).getPrice5()));
                    }
                } catch (Exception e) {
                    cart.setCartPrice5("");
                }

                //set price6
                try {
                    if (product.getProductDataList().get(i).getPrice6() == 0
                            && product.getProductDataList().get(i).getPrice6() == 0
                            && product.getProductDataList().get(i).getPrice6() == 0) {
                        cart.setCartPrice6("");
                    } else {
                        cart.setCartPrice6(Util.format(product.getProductDataList().get(i).getPrice6()));
                    }
                } catch (Exception e) {
                    cart.setCartPrice6("");
                }

                //set price7
                try {
                    if (product.getProductDataList().get(i).getPrice7() == 0
                            && product.getProductDataList().get(i).getPrice7() == 0
                            && product.getProductDataList().get(i).getPrice7() == 0) {
                        cart.setCartPrice7("");
                    } else {
                        cart.setCartPrice7(Util.format(product.getProductDataList().get(i).getPrice7()));
                    }
                } catch (Exception e) {
                    cart.setCartPrice7("");
                }

                // Only price1 counts toward the amount.
                String cartItemPrice = cart.getCartPrice1();


                // The totals run across the variants, and each cart stores the running totals so
                // far rather than its own share. For example, with quantity 2 and prices 100, 0
                // and 50, the carts get totals 2/200, then 4/200, then 6/300, because the 0 price
                // is blank and adds nothing.
                cartTotalQty = cartTotalQty + cartParams.getQuantity();
                if (!cartItemPrice.equals("")) {
                    cartTotalAmount = cartTotalAmount + (Double.parseDouble(cartItemPrice) * cartParams.getQuantity());
                }

                cart.setCartTotQty(String.valueOf(cartTotalQty));

                cart.setCartAmount(Util.format(cartTotalAmount));
                cart.setSet(cartParams.isSet());
                cart.setSetOf(cartParams.getSetOf());
                cartItems.add(cart);

            }

            // drop the trailing " |" separator
            try {
                // Cuts the end of the string at the trimmed length minus 2. For example, "8 UK |
                // 10 UK | " trims to 14 characters, so the first 12 remain: "8 UK | 10 UK". An
                // empty string makes substring throw, and it is left as "".
                product.setSelSize(product.getSelSize().substring(0, product.getSelSize().trim().length() - 2));
            } catch (Exception e) {

            }

            try {
                product.setSelColor(product.getSelColor().substring(0, product.getSelColor().trim().length() - 2));
            } catch (Exception e) {

            }


            // The grand totals are passed back through cartParams so that addCartItemsToView can
            // use them for the row and the database record.
            cartParams.setTotQty(cartTotalQty);
            cartParams.setTotalAmount(cartTotalAmount);

            addCartProductInfo(product.getProductId());
            // The new OrderedCart wraps the list just stored in productInfo and takes the
            // product's tax type. It becomes the current OrderedCart, which addCartItemsToView
            // then reads.
            setOrderedCart(new OrderedCart(getProductInfo().get(product.getProductId()), product.getTaxType()));

            addToOrderedCart(cartParams, getOrderedCart());

            addCartItemsToView(cartParams);

        } else {

            try {
                Product product = ProductManager.getInstance().getProductList().get(cartParams.getProductId());
                // The values from cartParams are written onto the product first, so the Cart
                // fields set further down read them back from the product.
                product.setNetWeight(cartParams.getNetweight());
                product.setGrossWeight(cartParams.getGrossweight());
                product.setPieces(cartParams.getPieces());
                product.setStockType(cartParams.getStockType());
                product.setFoodType(cartParams.getFoodType());
                product.setRemarks(cartParams.getRemarks());
                product.setHeightWidth(cartParams.getHeightWidth());
                // Minimum quantity and multiplier both default to 1.
                int minQty = 1;
                int multi_plexer = 1;
                if (product != null) {
                    product.getGST();
                    minQty = product.getMinQuantity();
                    multi_plexer = product.getMultiplexer();
                }

                Cart cart = new Cart();
                cart.setCartAvailableStock(0);
                cart.setCartColor("");
                cart.setCartDepartment(cartParams.getDepartment());
                cart.setCartDataId(0);
                cart.setCartImage("");
                cart.setCartPrice1("");
                cart.setCartPrice2("");
                cart.setCartPrice3("");
                cart.setCartPrice4("");
                cart.setCartPrice5("");
                cart.setCartPrice6("");
                cart.setCartPrice7("");

                // When the order-form price feature is on and mPrice is neither empty nor "0", all
                // seven prices are set to the formatted mPrice. Otherwise they stay "" and
                // calculateTotalQuantityAmount later turns them into "0.00". An mPrice that is not
                // a number throws and ends in the "Error Adding item" toast.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_order_form_price)) && !cartParams.getmPrice().isEmpty() && !cartParams.getmPrice().equalsIgnoreCase("0")) {

                    cart.setCartPrice1(Util.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice2(Util.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice3(Util.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice4(Util.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice5(Util.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice6(Util.format(Double.parseDouble(cartParams.getmPrice())));
                    cart.setCartPrice7(Util.format(Double.parseDouble(cartParams.getmPrice())));
                }

                cart.setMinQty(minQty);
                cart.setMultiplexer(multi_plexer);
                // Plain entries get one item per round and no per-round charge.
                cart.setPerRound(1);
                cart.setPerRoundCharges(0);
                cart.setCartProductId(cartParams.getProductId());
                if (product != null)
                    cart.setCartCatId(product.getCategoryId());
                else
                    cart.setCartCatId(0);
                // The cart quantity is the requested quantity. For the jewellery application type
                // it is replaced by the piece count, or otherwise by the product's net weight. For
                // example, stock type "weight" with net weight 3.5 gives "3.5".
                cart.setCartQty(String.valueOf(cartParams.getQuantity()));

                if (Util.getApplicationType(UILApplication.getAppContext().getString(R.string.jewellery))) {
                    if (cartParams.getStockType().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.pieces)) && cartParams.getPieces() > 0) {
                        cart.setCartQty(String.valueOf(cartParams.getPieces()));
                    } else {
                        cart.setCartQty(String.valueOf(product.getNetWeight()));
                    }
                }
                cart.setCartSizeUnit("");
                cart.setCartSizeUnitValue("");
                cart.setCartItemcode("");
                cart.setSetOf(cartParams.getSetOf());
                cart.setSet(cartParams.isSet());
                try {
                    cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
                } catch (Exception e) {
                    cart.setCatName("");
                }

                cart.setSellerId(cartParams.getSellerId());
                cart.setNetWeight(product.getNetWeight());
                cart.setGrossWeight(product.getGrossWeight());
                cart.setStockType(product.getStockType());
                cart.setPieces(product.getPieces());
                cart.setDescription(product.getDescription());
                cart.setFoodType(cartParams.getFoodType());
                cart.setHeightWidth(cartParams.getHeightWidth());


                cart.setRemarks(cartParams.getRemarks());

                // Unlike the variant path, this block checks only the feature flag. The customized
                // image is saved only when one exists.
                if (Util.hasFeatureShow(UILApplication.getAppContext().getString(R.string.show_customization))) {
                    ArrayList<String> loadingImagePath = new ArrayList<>();
                    loadingImagePath.addAll(new LinkedHashSet<String>(AppProperty.loading_imagepath));
                    cart.setUserSelectedImage(loadingImagePath);

                    if (AppProperty.customization_final != null)
                        cart.setCustomizedImage(PhotoUtil.saveFile(AppProperty.customization_final).getPath());

                    ArrayList<String> arrayImageToShow = new ArrayList<>();
                    arrayImageToShow.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToShow));
                    cart.setImageToShow(arrayImageToShow);

                    ArrayList<String> arrayImageToPrint = new ArrayList<>();
                    arrayImageToPrint.addAll(new LinkedHashSet<String>(AppProperty.arrayImageToPrint));
                    cart.setImageToPrint(arrayImageToPrint);
                    cart.setActualSize("300,0,0");

                }


                // A new list is started for this product before the cart is added.
                cartItems = new ArrayList<>();
                // An existing productInfo map is kept here, so entries for other products survive.
                // In the variant path they do not.
                if (productInfo == null) {
                    productInfo = new SparseArray<>();
                }
                cartItems.add(cart);

                addCartProductInfo(product.getProductId());
                // The one cart stored for this product gets the requested quantity as its total
                // and "0" as its amount.
                for (Cart item : getProductInfo().get(cartParams.getProductId())) {
                    item.setCartTotQty(String.valueOf(cartParams.getQuantity()));
                    item.setCartAmount(String.format("%d", 0));
                }

                // Zero is passed on as the row amount. The overall totals are still rebuilt
                // afterwards from the cart prices and quantities.
                cartParams.setTotalAmount(0);
                cartParams.setTotQty(cartParams.getQuantity());
                setOrderedCart(new OrderedCart(getProductInfo().get(product.getProductId()), product.getTaxType()));

                addToOrderedCart(cartParams, getOrderedCart());

                addCartItemsToView(cartParams);

                // The success toast appears only on this plain path.
                Util.showToast("Item Added");

            } catch (Exception e) {
                // Any exception ends the add with a printed trace and an error toast. Changes made
                // before the failure, such as the fields copied onto the product, stay in place.
                e.printStackTrace();
                Util.showToast("Error Adding item");
            }

        }

    }

    /**
     * Rebuilds the total quantity and amount from every OrderedCart in orderedCartList, visiting
     * them through keyAt by index position.
     */
    private void calculateTotalQuantityAmount() {
        double quantity = 0;
        double amount = 0;
        for (int i = 0; i < getOrderedCartList().size(); i++) {

            int key = getOrderedCartList().keyAt(i);

            OrderedCart orderedCart = getOrderedCartList().get(key);

            for (Cart cart : orderedCart.getCarts()) {

                // Null or empty prices are replaced with "0.00" on the stored Cart objects
                // themselves, so this calculation also changes the carts.
                if (cart.getCartPrice1() == null || cart.getCartPrice1().equals("")) {
                    cart.setCartPrice1("0.00");
                }

                if (cart.getCartPrice2() == null || cart.getCartPrice2().equals("")) {
                    cart.setCartPrice2("0.00");
                }

                if (cart.getCartPrice3() == null || cart.getCartPrice3().equals("")) {
                    cart.setCartPrice3("0.00");
                }

                if (cart.getCartPrice4() == null || cart.getCartPrice4().equals("")) {
                    cart.setCartPrice4("0.00");
                }

                if (cart.getCartPrice5() == null || cart.getCartPrice5().equals("")) {
                    cart.setCartPrice5("0.00");
                }

                if (cart.getCartPrice6() == null || cart.getCartPrice6().equals("")) {
                    cart.setCartPrice6("0.00");
                }

                if (cart.getCartPrice7() == null || cart.getCartPrice7().equals("")) {
                    cart.setCartPrice7("0.00");
                }


                // Only price1 is used for the amount.
                String cartItemPrice = cart.getCartPrice1();
                cartItemPrice = cartItemPrice.equals("") ? "0.00" : cartItemPrice;

                // The stored quantity text is parsed as a double. When the packing-amount feature
                // is on, Util.getPackingQuantity supplies the value instead, and that value is
                // used for both the quantity and the amount.
                double cartItemQuantity = Double.parseDouble(cart.getCartQty());

                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    cartItemQuantity = Util.getPackingQuantity(cart.getPacking(), cart.getCartQty());
                }
                // For example, a cart with quantity "2" and price "100.00" plus a cart with
                // quantity "1" and price "0.00" give a quantity of 3 and an amount of 200.
                quantity = quantity + cartItemQuantity;
                amount = amount + (cartItemQuantity * Double.parseDouble(cartItemPrice));

            }
        }

        // Both results go through Util.format, and the setters also copy them into AppProperty.
        setTotalQuantity(String.format("%s", Util.format(quantity)));
        setTotalAmount(String.format("%s", Util.format(amount)));
    }


    public String getTotalAmount() {
        return mTotalAmount;
    }

    /**
     * AppProperty.total_amount receives the same new value that is kept here.
     */
    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
        AppProperty.total_amount = mTotalAmount;
    }


    public String getTotalQuantity() {
        return mTotalQuantity;
    }

    /**
     * AppProperty.total_count likewise receives the same new count that is kept here.
     */
    public void setTotalQuantity(String totalQuantity) {
        mTotalQuantity = totalQuantity;
        AppProperty.total_count = mTotalQuantity;
    }

    /**
     * Resets only the customization state held in AppProperty. The cart collections and totals in
     * this instance are not touched.
     */
    public static void clearOrderData() {
        AppProperty.loading_greetings_imagepath.clear();
        AppProperty.firstBitmap = null;
        AppProperty.customization_final = null;
        AppProperty.tempImageToPrint = null;
    }

    /**
     * Clears the orders and the image lists only. orderedListView, productInfo and the totals keep
     * their values.
     */
    public void clearOrderedCart() {
        this.orderedCartList.clear();
        this.cartImagesList.clear();
    }

    public void clearOrderedCartView() {
        // Creates the list when it is null so that later lookups and additions have one to work
        // with.
        if (this.orderedListView == null) {
            this.orderedListView = new ArrayList<>();
        } else
            this.orderedListView.clear();
    }


}
