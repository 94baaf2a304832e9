// Stand-in for the missing com.milalor.util.Util: static helpers written from what its callers use.
package com.milalor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.Product;
import com.pellaro.dclist.ProductData;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.dialog.LoadingIndicatorDialog;
import com.pellaro.digitalcatalogue.network.model.ValidateResponse;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

/**
 * Holds only static helpers and a little shared static state: the folder paths built once when the
 * class loads, one ProgressDialog slot and a share counter. Most helpers read the signed-in
 * buyer's AppProperty fields, UILApplication's application context or its AppFeatures. They
 * therefore expect the application to be running and, for role and currency work, setLoginData to
 * have filled AppProperty first.
 */
public class Util {

    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    // Every path ends with "/" because callers append file names directly. Downloads are kept
    // encrypted ("en" + name) in FILE_PATH, which callers search, so FILE_PATH_ENCRYPT is the same folder.
    public static String FILE_PATH = baseDir() + "/Files/";
    public static String FILE_PATH_ENCRYPT = FILE_PATH;
    // The product list's attachment download creates FILE_PATH and writes here: the same folder
    public static String FILE_PATH_EXTERNAL = FILE_PATH;
    /**
     * The share folder receives decrypted attachment copies and images saved for sharing, which
     * leave the app through the FileProvider uri. These path fields are evaluated when Util first
     * loads, so baseDir() needs UILApplication's context to be set by then.
     */
    public static String FILE_PATH_SHARE = baseDir() + "/Share/";
    public static String FILE_PATH_CUSTOMIZATION = baseDir() + "/Customization/";

    /**
     * The one dialog opened by showProgressDialog. Opening a new one first dismisses this one, so
     * at most one dialog is tracked at any time.
     */
    private static ProgressDialog mProgressDialog;
    /**
     * Added to share file names so that two images saved in the same millisecond still get
     * distinct names. It only grows for the life of the process.
     */
    private static int shareCount = 0;

