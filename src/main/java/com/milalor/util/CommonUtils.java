// Stand-in for the missing com.milalor.util.CommonUtils: cart adds, quantity selector dialogs,
// price helpers and feedback, written from what its callers use.
package com.milalor.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.customization.listner.AddMultiSizeListner;
import com.pellaro.customlistviewswipe.ItemAdapter;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.MessageList;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.PriceSlab;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.adapter.OrderformImagesAdapter;
import com.pellaro.digitalcatalogue.base.CartParams;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static: cart state lives in AppProperty.orderedCart, AppProperty.productInfo,
 * QueryCartFragment.itemData, AppProperty.nextaurantCartData and the local database, which
 * saveToCart and removeFromCart keep in step, while refresh pushes the recounted totals out to
 * views and listeners.
 */
public class CommonUtils {

    /**
     * Receives the recounted cart total amount and item count after each refresh.
     */
    public interface UpdateAmount {
        void updateAmount(String totalAmt, String totalQty);
    }

    /**
     * Told addtoCart after a selector's OK and cancelCart after its Cancel.
     */
    public interface AddTOCartInterface {
        void addtoCart(Product mProduct);

        void cancelCart();
    }

    // Set by the screen that shows the cart totals / the invoice screen; told after every cart change.
    public static UpdateAmount updateAmount;
    /**
     * One global listener, told in addition to the listener passed to each selector call.
     */
    public static AddTOCartInterface addTOCartInterface;
    // Order-form images adapter of the open selector, refreshed by AddInvoice when images are picked.
    public static OrderformImagesAdapter mOrderformImagesAdapter;

    // ---------- product lookup ----------

    private static Product findProduct(int productId, int position) {
        // Looks the product up cheaply first: the position hint is used only if its id matches,
        // then productsToDisplay is scanned, then the productsnew and all_productsnew maps, and
        // ProductManager last; callers treat a null result as an error.
        if (position >= 0 && position < Constants.productsToDisplay.size()
                && Constants.productsToDisplay.get(position).getProductId() == productId) {
            return Constants.productsToDisplay.get(position);
        }
        for (Product p : Constants.productsToDisplay) {
            if (p.getProductId() == productId) return p;
        }
        if (Constants.productsnew.get(productId) != null) return Constants.productsnew.get(productId);
        if (Constants.all_productsnew.get(productId) != null) return Constants.all_productsnew.get(productId);
        return ProductManager.getInstance().getProductById(productId);
    }

    /**
     * The product's own size list is preferred, then Constants.productData by id; otherwise a new
     * empty list is returned, unstored, which callers treat as a product with one sizeless line.
     */
    private static List<ProductData> sizes(Product product) {
        if (product.getProductDataList() != null && !product.getProductDataList().isEmpty()) {
            return product.getProductDataList();
        }
        List<ProductData> list = Constants.productData.get(product.getProductId());
        return list == null ? new ArrayList<ProductData>() : list;
    }

