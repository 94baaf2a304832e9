/*
 * Holds the app's shared state as public static fields that any code can read or overwrite
 * directly, grouped into buyer session, contact links, cart totals, images, orders, catalogue
 * browsing and app flags. Every field is set once when the class loads, in the order written, and
 * then changes only when some caller assigns it. Nothing here resets a field or guards one with
 * synchronisation. Strings default to empty text and collections to empty instances rather than
 * null, while object references such as customers, bitmaps and categories start as null.
 */
package com.pellaro.dclist;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.pellaro.customlistviewswipe.ItemRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Replaces the missing AppProperty (written from its callers): the process-wide state of the app,
 * shared static fields that screens read and set.
 */
public class AppProperty {

    // Hosts are settings: the start command and tests set -Ddc.host to the server replacement.
    public static String DEFAULT_HOST = System.getProperty("dc.host", "http://127.0.0.1:8080/");
    /**
     * Computed once at class load from DEFAULT_HOST, so it must stay declared after it. Assigning
     * a new DEFAULT_HOST later does not change IMAGEPATH.
     */
    public static String IMAGEPATH = DEFAULT_HOST + "images/";
    public static String fontStyle = "fonts/RobotoCondensed-Regular.ttf";
    public static String sharedPreferences = "DCListPrefs";
    public static String dbVersion = "1";
    public static String existingdbVersion = "1";
    /**
     * The leading space lets it be appended straight after a label: "Name" + mandateField gives
     * "Name *".
     */
    public static String mandateField = " *";

    // Logged-in buyer
    public static int buyerUserID = 0;
    public static int buyerCourierId = 0;
    public static long buyerPreferredDeliveryTimeLong = 0;
    public static long mUserImei = 0;
    /**
     * Text starts as "" so concatenation and equals calls need no null check. buyerStockVisibility
     * holds "false" as text, not as a boolean, so it must be compared as a string.
     */
    public static String buyerLoginID = "", buyerpassword = "", buyerfploginid = "", buyerName = "",
            buyercompanyName = "", buyeremail = "", buyerphone = "", buyercity = "", buyerState = "",
            buyerCountry = "", buyerAddress = "", buyerLandmark = "", buyerLandline = "",
            buyerContactNumber = "", buyerComment = "", buyerpan = "", buyervat = "", vatcstper = "",
            buyerGst = "", buyerGstData = "", buyerAadhar = "", buyerpincode = "", buyerRefMobile = "",
            buyerTransportType = "", buyerQuotationValidity = "", buyerRole = "", buyerstatus = "",
            buyerOrderType = "", buyerPaymentType = "", buyerPreferredDeliveryTime = "",
            buyerPriceType = "", buyerVoucherNo = "", buyerStockVisibility = "false",
            buyerCurrencySymbol = "INR", gcmkey = "", userPincode = "",
            newPwd = "", confirmPwd = "", loginStatus = "online", PriceToShow = "", showStockIn = "qty",
            volumetricWeight = "";
    public static boolean logout = false;
    /**
     * showPrice and screenShotAllowed start true, while the other buyer flags start false.
     */
    public static boolean showPrice = true;
    public static boolean applyTax = false;
    public static boolean DEDUCT_GST_WHILE_CREATING_ORDER = false;
    public static boolean roundOff = false;
    public static boolean screenShotAllowed = true;
    public static boolean realTimeLocation = false;
    public static boolean gasOrderModule = false;
    public static boolean showQuickPick = false;
    public static boolean pinterest_download = false, pinterest_share = false;
    public static double minOrderValue = 0;
    public static ArrayList<String> user_permissions_list = new ArrayList<>();
    /**
     * Keyed by int permission id; get returns null for an id that was never put.
     */
    public static SparseArray<Permission> permissions_list = new SparseArray<>();
    public static ArrayList<String> userRolesForFilter = new ArrayList<>();
    public static ArrayList<String> voucherLIst = new ArrayList<>();
    public static String updateOrderStatus = "";

