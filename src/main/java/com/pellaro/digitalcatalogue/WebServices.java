// Replaces the missing WebServices: UI helpers (fonts, task colour, connectivity, messages) and the
// server calls. Each call POSTs a form to <REST_HOSTNAME><merchantPath>/ws/<method> (uploads: FILES_HOSTNAME)
// with username/password and answers {"status","message","data"}; see stubs/server/PROTOCOL.md.
package com.pellaro.digitalcatalogue;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.milalor.util.HttpConnector;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.Album;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.base.ProductManager;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.Category;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.Constants;
import com.pellaro.dclist.Customer;
import com.pellaro.dclist.Department;
import com.pellaro.dclist.Feedback;
import com.pellaro.dclist.LandingParent;
import com.pellaro.dclist.LocateUs;
import com.pellaro.dclist.PaymentProduct;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.Promo;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.network.model.ProductsServiceRequestNew;
import com.pellaro.digitalcatalogue.network.model.UserResponse;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * Every method is a thin wrapper that either talks to the server and returns a parsed value, or
 * talks to it and writes the result into the static AppProperty and Constants fields the screens
 * read. The class itself holds no state beyond the shared parser. The calls block until the reply
 * arrives, and only displayMessage switches threads.
 */
public class WebServices {
    /**
     * One parser is shared by all calls; a Gson instance is thread-safe, so concurrent web calls
     * can use it.
     */
    private static final Gson GSON = new Gson();

    // ---- UI helpers

