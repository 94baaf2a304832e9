/*
 * Runs DatabaseHelper against Robolectric's SQLite for four kinds of data: cart rows, offline
 * orders kept as SOAP XML, the client config with its version, and login credentials. Each test
 * gets its own helper, which is closed afterwards. The load calls do not return their results;
 * they fill static collections such as AppProperty.orderedCart, QueryCartFragment.itemData,
 * DatabaseHelper.offlineOrderList and orderList. A load must therefore run before the assertions
 * that read those collections. carts and quote build inputs in the shapes the app stores.
 */
package com.pellaro.caching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.milalor.util.CryptUtilClientConfig;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.fragment.QueryCartFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The device database round trips the cart, offline orders and the client config rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DatabaseHelperTest {

    private DatabaseHelper db;

    @Before
    public void setUp() {
        // Built on the application context, as the app builds it.
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void cartRowsAreStoredUpdatedCountedAndLoadedBack() {
        // Stores two products, 11 and 12, each with a one-size cart list from carts.
        db.addData(2, "11", "Shirt", "SH-1", "Men", "img/11.png", carts(11, "2", "200.00"), "GST", "5",
                "H/S", "Acme", "", "12", "6205", "100.00", 0, 0, 0);
        db.addData(1, "12", "Cap", "CP-1", "Men", "img/12.png", carts(12, "1", "50.00"), "GST", "0",
                "", "Acme", "", "5", "6505", "50.00", 0, 0, 0);
        assertEquals(2, db.getCartCount());

        db.updateData("11", 3, carts(11, "3", "300.00"));
        db.updateOrderPrice("11", "95.00");
        // The amount 285.00 is the stored quantity 3 times the new order price 95.00.
        db.updateData("11", 0, carts(11, "3", "285.00")); // a re-price keeps the stored quantity
        assertEquals("95.00", db.getOrderPrice("11"));
        // An id with no cart row gives an empty string, not null.
        assertEquals("", db.getOrderPrice("99"));

        // Returns the number of rows loaded and refills the static cart collections.
        assertEquals(2, db.getCartData());
        assertEquals(2, AppProperty.orderedCart.size());
        assertEquals("3", AppProperty.orderedCart.get(11).getCarts().get(0).getCartQty());
        // The product info entry is the same list object as the cart's, so a change made through
        // one is seen through the other.
        assertSame(AppProperty.orderedCart.get(11).getCarts(), AppProperty.productInfo.get(11));
        ItemRow row = QueryCartFragment.itemData.get(0);
        // The cart screen's rows and nextaurantCartData hold the same ItemRow objects.
        assertSame(row, AppProperty.nextaurantCartData.get(0));
        assertEquals(11, row.getItemId());
        // The quantity comes back formatted as a decimal, so 3 reads as "3.0".
        assertEquals("3.0", row.getItemQty());
        assertEquals("285.00", row.getItemAmount());
        assertEquals("95.00", row.getItemRate());
        assertEquals("Red", row.getItemColor());

        db.deleteSingleItem("12");
        assertEquals(1, db.getCartCount());
        db.deleteAllCartData();
        // After deleteAllCartData a load returns 0 and empties the static collections. Loading
        // replaces their contents instead of adding to them.
        assertEquals(0, db.getCartData());
        assertEquals(0, AppProperty.orderedCart.size());
        assertTrue(QueryCartFragment.itemData.isEmpty());
    }

    @Test
    public void offlineOrderIsStoredUpdatedAndReadBackWithItsTotals() throws Exception {
        // Stores the XML under quote id "4". The "All" filter then reads orders of every status
        // into offlineOrderList and orderList.
        db.InsertOrderData(quote("2", "150.00"), "4");
        db.GetPendingOrderData("All");
        assertEquals(1, DatabaseHelper.offlineOrderList.size());
        QuoteRequest order = DatabaseHelper.offlineOrderList.get(0);
        assertEquals(4, order.getQuoteId());
        // The PO number is taken from the same id as the quote id.
        assertEquals(4, order.getPoNumber());
        assertEquals("Pending", order.getStatus());
        assertEquals(2, order.getTotalQty());
        // The totals are worked out from the stored XML: quantity 2 at price1 150.00 gives 300.0.
        assertEquals(300.0, order.getTotalAmt1(), 0.001);
        SoapObject request = DatabaseHelper.orderList.get(0);
        assertNotNull(request);
        // orderList holds the parsed request, whose quoteData child keeps the requestor's name.
        assertEquals("Buyer", ((SoapObject) request.getProperty("quoteData")).getPropertyAsString("requestorName"));

        // Rewrites order 4 with quantity 5 and the status Modified. The "Pending" filter then
        // skips it, and "All" returns it with 5 × 150.00 = 750.0.
        db.UpdateOrderData(quote("5", "150.00"), "4", "Modified");
        db.GetPendingOrderData("Pending");
        assertTrue(DatabaseHelper.offlineOrderList.isEmpty());
        db.GetPendingOrderData("All");
        assertEquals(5, DatabaseHelper.offlineOrderList.get(0).getTotalQty());
        assertEquals(750.0, DatabaseHelper.offlineOrderList.get(0).getTotalAmt1(), 0.001);
    }

    @Test
    public void configIsStoredWithItsVersionAndAppliedToClientConfigAndAppFeatures() {
        // The JSON also carries a key ClientConfig has no field for, and a styleOne value that is
        // not applied.
        String config = "{\"APP_HOSTNAME\":\"http://127.0.0.1:9/\",\"showPAN\":false,\"perFloorCharge\":9,"
                + "\"searchby\":[\"Name\"],\"styleOne\":\"X\",\"unknownKey\":1,"
                + "\"appFeatures\":{\"product_grid_type\":\"list\",\"promo_animation_time\":1000}}";
        // Two inserts are made, and the version and config read back are those of the later
        // insert, 7.
        db.insertConfig("{}", 6);
        db.insertConfig(config, 7);
        assertEquals(7, db.getConfigVersion());
        assertEquals(config, db.getConfig());

        // Parses the stored JSON into ClientConfig's static fields and into the application's
        // feature settings.
        CryptUtilClientConfig.updateClientConfig(db.getConfig());
        assertEquals("http://127.0.0.1:9/", ClientConfig.APP_HOSTNAME);
        assertFalse(ClientConfig.showPAN);
        assertEquals(9, ClientConfig.perFloorCharge);
        assertEquals(1, ClientConfig.searchby.size());
        // styleOne keeps "H/S" even though the JSON carries "X".
        assertEquals("H/S", ClientConfig.styleOne);
        assertEquals("list", UILApplication.getAppFeatures().getProduct_grid_type());
        assertEquals(1000, UILApplication.getAppFeatures().getPromo_animation_time());

        // Credentials are looked up by user and password together. A wrong password gives an empty
        // string.
        db.InsertLoginCredenetials("buyer", "secret", "{\"status\":\"success\"}");
        assertEquals("{\"status\":\"success\"}", db.GetLoginCredenetials("buyer", "secret"));
        assertEquals("", db.GetLoginCredenetials("buyer", "wrong"));
        // deleteCompleteDB clears the config, so the version reads 0, and it clears the stored
        // logins.
        db.deleteCompleteDB();
        assertEquals(0, db.getConfigVersion());
        assertEquals("", db.GetLoginCredenetials("buyer", "secret"));
    }

    /**
     * Builds a one-size cart whose quantity doubles as its total quantity. The colour "Red" is
     * what the cart row's colour is later checked against.
     */
    private static ArrayList<Cart> carts(int productId, String qty, String amount) {
        Cart cart = new Cart();
        cart.setCartProductId(productId);
        cart.setCartQty(qty);
        cart.setCartTotQty(qty);
        cart.setCartAmount(amount);
        cart.setCartColor("Red");
        ArrayList<Cart> carts = new ArrayList<>();
        carts.add(cart);
        return carts;
    }

    /** A stored quotation request as the app builds it: one line of qty at price1. */
    private static String quote(String qty, String price1) throws Exception {
        SoapObject details = new SoapObject(null, "quoteDetails");
        details.addProperty("productId", "11");
        details.addProperty("quantity", qty);
        details.addProperty("price1", price1);
        SoapObject data = new SoapObject(null, "quoteData");
        data.addProperty("requestorName", "Buyer");
        data.addSoapObject(details);
        // The request carries quoteData, which holds quoteDetails. This is the nesting
        // DatabaseHelper reads its totals and requestorName from.
        SoapObject request = new SoapObject("http://webservices.digitalcatalog.pellaro.com/", "createQuotationRequest");
        request.addSoapObject(data);
        // Serialised as a SOAP 1.1 envelope, the XML string form that InsertOrderData and
        // UpdateOrderData take.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        return envelope.toXml();
    }
}