    // Contact links shown on the about screen
    public static String call = "", email = "", whatsapp = "", skype = "", facebook = "", twitter = "",
            linkedin = "", gplus = "", pinterest = "", youtube = "", web = "";

    // Cart
    public static SparseArray<OrderedCart> orderedCart = new SparseArray<>();
    public static SparseArray<OrderedCart> orderedLoadCart = new SparseArray<>();
    public static SparseArray<ArrayList<Cart>> productInfo = new SparseArray<>();
    public static ArrayList<ItemRow> nextaurantCartData = new ArrayList<>();
    public static HashMap<Integer, String> catNameMapping = new HashMap<>();
    /**
     * Totals are kept as text starting at "0", so sums must be parsed before arithmetic and
     * formatted back to text when stored.
     */
    public static String total_amount = "0", total_count = "0", total_discount = "0",
            total_amount_print = "0", total_gst_print = "0", total_amount_jewellery = "0",
            total_gross_jewellery = "0", total_netweight_jewellery = "0", total_pieces_jewellery = "0";
    /**
     * The shipping charge and silver rate are doubles starting at 0.0, unlike the text totals
     * above.
     */
    public static double shippingCharges = 0.0;
    public static double silver_rate = 0.0;
    /**
     * promoDiscount starts as the text "0" like the totals, while promoMessage starts empty.
     */
    public static String promoMessage = "", promoDiscount = "0";
    public static ArrayList<String> promoCategory = new ArrayList<>();
    public static ArrayList<String> promoProducts = new ArrayList<>();
    public static ArrayList<String> promoProductInfoId = new ArrayList<>();
    public static ArrayList<String> promoProductInfoQty = new ArrayList<>();
    public static ArrayList<Promo> promos = new ArrayList<>();
    public static ArrayList<Promo> promosForUser = new ArrayList<>();
    public static String dbXMLStringforOrder = "";
    public static String voucherNo = "";
    public static String printText = "", printTextHeader = "", printTextFooter = "";
    public static String fileCreatedtoPrint = "";
    /**
     * An empty array rather than null, so length checks and loops work before any sync list is
     * assigned.
     */
    public static String[] mySyncList = new String[0];
    public static ArrayList<String> pdfFileNameList = new ArrayList<>();
    public static boolean hasClickedSave = false;
    public static boolean docGenClickedFromInputQueryCart = false;
    /**
     * Four independent flags; nothing here keeps more than one of them from being true at once.
     */
    public static boolean fromInstantOrder = false, fromCustomOrder = false, fromReOrder = false, fromNFC = false;
    public static int NFCData = 0;
    public static String billingAddress = "", shippingAddress = "", selectedBillingAddress = "",
            selectedshippingAddress = "";
    /**
     * Null until a customer is picked. billing_customer_id is a separate field starting at 0 and
     * is not derived from it.
     */
    public static Customer billing_customer;
    public static int billing_customer_id = 0;
    public static int selectedTable = 0;
    public static HashMap<Integer, Integer> mTableQuoteIds = new HashMap<>();

    // Customisation images
    public static Bitmap firstBitmap, secondBitmap, customization_final, tempImageToPrint;
    public static ArrayList<String> arrayImageToShow = new ArrayList<>();
    public static ArrayList<String> arrayImageToPrint = new ArrayList<>();
    public static ArrayList<String> imagepath = new ArrayList<>();
    public static ArrayList<String> selected_imagepath = new ArrayList<>();
    public static ArrayList<String> loading_imagepath = new ArrayList<>();
    public static ArrayList<String> loading_greetings_imagepath = new ArrayList<>();
    public static ArrayList<Template> templates = new ArrayList<>();