    public void setFont(ViewGroup group) {
        // The typeface is loaded again from the asset path in AppProperty.fontStyle on every call,
        // then handed to the recursive overload.
        setFont(group, Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle));
    }

    /**
     * Walks the view tree depth-first. Every TextView, including subclasses such as buttons and
     * edit fields, gets the font. Views that are neither TextView nor ViewGroup are left as they
     * are.
     */
    public void setFont(ViewGroup group, Typeface font) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setTypeface(font);
            else if (child instanceof ViewGroup) setFont((ViewGroup) child, font);
        }
    }

    public void setTaskIconAndColor(Activity activity) {
        // The TaskDescription constructor that takes a bitmap needs API 21, so older devices keep
        // the default task look. A malformed appThemeColor makes Color.parseColor throw an
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= 21)
            activity.setTaskDescription(new ActivityManager.TaskDescription(null,
                    BitmapFactory.decodeResource(activity.getResources(), activity.getApplicationInfo().icon),
                    Color.parseColor(ClientConfig.appThemeColor)));
    }

    public boolean isInternetOn() {
        ConnectivityManager cm = (ConnectivityManager) UILApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Either the service or the active network can be absent, and both cases count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // This only checks that a network is connected, not that the server can be reached through
        // it.
        return info != null && info.isConnected();
    }

    public boolean isOnline() {
        // Kept as a second name for the same check.
        return isInternetOn();
    }

    // type 0 shows briefly, other types longer; on a view as a snackbar, else as a toast
    public void displayMessage(final View view, final String message, final int type) {
        // Posting to the main looper lets the web-call threads report results, since snackbars and
        // toasts must be shown on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                if (view != null) {
                    // On success the return skips the toast. If making the snackbar throws, the
                    // catch falls through to the toast below, so the message is still shown.
                    Snackbar.make(view, message, type == 0 ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG).show();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Toast.makeText(UILApplication.getAppContext(), message, type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        });
    }

    // ---- transport

    private String send(String host, String method, Object... params) {
        // The body is form-urlencoded, and the logged-in buyer's credentials always come first.
        StringBuilder data = new StringBuilder();
        try {
            data.append("username=").append(URLEncoder.encode(AppProperty.buyerLoginID, "UTF-8"))
                    .append("&password=").append(URLEncoder.encode(AppProperty.buyerpassword, "UTF-8"));
            // params alternate key, value. An odd trailing key has no value and is dropped:
            // ("quoteId", 5, "status") sends only quoteId=5. Keys go out unencoded, while values
            // pass through String.valueOf, so true becomes "true" and null becomes "null".
            for (int i = 0; i + 1 < params.length; i += 2)
                data.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            // The URL is host + merchantPath + "/ws/" + method; for example, method
            // "getAllPinCodes" is posted to <host><merchantPath>/ws/getAllPinCodes.
            String answer = new HttpConnector().sendPost(host + ClientConfig.merchantPath + "/ws/" + method, data.toString());
            // socketException becomes false on any reply and true only on an IOException. Other
            // exceptions leave it unchanged, and every failure returns null.
            AppProperty.socketException = false;
            return answer;
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private JsonObject call(String method, Object... params) {
        // All JSON calls go to REST_HOSTNAME; only uploads pass a different host to send.
        String answer = send(ClientConfig.REST_HOSTNAME, method, params);
        try {
            // A reply that is not a JSON object is treated like no reply. Callers can tell the two
            // apart only through AppProperty.socketException.
            return answer == null ? null : JsonParser.parseString(answer).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean ok(JsonObject o) {
        // status is compared ignoring case. A missing status or any other value counts as failure.
        return o != null && o.has("status") && "success".equalsIgnoreCase(o.get("status").getAsString());
    }

    private static String text(JsonObject o, String key) {
        // A missing key and a JSON null both give "", so callers never receive null from here.
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static int number(JsonObject o) {
        // The status is not consulted: {"status":"error","data":3} still gives 3. Non-numeric or
        // absent data gives 0.
        return o != null && o.has("data") && o.get("data").isJsonPrimitive() ? o.get("data").getAsInt() : 0;
    }

    private static <T> ArrayList<T> list(JsonObject o, Type type) {
        ArrayList<T> result = null;
        // The result is never null, so callers cannot tell a failed call from an empty result.
        if (ok(o) && o.has("data") && o.get("data").isJsonArray()) result = GSON.fromJson(o.get("data"), type);
        return result == null ? new ArrayList<T>() : result;
    }

    // "true|<data>|<message>" or "false|<data>|<message>", as the order screens split it
    private static String piped(JsonObject o) {
        // {"status":"success","data":"42","message":"Saved"} becomes "true|42|Saved". null only
        // means there was no parsable reply.
        return o == null ? null : (ok(o) ? "true" : "false") + "|" + text(o, "data") + "|" + text(o, "message");
    }

    private ArrayList<Product> products(String method, Object... params) {
        // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
        // build Product objects.
        return list(call(method, params), new TypeToken<ArrayList<Product>>() {}.getType());
    }

    // Fills the shared product lists the catalogue screens read; a counter of 0 starts them afresh
    private void showProducts(ArrayList<Product> found, boolean search) {
        // currentCounter works as the paging offset. At 0 the lists are rebuilt; otherwise each
        // page is appended.
        if (AppProperty.currentCounter == 0) {
            Constants.productsToDisplay.clear();
            Constants.productsnew.clear();
            if (search) Constants.searchProductsCategoryList.clear();
        }
        for (Product p : found) {
            Constants.productsToDisplay.add(p);
            // productsnew is keyed by id, so a repeated product replaces its entry, while
            // productsToDisplay is a list and keeps both copies. all_productsnew is never cleared
            // here and gathers every product loaded across queries.
            Constants.productsnew.put(p.getProductId(), p);
            Constants.all_productsnew.put(p.getProductId(), p);
            Constants.productData.put(p.getProductId(), p.getProductDataList());
            ProductManager.getInstance().addProduct(p);
            // the sellers offering a product, by name, as the seller choice reads them
            if (p.getSeller() > 0) {
                // Creates the seller list for a name the first time it is seen. The check below
                // keeps each seller id in it once.
                if (AppProperty.sellersForProduct.get(p.getName()) == null) AppProperty.sellersForProduct.put(p.getName(), new ArrayList<Integer>());
                if (!AppProperty.sellersForProduct.get(p.getName()).contains(p.getSeller())) AppProperty.sellersForProduct.get(p.getName()).add(p.getSeller());
            }
            // In search mode this list gets one category per product found, duplicates included.
            if (search) Constants.searchProductsCategoryList.add(p.getCategory());
        }
        // The counter advances by the page size, so the next page starts where this one ended:
        // with a limit of 20, it reads 40 after two pages.
        AppProperty.currentCounter += found.size();
        keepOffline(found);
    }

    // The products read so far of each category read now, as SOAP text in the device database:
    // offline orders (OfflineInputQueryCart) and the offline login read them back
    private void keepOffline(ArrayList<Product> found) {
        // The set makes each category be written once per call, however many of its products
        // arrived.
        HashSet<Integer> categories = new HashSet<>();
        for (Product p : found) if (p.getCategoryId() != null) categories.add(p.getCategoryId());
        for (int categoryId : categories) {
            SoapObject products = new SoapObject(null, "products");
            // This walks every product loaded so far, not just this page, so the stored record for
            // a category covers all of its known products.
            for (Product p : Constants.all_productsnew.values()) {
                // getCategoryId is checked against null, so comparing it with the int unboxes it
                // and the ids compare by value.
                if (p.getCategoryId() == null || p.getCategoryId() != categoryId) continue;
                SoapObject item = new SoapObject(null, "product");
                item.addProperty("productId", String.valueOf(p.getProductId()));
                item.addProperty("categoryId", String.valueOf(categoryId));
                item.addProperty("name", p.getName() == null ? "" : p.getName());
                item.addProperty("description", p.getDescription() == null ? "" : p.getDescription());
                // Removing the IMAGEPATH prefix stores a relative path. replace removes every
                // occurrence, not only a leading one.
                item.addProperty("imageSource", p.getImageURL() == null ? "" : p.getImageURL().replace(AppProperty.IMAGEPATH, ""));
                item.addProperty("itemCode", p.getItemCode() == null ? "" : p.getItemCode());
                products.addSoapObject(item);
            }
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(products);
            try {
                // A serialisation failure for one category is logged and the loop moves on to the
                // rest.
                new DatabaseHelper(UILApplication.getAppContext()).InsertProductData(categoryId, envelope.toXml());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // ---- login, password, app and device

    public int changePasswordRequest() {
        // Returns the number in data, or 0 when the reply has none.
        return number(call("changePasswordRequest", "newPassword", AppProperty.newPwd));
    }

    public boolean forgotPassword() {
        return ok(call("forgotPassword", "loginId", AppProperty.buyerfploginid));
    }

    // Sign-up (CustomerDetails): the fields create a pending user, or loginId + verifyCode confirm one;
    // answers "true|<userId>|<message>" or "false||<reason>", null when the server can't be reached
    public String registerUser(LinkedHashMap<String, String> fields) {
        // The LinkedHashMap keeps insertion order, so the form fields go out in the order the
        // caller added them.
        ArrayList<Object> params = new ArrayList<>();
        for (String key : fields.keySet()) {
            params.add(key);
            params.add(fields.get(key));
        }
        return piped(call("registerUser", params.toArray()));
    }

    // The customer userId's details changed (staff editing a customer); answers as registerUser does
    public String updateUser(String userId, LinkedHashMap<String, String> fields) {
        ArrayList<Object> params = new ArrayList<>();
        params.add("userId");
        params.add(userId);
        for (String key : fields.keySet()) {
            // send already adds password= with the caller's credential, so the customer's new
            // password travels as newPassword and the two fields cannot collide.
            params.add(key.equals("password") ? "newPassword" : key);  // "password" is the caller's own
            params.add(fields.get(key));
        }
        return piped(call("updateUser", params.toArray()));
    }

    public boolean getLatestAppVersion() {
        // A false result means the server could not be asked. A true result does not promise that
        // updateAvailable was set.
        JsonObject o = call("getLatestAppVersion");
        if (!ok(o)) return false;
        try {
            Context c = UILApplication.getAppContext();
            int current = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
            // A server versionCode of 15 against an installed 14 sets the flag. An equal or lower
            // code clears it, and a malformed data object leaves it as it was.
            AppProperty.updateAvailable = o.getAsJsonObject("data").get("versionCode").getAsInt() > current;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public Boolean registerDeviceGCMId(String gcmKey, Context context) {
        // The device key is tied to the current buyerUserID, so this must run after login has set
        // it.
        return ok(call("registerDeviceGCMId", "userId", AppProperty.buyerUserID, "gcmKey", gcmKey));
    }

    public Boolean registerDeviceGCMIdForAdmin(String gcmKey, Context context) {
        return ok(call("registerDeviceGCMIdForAdmin", "userId", AppProperty.buyerUserID, "gcmKey", gcmKey));
    }

    public void getAllPermissions() {
        JsonObject o = call("getAllPermissions");
        if (!ok(o)) return;
        // The table is cleared only after a successful reply, so a failed call keeps the previous
        // permissions. A repeated permission_id keeps the last value.
        AppProperty.permissions_list.clear();
        for (JsonElement e : o.getAsJsonArray("data")) {
            JsonObject p = e.getAsJsonObject();
            AppProperty.permissions_list.put(p.get("permission_id").getAsInt(), new AppProperty.Permission(text(p, "permission_value")));
        }
    }

    // ---- catalogue

    public void getAllDepartments() {
        JsonObject o = call("getAllDepartments");
        if (!ok(o)) return;
        // As with permissions, the departments are replaced only after a successful reply.
        AppProperty.departments.clear();
        AppProperty.departments.addAll(GSON.<ArrayList<Department>>fromJson(o.get("data"), new TypeToken<ArrayList<Department>>() {}.getType()));
    }

    public ArrayList<Category> getAllSubCategoriesForNavigation(int categoryId) {
        return list(call("getAllSubCategoriesForNavigation", "categoryId", categoryId), new TypeToken<ArrayList<Category>>() {}.getType());
    }

    public ArrayList<LandingParent> getAllLandings(int id) {
        return list(call("getAllLandings", "id", id), new TypeToken<ArrayList<LandingParent>>() {}.getType());
    }

    public void getAllProductsByIds(String productIds) {
        // search is false, so the search category list is left alone, but currentCounter still
        // advances.
        showProducts(products("getAllProductsByIds", "productIds", productIds), false);
    }

    public void getAllProductsBySearch(String scope, String text, String searchBy) {
        // The offset is currentCounter, so repeated calls fetch successive pages of the same
        // search.
        showProducts(products("getAllProductsBySearch", "scope", scope, "text", text, "searchBy", searchBy,
                "offset", AppProperty.currentCounter, "limit", AppProperty.limitForDataSize), true);
    }

    public void getAllProductsByBarcode(String scope, String barcode, String searchBy, boolean exact) {
        // No offset or limit is sent, so the results come in one reply, yet the counter still
        // grows by their number.
        showProducts(products("getAllProductsByBarcode", "scope", scope, "barcode", barcode, "searchBy", searchBy,
                "exact", exact), true);
    }

    public void getAllProductsWithPagination(int categoryId) {
        // The filter list travels as one JSON string field next to the paging, price and sort
        // fields.
        ArrayList<Product> found = products("getAllProductsWithPagination", "categoryId", categoryId,
                "offset", AppProperty.currentCounter, "limit", AppProperty.limitForDataSize,
                "minPrice", AppProperty.selected_minPrice, "maxPrice", AppProperty.selected_maxPrice,
                "sortBy", AppProperty.sortBy, "sortType", AppProperty.sortType, "filters", GSON.toJson(AppProperty.mFilterList));
        // A full page may mean more data: with a limit of 20, a reply of 20 sets the flag and 13
        // clears it. A last page that is exactly full costs one extra empty request.
        AppProperty.hasMoreData = found.size() >= AppProperty.limitForDataSize;
        showProducts(found, false);
    }

    public ArrayList<Product> getFilterProductsByCategoryId(int categoryId) {
        // Unlike the paging calls, this returns the list without touching the shared product lists
        // or the counter.
        return products("getFilterProductsByCategoryId", "categoryId", categoryId);
    }

    public ArrayList<Product> getProductsForFilter(String filter) {
        return products("getProductsForFilter", "filter", filter);
    }

    public ArrayList<Product> getAllProductsSuggestion(int offset, String productId, boolean sortSimilar, int limit) {
        return products("getAllProductsSuggestion", "offset", offset, "productId", productId, "sortSimilar", sortSimilar, "limit", limit);
    }

    public String getNFCData() {
        JsonObject o = call("getNFCData");
        if (!ok(o)) return null;
        JsonObject d = o.getAsJsonObject("data");
        // The answer is "name|productIds", and a missing field leaves its side empty.
        return text(d, "name") + "|" + text(d, "productIds");
    }

    public ArrayList<String> getAllPinCodes() {
        return list(call("getAllPinCodes"), new TypeToken<ArrayList<String>>() {}.getType());
    }

    public ArrayList<LocateUs> getAllActiveStores() {
        return list(call("getAllActiveStores"), new TypeToken<ArrayList<LocateUs>>() {}.getType());
    }

    public Boolean modifyProductNew(ProductsServiceRequestNew product) {
        return ok(call("modifyProductNew", "product", GSON.toJson(product)));
    }

    public Boolean updateProductStatus(int productId, String status) {
        return ok(call("updateProductStatus", "productId", productId, "status", status));
    }

    // ---- orders

    // Places a quotation: the SOAP envelope (as ModifyOrders builds and offline orders store it) is the body
    public int createQuoteRequest(String quoteXml) {
        try {
            // The body carries the XML itself, so the credentials travel in the query string
            // instead of the form.
            String url = ClientConfig.REST_HOSTNAME + ClientConfig.merchantPath + "/ws/createQuoteRequest?username="
                    + URLEncoder.encode(AppProperty.buyerLoginID, "UTF-8") + "&password=" + URLEncoder.encode(AppProperty.buyerpassword, "UTF-8");
            String answer = new HttpConnector().sendPost(url, quoteXml);
            AppProperty.socketException = false;
            // Returns the number in data. Any failure to reach or parse the server ends in the 0
            // below.
            return number(JsonParser.parseString(answer).getAsJsonObject());
        } catch (IOException e) {
            AppProperty.socketException = true;
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private ArrayList<QuoteRequest> orders(String method, Object... params) {
        JsonObject o = call(method, params);
        ArrayList<QuoteRequest> found = list(o, new TypeToken<ArrayList<QuoteRequest>>() {}.getType());
        // Paging state moves only when a reply arrived. On failure the counter and hasMoreData
        // keep their previous values.
        if (o != null) {
            AppProperty.currentCounter += found.size();
            AppProperty.hasMoreData = found.size() >= Constants.DEFAULT_LIMIT;
        }
        return found;
    }

    public ArrayList<QuoteRequest> getQuoteRequests(String status, int userId) {
        return orders("getQuoteRequests", "status", status, "userId", userId, "offset", AppProperty.currentCounter, "limit", Constants.DEFAULT_LIMIT);
    }

    public ArrayList<QuoteRequest> getQuoteRequestsForBranch(String status, int userId) {
        return orders("getQuoteRequestsForBranch", "status", status, "userId", userId, "offset", AppProperty.currentCounter, "limit", Constants.DEFAULT_LIMIT);
    }

    public ArrayList<QuoteRequest> getQuoteRequestsForPendingOrdersofSubUsers(int parentId, String status) {
        return orders("getQuoteRequestsForPendingOrdersofSubUsers", "parentId", parentId, "status", status,
                "offset", AppProperty.currentCounter, "limit", Constants.DEFAULT_LIMIT);
    }

    public QuoteRequest getQuoteDetails(int quoteId, int userId) {
        JsonObject o = call("getQuoteDetails", "quoteId", quoteId, "userId", userId);
        // Anything other than an object in data, or a failed status, gives null.
        QuoteRequest quote = ok(o) && o.get("data").isJsonObject() ? GSON.fromJson(o.get("data"), QuoteRequest.class) : null;
        if (quote != null && quote.getQuoteDetails() != null) {
            // the lines of the quote grouped by product, as the detail screens look them up
            SparseArray<ArrayList<QuoteDetails>> byProduct = new SparseArray<>();
            for (QuoteDetails line : quote.getQuoteDetails()) {
                // Lines of the same product keep their original order inside that product's list.
                if (byProduct.get(line.getProductId()) == null) byProduct.put(line.getProductId(), new ArrayList<>());
                byProduct.get(line.getProductId()).add(line);
            }
            quote.setSparseQuoteDetails(byProduct);
        }
        return quote;
    }

    public String cancelOrder() {
        // Acts on AppProperty.selQuoteId, which must name the order before the call; the same
        // holds for the next two methods.
        return piped(call("cancelOrder", "quoteId", AppProperty.selQuoteId));
    }

    public String deleteOrder() {
        return piped(call("deleteOrder", "quoteId", AppProperty.selQuoteId));
    }

    public String rescheduleQuote(long deliveryTime) {
        return piped(call("rescheduleQuote", "quoteId", AppProperty.selQuoteId, "deliveryTime", deliveryTime));
    }

    public int createQuoteRequestAfterStockReply(int quoteId, ArrayList<Cart> cart) {
        return number(call("createQuoteRequestAfterStockReply", "quoteId", quoteId, "cart", GSON.toJson(cart)));
    }

    public String applyPromo(String promoCode, String amount, Promo promo) {
        // Each promo collection is sent as one comma-joined field; an empty collection gives "".
        JsonObject o = call("applyPromo", "promoCode", promoCode, "amount", amount, "userId", AppProperty.buyerUserID,
                "categories", TextUtils.join(",", AppProperty.promoCategory), "products", TextUtils.join(",", AppProperty.promoProducts),
                "pdIds", TextUtils.join(",", AppProperty.promoProductInfoId), "qtys", TextUtils.join(",", AppProperty.promoProductInfoQty));
        // null means no reply; in that case the promo fields keep their old values.
        if (o == null) return null;
        AppProperty.promoMessage = ok(o) ? "success" : text(o, "message");
        // On failure the discount becomes "0" and promoMessage holds the server's reason. On
        // success promoMessage is "success" and the discount is the data text, e.g. "150".
        AppProperty.promoDiscount = ok(o) ? text(o, "data") : "0";
        return AppProperty.promoDiscount;
    }

    public Boolean assignToDeliveryBoy(int quoteId, int userId) {
        // The userId argument is sent as assigneeId; assignToBranch below does the same.
        return ok(call("assignToDeliveryBoy", "quoteId", quoteId, "assigneeId", userId));
    }

    public Boolean assignToBranch(int quoteId, int userId) {
        return ok(call("assignToBranch", "quoteId", quoteId, "assigneeId", userId));
    }

    public Integer createOrderForCustomPayment(PaymentProduct product, String voucher, int userId, double price,
                                               String remarks, ArrayList<String> images) {
        // The product goes as JSON and the image paths as one comma-joined field. Like the other
        // creators, this returns the new number from data, or 0.
        return number(call("createOrderForCustomPayment", "product", GSON.toJson(product), "voucherType", voucher,
                "customerId", userId, "price", price, "remarks", remarks, "images", TextUtils.join(",", images)));
    }

    public Integer createOrderForOutstanding(Product product, String voucher, int userId, String name, double price) {
        return number(call("createOrderForOutstanding", "product", GSON.toJson(product), "voucherType", voucher,
                "customerId", userId, "name", name, "price", price));
    }

    public String getSavedOrder() {
        JsonObject o = call("getSavedOrder", "userId", AppProperty.buyerUserID);
        if (o == null) return null;
        // The result has three states: null when there was no reply, "" when nothing is saved,
        // otherwise the JSON text of the saved-order array.
        JsonArray data = ok(o) && o.get("data").isJsonArray() ? o.getAsJsonArray("data") : new JsonArray();
        return data.size() == 0 ? "" : data.toString();
    }

    public Boolean deleteSavedOrder(int id) {
        return ok(call("deleteSavedOrder", "id", id));
    }

    // ---- customers, feedback, messages

    private ArrayList<Customer> customers(String method, Object... params) {
        return list(call(method, params), new TypeToken<ArrayList<Customer>>() {}.getType());
    }

    private static SparseArray<Customer> byId(ArrayList<Customer> list) {
        SparseArray<Customer> map = new SparseArray<>();
        // The id is parsed from its text form. A repeated id keeps the last customer.
        for (Customer c : list) map.put(Integer.parseInt(String.valueOf(c.getCustUserId())), c);
        return map;
    }

    public SparseArray<Customer> getUsersByParentId(int parentId) {
        return byId(customers("getUsersByParentId", "parentId", parentId));
    }

    public void getAllCustomers() {
        // The whole map is replaced, with an empty one when the call fails.
        AppProperty.customers = byId(customers("getAllCustomers"));
    }

    public String getAllCustomerstoSync() {
        JsonObject o = call("getAllCustomerstoSync");
        if (o == null) return null;
        // Uses the same null / "" / JSON-text convention as getSavedOrder.
        return ok(o) && o.get("data").isJsonArray() && o.getAsJsonArray("data").size() > 0 ? o.get("data").toString() : "";
    }

    public ArrayList<UserResponse.Customer> getAllUsers() {
        return list(call("getAllUsers"), new TypeToken<ArrayList<UserResponse.Customer>>() {}.getType());
    }

    public Integer deleteCustomer(int customerId) {
        return number(call("deleteCustomer", "customerId", customerId));
    }

    public ArrayList<Feedback> getAllFeedback() {
        return list(call("getAllFeedback"), new TypeToken<ArrayList<Feedback>>() {}.getType());
    }

    public int deleteFeedbackRequest(int id) {
        return number(call("deleteFeedbackRequest", "id", id));
    }

    // Fills the parallel message lists; a message counts as read once the message screen marked it
    public void getAllMessages() {
        JsonObject o = call("getAllMessages");
        if (!ok(o)) return;
        Constants.notificationMessages.clear();
        Constants.notificationMessagesID.clear();
        Constants.notificationMessagesDate.clear();
        Constants.notificationMessagesStatus.clear();
        Constants.notificationMessagesAttachment.clear();
        Constants.notificationMessagesImage.clear();
        android.content.SharedPreferences prefs = UILApplication.getAppContext().getSharedPreferences(AppProperty.sharedPreferences, Context.MODE_PRIVATE);
        // The six lists stay index-aligned, so position i in each refers to the same message.
        for (JsonElement e : o.getAsJsonArray("data")) {
            JsonObject m = e.getAsJsonObject();
            Constants.notificationMessages.add(text(m, "message"));
            Constants.notificationMessagesID.add(text(m, "id"));
            Constants.notificationMessagesDate.add(text(m, "date"));
            // The read flag is local only: it comes from the preference "msg"+id and defaults to
            // unread.
            Constants.notificationMessagesStatus.add(prefs.getBoolean("msg" + text(m, "id"), false));
            Constants.notificationMessagesAttachment.add(text(m, "attachment"));
            Constants.notificationMessagesImage.add(text(m, "image"));
        }
    }

    // ---- albums

    private ArrayList<Album> albums(int offset, int limit) {
        // Both album methods read the same server list; offset and limit are passed through
        // unchanged.
        return list(call("getAllAlbums", "userId", AppProperty.buyerUserID, "offset", offset, "limit", limit),
                new TypeToken<ArrayList<Album>>() {}.getType());
    }

    // merge joins the per-category albums of one name into one album holding all their products
    public ArrayList<Album> getAllAlbums(int offset, int limit, boolean merge) {
        LinkedHashMap<String, Album> named = new LinkedHashMap<>();
        ArrayList<Album> result = new ArrayList<>();
        for (Album a : albums(offset, limit)) {
            // With merge off, same is always null, so every album is kept separately in the
            // result.
            Album same = merge ? named.get(a.getAlbumName()) : null;
            if (same == null) {
                named.put(a.getAlbumName(), a);
                result.add(a);
            } else if (a.getProductIds() != null && !a.getProductIds().isEmpty()) {
                // An album with ids "1,2" followed by one with "5" ends up holding "1,2,5". Albums
                // without ids add nothing.
                same.setProductIds(same.getProductIds() == null || same.getProductIds().isEmpty()
                        ? a.getProductIds() : same.getProductIds() + "," + a.getProductIds());
            }
        }
        AppProperty.album_list.clear();
        // album_list is keyed by name. When merging, it holds the first album of each name with
        // the joined ids; without merging, a later album of the same name replaces the earlier one
        // in the map, but all of them stay in the returned list.
        AppProperty.album_list.putAll(named);
        return result;
    }

    public void getAllAlbumsWithOutMerge(int offset, int limit) {
        ArrayList<Album> found = albums(offset, limit);
        AppProperty.album_list_without_merge.clear();
        // Keyed by "categoryName,tag"; a repeated pair keeps the last album.
        for (Album a : found) AppProperty.album_list_without_merge.put(a.getCategoryName() + "," + a.getTag(), a);
    }

    public boolean createNewAlbum(String name, String description, String imageUrl, String productIds, String categoryName, String tag) {
        return ok(call("createNewAlbum", "userId", AppProperty.buyerUserID, "albumName", name, "description", description,
                "imageUrl", imageUrl, "productIds", productIds, "categoryName", categoryName, "tag", tag));
    }

    public boolean updateAlbum(int id, String name, String description, String imageUrl, String productIds, String categoryName, String tag) {
        return ok(call("updateAlbum", "id", id, "albumName", name, "description", description,
                "imageUrl", imageUrl, "productIds", productIds, "categoryName", categoryName, "tag", tag));
    }

    public boolean updateAlbumDelete(int id, String name, String description, String imageUrl, String productIds, String categoryName, String tag) {
        // Sends the same fields as updateAlbum to a different server method.
        return ok(call("updateAlbumDelete", "id", id, "albumName", name, "description", description,
                "imageUrl", imageUrl, "productIds", productIds, "categoryName", categoryName, "tag", tag));
    }

    public boolean updateAlbumName(Album album) {
        return ok(call("updateAlbumName", "id", album.getId(), "albumName", album.getAlbumName(), "description", album.getDescription(),
                "imageUrl", album.getImageUrl(), "productIds", album.getProductIds(), "categoryName", album.getCategoryName(), "tag", album.getTag()));
    }

    public boolean deleteAlbum(int id) {
        return ok(call("deleteAlbum", "id", id));
    }

    // ---- questionnaire and uploads

    public String getQuestions(Context context, String groupCode, String triviaId, boolean submitted) {
        // The raw reply text is returned unparsed, or null when send failed.
        return send(ClientConfig.REST_HOSTNAME, "getQuestions", "userId", AppProperty.buyerUserID, "groupCode", groupCode,
                "triviaId", triviaId, "submitted", submitted);
    }

    // Sends the file base64-encoded; answers the stored path relative to AppProperty.IMAGEPATH, or "" on failure
    private String upload(String method, File file, String folder) {
        try {
            // The whole file is read into memory, with its length narrowed to int.
            byte[] bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            // readFully throws if the file turns out shorter than the size read above, and the
            // upload then returns "".
            in.readFully(bytes);
            in.close();
            String answer = send(ClientConfig.FILES_HOSTNAME, method, "fileName", file.getName(), "folder", folder,
                    "data", Base64.encodeToString(bytes, Base64.NO_WRAP));
            JsonObject o = answer == null ? null : JsonParser.parseString(answer).getAsJsonObject();
            return ok(o) ? text(o, "data") : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String uploadFile(File file, String folder) {
        // This and uploadAttachmentFile differ only in the server method they name.
        return upload("uploadFile", file, folder);
    }

    public String uploadAttachmentFile(File file, String folder) {
        return upload("uploadAttachmentFile", file, folder);
    }
}