    /**
     * Quantity already in the cart for one size line; 0 when the product or line is absent or its
     * quantity text does not parse.
     */
    private static double existingQty(int productId, int cartDataId) {
        OrderedCart orderedCart = AppProperty.orderedCart.get(productId);
        if (orderedCart == null || orderedCart.getCarts() == null) return 0;
        for (Cart cart : orderedCart.getCarts()) {
            if (cart.getCartDataId() == cartDataId) {
                try {
                    return Double.parseDouble(cart.getCartQty());
                } catch (Exception e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * A non-empty override other than "0" replaces every size price; an unparsable override falls
     * back to the size price, and a zero price becomes "" so saveToCart leaves it out of the
     * total. E.g. price(250, "0") formats 250, price(0, null) gives "".
     */
    private static String price(double value, String override) {
        if (!TextUtils.isEmpty(override) && !override.equalsIgnoreCase("0")) {
            try {
                return Util.format(Double.parseDouble(override));
            } catch (NumberFormatException ignored) {
            }
        }
        return value == 0 ? "" : Util.format(value);
    }

    // ---------- cart core ----------

    /**
     * Writes one product into the cart: one Cart line per size (quantities[i] for size i; a product
     * without sizes gets a single line), the ordered cart, the cart list rows and the local
     * database. With replaceQty false, quantities already in the cart are added to. A total of 0
     * removes the product.
     */
    private static boolean saveToCart(Product product, double[] quantities, boolean replaceQty, boolean isSet, int setOf,
                                      String department, String remarks, int sellerId, CartParams params) {
        int productId = product.getProductId();
        List<ProductData> sizes = sizes(product);
        ArrayList<Cart> carts = new ArrayList<>();
        double totQty = 0, totalAmount = 0;
        // No params means "0", i.e. no override price.
        String override = params == null ? "0" : params.getmPrice();
        // At least one line, so a product without sizes still gets one Cart with data id 0.
        int lines = Math.max(1, sizes.size());
        for (int i = 0; i < lines; i++) {
            ProductData pd = i < sizes.size() ? sizes.get(i) : null;
            int dataId = pd == null ? 0 : pd.getId();
            // Sizes beyond the quantities array get 0.
            double qty = i < quantities.length ? quantities[i] : 0;
            // Adding mode sums with what the cart holds: 2 already in cart plus 3 requested saves
            // 5.
            if (!replaceQty) qty += existingQty(productId, dataId);
            Cart cart = new Cart();
            cart.setCartProductId(productId);
            cart.setCartDataId(dataId);
            cart.setCartCatId(pd == null ? product.getCategoryId() : pd.getCatId());
            cart.setCartColor(pd == null ? "" : pd.getColor());
            cart.setCartSizeUnit(pd == null ? "" : pd.getSizeUnit());
            cart.setCartSizeUnitValue(pd == null ? "" : pd.getSizeUnitValue());
            cart.setCartItemcode(pd == null ? "" : pd.getItemCode());
            cart.setCartImage(pd == null ? "" : pd.getImageUrl());
            cart.setCartAvailableStock(pd == null ? 0 : (int) pd.getAvailableStock());
            cart.setCartPrice1(price(pd == null ? 0 : pd.getPrice1(), override));
            cart.setCartPrice2(price(pd == null ? 0 : pd.getPrice2(), override));
            cart.setCartPrice3(price(pd == null ? 0 : pd.getPrice3(), override));
            cart.setCartPrice4(price(pd == null ? 0 : pd.getPrice4(), override));
            cart.setCartPrice5(price(pd == null ? 0 : pd.getPrice5(), override));
            cart.setCartPrice6(price(pd == null ? 0 : pd.getPrice6(), override));
            cart.setCartPrice7(price(pd == null ? 0 : pd.getPrice7(), override));
            // "%s" prints the double as Double.toString does, e.g. 5 becomes "5.0".
            cart.setCartQty(String.format("%s", qty));
            cart.setCartDepartment(department);
            cart.setSellerId(sellerId);
            cart.setMinQty(product.getMinQuantity());
            cart.setMultiplexer(product.getMultiplexer());
            cart.setPerRound(product.getPerRound());
            cart.setPerRoundCharges(product.getPerRoundCharges());
            cart.setPacking(product.getPacking());
            cart.setDescription(product.getDescription());
            cart.setStockType(product.getStockType());
            cart.setNetWeight(product.getNetWeight());
            cart.setGrossWeight(product.getGrossWeight());
            cart.setPieces(product.getPieces());
            cart.setRemarks(remarks);
            cart.setDiscount(product.getDiscount());
            cart.setDiscountType(product.getDiscountType());
            // Values from params override the product-derived remarks, discount and food type only
            // when present, while weight is always taken from params.
            if (params != null) {
                if (params.getFoodType() != null && !params.getFoodType().isEmpty()) cart.setFoodType(params.getFoodType());
                if (params.getRemarks() != null) cart.setRemarks(params.getRemarks());
                if (params.getHeightWidth() != null) cart.setHeightWidth(params.getHeightWidth());
                if (params.getDiscount() != null) cart.setDiscount(params.getDiscount());
                if (params.getDiscountType() != null) cart.setDiscountType(params.getDiscountType());
                cart.setWeight(params.getWeight());
            }
            // A category without a mapped name, or a failed lookup, leaves the name empty.
            try {
                cart.setCatName(AppProperty.catNameMapping.get(cart.getCartCatId()));
            } catch (Exception e) {
                cart.setCatName("");
            }
            // With packing amounts switched on, the amount uses the packing-adjusted quantity,
            // while totQty keeps the raw entered quantity.
            double amountQty = UILApplication.getAppFeatures().isShow_packing_amount()
                    ? Util.getPackingQuantity(product.getPacking(), String.valueOf(qty)) : qty;
            totQty += qty;
            // Only price1 feeds the amount, and a blank price adds nothing: two sizes with 2 and 3
            // at price1 100 give 500.
            if (!cart.getCartPrice1().isEmpty()) totalAmount += Double.parseDouble(Util.replaceCommasToDot(cart.getCartPrice1())) * amountQty;
            carts.add(cart);
        }
        // Every line carries the product totals, not its own line totals, plus the set flags.
        for (Cart cart : carts) {
            cart.setCartTotQty(String.format("%s", totQty));
            cart.setCartAmount(Util.format(totalAmount));
            cart.setSet(isSet);
            cart.setSetOf(setOf);
        }

        DatabaseHelper db = new DatabaseHelper(UILApplication.getAppContext());
        // Row of this product in the cart list, or -1; it decides between update and insert below.
        int row = -1;
        for (int i = 0; i < QueryCartFragment.itemData.size(); i++) {
            if (QueryCartFragment.itemData.get(i).getItemId() == productId) {
                row = i;
                break;
            }
        }
        // A total of zero or less deletes the product everywhere and clears its shown quantity; a
        // single zero line is still kept when other lines are non-zero.
        if (totQty <= 0) {
            removeFromCart(productId, row, db);
            product.setProductQty("");
            return false;
        }
        // The cart screens look cart products up in ProductManager.
        ProductManager.getInstance().addProduct(product);
        // Both maps get the whole new line list, so size lines left from an earlier save
        // disappear.
        AppProperty.productInfo.put(productId, carts);
        OrderedCart orderedCart = new OrderedCart(carts, product.getGST());
        AppProperty.orderedCart.put(productId, orderedCart);
        // An existing row is changed in place, so lists already holding it see the new values; a
        // new ItemRow is made only when absent.
        ItemRow item = row >= 0 ? QueryCartFragment.itemData.get(row) : new ItemRow();
        item.setItemId(productId);
        item.setItemName(product.getName());
        item.setItemCode(product.getItemCode());
        // Colour, size and unit are shown only for a single-line product; several sizes leave them
        // blank.
        item.setItemColor(carts.size() > 1 ? "" : carts.get(0).getCartColor());
        item.setItemSize(carts.size() > 1 ? "" : carts.get(0).getCartSizeUnitValue());
        item.setItemUnit(carts.size() > 1 ? "" : carts.get(0).getCartSizeUnit());
        item.setDepartment(department);
        item.setItemQty(String.format("%s", totQty));
        item.setItemAmount(Util.format(totalAmount));
        // The shown rate is the override price when one applies, otherwise the product's display
        // price.
        item.setItemRate(!TextUtils.isEmpty(override) && !override.equalsIgnoreCase("0") ? override : product.getPriceToShow());
        item.setOrderedUnit(product.getOrderedUnit());
        item.setUrl(product.getImageURL());
        item.setStyle(product.getStyle());
        item.setShippingCharge(String.valueOf(product.getPerRoundCharges()));
        item.setAdditionalDetails(product.getAdditionalDetails());
        item.setBrand(product.getBrand());
        item.setGST(Util.getExactGst(product));
        item.setHSNCode(product.getHSNCode());
        item.setPacking(product.getPacking());
        item.setNetWeight(String.valueOf(product.getNetWeight()));
        item.setGrossWeight(String.valueOf(product.getGrossWeight()));
        item.setPieces(String.valueOf(product.getPieces()));
        // A database failure is only printed: the in-memory cart changes above stand and true is
        // still returned.
        try {
            if (row >= 0) {
                // Existing products are updated by id; new ones are appended to both cart lists
                // and inserted with their full details.
                db.updateData(String.format("%d", productId), totQty, carts);
            } else {
                QueryCartFragment.itemData.add(item);
                AppProperty.nextaurantCartData.add(item);
                db.addData(totQty, String.format("%d", productId), product.getName(), product.getItemCode(), department,
                        product.getImageURL(), carts, product.getGST(), String.valueOf(product.getPerRoundCharges()),
                        product.getStyle(), product.getBrand(), product.getAdditionalDetails(), product.getGST(),
                        product.getHSNCode(), product.getPriceToShow(), product.getNetWeight(), product.getGrossWeight(), product.getPieces());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The product object records the new total so lists can show it.
        product.setProductQty(String.format("%s", totQty));
        return true;
    }

    /**
     * Clears both maps and, when the row is known, removes the same ItemRow object from both
     * lists; the database delete by id runs even when row is -1.
     */
    private static void removeFromCart(int productId, int row, DatabaseHelper db) {
        AppProperty.orderedCart.remove(productId);
        AppProperty.productInfo.remove(productId);
        if (row >= 0) {
            ItemRow item = QueryCartFragment.itemData.remove(row);
            AppProperty.nextaurantCartData.remove(item);
        }
        try {
            db.deleteSingleItem(String.valueOf(productId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Recounts the totals and shows them in whichever of the views the caller passed.
    private static void refresh(BadgeView badge, TextView tvCount, TextView tvAmount, TextView tvDelivery, ItemAdapter adapter, View list) {
        // Recounts first so the total_count and total_amount read below are current.
        Util.countTotalQuantityAmount();
        // The badge counts distinct products in the cart, not their quantities.
        if (badge != null) badge.setText(String.format("%d", AppProperty.orderedCart.size()));
        if (tvCount != null) tvCount.setText(String.valueOf(AppProperty.total_count));
        if (tvAmount != null) tvAmount.setText(String.format("%s%s", Util.addCurrencySymbol(), AppProperty.total_amount));
        // Delivery charges are shown only when the client config enables them.
        if (tvDelivery != null && ClientConfig.calculateDeliveryCharge) calculateDeliveryCharges(tvDelivery);
        if (adapter != null) adapter.notifyDataSetChanged();
        // Only a RecyclerView that already has an adapter is refreshed; other views are ignored.
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) ((RecyclerView) list).getAdapter().notifyDataSetChanged();
        if (updateAmount != null) updateAmount.updateAmount(AppProperty.total_amount, AppProperty.total_count);
        if (MainActivity.mainActivity != null) MainActivity.mainActivity.refreshMenu();
    }

    // The same quantity for every size of a set, otherwise for the first (only) size.
    private static double[] direct(Product product, double qty, boolean isSet) {
        // For a set every size gets the quantity, otherwise only the first: quantity 2 over three
        // sizes gives [2,2,2] for a set and [2,0,0] otherwise, and a sizeless product gives [2].
        double[] q = new double[Math.max(1, sizes(product).size())];
        for (int i = 0; i < q.length; i++) q[i] = (isSet || i == 0) ? qty : 0;
        return q;
    }

    /**
     * Shared path of the addDirect variants; with showMessage false it touches no views and shows
     * no messages, it only recounts totals.
     */
    private static void add(double qty, int productId, BadgeView badge, Context context, TextView tvCount, TextView tvAmount,
                            TextView tvDelivery, boolean replaceQty, int position, boolean isSet, int setOf, String department,
                            String remarks, int sellerId, CartParams params, boolean showMessage) {
        Product product = findProduct(productId, position);
        // An unknown product is reported only when messages are on; nothing is changed.
        if (product == null) {
            if (showMessage) Toast.makeText(context, "Error Adding item", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean added = saveToCart(product, direct(product, qty, isSet), replaceQty, isSet, setOf, department, remarks, sellerId, params);
        if (showMessage) {
            refresh(badge, tvCount, tvAmount, tvDelivery, null, null);
            // The message repeats the requested quantity, not the product's new total.
            showMessageHandler(added ? Util.convertQuantity(String.valueOf(qty)) + " Item Added" : "Item Removed", context);
        } else {
            Util.countTotalQuantityAmount();
        }
    }

    public static void addDirect(double qty, int productId, BadgeView badge, Context context, TextView tvCount, TextView tvAmount,
                                 TextView tvDelivery, boolean replaceQty, int position, boolean isSet, int setOf, String department,
                                 String remarks, int sellerId) {
        // No params are passed, so prices come from the sizes unchanged.
        add(qty, productId, badge, context, tvCount, tvAmount, tvDelivery, replaceQty, position, isSet, setOf, department, remarks, sellerId, null, true);
    }

    public static void addDirect(double qty, int productId, BadgeView badge, Context context, TextView tvCount, TextView tvAmount,
                                 TextView tvDelivery, boolean replaceQty, int position, boolean isSet, int setOf, String department,
                                 String remarks, int sellerId, String price, CartParams cartParams) {
        // A supplied params object is changed in place: its price is set here.
        CartParams params = cartParams == null ? new CartParams() : cartParams;
        params.setmPrice(price);
        add(qty, productId, badge, context, tvCount, tvAmount, tvDelivery, replaceQty, position, isSet, setOf, department, remarks, sellerId, params, true);
    }

    // For products added with their weight / pieces / stock type taken from the caller.
    public static void addDirectNoData(double qty, int productId, BadgeView badge, Context context, TextView tvCount, TextView tvAmount,
                                       TextView tvDelivery, boolean replaceQty, int position, boolean isSet, int setOf, String department,
                                       String remarks, int sellerId, double netWeight, double grossWeight, double pieces, String stockType,
                                       String price, String foodType, CartParams cartParams) {
        // The caller's weights, pieces and stock type are written onto the shared Product object
        // itself, so they stay on it and reach every Cart line through its getters.
        Product product = findProduct(productId, position);
        if (product != null) {
            product.setNetWeight(netWeight);
            product.setGrossWeight(grossWeight);
            product.setPieces(pieces);
            product.setStockType(stockType);
        }
        CartParams params = cartParams == null ? new CartParams() : cartParams;
        params.setmPrice(price);
        // An empty food type keeps each line's own value, since saveToCart copies only a non-empty
        // one.
        params.setFoodType(foodType);
        add(qty, productId, badge, context, tvCount, tvAmount, tvDelivery, replaceQty, position, isSet, setOf, department, remarks, sellerId, params, true);
    }

    // Runs off the UI thread (AddInvoice's background task): no views, no messages.
    public static void addDirectNoProgress(double qty, int productId, BadgeView badge, Context context, TextView tvCount, TextView tvAmount,
                                           TextView tvDelivery, boolean replaceQty, int position, boolean isSet, int setOf, String department,
                                           String remarks, int sellerId, double netWeight, double grossWeight, String price, String discount,
                                           String discountType, double pieces, String stockType, String foodType, CartParams cartParams) {
        // Same product update as addDirectNoData, before saving without any UI work.
        Product product = findProduct(productId, position);
        if (product != null) {
            product.setNetWeight(netWeight);
            product.setGrossWeight(grossWeight);
            product.setPieces(pieces);
            product.setStockType(stockType);
        }
        CartParams params = cartParams == null ? new CartParams() : cartParams;
        params.setmPrice(price);
        // Null discount values leave the product's own discount on the lines.
        params.setDiscount(discount);
        params.setDiscountType(discountType);
        params.setFoodType(foodType);
        // Messages off, so this path only recounts totals and never touches a view.
        add(qty, productId, badge, context, tvCount, tvAmount, tvDelivery, replaceQty, position, isSet, setOf, department, remarks, sellerId, params, false);
    }

    // ---------- quantity selector dialogs ----------

    /**
     * Lists every size of the product with a quantity box (pre-filled from the cart), and on OK
     * replaces the product's cart lines with what was entered. The "ForShirts" variant lays the
     * sizes out as a grid of boxes.
     */
    private static void showSelector(final Context context, String title, final int productId, final BadgeView badge, int position,
                                     Fragment fragment, final View list, final ItemAdapter adapter, final TextView tvCount,
                                     final TextView tvAmount, final TextView tvDelivery, double qty, final boolean isSet, final int setOf,
                                     final String department, final String remarks, final int sellerId, final AddMultiSizeListner listener,
                                     boolean grid) {
        // A product that cannot be found gets an error toast and no dialog.
        final Product product = findProduct(productId, position);
        if (product == null) {
            Toast.makeText(context, "Error Adding item", Toast.LENGTH_SHORT).show();
            return;
        }
        final List<ProductData> sizes = sizes(product);
        // Inflated without a parent because the dialog becomes its container.
        View root = LayoutInflater.from(context).inflate(R.layout.util_quantity_selector, null);
        ((TextView) root.findViewById(R.id.util_qs_title)).setText(title);
        ((TextView) root.findViewById(R.id.util_qs_product)).setText(product.getName());
        LinearLayout rows = root.findViewById(R.id.util_qs_rows);
        GridLayout gridLayout = null;
        // In grid mode the size boxes go into a three-column grid placed inside the rows
        // container.
        if (grid) {
            gridLayout = new GridLayout(context);
            gridLayout.setColumnCount(3);
            rows.addView(gridLayout);
        }
        final List<EditText> boxes = new ArrayList<>();
        int lines = Math.max(1, sizes.size());
        for (int i = 0; i < lines; i++) {
            ProductData pd = i < sizes.size() ? sizes.get(i) : null;
            // The parent is given only for layout params; each row is attached below, to the grid
            // or the list.
            View line = LayoutInflater.from(context).inflate(R.layout.util_quantity_row, grid ? gridLayout : rows, false);
            // The label joins size value, unit and colour; when all are blank the item code is
            // used, and a sizeless product shows its name.
            String label = pd == null ? product.getName() : (pd.getSizeUnitValue() + " " + pd.getSizeUnit() + " " + pd.getColor()).trim();
            ((TextView) line.findViewById(R.id.util_qs_label)).setText(label.isEmpty() && pd != null ? pd.getItemCode() : label);
            ((TextView) line.findViewById(R.id.util_qs_price)).setText(pd != null && pd.getPrice1() > 0 && AppProperty.showPrice
                    ? Util.addCurrencySymbol() + Util.format(pd.getPrice1()) : "");
            EditText box = line.findViewById(R.id.util_qs_qty);
            double inCart = existingQty(productId, pd == null ? 0 : pd.getId());
            // A quantity already in the cart wins; otherwise the passed quantity fills every line
            // of a set or the only line, else the box stays blank. With quantity 2, three sizes,
            // not a set and nothing in cart, all three are blank.
            double shown = inCart > 0 ? inCart : (qty > 0 && (isSet || lines == 1) ? qty : 0);
            box.setText(shown > 0 ? Util.convertQuantity(String.valueOf(shown)) : "");
            boxes.add(box);
            if (grid) {
                // A grid cell holds label and box stacked, sized to their content.
                ((LinearLayout) line).setOrientation(LinearLayout.VERTICAL);
                line.findViewById(R.id.util_qs_label).setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // gridLayout is set here because grid is true on this branch.
                gridLayout.addView(line, new GridLayout.LayoutParams());
            } else {
                rows.addView(line);
            }
        }
        // Not cancelable, so only the Cancel and OK buttons close it.
        final Dialog dialog = new AlertDialog.Builder(context).setView(root).setCancelable(false).create();
        // Cancel tells both the per-call listener and the global one.
        root.findViewById(R.id.util_qs_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.cancelCart();
            if (addTOCartInterface != null) addTOCartInterface.cancelCart();
        });
        // Blank boxes count as 0; a negative or non-numeric entry shows a toast and keeps the
        // dialog open with nothing saved.
        root.findViewById(R.id.util_qs_ok).setOnClickListener(v -> {
            double[] quantities = new double[boxes.size()];
            try {
                for (int i = 0; i < boxes.size(); i++) {
                    String text = boxes.get(i).getText().toString().trim();
                    quantities[i] = text.isEmpty() ? 0 : Double.parseDouble(text);
                    if (quantities[i] < 0) throw new NumberFormatException();
                }
            } catch (NumberFormatException e) {
                Toast.makeText(context, "Invalid Quantity", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            // The entered quantities replace the cart lines, with no price override; all boxes at
            // 0 remove the product.
            boolean added = saveToCart(product, quantities, true, isSet, setOf, department, remarks, sellerId, null);
            refresh(badge, tvCount, tvAmount, tvDelivery, adapter, list);
            // The added message shows the whole cart's item count after refresh, not this
            // product's quantity.
            showMessageHandler(added ? AppProperty.total_count + " Item Added" : "Item Removed", context);
            if (listener != null) listener.addtoCart(product);
            if (addTOCartInterface != null) addTOCartInterface.addtoCart(product);
        });
        dialog.show();
    }

    /**
     * Plain list layout with the caller's listener.
     */
    public static class QuantitySelector {
        public static void newInstance(Context context, String title, boolean replaceQty, int productId, BadgeView badge, int position,
                                       Fragment fragment, View list, ItemAdapter adapter, TextView tvCount, TextView tvAmount,
                                       TextView tvDelivery, double qty, boolean isSet, int setOf, String department, String remarks,
                                       int sellerId, AddMultiSizeListner listener) {
            showSelector(context, title, productId, badge, position, fragment, list, adapter, tvCount, tvAmount, tvDelivery, qty,
                    isSet, setOf, department, remarks, sellerId, listener, false);
        }
    }

    /**
     * Grid layout of size boxes, reporting only to the global addTOCartInterface.
     */
    public static class QuantitySelectorForShirts {
        public static void newInstance(Context context, String title, boolean replaceQty, int productId, BadgeView badge, int position,
                                       Fragment fragment, View list, ItemAdapter adapter, TextView tvCount, TextView tvAmount,
                                       TextView tvDelivery, double qty, boolean isSet, int setOf, String department, String remarks,
                                       int sellerId) {
            showSelector(context, title, productId, badge, position, fragment, list, adapter, tvCount, tvAmount, tvDelivery, qty,
                    isSet, setOf, department, remarks, sellerId, null, true);
        }
    }

    // Sets the quantities edited for one product of the open order (AppProperty.selectedQuoteDetails).
    public static void inputQueryCartModify(int productId, ArrayList<Integer> pdIds, ArrayList<Double> quantities) {
        // Without an open order nothing changes.
        if (AppProperty.selectedQuoteDetails == null || AppProperty.selectedQuoteDetails.getQuoteDetails() == null) return;
        for (QuoteDetails details : AppProperty.selectedQuoteDetails.getQuoteDetails()) {
            // pdIds and quantities are parallel lists: a detail line of this product takes the
            // quantity at its pdId's index, and other lines are left alone.
            int index = pdIds.indexOf(details.getPdId());
            if (details.getProductId() == productId && index >= 0) {
                details.setQuantity(quantities.get(index));
            }
        }
    }

    // ---------- prices ----------

    // Price without the GST it includes, e.g. 118 at "18%" -> 100.
    public static double deductGSTOnPriceDiscount(double price, String gst) {
        // A null or unparsable GST rate returns the price unchanged.
        try {
            double rate = Double.parseDouble(gst.replace("%", "").trim());
            return price * 100 / (100 + rate);
        } catch (Exception e) {
            return price;
        }
    }

    /**
     * Same formula as deductGSTOnPriceDiscount, for offline amounts.
     */
    public static double deductGSTOnPriceOffline(double amount, String gst) {
        return deductGSTOnPriceDiscount(amount, gst);
    }

    // Slab price of the first size for the quantity when slabs are on; "0" when no slab applies.
    public static String calculatePriceSlabDiscount(Product product, String quantity, int position) {
        // With slabs off, no size data, no slab list or an empty quantity, "0" is returned.
        if (!UILApplication.getAppFeatures().isShow_price_slab() || product == null || product.getProductDataList() == null
                || product.getProductDataList().isEmpty() || product.getProductDataList().get(0).getPriceSlabList() == null
                || TextUtils.isEmpty(quantity)) {
            return "0";
        }
        try {
            // Only the first size's slabs are checked, with inclusive bounds, and the first match
            // wins; quantity 0 matches a slab starting at 1. With slabs 1-9 and 10-49, quantity 10
            // takes the second slab's price; unparsable input gives "0".
            double qty = Double.parseDouble(quantity.trim());
            for (PriceSlab slab : product.getProductDataList().get(0).getPriceSlabList()) {
                int start = Integer.parseInt(slab.getMin()), end = Integer.parseInt(slab.getMax());
                if ((qty >= start && qty <= end) || (start == 1 && qty == 0)) return slab.getPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    // Delivery charge while the cart total is below the free-delivery limit, shown in the view.
    public static void calculateDeliveryCharges(TextView textView) {
        // An empty total counts as 0, and commas become dots before parsing.
        double total = Double.parseDouble(Util.replaceCommasToDot(TextUtils.isEmpty(AppProperty.total_amount) ? "0" : AppProperty.total_amount));
        // A charge applies only when 0 < total < limit: with limit 500, a total of 300 is charged,
        // while 600 or an empty cart is not.
        double charge = total > 0 && total < ClientConfig.deliveryChargeLimit ? ClientConfig.deliveryCharge : 0;
        textView.setText(String.format("%s%s", Util.addCurrencySymbol(), Util.format(charge)));
    }

    // ---------- image cache ----------

    // The image already decoded in the image loader's memory cache, or null.
    public static Bitmap getCacheBitmapImage(String imageUrl) {
        // Several decoded sizes of one image may be cached; the first found is returned.
        List<Bitmap> cached = MemoryCacheUtils.findCachedBitmapsForImageUri(imageUrl, ImageLoader.getInstance().getMemoryCache());
        return cached.isEmpty() ? null : cached.get(0);
    }

    public static File getCacheFileImage(String imageUrl) {
        return ImageLoader.getInstance().getDiskCache().get(imageUrl);
    }

    // ---------- messages ----------

    public static void showMessageHandler(final String message, final Context context) {
        // Posted to the main looper, so it can be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    // Connection failure message after a call set AppProperty.socketException.
    public static void showSockerError(int type, View view) {
        // The flag is reset first so the same failure is not reported twice.
        AppProperty.socketException = false;
        new WebServices().displayMessage(view, MessageList.msgErrorinConn, type);
    }

    public static void showPromoDialog(int position, Context context, String productId) {
        Product product;
        try {
            // Position -1 skips the list hint; a non-numeric id shows no dialog.
            product = findProduct(Integer.parseInt(productId), -1);
        } catch (NumberFormatException e) {
            product = null;
        }
        if (product == null) return;
        View root = LayoutInflater.from(context).inflate(R.layout.util_promo_dialog, null);
        ImageLoader.getInstance().displayImage(product.getImageURL(), (ImageView) root.findViewById(R.id.util_promo_image));
        ((TextView) root.findViewById(R.id.util_promo_name)).setText(product.getName());
        ((TextView) root.findViewById(R.id.util_promo_desc)).setText(product.getDescription());
        // Cancelable by default, besides the close button.
        final Dialog dialog = new AlertDialog.Builder(context).setView(root).create();
        root.findViewById(R.id.util_promo_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    public static void showFeedbackAlert(final Context context, final int type) {
        final FeedbackAlertDialog dialog = new FeedbackAlertDialog(context, type);
        dialog.setOnOkClickListener(d -> {
            // The message and mobile checks apply only when the first reason is chosen; on a
            // failed check the dialog stays open.
            if (d.mReasonSpn.getSelectedItemPosition() == 0 && d.edtMessage.getText().length() < 5) {
                MyToastMessage.displayMessage(0, "Message should consist atleast 5 Characters", 1, context);
            } else if (d.mReasonSpn.getSelectedItemPosition() == 0 && d.edtMobile.getText().length() < 10) {
                MyToastMessage.displayMessage(0, "Invalid Number", 1, context);
            } else {
                d.dismiss();
                // Sent in the background with the outcome toasted.
                sendfeedback(context, d.getMessage(), true, type);
            }
        });
        dialog.setOnCancelClickListener(d -> d.dismiss());
        dialog.show();
    }

    // Posts the feedback text to the merchant's SendFeedback endpoint; showResult toasts the outcome.
    public static void sendfeedback(final Context context, final String message, final boolean showResult, final int type) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // Form-encoded body; only the message text is URL-encoded.
                    String data = "userId=" + AppProperty.buyerUserID + "&type=" + type + "&message=" + URLEncoder.encode(message, "UTF-8");
                    return new HttpConnector().sendPost(ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/SendFeedback", data);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Null signals a failed post, which onPostExecute reports as a connection
                    // error.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                if (showResult) {
                    // Runs on the UI thread, so the toast can be shown directly.
                    Toast.makeText(context, result == null ? MessageList.msgErrorinConn : "Thank you for your feedback", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
