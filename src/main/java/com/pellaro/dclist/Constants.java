/*
 * Gathers the app's shared static state and its fixed keys and codes in one class that has no
 * instances. The mutable collections at the top are created once per process and shared by every
 * caller, so whatever one screen puts in them is what the next screen reads; they start empty
 * again only when a new process loads the class. The remaining members are string keys, URLs,
 * request and status codes, defaults and a list of state names. Callers compare these values or
 * pass them in intents, preferences and web service calls, so their exact text and numbers matter
 * more than their names.
 */
package com.pellaro.dclist;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

public final class Constants {

    /**
     * Not final and not initialised, so it starts at 0 and holds whatever any caller last
     * assigned; DEFAULT_LIMIT below is a separate constant and is not copied here.
     */
    public static int limit;
    /**
     * SparseArray maps int keys to values without boxing them; like every collection here it is
     * not synchronized, so callers on different threads must coordinate their own access.
     */
    public static SparseArray<Product> sparseProductsforInstaCart = new SparseArray<Product>();
    /**
     * LinkedHashMap keeps insertion order, so iteration returns products in the order they were
     * first put, and putting an existing key again replaces the value without moving its place.
     */
    public static LinkedHashMap<Integer, Product> productsnew = new LinkedHashMap<>();
    public static LinkedHashMap<Integer, Product> all_productsnew = new LinkedHashMap<>();
    /**
     * Holds Product references rather than copies, so changing a product taken from this list
     * changes it everywhere else the same object is held.
     */
    public static ArrayList<Product> productsToDisplay = new ArrayList<>();
    /**
     * Holds raw ksoap2 SoapObject results rather than Product objects, so readers must pull the
     * properties out themselves.
     */
    public static ArrayList<SoapObject> mOfflineSearchData = new ArrayList<>();
    /**
     * Putting a product under a key already present replaces the earlier one, so each key holds at
     * most one product.
     */
    public static SparseArray<Product> cart_products = new SparseArray<Product>();
    public static ArrayList<Product> filteredProductsToDisplay = new ArrayList<>();
    /**
     * Each key maps to a whole list; get on a missing key returns null, not an empty list, so
     * readers must check before iterating.
     */
    public static SparseArray<ArrayList<ProductData>> productData = new SparseArray<ArrayList<ProductData>>();
    /**
     * The six notification lists are separate objects, so if they are read together by index, an
     * add or remove in one list without the others shifts every later entry out of line.
     */
    public static ArrayList<String> notificationMessages = new ArrayList<>();// Notification key
    public static ArrayList<String> notificationMessagesID = new ArrayList<>();// Notification id
    public static ArrayList<String> notificationMessagesDate = new ArrayList<>();// Notification date
    /**
     * Holds boxed Boolean values, so a null element throws NullPointerException when unboxed into
     * a boolean.
     */
    public static ArrayList<Boolean> notificationMessagesStatus = new ArrayList<>();// Notification status
    public static ArrayList<String> notificationMessagesAttachment = new ArrayList<>();// Notification attachment
    public static ArrayList<String> notificationMessagesImage = new ArrayList<>();// Notification image
    public static ArrayList<String> searchProductsCategoryList = new ArrayList<>();
    public static SparseArray<Product> glitianiProducts = new SparseArray<>();
    /**
     * Not final and has no scheme, so code building a full link must add one; it ends at the query
     * key, so an appended value completes the parameter.
     */
    public static String YOUTUBE = "youtube.com/watch?v=";

    // Image viewer
    public static ArrayList<String> imageViewerUrls = new ArrayList<>();
    /**
     * If the viewer reads URL, title and description by the same index, all three lists must be
     * filled in the same order and to the same length.
     */
    public static ArrayList<String> imageViewerTitle = new ArrayList<>();
    public static ArrayList<String> imageViewerDesc = new ArrayList<>();
    /**
     * LOCATION_ID and IMAGE_CROP are not final, unlike the keys below, so reassigning one changes
     * the key for every later caller.
     */
    public static String LOCATION_ID = "location_id";
    public static String IMAGE_CROP = "image_crop";

