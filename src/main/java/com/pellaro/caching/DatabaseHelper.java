/*
 * Keeps the app's offline data in one SQLite database: a single-row client config, login answers
 * keyed by login id, one cart row per product, queued orders stored as SOAP XML, cached product
 * XML per category and home filter rows. Cart rows carry their variation lines as Gson JSON, and
 * getCartData turns them back into AppProperty maps and cart list rows. GetPendingOrderData fills
 * the static offlineOrderList and orderList, so callers read those lists after calling it. Reads
 * fall back to "" or 0 when nothing matches, and any version change drops all data.
 */
package com.pellaro.caching;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.OrderedCart;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Replaces the missing DatabaseHelper (written from its callers): the device database with the
 * client config, offline login, the cart, offline orders (SOAP text), cached product XML per
 * category and the home filters.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dclist.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Every table created in onCreate; onUpgrade and deleteCompleteDB walk this list, so a new
     * table has to be added here as well.
     */
    private static final String[] TABLES = {"config", "login", "cart", "orders", "products", "main_filter", "top_filter"};
    /**
     * Gson type of the cart JSON column, shared by writes and reads so both agree.
     */
    private static final Type CART_LIST = new TypeToken<ArrayList<Cart>>() {}.getType();

    /** Filled by GetPendingOrderData: the stored orders as requests, and as their SOAP objects. */
    public static ArrayList<QuoteRequest> offlineOrderList = new ArrayList<>();
    /**
     * Both lists are filled in the same loop, so entry i of one belongs to entry i of the other.
     */
    public static ArrayList<SoapObject> orderList = new ArrayList<>();

    /**
     * Used by the cart methods; the static toQuoteRequest builds its own instance because it
     * cannot reach this field.
     */
    private final Gson gson = new Gson();

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Holds one row, always id 1, written by insertConfig.
        db.execSQL("CREATE TABLE config (id INTEGER PRIMARY KEY, config TEXT, version INTEGER)");
        // login_id is the key, so saving the same login again replaces its password and data.
        db.execSQL("CREATE TABLE login (login_id TEXT PRIMARY KEY, password TEXT, data TEXT)");
        // product_id is the key, giving one row per product; carts holds the variation lines as
        // JSON.
        db.execSQL("CREATE TABLE cart (product_id TEXT PRIMARY KEY, qty REAL, name TEXT, item_code TEXT,"
                + " department TEXT, image_url TEXT, carts TEXT, tax_type TEXT, charges TEXT, style TEXT,"
                + " brand TEXT, additional_details TEXT, gst TEXT, hsn TEXT, price TEXT, net_weight REAL,"
                + " gross_weight REAL, pieces REAL)");
        // created holds epoch milliseconds; order_no is not unique, so UpdateOrderData changes
        // every row with that number.
        db.execSQL("CREATE TABLE orders (id INTEGER PRIMARY KEY AUTOINCREMENT, order_no TEXT, order_data TEXT,"
                + " status TEXT, created INTEGER)");
        db.execSQL("CREATE TABLE products (cat_id INTEGER PRIMARY KEY, xml TEXT)");
        db.execSQL("CREATE TABLE main_filter (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
        db.execSQL("CREATE TABLE top_filter (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every version change drops all tables, cart and queued orders included, and recreates
        // them empty.
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    // ---- Client config ----

    public void insertConfig(String config, int version) {
        ContentValues values = new ContentValues();
        // Fixed id 1 with REPLACE keeps a single config row that each call overwrites.
        values.put("id", 1);
        values.put("config", config);
        values.put("version", version);
        getWritableDatabase().insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public String getConfig() {
        // "" when no config has been stored.
        return stringQuery("SELECT config FROM config WHERE id = 1", null, "");
    }

    public int getConfigVersion() {
        // 0 when no config row exists yet.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT IFNULL(MAX(version), 0) FROM config", null);
    }

    // ---- Offline login ----

    /** Keeps the login answer for offline sign-in (Util.saveLoginDataOffline). */
    public void InsertLoginCredenetials(String loginId, String password, String data) {
        ContentValues values = new ContentValues();
        values.put("login_id", loginId);
        values.put("password", password);
        values.put("data", data);
        // REPLACE on login_id keeps only the latest entry per login id.
        getWritableDatabase().insertWithOnConflict("login", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored login answer for this login id and password, or "" when none matches. */
    public String GetLoginCredenetials(String loginId, String password) {
        // Both login id and password must match exactly; a different password gives "".
        return stringQuery("SELECT data FROM login WHERE login_id = ? AND password = ?",
                new String[]{loginId, password}, "");
    }

    // ---- Cart ----

    public void addData(double qty, String productId, String name, String itemCode, String department,
                        String imageUrl, ArrayList<Cart> carts, String taxType, String charges, String style,
                        String brand, String additionalDetails, String gst, String hsn, String price,
                        double netWeight, double grossWeight, double pieces) {
        ContentValues values = new ContentValues();
        // product_id is the key, so adding a product already in the cart replaces its whole row
        // rather than summing quantities.
        values.put("product_id", productId);
        values.put("qty", qty);
        values.put("name", name);
        values.put("item_code", itemCode);
        values.put("department", department);
        values.put("image_url", imageUrl);
        // A null list is written as Gson's "null" text, which getCartData reads back as an empty
        // list.
        values.put("carts", gson.toJson(carts, CART_LIST));
        values.put("tax_type", taxType);
        values.put("charges", charges);
        values.put("style", style);
        values.put("brand", brand);
        values.put("additional_details", additionalDetails);
        values.put("gst", gst);
        values.put("hsn", hsn);
        values.put("price", price);
        values.put("net_weight", netWeight);
        values.put("gross_weight", grossWeight);
        values.put("pieces", pieces);
        getWritableDatabase().insertWithOnConflict("cart", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores the product's new variation lines; a quantity of 0 (a re-price) keeps the stored one. */
    public void updateData(String productId, double qty, ArrayList<Cart> carts) {
        ContentValues values = new ContentValues();
        values.put("carts", gson.toJson(carts, CART_LIST));
        // Negative quantities also leave the stored one; only positive values overwrite it.
        if (qty > 0) {
            values.put("qty", qty);
        }
        // A product with no cart row is left out; no row is created.
        getWritableDatabase().update("cart", values, "product_id = ?", new String[]{productId});
    }

    public void deleteSingleItem(String productId) {
        getWritableDatabase().delete("cart", "product_id = ?", new String[]{productId});
    }

    public void deleteAllCartData() {
        getWritableDatabase().delete("cart", null, null);
    }

    public int getCartCount() {
        // One row per product, so this counts products, not units.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "cart");
    }

    /**
     * Loads the stored cart into AppProperty.orderedCart / productInfo and the cart rows
     * (QueryCartFragment.itemData, AppProperty.nextaurantCartData); returns the number of products.
     */
    public int getCartData() {
        // These lists are emptied first so the reload mirrors the table.
        AppProperty.orderedCart.clear();
        AppProperty.nextaurantCartData.clear();
        QueryCartFragment.itemData.clear();
        // Ordered by rowid, the insertion order; a product added again through REPLACE gets a new
        // rowid and moves to the end.
        Cursor c = getReadableDatabase().query("cart", null, null, null, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                // product_id is stored as text but must parse as an int; a non-numeric id throws
                // NumberFormatException out of this method.
                int productId = Integer.parseInt(text(c, "product_id"));
                ArrayList<Cart> carts = gson.fromJson(text(c, "carts"), CART_LIST);
                if (carts == null) {
                    carts = new ArrayList<>();
                }
                AppProperty.orderedCart.put(productId, new OrderedCart(carts, text(c, "tax_type")));
                AppProperty.productInfo.put(productId, carts);

                ItemRow row = new ItemRow();
                row.setItemId(productId);
                row.setItemName(text(c, "name"));
                row.setItemCode(text(c, "item_code"));
                row.setDepartment(text(c, "department"));
                row.setUrl(text(c, "image_url"));
                // qty is REAL, so it prints with a decimal: 2 becomes "2.0".
                row.setItemQty(String.format("%s", c.getDouble(c.getColumnIndexOrThrow("qty"))));
                // The row amount comes from the last variation line, "0" when there are none.
                row.setItemAmount(carts.isEmpty() ? "0" : carts.get(carts.size() - 1).getCartAmount());
                // Color, size, unit and weight show only for a product with exactly one variation
                // line; with several they stay blank.
                Cart single = carts.size() == 1 ? carts.get(0) : null;
                row.setItemColor(single != null ? single.getCartColor() : "");
                row.setItemSize(single != null ? single.getCartSizeUnitValue() : "");
                row.setItemUnit(single != null ? single.getCartSizeUnit() : "");
                row.setWeight(single != null ? single.getWeight() : "");
                // Packing always comes from the first line.
                row.setPacking(carts.isEmpty() ? "" : carts.get(0).getPacking());
                row.setShippingCharge(text(c, "charges"));
                row.setStyle(text(c, "style"));
                row.setBrand(text(c, "brand"));
                row.setAdditionalDetails(text(c, "additional_details"));
                row.setGST(text(c, "gst"));
                row.setHSNCode(text(c, "hsn"));
                row.setItemRate(text(c, "price"));
                row.setNetWeight(String.valueOf(c.getDouble(c.getColumnIndexOrThrow("net_weight"))));
                row.setGrossWeight(String.valueOf(c.getDouble(c.getColumnIndexOrThrow("gross_weight"))));
                row.setPieces(String.valueOf(c.getDouble(c.getColumnIndexOrThrow("pieces"))));
                QueryCartFragment.itemData.add(row);
                AppProperty.nextaurantCartData.add(row);
            }
            // The number of cart rows read, which is the number of products.
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** The price stored with the product's cart row, "" when the product is not in the cart. */
    public String getOrderPrice(String productId) {
        return stringQuery("SELECT price FROM cart WHERE product_id = ?", new String[]{productId}, "");
    }

    public void updateOrderPrice(String productId, String price) {
        ContentValues values = new ContentValues();
        values.put("price", price);
        // Changes only price; a product without a cart row gets none.
        getWritableDatabase().update("cart", values, "product_id = ?", new String[]{productId});
    }

    // ---- Offline orders ----

    public void InsertOrderData(String orderData, String orderNo) {
        ContentValues values = new ContentValues();
        values.put("order_no", orderNo);
        values.put("order_data", orderData);
        // New orders always start as Pending; created records the save time in milliseconds.
        values.put("status", "Pending");
        values.put("created", System.currentTimeMillis());
        getWritableDatabase().insert("orders", null, values);
    }

    public void UpdateOrderData(String orderData, String orderNo, String status) {
        ContentValues values = new ContentValues();
        values.put("order_data", orderData);
        if (!status.isEmpty()) values.put("status", status);  // "" keeps the order's status
        // Every row with this order number is updated.
        getWritableDatabase().update("orders", values, "order_no = ?", new String[]{orderNo});
    }

    /** Reads the stored orders ("All", or those with the given status) into offlineOrderList / orderList. */
    public void GetPendingOrderData(String status) {
        ArrayList<QuoteRequest> requests = new ArrayList<>();
        ArrayList<SoapObject> soapObjects = new ArrayList<>();
        // "All" in any letter case reads every row; any other value filters on that exact status.
        boolean all = "All".equalsIgnoreCase(status);
        Cursor c = getReadableDatabase().query("orders", null, all ? null : "status = ?",
                all ? null : new String[]{status}, null, null, "id");
        try {
            while (c.moveToNext()) {
                String xml = text(c, "order_data");
                // parseSoap gives null for text it cannot parse; the null is still added so both
                // lists keep matching positions.
                soapObjects.add(parseSoap(xml));
                requests.add(toQuoteRequest(xml, text(c, "order_no"), text(c, "status"),
                        c.getLong(c.getColumnIndexOrThrow("created"))));
            }
        } finally {
            c.close();
        }
        // New lists are assigned rather than the old ones cleared, so a list a caller still holds
        // is left as it was.
        offlineOrderList = requests;
        orderList = soapObjects;
    }

    private static SoapObject parseSoap(String xml) {
        try {
            // A SOAP 1.1 envelope parses the stored text; a body that is not a SoapObject fails
            // the cast, which the catch turns into null.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes("UTF-8")), "UTF-8");
            envelope.parse(parser);
            return (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Totals of a stored quotation request: each quoteDetails' first quantity times its price1. */
    private static QuoteRequest toQuoteRequest(String xml, String orderNo, String status, long created) {
        QuoteRequest request = new QuoteRequest();
        int number = 0;
        try {
            // A non-numeric order number leaves 0 as both quote id and PO number.
            number = Integer.parseInt(orderNo.trim());
        } catch (Exception ignored) {
        }
        request.setQuoteId(number);
        request.setPoNumber(number);
        request.setOrderNo(orderNo);
        request.setStatus(status);
        // Day-month-year with 24-hour time, in the device's default time zone.
        request.setRequestDate(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US).format(new Date(created)));
        request.setPriceType(1);
        // lineQty stays -1 until a line's first quantity is read, so a second quantity in the same
        // line is not counted again.
        double quantity = 0, amount = 0, lineQty = -1;
        JsonArray lines = new JsonArray();
        JsonObject line = null;
        try {
            XmlPullParser p = Xml.newPullParser();
            p.setInput(new StringReader(xml));
            for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                // Checked before the start-tag filter below, which would skip this end tag;
                // closing the line sends later tags to the request fields.
                if (e == XmlPullParser.END_TAG && p.getName().equalsIgnoreCase("quoteDetails")) {
                    line = null;
                }
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = p.getName();
                if (tag.equalsIgnoreCase("quoteDetails")) {
                    lineQty = -1;
                    line = new JsonObject();
                    // Preset to "" so every line has these fields even when the XML omits them.
                    for (String none : new String[]{"sizeUnitValue", "sizeUnit", "color"}) line.addProperty(none, "");
                    lines.add(line);
                } else if (line != null) {
                    // each line's first value of a field (ModifyOrders writes quantity twice)
                    String value = p.nextText();
                    // nextText needs a text-only element, and nested tags throw and end parsing
                    // with what was collected; the first non-empty value of a field is kept over
                    // the blank presets.
                    if (!line.has(tag) || line.get(tag).getAsString().isEmpty()) line.addProperty(tag, value);
                    // Example: quantity 3 then price1 12.5 adds 3 to quantity and 37.5 to amount,
                    // and sets the line's totalAmount to "37.5".
                    if (tag.equalsIgnoreCase("quantity") && lineQty < 0) {
                        lineQty = number(value);
                        quantity += lineQty;
                    } else if (tag.equalsIgnoreCase("price1") && lineQty > 0) {
                        amount += number(value) * lineQty;
                        line.addProperty("totalAmount", String.valueOf(number(value) * lineQty));
                    }
                } else if (tag.equalsIgnoreCase("requestorName")) {
                    request.setRequestorName(p.nextText());
                } else if (tag.equalsIgnoreCase("requestorCompany")) {
                    request.setRequestorCompanyName(p.nextText());
                } else if (tag.equalsIgnoreCase("requestorCity")) {
                    request.setRequestorCity(p.nextText());
                } else if (tag.equalsIgnoreCase("requestorRemarks")) {
                    request.setRequestorComment(p.nextText());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson maps each line's keys to QuoteDetails fields by name, so only tags spelled like
        // those fields carry over.
        request.setQuoteDetails(new Gson().<ArrayList<QuoteDetails>>fromJson(lines, new TypeToken<ArrayList<QuoteDetails>>() {}.getType()));
        // totalQty is the summed quantity cut to an int: 2.5 plus 1 gives 3.
        request.setTotalQty((int) quantity);
        request.setTotalGrossQty(quantity);
        request.setTotalAmt1(amount);
        return request;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            // Null or unparsable text counts as 0.
            return 0;
        }
    }

    // ---- Cached catalogue data ----

    /** The product XML cached for the category, "" when none. */
    public String GetProductData(int catId) {
        return stringQuery("SELECT xml FROM products WHERE cat_id = ?", new String[]{String.valueOf(catId)}, "");
    }

    /** Keeps a category's products (SOAP text, read back by GetProductData) for offline use. */
    public void InsertProductData(int catId, String xml) {
        ContentValues values = new ContentValues();
        values.put("cat_id", catId);
        values.put("xml", xml);
        // REPLACE on cat_id keeps only the latest XML per category.
        getWritableDatabase().insertWithOnConflict("products", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Number of categories whose products are cached for offline use. */
    public int getCategoryCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "products");
    }

    public void deleteMainFilterOnline() {
        getWritableDatabase().delete("main_filter", null, null);
    }

    public void deleteTopFilterOnline() {
        getWritableDatabase().delete("top_filter", null, null);
    }

    public void deleteCompleteDB() {
        // Empties every table but keeps the schema; the static order lists are not touched.
        SQLiteDatabase db = getWritableDatabase();
        for (String table : TABLES) {
            db.delete(table, null, null);
        }
    }

    private String stringQuery(String sql, String[] args, String absent) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            // First column of the first row, or the fallback when no row matches or the value is
            // SQL NULL.
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : absent;
        } finally {
            c.close();
        }
    }

    private static String text(Cursor c, String column) {
        String value = c.getString(c.getColumnIndexOrThrow(column));
        // SQL NULL becomes "", so column reads never hand back null.
        return value == null ? "" : value;
    }
}