    // Orders
    public static QuoteRequest selectedQuoteDetails;
    /**
     * selQuoteId and selPONumber are ints starting at 0, while the matching UID and order number
     * are text starting empty.
     */
    public static int selQuoteId = 0, selPONumber = 0;
    public static String selQuoteUID = "", selOrderNumber = "", oldOrderId = "", oldOrderNumber = "";
    public static String orderSelected = "", orderSortBy = "", orderSortType = "";
    public static String selected_order_status = "", selected_voucherType = "";
    public static int selected_userId = 0;
    public static SparseArray<Customer> customers = new SparseArray<>();
    /**
     * LinkedHashMap keeps insertion order, so branches and delivery boys iterate in the order they
     * were added.
     */
    public static LinkedHashMap<Integer, Customer> branches = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, Customer> deliveryBoys = new LinkedHashMap<>();
    public static ArrayList<Courier> courierForUser = new ArrayList<>();
    public static boolean customerDialogClicked = false;
    public static String clickedOn = "";

    // Catalogue browsing
    public static ArrayList<Department> departments = new ArrayList<>();
    public static String selDepartment = "";
    public static ArrayList<Category> mCategoryList = new ArrayList<>();
    public static ArrayList<Category> mSubCategoryList = new ArrayList<>();
    public static Category mSelectedCategory;
    public static String selCat = "", selMainCat = "", pageviewed = "";
    public static int selCatId = 0, selSubCatId = 0, selCatProdCount = 0, selCatSubCount = 0;
    public static int selected_category_id_search = 0, filter_sellerId = 0;
    public static String sortBy = "", sortType = "", selected = "";
    public static int currentCounter = 0, limitForDataSize = 20, imagePosinPager = 0, increment = 0;
    public static boolean hasMoreData = false, isClearFilter = false, clickedFromSearch = false;
    public static int selected_minPrice = 0, selected_maxPrice = 0;
    public static int allProductOverAllMinPrice = 0, allProductOverAllMaxPrice = 0;
    public static ArrayList<String> mFilterList = new ArrayList<>();
    /**
     * Maps each filter group name to its products, and iteration follows the order in which the
     * groups were added.
     */
    public static LinkedHashMap<String, ArrayList<Product>> mFilterData = new LinkedHashMap<>();
    public static ArrayList<String> filter_Floor = new ArrayList<>();
    public static ArrayList<String> filter_Seats = new ArrayList<>();
    public static HashMap<String, ArrayList<Integer>> sellersForProduct = new HashMap<>();
    /**
     * Albums are looked up by string key in HashMaps, whose iteration order is unspecified.
     */
    public static HashMap<String, Album> album_list = new HashMap<>();
    public static HashMap<String, Album> album_list_without_merge = new HashMap<>();
    public static ArrayList<LocateUs> storeList = new ArrayList<>();
    public static boolean availableColorClicked = false;
    public static int availableColorPosition = 0;
    public static boolean showPriceColumn = false, showStockColumn = false, showSizeColumn = false,
            showColorColumn = false, showUnitColumn = false, showImageColumn = false,
            showItemcodeColumn = false, showGodownColumn = false, showAdditionalColumn = false;

    // App state, notifications and deep links
    public static boolean socketException = false;
    public static boolean configLoaded = false;
    /**
     * Both update flags start false, so no update is assumed until a caller sets one.
     */
    public static boolean updateAvailable = false, forcedUpdate = false;
    public static int backPress = 1;
    public static boolean gotoNotes = false;
    public static int messageCount = 0;
    public static int notificationPId = 0, notificationCatId = 0, notificationSubCatId = 0, notificationOrderId = 0;
    public static String notificationType = "";
    public static boolean hasDeepLink = false, clickedDeepLink = false;
    public static String deepLinkType = "", deepLinkData = "";

    /** One permission the server knows, looked up by its id in permissions_list. */
    public static class Permission {
        private String permission_value;

        public Permission(String permission_value) {
            this.permission_value = permission_value;
        }

        public String getPermission_value() {
            return permission_value;
        }
    }
}