    // Webservice parameters
    public static final String REPORT_TYPE = "report_type";
    public static final String STATUS = "status";
    public static final String SUCCESS = "success";
    public static final String QUESTIONS = "questions";
    public static final String TRIVIA_ID = "trivia_id";
    public static final String TRIVIA_RESPONSE = "trivia_response";
    public static final String BUY = "buy";
    public static final String SURVEY_LOGIN = "LoginValidation";

    public static final String OFFLINE = "offline";
    public static final String ONLINE = "online";


    //Network link
    public static final String APP_VERSION = "https://web.vendor.example/VendorAPI/getLatestVersion";
    public static final String LICENCE_URL = "https://web.vendor.example/VendorAPI/GetConfig";

    /**
     * ISURVEY ends with the login query key and QUESTIONNAIRE with a bare question mark, so
     * callers append the value or parameters directly without adding a separator.
     */
    public static final String ISURVEY = "https://web.vendor.example/ChromeNotification/index.jsp?loginId=";
    public static final String QUESTIONNAIRE = "https://web.vendor.example/VendorSurvey/triviamanager.jsp?";
    public static final String LIVE_CHAT = "https://tawk.to/chat/YOUR_TAWK_PROPERTY_ID/default";
    public static final String REQUESTING_LOCATION_UPDATES_KEY =
            "location_updates_key";

    public static final String USER_ROLES =
            "user_roles";
    public static final String USER_ROLE =
            "user_role";



    /**
     * FETCH_STARTED to ERROR run from 2001 to 2005. Every int code in this class is distinct as
     * written, so a handler that switches over several of them has no ambiguous case, and a new
     * code should keep it that way.
     */
    public static final int FETCH_STARTED = 2001;
    public static final int FETCH_COMPLETED = 2002;
    public static final int PERMISSION_GRANTED = 2003;
    public static final int PERMISSION_DENIED = 2004;
    public static final int ERROR = 2005;
    public static final int REQUEST_PHONE_STATE_LOGIN = 1020;
    public static final int REQUEST_WRITE_NO_PDF_APP = 1021;
    public static final int REQUEST_CUSTOMER_SELECTION = 1022;

    public static final String VOUCHER_TYPE = "voucher_type";
    public static final String ORDER_DETAILS = "order_details";
    public static final String URL = "url";
    public static final String PARTY = "party";
    public static final String DELIVERY = "Delivery";
    public static final String RECEIVABLE = "RECEIVABLE";
    public static final String BILLING_ADDRESS = "billing_address";
    public static final String SHIPPING_ADDRESS = "shipping_address";
    public static final String DISCOUNT = "discount";

    public static final String CUSTOMER = "customer";
    public static final String COUPON_CODE = "coupon_code";
    public static final String QUOTE_ID = "quoteId";
    public static final String ORDER_REFERENCE = "order_reference";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String NOTIFICATION_MANAGER_ADMIN = "notification_manager";
    public static final String SETTINGS_ADMIN = "settings";
    public static final String ABOUT_ADMIN = "about";
    public static final String UPDATE_PRODUCT_ADMIN = "update_product";
    public static final String ADD_CUSTOMERS_ADMIN = "add_customers";
    public static final String PROMO_ADMIN = "promo";
    public static final String REPORTS_ADMIN = "reports";
    public static final String MANAGER = "manager";
    /**
     * EXECUTIVE is capitalised and contains a space, unlike MANAGER and DISTRIBUTOR, so a role
     * string compared with equals must match that exact text.
     */
    public static final String EXECUTIVE = "Sales Executive";
    public static final String DISTRIBUTOR = "distributor";

    public static final String ADD_PRODUCT_ADMIN = "add_product";
    public static final String ADD_CATEGORY_ADMIN = "add_category";

    public static final String GROUP_CODE = "group_code";


    public static final String HOME_FILTER = "home_filter";
    public static final String HOME_LANDINGS= "home_filter_landings";

    /**
     * Permission ids are numeric strings, so they match only exact text: "4" does not equal "04"
     * or "4.0". They must be compared with equals, not as numbers.
     */
    public static final String PERMISSION_ADD_PRODUCT = "4";
    public static final String PERMISSION_ADD_PRODUCT_STATUS = "67";
    public static final String PERMISSION_UPDATE_PRODUCT = "17";
    public static final String PERMISSION_ADD_CUSTOMER = "10";
    public static final String PERMISSION_RECEIPT = "87";
    public static final String PERMISSION_VIEW_ORDER = "2";
    public static final String PERMISSION_UPDATE_ORDER = "28";