    /**
     * Uses the app-specific external files folder and falls back to the internal files folder when
     * getExternalFilesDir returns null.
     */
    private static String baseDir() {
        Context context = UILApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    private static Context ctx() {
        return UILApplication.getAppContext();
    }

    /**
     * Turns null into "", so the AppProperty text fields set by setLoginData are never null.
     */
    private static String nz(String value) {
        return value == null ? "" : value;
    }

    /**
     * Lenient number parse used by the price and cart maths. Commas become dots and the buyer's
     * currency symbol is stripped, so "12,5" gives 12.5. Null, empty or unparsable text gives 0
     * instead of throwing.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(removeCurrencySymbol(replaceCommasToDot(value)));
        } catch (Exception e) {
            return 0;
        }
    }

    // ---------- login and session ----------

    public static void setSession(Headers headers) {
        // Only a non-empty session_key header overwrites the stored value; a response without it
        // keeps the earlier session.
        String session = headers == null ? null : headers.get("session_key");
        if (session != null && !session.isEmpty()) {
            PreferenceManager.setUserPreference(ctx(), "session_key", session);
        }
    }

    /**
     * Copies the validate response's user record into the static AppProperty buyer fields, turning
     * nulls into empty strings or empty lists, and then persists the profile. A null response or
     * null data returns at once and leaves the previous user's values in place.
     */
    public static void setLoginData(ValidateResponse result, String password) {
        if (result == null || result.getData() == null) {
            return;
        }
        try {
            // A missing or non-numeric user id becomes 0 instead of failing the whole login.
            AppProperty.buyerUserID = Integer.parseInt(result.getData().getUserId());
        } catch (Exception e) {
            AppProperty.buyerUserID = 0;
        }
        AppProperty.buyerLoginID = nz(result.getData().getLoginId());
        AppProperty.buyerpassword = password;
        AppProperty.buyerName = nz(result.getData().getName());
        AppProperty.buyeremail = nz(result.getData().getEmail());
        AppProperty.buyerphone = nz(result.getData().getMobile());
        AppProperty.buyercompanyName = nz(result.getData().getCompanyName());
        AppProperty.buyerAddress = nz(result.getData().getAddress());
        AppProperty.buyerLandmark = nz(result.getData().getLandmark());
        AppProperty.buyercity = nz(result.getData().getCity());
        AppProperty.buyerState = nz(result.getData().getState());
        AppProperty.buyerCountry = nz(result.getData().getCountry());
        AppProperty.buyerpincode = nz(result.getData().getPincode());
        AppProperty.buyerGst = nz(result.getData().getGst());
        AppProperty.buyerpan = nz(result.getData().getPan());
        // buyerRole must be set before the admin_access preference below, because isAdmin reads
        // it.
        AppProperty.buyerRole = nz(result.getData().getRole());
        AppProperty.buyerstatus = nz(result.getData().getStatus());
        AppProperty.buyerPriceType = nz(result.getData().getPriceType());
        AppProperty.buyerStockVisibility = nz(result.getData().getStockVisibility());
        AppProperty.buyerCurrencySymbol = nz(result.getData().getCurrency());
        AppProperty.buyerGstData = nz(result.getData().getGstData());
        AppProperty.billingAddress = nz(result.getData().getBillingAddress());
        AppProperty.shippingAddress = nz(result.getData().getShippingAddress());
        // A missing courier list becomes an empty list, so readers can iterate without a null
        // check.
        AppProperty.courierForUser = result.getData().getCouriers() == null ? new ArrayList<>() : result.getData().getCouriers();
        AppProperty.minOrderValue = result.getData().getMinOrderValue();
        // The permissions are copied into a new list, so later edits to AppProperty's list do not
        // reach the response object.
        AppProperty.user_permissions_list = new ArrayList<>(result.getData().getPermissions() == null
                ? new ArrayList<String>() : result.getData().getPermissions());
        // an admin's device also takes the admin's pushes (RegisterFCMKey)
        PreferenceManager.setBooleanPreference(ctx(), "admin_access", isAdmin());
        // the statuses and voucher types the user may set on orders (users holding change_order_status)
        AppProperty.updateOrderStatus = nz(result.getData().getUpdateOrderStatus());
        AppProperty.voucherLIst = new ArrayList<>(result.getData().getVoucherList() == null
                ? new ArrayList<String>() : result.getData().getVoucherList());
        // Runs last so that the saved profile holds every field set above.
        PreferenceManager.saveUserProfile();
    }

    // Keeps the login answer so Login/SplashScreen can sign in offline (DatabaseHelper.GetLoginCredenetials).
    public static void saveLoginDataOffline(String username, String password, String loginJson) {
        // A failed insert is only logged, and the online login carries on without the offline
        // copy.
        try {
            new DatabaseHelper(ctx()).InsertLoginCredenetials(username, password, loginJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a numeric device id and also caches it in AppProperty.mUserImei. The telephony id is
     * tried first, using getImei on API 26 and above and getDeviceId below that. Any exception
     * there leaves id null.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static long getImei() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) ctx().getSystemService(Context.TELEPHONY_SERVICE);
            id = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long imei;
        try {
            // Long.parseLong throws on null or non-digit text, so a missing telephony id falls
            // through to ANDROID_ID.
            imei = Long.parseLong(id);
        } catch (Exception e) {
            // Without the phone permission (or on newer Android) the device id stands in for the IMEI.
            String androidId = Settings.Secure.getString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID is hex text, and BigInteger reads it at any length; longValue keeps the
            // low 64 bits, so "ff" gives 255. An empty id gives 0.
            imei = TextUtils.isEmpty(androidId) ? 0 : new BigInteger(androidId, 16).longValue();
        }
        AppProperty.mUserImei = imei;
        return imei;
    }

    /**
     * Returns 0 when the package info cannot be read; getVersionName returns "" in the same case.
     */
    public static int getVersionCode() {
        try {
            return ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getVersionName() {
        try {
            PackageInfo info = ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    // ---------- roles ----------

    private static boolean role(String... roles) {
        // Compares the buyer's role with each given name, ignoring case. A null buyerRole matches
        // nothing, because equalsIgnoreCase(null) is false.
        for (String r : roles) {
            if (r.equalsIgnoreCase(AppProperty.buyerRole)) return true;
        }
        return false;
    }

    public static boolean isAdmin() {
        return role("Admin");
    }

    public static boolean isSalesExicutive() {
        return role("Sales Executive");
    }

    /**
     * Admits only these two roles; isSalesExicutiveOrAgent below also admits Branch and Manager.
     */
    public static boolean isSalesExicutiveOrAgentOnly() {
        return role("Sales Executive", "Agent");
    }

    public static boolean isSalesExicutiveOrAgent() {
        return role("Sales Executive", "Agent", "Branch", "Manager");
    }

    public static boolean isBranchOrManager() {
        return role("Branch", "Manager");
    }

    public static boolean isAdminExecutiveOrBranch() {
        return role("Admin", "Sales Executive", "Branch");
    }

    /**
     * True for every role other than these two, including Admin and a null or empty role.
     */
    public static boolean isNotBranchOrExecutive() {
        return !role("Branch", "Sales Executive");
    }

    public static boolean isUpdateProductRoles() {
        return role("Manager", "Branch", "Sales Executive");
    }

    /**
     * Compares this build's merchant path with the given merchant, ignoring case.
     */
    public static boolean isClient(String merchant) {
        return ClientConfig.merchantPath.equalsIgnoreCase(merchant);
    }

    // ---------- feature switches (AppFeatures fields looked up by the key the string resources hold) ----------

    private static Object featureValue(String key) {
        // Reads an AppFeatures field through reflection by its exact declared Java name, so the
        // key must match a field name. An unknown name, a null AppFeatures instance or any other
        // failure gives null.
        try {
            Field field = AppFeatures.class.getDeclaredField(key);
            field.setAccessible(true);
            return field.get(UILApplication.getAppFeatures());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only a value whose text is "true", in any case, counts. Null becomes "null" and so false,
     * and numbers or other strings are false as well.
     */
    public static boolean hasFeatureShow(String key) {
        return Boolean.parseBoolean(String.valueOf(featureValue(key)));
    }

    public static boolean hasFeature(String key) {
        return hasFeatureShow(key);
    }

    public static String getFeature(String key) {
        // Returns the field's value as trimmed text. It gives "" both when the lookup fails and
        // when the field holds null.
        Object value = featureValue(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    /**
     * A null type is false; otherwise the type is matched against the configured application type,
     * ignoring case.
     */
    public static boolean getApplicationType(String type) {
        return type != null && type.equalsIgnoreCase(UILApplication.getAppFeatures().getApplication_type());
    }

    /**
     * The restricted departments are a comma list in AppFeatures. With "Tiles, Paint", the
     * category "paint" is restricted, because entries are trimmed and compared ignoring case.
     */
    public static boolean isCartRestricted(String category) {
        for (String c : getCommaSeperatedList(UILApplication.getAppFeatures().getCart_restricted_departments())) {
            if (c.equalsIgnoreCase(category)) return true;
        }
        return false;
    }

    // ---------- progress, toasts, keyboard ----------

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "", "Please wait...", false);
    }

    /**
     * Dismisses any earlier dialog before opening a new one. An exception while showing is only
     * logged and leaves mProgressDialog null, since removeProgressDialog has already cleared it.
     */
    public static void showProgressDialog(Context context, String title, String message, boolean cancelable) {
        removeProgressDialog();
        try {
            mProgressDialog = ProgressDialog.show(context, title, message, true, cancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The slot is cleared even when dismiss throws, so the next show starts from nothing.
     */
    public static void removeProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog = null;
    }

    /**
     * This fragment-based indicator is separate from mProgressDialog and must be closed with
     * removeCustomProgressDialog, not removeProgressDialog.
     */
    public static void showProgressDialog(FragmentManager fragmentManager) {
        LoadingIndicatorDialog.showCustomProgressDialog(fragmentManager);
    }

    public static void removeCustomProgressDialog() {
        LoadingIndicatorDialog.dismissCustomProgressDialog();
    }

    public static void showToast(String message) {
        Toast.makeText(ctx(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(String message) {
        Toast toast = Toast.makeText(ctx(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Falls back to a toast when there is no view to anchor the snackbar.
     */
    public static void showSnackBar(View view, String message) {
        if (view != null) Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        else showToast(message);
    }

    /**
     * Only an Activity has a window token to give, so any other context does nothing. The decor
     * view stands in when no view has focus.
     */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) return;
        View view = ((Activity) context).getCurrentFocus();
        if (view == null) view = ((Activity) context).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void log(String tag, Object message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Converts a dp value to whole pixels for the screen density; 16 at density 2.0 gives 32.
     */
    public static int convertPixelsToDp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx().getResources().getDisplayMetrics()));
    }

    // ---------- numbers and text ----------

    public static String format(double value) {
        // Always gives two decimals in the default locale, for example 2.5 gives "2.50". Where
        // that locale prints a comma, parse turns the comma back into a dot.
        return String.format("%.2f", value);
    }

    /**
     * Returns the symbol for the buyer's currency code as the en-IN locale shows it, using INR
     * when no code is set. A code Currency does not know is returned trimmed, not upper-cased.
     */
    public static String addCurrencySymbol() {
        String code = TextUtils.isEmpty(AppProperty.buyerCurrencySymbol) ? "INR" : AppProperty.buyerCurrencySymbol.trim();
        try {
            return Currency.getInstance(code.toUpperCase(Locale.US)).getSymbol(new Locale("en", "IN"));
        } catch (Exception e) {
            return code;
        }
    }

    /**
     * Strips only the symbol of the buyer's current currency, since it asks addCurrencySymbol for
     * that symbol.
     */
    public static String removeCurrencySymbol(String value) {
        return value == null ? "" : value.replace(addCurrencySymbol(), "").trim();
    }

    public static String replaceCommasToDot(String value) {
        return value == null ? "" : value.replace(",", ".");
    }

    // Drops trailing commas, e.g. "a,b," -> "a,b".
    public static String removeCommas(String value) {
        String s = value == null ? "" : value.trim();
        while (s.endsWith(",")) s = s.substring(0, s.length() - 1).trim();
        return s;
    }

    // Drops leading commas, e.g. ",a,b" -> "a,b".
    public static String removeFirstCommas(String value) {
        String s = value == null ? "" : value.trim();
        while (s.startsWith(",")) s = s.substring(1).trim();
        return s;
    }

    /**
     * Splits on commas, trims each part and drops empty parts, so " a, ,b," gives [a, b]. Null
     * gives an empty list.
     */
    public static List<String> getCommaSeperatedList(String value) {
        List<String> list = new ArrayList<>();
        if (value == null) return list;
        for (String s : value.split(",")) {
            if (!s.trim().isEmpty()) list.add(s.trim());
        }
        return list;
    }

    /**
     * Keeps only digits and dots, so "12.5 kg" gives "12.5".
     */
    public static String removeCharactersFromString(String value) {
        return value == null ? "" : value.replaceAll("[^0-9.]", "");
    }

    /**
     * Returns the part after AppProperty.IMAGEPATH when the url starts with it, and otherwise only
     * the last path segment, so "a/b/c.jpg" gives "c.jpg". The url must not be null.
     */
    public static String removeDomainFromUrl(String url) {
        if (AppProperty.IMAGEPATH != null && !AppProperty.IMAGEPATH.isEmpty() && url.startsWith(AppProperty.IMAGEPATH)) {
            return url.substring(AppProperty.IMAGEPATH.length());
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    // "2.0" -> "2", "2.50" -> "2.5"; anything not numeric comes back as given.
    public static String convertQuantity(String quantity) {
        // BigDecimal keeps the decimal digits exactly as written, so no binary rounding creeps in.
        // A null quantity throws inside the try and comes back as null.
        try {
            return new BigDecimal(quantity.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return quantity;
        }
    }

    /**
     * True when the value has a fractional part: 2.5 gives true and 3.0 gives false.
     */
    public static boolean isDoubleValue(double value) {
        return value != Math.floor(value);
    }

    /**
     * Rounds up to the next multiple: 7 with 5 gives 10, and 10 with 5 stays 10. A zero or
     * negative multiplexer returns the quantity unchanged.
     */
    public static double getNextRoundUp(double quantity, int multiplexer) {
        if (multiplexer <= 0) return quantity;
        return Math.ceil(quantity / multiplexer) * multiplexer;
    }

    /**
     * Takes the first number in the packing text, so "12 Pcs" gives 12. No number, or a zero,
     * gives 1, so callers never divide by zero.
     */
    private static double packSize(String packing) {
        Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(packing == null ? "" : packing);
        double size = m.find() ? Double.parseDouble(m.group()) : 1;
        return size > 0 ? size : 1;
    }

    // Cart quantities are packs; this gives the pieces they hold ("12 Pcs" x 2 -> 24).
    public static double getPackingQuantity(String packing, String quantity) {
        return parse(quantity) * packSize(packing);
    }

    // Pieces entered by the user -> the number of packs that holds them, rounded up.
    public static double getPackingActualQuantity(String packing, double quantity) {
        // For example, 25 pieces with "12 Pcs" packing gives ceil(2.08), which is 3 packs.
        return Math.ceil(quantity / packSize(packing));
    }

    /**
     * plainPrice treats any price containing this tag's "More" text as not a plain number.
     */
    public static String getHtmlMoreTag() {
        return "<small><font color='#1976D2'>More</font></small>";
    }

    // ---------- dates ----------

    public static String orderDateToISD(String date) {
        // Formats an order date in India time. Ten or more digits are read as epoch milliseconds.
        // Otherwise the text is parsed as UTC in ISO form with "T" or with a space, and text
        // matching neither comes back unchanged.
        if (date == null) return "";
        SimpleDateFormat out = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US);
        out.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        if (date.trim().matches("\\d{10,}")) return out.format(new Date(Long.parseLong(date.trim())));
        // Each pattern is tried in turn, and a parse failure moves on to the next one.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.US);
                in.setTimeZone(TimeZone.getTimeZone("UTC"));
                return out.format(in.parse(date.trim()));
            } catch (Exception ignored) {
            }
        }
        return date;
    }

    public static String getDateFromDateTime(String dateTime) {
        try {
            // Keeps only the first ten characters, the yyyy-MM-dd part, and shows them as dd MMM
            // yyyy. Shorter text, other formats or null come back as given.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateTime.trim().substring(0, 10));
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
        } catch (Exception e) {
            return dateTime;
        }
    }

    /**
     * Uses the device's default time zone, unlike orderDateToISD.
     */
    public static String getMilliesToDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date(millis));
    }

    // ---------- products ----------

    // Value of one key in a product's additional-details JSON, "" when absent.
    public static String hasAdditionalDetails(String additionalDetails, String key) {
        // Array values are joined with commas, so they can feed getCommaSeperatedList. Malformed
        // JSON, null input or a value that is not an object is logged and gives "".
        try {
            JsonObject obj = new Gson().fromJson(additionalDetails, JsonObject.class);
            if (obj != null && obj.has(key) && !obj.get(key).isJsonNull()) {
                JsonElement value = obj.get(key);
                if (value.isJsonArray()) {
                    StringBuilder sb = new StringBuilder();
                    for (JsonElement e : value.getAsJsonArray()) sb.append(e.getAsString()).append(",");
                    return removeCommas(sb.toString());
                }
                return value.getAsString().trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean hasProductAdditionalField(Product product, String key) {
        // An empty value counts as absent.
        return !hasAdditionalDetails(product.getAdditionalDetails(), key).isEmpty();
    }

    public static List<String> getProductWeightData(Product product) {
        return getCommaSeperatedList(hasAdditionalDetails(product.getAdditionalDetails(), "Weights"));
    }

    public static String mergeStockWithUnit(Product product) {
        // A stock of 5.0 with unit "Box" gives "5 Box"; with no unit only the number is shown.
        String stock = convertQuantity(String.valueOf(product.getTotalAvailableStock()));
        return TextUtils.isEmpty(product.getUnit()) ? stock : stock + " " + product.getUnit();
    }

    // GST as the tax code expects it, e.g. "18" -> "18%".
    public static String getExactGst(Product product) {
        // A null or empty GST gives "", and a value already ending in "%" is kept as is.
        String gst = product.getGST() == null ? "" : product.getGST().trim();
        return gst.isEmpty() || gst.endsWith("%") ? gst : gst + "%";
    }

    /**
     * The same as showSizeUnitWithPriceWeight with no weight.
     */
    public static Spanned showSizeUnitWithPrice(Product product, String price, String size, String unit, boolean showSize) {
        return showSizeUnitWithPriceWeight(product, price, size, unit, null, showSize);
    }

    // "<price> / unit" (the unit as the grid's ordering-unit feature shows it) with the chosen weight and,
    // when the feature is on, the size.
    public static Spanned showSizeUnitWithPriceWeight(Product product, String price, String size, String unit, Object weight, boolean showSize) {
        // Builds HTML text: a bold price with the currency symbol, an optional unit, the weight in
        // parentheses and a small size.
        StringBuilder sb = new StringBuilder();
        if (price != null && !price.trim().isEmpty()) {
            // A purely numeric price gets two decimals, while text such as "Multiple" is shown as
            // is.
            String shown = price.trim().matches("[0-9.]+") ? format(Double.parseDouble(price.trim())) : price.trim();
            sb.append("<b>").append(addCurrencySymbol()).append(shown).append("</b>");
            // The unit is appended straight after the bold price, with no space added.
            if (unit != null && UILApplication.getAppFeatures().isShow_ordering_unit_in_grid()) sb.append(unit);
        }
        if (weight != null && !weight.toString().isEmpty()) sb.append(" (").append(weight).append(")");
        if (showSize && size != null && !size.trim().isEmpty() && UILApplication.getAppFeatures().isShow_size_with_price()) {
            // A space is added only when something already comes before the size.
            sb.append(sb.length() > 0 ? " " : "").append("<small>").append(size.trim()).append("</small>");
        }
        return Html.fromHtml(sb.toString());
    }

    /**
     * Display text for a rebate or discount. A percent keeps its sign with trailing zeros
     * stripped, so "10.0%" gives "10%". A plain number becomes the symbol plus two decimals. Zero,
     * a negative value or unparsable text gives "".
     */
    private static String reductionText(String value) {
        String v = value == null ? "" : value.trim();
        double amount = parse(v.replace("%", ""));
        if (amount <= 0) return "";
        return v.contains("%") ? convertQuantity(v.replace("%", "").trim()) + "%" : addCurrencySymbol() + format(amount);
    }

    /**
     * Returns the amount to take off the price. A percent is taken of the price, so "10%" of 250
     * gives 25; otherwise the text is a flat amount. Empty text gives 0 through parse.
     */
    private static double reductionAmount(String text, double price) {
        String t = text == null ? "" : text.trim();
        if (t.contains("%")) return parse(t.replace("%", "")) * price / 100;
        return parse(t);
    }

    /**
     * False for null, empty text, the More tag or "Multiple", so such prices get no rebate or
     * discount text.
     */
    private static boolean plainPrice(String price) {
        return price != null && !price.isEmpty() && !price.contains("More") && !price.equalsIgnoreCase("Multiple");
    }

    // Rebate of the first size entry, as "10%" or a currency amount; "" when there is none.
    public static String calculateRebate(Product product, String originalPrice, double actualPrice) {
        if (product == null || product.getProductDataList() == null || product.getProductDataList().isEmpty()
                || !plainPrice(originalPrice)) return "";
        return reductionText(product.getProductDataList().get(0).getRebate());
    }

    /**
     * Uses the same checks as calculateRebate, but reads the first size entry's discount.
     */
    public static String calculateDiscount(Product product, String originalPrice, double actualPrice) {
        if (product == null || product.getProductDataList() == null || product.getProductDataList().isEmpty()
                || !plainPrice(originalPrice)) return "";
        return reductionText(product.getProductDataList().get(0).getDiscount());
    }

    /**
     * For example, 200 with "10%" gives 180. A reduction larger than the price floors the result
     * at 0.
     */
    public static String calculateRebatePrice(Product product, double price, String rebate) {
        return addCurrencySymbol() + format(Math.max(0, price - reductionAmount(rebate, price)));
    }

    // Price after the discount; GST taken off before the discount is added back, as the grid does.
    public static String calculateDiscountPrice(Product product, double price, String discount) {
        double discounted = price - reductionAmount(discount, price);
        if (AppProperty.applyTax && AppProperty.DEDUCT_GST_WHILE_CREATING_ORDER && product != null && product.getGST() != null
                && !product.getGST().replace("%", "").trim().isEmpty()) {
            // With both flags on, the product's GST percent is added to the discounted price. For
            // example, 100 with "10%" gives 90, and "18%" GST then gives 90 + 16.2 = 106.2.
            discounted += parse(product.getGST().replace("%", "")) * discounted / 100;
        }
        return addCurrencySymbol() + format(Math.max(0, discounted));
    }

    /**
     * For example, "250" with "10%" gives 25.
     */
    public static double calculateDiscountAmount(String price, String discount) {
        return reductionAmount(discount, parse(price));
    }

    // ---------- cart totals ----------

    // Sums every ordered cart line (quantity x price1) into AppProperty.total_count / total_amount / total_discount.
    public static void countTotalQuantityAmount() {
        double quantity = 0, amount = 0, discount = 0;
        // The ordered carts are walked by index through valueAt, so their keys play no part in the
        // totals.
        for (int i = 0; i < AppProperty.orderedCart.size(); i++) {
            OrderedCart orderedCart = AppProperty.orderedCart.valueAt(i);
            if (orderedCart == null || orderedCart.getCarts() == null) continue;
            for (Cart cart : orderedCart.getCarts()) {
                double qty = parse(cart.getCartQty());
                // With packing amounts on, the quantity counts pieces, so 2 packs of "12 Pcs"
                // count as 24. Both the amount and the discount then use that piece count.
                if (UILApplication.getAppFeatures().isShow_packing_amount()) {
                    qty = getPackingQuantity(cart.getPacking(), cart.getCartQty());
                }
                double price = parse(cart.getCartPrice1());
                quantity += qty;
                amount += qty * price;
                if (!TextUtils.isEmpty(cart.getDiscount())) {
                    // The discount is worked out per unit and then multiplied by the quantity: 10%
                    // of 50, times 4, gives 20.
                    discount += reductionAmount(cart.getDiscount(), price) * qty;
                }
            }
        }
        // Totals are stored as text: the count without trailing zeros and the amounts with two
        // decimals.
        AppProperty.total_count = convertQuantity(String.valueOf(quantity));
        AppProperty.total_amount = format(amount);
        AppProperty.total_discount = format(discount);
    }

    /**
     * Recomputes the totals before refreshing, so the menu reads the new AppProperty values.
     * Without a MainActivity instance only the totals are updated.
     */
    public static void calculateTotalQuantityAmount() {
        countTotalQuantityAmount();
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.refreshMenu();
        }
    }

    // ---------- files ----------

    public static void deleteFolder(File folder) {
        // Deletes children depth-first, because File.delete cannot remove a non-empty folder. Any
        // single failure is ignored.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteFolder(f);
                else f.delete();
            }
        }
        folder.delete();
    }

    // Removes the product's downloaded attachment, so it is fetched again.
    public static void deleteFile(Product product) {
        if (product.getAttachment() == null || TextUtils.isEmpty(product.getAttachment().getFilename())) return;
        // Removes both the encrypted download and any decrypted share copy; a file that does not
        // exist is simply skipped.
        new File(FILE_PATH_ENCRYPT, "en" + product.getAttachment().getFilename()).delete();
        new File(FILE_PATH_SHARE, product.getAttachment().getFilename()).delete();
    }

    /**
     * Writes an app-private internal file. MODE_PRIVATE without append replaces earlier content,
     * and any error is only logged.
     */
    public static void writeToFile(String fileName, String data) {
        try (OutputStream out = ctx().openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(data.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejoins the lines with line breaks and trims the result. A missing file or a read error
     * gives "".
     */
    public static String readFromFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ctx().openFileInput(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) sb.append(line).append("\n");
        } catch (Exception e) {
            return "";
        }
        return sb.toString().trim();
    }

    public static void deleteCustomerListFile() {
        ctx().deleteFile("customerlist.txt");
    }

    public static String createFileName(QuoteRequest quoteRequest) {
        // Uses the voucher number, or Order_ plus the quote id when there is none. Every character
        // other than a letter, digit, underscore or hyphen becomes "_", so "INV/12" gives
        // "INV_12".
        String name = TextUtils.isEmpty(quoteRequest.getVoucherNo()) ? "Order_" + quoteRequest.getQuoteId() : quoteRequest.getVoucherNo();
        return name.replaceAll("[^A-Za-z0-9_-]", "_");
    }

    /**
     * Returns null when the uri cannot be resolved to a path.
     */
    public static String getPath(Context context, Uri uri) {
        try {
            return ConvertUriToFilePath.getPathFromURI(context, uri);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * getUriForFile throws unless the manifest declares a FileProvider with this authority whose
     * paths cover the file.
     */
    private static Uri fileUri(File file) {
        return FileProvider.getUriForFile(ctx(), ctx().getPackageName() + ".provider", file);
    }

    private static void viewFile(File file, String chooserTitle) {
        if (!file.exists()) {
            showToast("File not found.");
            return;
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext == null ? "" : ext.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        // NEW_TASK is needed because the chooser is started from the application context, not from
        // an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ctx().startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            showToast("No application found to open this file");
        }
    }

    // Decrypts the stored "en" copy of an attachment into FILE_PATH_SHARE and returns the plain file.
    private static File decryptAttachment(String fileName) {
        // Accepts the name with or without the "en" prefix. The prefix is stripped only when a
        // file with the given name exists in the encrypted folder, so a plain name that happens to
        // start with "en" is kept. For example, "x.pdf" reads "enx.pdf" and writes "x.pdf" into
        // the share folder.
        String plainName = fileName.startsWith("en") && new File(FILE_PATH_ENCRYPT, fileName).exists() ? fileName.substring(2) : fileName;
        File encrypted = new File(FILE_PATH_ENCRYPT, "en" + plainName);
        File plain = new File(FILE_PATH_SHARE, plainName);
        try {
            new File(FILE_PATH_SHARE).mkdirs();
            // A failed decryption is only logged, and the plain file is returned anyway. If it
            // does not exist, viewFile shows its "File not found." toast.
            CryptoUtils.decrypt(encrypted, plain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plain;
    }

    // A plain file downloaded into FILE_PATH (message attachments).
    public static void openFile(String fileName) {
        // Opens the file straight from FILE_PATH, with no decryption step.
        viewFile(new File(FILE_PATH, fileName), "Open with");
    }

    public static void openFile(String fileName, Product product) {
        viewFile(decryptAttachment(fileName), product.getName());
    }

    public static void openFileCatalogue(String fileName, Product product) {
        viewFile(decryptAttachment(fileName), "Open catalogue");
    }

    /**
     * Like openFile(String), it opens the stored file directly and only changes the chooser title.
     */
    public static void openPdfCustomViewer(String fileName) {
        viewFile(new File(FILE_PATH, fileName), "Open invoice");
    }

    /**
     * Saves the bitmap as a quality-95 JPEG in the share folder. It returns a content uri for
     * sharing, or null when writing fails.
     */
    public static Uri saveFileForShare(Bitmap bitmap) {
        File dir = new File(FILE_PATH_SHARE);
        dir.mkdirs();
        File file = new File(dir, "share_" + System.currentTimeMillis() + "_" + (shareCount++) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fileUri(file);
    }

    // ---------- images ----------

    private static Bitmap drawText(Bitmap source, String center, List<String> bottomLines) {
        // Draws on a mutable ARGB copy, so the source bitmap is left unchanged. The text size is a
        // twentieth of the width with a floor of 14 px, so an 800 px wide image gets size 40. The
        // centre text is drawn translucent at mid-height.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float size = Math.max(14, bitmap.getWidth() / 20f);
        paint.setTextSize(size);
        if (!TextUtils.isEmpty(center)) {
            paint.setColor(Color.argb(90, 255, 255, 255));
            paint.setShadowLayer(2, 1, 1, Color.argb(90, 0, 0, 0));
            canvas.drawText(center, (bitmap.getWidth() - paint.measureText(center)) / 2, bitmap.getHeight() / 2f, paint);
        }
        float y = bitmap.getHeight() - size * 0.5f;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(3, 1, 1, Color.BLACK);
        // Lines are drawn from the last one upward, so the last line sits at the bottom edge and
        // each earlier line sits 1.2 text sizes above it.
        for (int i = bottomLines.size() - 1; i >= 0; i--) {
            canvas.drawText(bottomLines.get(i), size / 2, y, paint);
            y -= size * 1.2f;
        }
        return bitmap;
    }

    // Watermarks an image to share with the merchant's text and, when given, the product name.
    public static Bitmap mark(Bitmap bitmap, Product product) {
        // Uses the configured watermark text for the centre, or the brand name when that text is
        // empty.
        String text = UILApplication.getAppFeatures().getWatermark_text();
        List<String> lines = new ArrayList<>();
        if (product != null && !TextUtils.isEmpty(product.getName())) lines.add(product.getName());
        return drawText(bitmap, TextUtils.isEmpty(text) ? ClientConfig.brandName : text, lines);
    }

    /**
     * The bottom lines are the item code, the size, and the price only when it is positive and
     * prices are shown. The centre is the watermark text, with no brand-name fallback.
     */
    public static Bitmap markProductData(Bitmap bitmap, ProductData productData) {
        List<String> lines = new ArrayList<>();
        if (!TextUtils.isEmpty(productData.getItemCode())) lines.add(productData.getItemCode());
        if (!TextUtils.isEmpty(productData.getSizeUnitValue())) lines.add(productData.getSizeUnitValue());
        if (productData.getPrice1() > 0 && AppProperty.showPrice) lines.add(addCurrencySymbol() + format(productData.getPrice1()));
        return drawText(bitmap, UILApplication.getAppFeatures().getWatermark_text(), lines);
    }

    public static Drawable convertBitmapToDrawable(Bitmap bitmap) {
        return new BitmapDrawable(ctx().getResources(), bitmap);
    }

    // Box blur on a copy scaled by 1/scale (scale above 1) or by scale (below 1).
    public static Bitmap fastblur(Bitmap source, float scale, int radius) {
        // Scale 4 and scale 0.25 both give a quarter-size copy, so 400x200 becomes 100x50. Each
        // side is kept at least 1 pixel.
        float factor = scale > 1 ? 1 / scale : scale;
        int w = Math.max(1, Math.round(source.getWidth() * factor)), h = Math.max(1, Math.round(source.getHeight() * factor));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius is clamped between 1 and half the larger side. On 100x50, a radius of 30
        // stays 30 and a radius of 80 becomes 50.
        int r = Math.max(1, Math.min(radius, Math.max(w, h) / 2));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // A horizontal pass followed by a vertical pass gives a two-dimensional box average of
        // width 2r+1.
        blurPass(pixels, w, h, r, true);
        blurPass(pixels, w, h, r, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Sliding-window average along each row or column. The window sum is seeded with 2r+1
     * edge-clamped pixels; at each step the oldest pixel leaves and the next one enters. The
     * results go into out first, because the window still reads original neighbours.
     */
    private static void blurPass(int[] pixels, int w, int h, int r, boolean horizontal) {
        int len = horizontal ? w : h, lines = horizontal ? h : w, n = 2 * r + 1;
        int[] out = new int[len];
        for (int l = 0; l < lines; l++) {
            long[] sum = new long[4];
            for (int i = -r; i <= r; i++) add(sum, pixels[idx(l, Math.max(0, Math.min(len - 1, i)), w, horizontal)], 1);
            for (int i = 0; i < len; i++) {
                out[i] = Color.argb((int) (sum[0] / n), (int) (sum[1] / n), (int) (sum[2] / n), (int) (sum[3] / n));
                add(sum, pixels[idx(l, Math.max(0, i - r), w, horizontal)], -1);
                add(sum, pixels[idx(l, Math.min(len - 1, i + r + 1), w, horizontal)], 1);
            }
            // The line is written back only after it is fully computed, so no averaged pixel feeds
            // its own line's window.
            for (int i = 0; i < len; i++) pixels[idx(l, i, w, horizontal)] = out[i];
        }
    }

    /**
     * Maps a line and an offset to the flat pixel index, for a row in the horizontal pass or a
     * column in the vertical one.
     */
    private static int idx(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    /**
     * Keeps separate totals for alpha, red, green and blue. A sign of -1 takes a pixel out of the
     * window.
     */
    private static void add(long[] sum, int c, int sign) {
        sum[0] += sign * Color.alpha(c);
        sum[1] += sign * Color.red(c);
        sum[2] += sign * Color.green(c);
        sum[3] += sign * Color.blue(c);
    }

    // Stores a darkened average colour of the image as the selected-tab colour (SubcategoryTabAdapter).
    public static int createPaletteSync(Bitmap bitmap) {
        if (bitmap == null) return 0;
        // Averages the 256 pixels of a 16x16 thumbnail and keeps 70% of each channel, so an
        // average red of 200 gives 140. A null bitmap returns 0 without storing anything.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        long r = 0, g = 0, b = 0;
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                int c = small.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
            }
        }
        int color = Color.rgb((int) (r / 256 * 7 / 10), (int) (g / 256 * 7 / 10), (int) (b / 256 * 7 / 10));
        PreferenceManager.setIntPreference(ctx(), "selected_category_color", color);
        return color;
    }

    /**
     * Returns a colour resource id chosen by position modulo 5, so the colours repeat every five
     * positions.
     */
    public static int generateRandomColors(int position) {
        int[] colors = {android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark,
                android.R.color.holo_purple, android.R.color.holo_red_dark};
        return colors[Math.abs(position) % colors.length];
    }

    /**
     * Like generateRandomColors, but cycles through three drawable backgrounds.
     */
    public static int generateRandomStaggeredView(int position) {
        int[] backgrounds = {R.drawable.util_staggered_1, R.drawable.util_staggered_2, R.drawable.util_staggered_3};
        return backgrounds[Math.abs(position) % backgrounds.length];
    }

    public static int generateRandomGradients(int position) {
        int[] gradients = {R.drawable.util_gradient_1, R.drawable.util_gradient_2, R.drawable.util_gradient_3};
        return gradients[Math.abs(position) % gradients.length];
    }

    // ---------- links, calls, other apps ----------

    private static void start(Context context, Intent intent) {
        // Adds NEW_TASK when the context is not an Activity, which Android requires to start an
        // activity from any other context. A missing handler shows a toast instead of throwing.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to open this", Toast.LENGTH_SHORT).show();
        }
    }

    private static String withScheme(String url) {
        String u = url == null ? "" : url.trim();
        return u.startsWith("http://") || u.startsWith("https://") ? u : "http://" + u;
    }

    public static void openWebPage(String url, Context context) {
        if (TextUtils.isEmpty(url)) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(withScheme(url))));
    }

    public static void openWebPageAboutUs(String url, Context context) {
        openWebPage(url, context);
    }

    /**
     * Targets the Instagram app when it is installed; otherwise the package is cleared so any
     * browser can open the link.
     */
    public static void openInstagram(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(withScheme(url)));
        intent.setPackage("com.instagram.android");
        if (intent.resolveActivity(context.getPackageManager()) == null) intent.setPackage(null);
        start(context, intent);
    }

    public static void whatsAppChat(Context context, String number) {
        if (TextUtils.isEmpty(number)) return;
        // Keeps only digits, dropping spaces, the plus sign and punctuation, before the number
        // goes into the chat link.
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number.replaceAll("[^0-9]", ""))));
    }

    public static void sendEmail(Context context, String email) {
        if (TextUtils.isEmpty(email)) return;
        start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email.trim())));
    }

    public static void call(Context context, String number) {
        if (TextUtils.isEmpty(number)) return;
        // ACTION_DIAL only fills in the dialer, so the user still places the call.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim())));
    }

    public static void callSkype(Context context, String skypeId) {
        if (TextUtils.isEmpty(skypeId)) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("skype:" + skypeId.trim() + "?call")));
    }

    // A phone number is dialled, an e-mail address mailed, anything else opened as a web link.
    public static void performForLink(String link, Context context) {
        if (TextUtils.isEmpty(link)) return;
        String l = link.trim();
        if (l.matches("\\+?[0-9 -]{6,}")) call(context, l);
        else if (l.matches("[^\\s@]+@[^\\s@]+\\.[^\\s@]+")) sendEmail(context, l);
        else openWebPage(l, context);
    }

    public static void startGoogleKeep(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.keep");
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.keep"));
        }
        start(context, intent);
    }

    /**
     * Flushes after removing the cookies so the removal is written to storage at once.
     */
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * Matches running services by class name. getRunningServices is deprecated, and since Android
     * 8 it returns only the caller's own services.
     */
    @SuppressWarnings("deprecation")
    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) ctx().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }
}