    // Preferences
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";

    public static final String BUYER_LATITUDE = "buyer_latitude";
    public static final String BUYER_LONGITUDE = "buyer_longitude";
    public static final String SELLER_LATITUDE = "seller_latitude";
    public static final String SELLER_LONGITUDE = "seller_longitude";

    // Preferences
    public static final String START_TIME = "10:00:00";
    /**
     * Both times are zero-padded hours:minutes:seconds, so comparing them as text gives the same
     * order as comparing the times.
     */
    public static final String END_TIME = "18:00:00";
    /**
     * Seven numbers from one to seven joined by commas with no spaces, so splitting on a comma
     * gives seven tokens that each parse as an int.
     */
    public static final String DAYS = "1,2,3,4,5,6,7";

    // Pager Types
    public static final String PRODUCT_PAGE_SLIDER = "slider";
    public static final String PRODUCT_PAGE_PAGER = "pager";

    //Product brands
    public static final String CATEGORY_GREETINGS = "Greeting";
    /**
     * Category values match only as exact text: CATEGORY_TSHIRT is "TShirt" with a capital S while
     * CATEGORY_TSHIRT_DUAL is "TshirtDual" with a small s, so an equals check on one spelling
     * never matches the other.
     */
    public static final String CATEGORY_PHOTO_FRAMES = "Frames";
    public static final String CATEGORY_SPECIAL_GIFTS = "Special Gifts";
    public static final String CATEGORY_PHOTO_PRINTS = "Photo Prints";

    public static final String CATEGORY_MOBILE = "Mobile Laminate";
    public static final String CATEGORY_LAPTOP = "Laptop Laminate";
    public static final String CATEGORY_TROPHY = "Trophy";
    public static final String CATEGORY_KEYCHAIN = "Keychain";
    public static final String CATEGORY_PRINTS = "Prints";
    public static final String CATEGORY_CAR = "Car Graphics";
    public static final String CATEGORY_TSHIRT = "TShirt";
    public static final String CATEGORY_TSHIRT_DUAL = "TshirtDual";
    public static final String CATEGORY_CORPORATE_MUG = "Corp Mug";
    public static final String CATEGORY_WHITE_MUG = "White Mug";
    public static final String CATEGORY_BLACK_MUG = "Black Mug";
    public static final String CATEGORY_CAR_CUSTOMIZATION = "Car Customization";
    public static final String CATEGORY_PORTRAIT = "Portrait Frame";
    public static final String CATEGORY_LANDSCAPE = "Landscape Frame";
    public static final String CATEGORY_PILLOW = "Pillow";
    /**
     * The value contains an ampersand, which must be escaped when placed in HTML or XML and
     * encoded when placed in a URL query.
     */
    public static final String CATEGORY_FRAMES_LAMINATION = "Lamination & Frames";
    public static final String CATEGORY_PREMIUM_LAMINATION = "Laminations";

    //UI
    public static final int REQUEST_CODE = 2000;
    /**
     * REQUEST_CODE_PREVIEW (2010) and PREVIEW_REQUEST_CODE (10003) are different values, so a
     * result sent with one is not caught by a check for the other.
     */
    public static final int REQUEST_CODE_PREVIEW = 2010;
    public static final int PREVIEW_REQUEST_CODE = 10003;
    public static final int REQUEST_CROP = 1233;
    public static final int RESULT_CODE_SUGGESTION = 10005;
    public static final int REQUEST_LOCATION_PERMISSION = 2021;
    public static final int REQUEST_LOCATION_PERMISSION_FORM = 2023;

    // PDF generation
    public static final String ATTACHMENT = "attachment";
    public static final String IMAGE = "image";


    //Other Constants
    public static final String[] states = new String[]{
            "Andaman and Nicobar Islands",
            "Andhra Pradesh",
            "Arunachal Pradesh",
            "Assam",
            "Bihar",
            "Chandigarh",
            "Chhattisgarh",
            "Dadra and Nagar Haveli",
            "Daman and Diu",
            "Delhi",
            "Goa",
            "Gujarat",
            "Haryana",
            "Himachal Pradesh",
            "Jammu and Kashmir",
            "Jharkhand",
            "Karnataka",
            "Kerala",
            "Lakshadweep",
            "Madhya Pradesh",
            "Maharashtra",
            "Manipur",
            "Meghalaya",
            "Mizoram",
            "Nagaland",
            "Odisha",
            "Puducherry",
            "Punjab",
            "Rajasthan",
            "Sikkim",
            "Tamil Nadu",
            "Telangana",
            "Tripura",
            "Uttar Pradesh",
            "Uttarakhand",
            "West Bengal"
    };

    /**
     * Album captured or selected extra key
     */
    public static final String INTENT_EXTRA_ALBUM = "album";
    /**
     * The cropped-images key is the literal "cropedimages", so the sender and the receiver must
     * both use this constant or that exact spelling for the extra to be found.
     */
    public static final String INTENT_EXTRA_IMAGES = "images";
    public static final String INTENT_EXTRA_LIMIT = "limit";
    public static final String INTENT_EXTRA_CROPPED_IMAGES = "cropedimages";
    /**
     * The storage request codes come in read and write pairs: 23 and 24, then 26 through 31. A
     * result handler can therefore tell which request returned from the code alone.
     */
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 23;
    public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 24;
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE_UPDATE_PRODUCT = 26;
    public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_UPDATE_PRODUCT = 27;
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE_CUSTOM_ORDER = 28;
    public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_CUSTOM_ORDER = 29;
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE_CUSTOM_ORDER_FRAGMENT = 30;
    public static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_CUSTOM_ORDER_FRAGMENT = 31;
    public static final int FILTER_TYPE = 1234;
    public static final int FILTER_NAME_TO_SHOW = 12345;
    public static final int FILTER_VALUE_TO_SEND = 123456;

    // Location service

    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    public static final int LOCATION_SERVICE_ID = 1000;

    /**
     * A fixed literal, not read from the running app; each key below appends a suffix to it, so
     * RECEIVER is this text followed by ".RECEIVER".
     */
    public static final String PACKAGE_NAME = "com.google.android.gms.location.sample.locationaddress";

    /**
     * Both parts are literals, so each concatenation is a compile-time constant that the compiler
     * copies into every class using it; changing it means recompiling those classes too.
     */
    public static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";

    public static final String RESULT_DATA_KEY = PACKAGE_NAME +
            ".RESULT_DATA_KEY";

    public static final String LOCATION_DATA_EXTRA = PACKAGE_NAME +
            ".LOCATION_DATA_EXTRA";

    /**
     * Constant used in the location settings dialog.
     */

    public static final int REQUEST_CHECK_SETTINGS = 2020;
    public static final int REQUEST_CHECK_SETTINGS_FOR_FORM = 2022;

    public static final int DEFAULT_LIMIT = 10;

    /**
     * Private, so the outer class never gets an instance and every member is reached statically.
     */
    private Constants() {}

    /**
     * Holds intent extra keys, some short words and some long dotted names; only the exact text
     * matters when an extra is read back.
     */
    public static class Extra {
        public static final String TAG = "tag";
        public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
        public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
        public static final String IMAGE_URLS = "IMAGE_URLS";
        public static final String ALBUM_NAME = "albumname";
        public static final String PRODUCTS_LIST = "products_list";
        public static final String PRODUCTS_FROM = "products_from";
        public static final String SUGGESTIONS = "suggestions";
        public static final String PRODUCTIDS = "PRODUCTIDS";

    }

    //Start ASync Task Constants
    public static final String FROM_NETWORK = "from_network";
    public static final String ACTION_START_LOCATION_SERVICE = "startLocationService";
    public static final String ACTION_STOP_LOCATION_SERVICE = "stopLocationService";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT = "product";
    public static final String PDID = "pdid";
    public static final String TYPE = "type";
    public static final String FILTER = "filter";
    /**
     * Unlike its neighbours, this value is a file name with a .txt extension, not a key.
     */
    public static final String CUSTOMER_LIST = "customerlist.txt";
    public static final String PRODUCT_MATCHINGS = "match_product";
    public static final String POINTS_SUMMARY = "points_summary";
    public static final String PRODUCT_ID = "product_id";
    /**
     * The generic text "data" collides with any other extra or field named data in the same bundle
     * or map.
     */
    public static final String PRODUCT_SEARCH_DATA = "data";
}
