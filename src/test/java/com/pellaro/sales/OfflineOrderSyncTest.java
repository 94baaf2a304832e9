/*
 * Places a two-product sales order and stores it on the device while the connection is down. It
 * then edits and prints the order in the offline screens and syncs it once back online. The
 * offline copy is made as checkout makes one: a SOAP request built from the cart lines through
 * ModifyOrders, stored with DatabaseHelper.InsertOrderData. DatabaseHelper.offlineOrderList is a
 * static list that GetPendingOrderData refills, so it is read only right after that call. The sent
 * order is read back from the server by polling, since the sync is not done when the click
 * returns.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.milalor.util.ModifyOrders;
import com.milalor.util.PreferenceManager;
import com.pellaro.caching.DatabaseHelper;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.Cart;
import com.pellaro.dclist.OfflineUpdate;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OfflineInputQueryCart;
import com.pellaro.digitalcatalogue.OfflineOrderList;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.digitalcatalogue.invoice.AddInvoice;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineOrderSyncTest {
    @Test
    public void anOrderPlacedOfflineIsChangedThenSentBySyncOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network info can be put back before syncing.
        NetworkInfo online = cm.getActiveNetworkInfo();
        PreferenceManager.setBooleanPreference(app, "deletetutorial", true);
        MainActivity main = AppRun.logIn("sales1", "sales123");

        // a sales order of two products, searched by name (the products read stay on the device)
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_sales_order, 0);
        Activity invoice = AppRun.until(s -> s instanceof AddInvoice, 8000);
        SalesOrderScreen.add(invoice, "Mustard");
        SalesOrderScreen.add(invoice, "Rose");
        AppRun.shot(invoice);
        assertEquals(2, ((TableLayout) AppRun.view(invoice, "invoiceDataLayout")).getChildCount());
        // Confirms category rows exist in the local database before the connection goes.
        assertTrue(new DatabaseHelper(app).getCategoryCount() > 0);
        // Adding the invoice moves the lines into the cart and returns to the main screen.
        AppRun.view(invoice, "btnAddInvoice").performClick();
        main = (MainActivity) AppRun.until(s -> s instanceof MainActivity, 8000);

        // the connection drops: the cart's order is kept on the device, as the checkout keeps it
        // (UserDetailsFragment.saveOffline: ModifyOrders' quotation text, DatabaseHelper.InsertOrderData)
        shadowOf(cm).setActiveNetworkInfo(null);
        // The inner object carries the requestor's name and city, and the outer one names the SOAP
        // operation in its namespace.
        SoapObject quoteData = new SoapObject(null, "quoteData");
        quoteData.addProperty("requestorName", "Sunil Sales");
        quoteData.addProperty("requestorCity", "Jaipur");
        SoapObject request = new SoapObject("http://webservices.digitalcatalog.pellaro.com/", "createQuotationRequest");
        request.addSoapObject(quoteData);
        ArrayList<OfflineUpdate> cart = new ArrayList<>();
        // Turns every cart line of every cart entry into one OfflineUpdate: product id, data id,
        // category id, quantity and first price, with zeros for the remaining fields.
        for (int i = 0; i < AppProperty.orderedCart.size(); i++)
            for (Cart c : AppProperty.orderedCart.valueAt(i).getCarts())
                cart.add(new OfflineUpdate(c.getCartProductId(), c.getCartDataId(), c.getCartCatId(), c.getCartQty(), c.getCartPrice1(), "0", "0", "0", "0", "0", "0"));
        // One line per product added above.
        assertEquals(2, cart.size());
        new DatabaseHelper(app).InsertOrderData(new ModifyOrders().createQuoteRequestMain(request, 1, cart), "1");
        DatabaseHelper db = new DatabaseHelper(app);
        db.GetPendingOrderData("All");
        // Exactly one pending order is now stored.
        assertEquals(1, DatabaseHelper.offlineOrderList.size());

        // the stored order in Offline orders, opened, changed and saved
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_offline_orders, 0);
        Activity list = AppRun.until(s -> s instanceof OfflineOrderList, 8000);
        AppRun.idle(1000);
        AppRun.shot(list);
        GridView grid = (GridView) AppRun.view(list, "main_gv1");
        assertEquals(1, grid.getAdapter().getCount());
        // Opening the stored order leads to its cart screen.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Activity order = AppRun.until(s -> s instanceof OfflineInputQueryCart, 8000);
        AppRun.idle(1000);
        AppRun.shot(order);
        AppRun.view(order, "tv_order_summary").performClick();
        AppRun.idle(500);
        AppRun.shot(order);
        // The net total shown is the one for the stored lines, read before any quantity changes.
        assertEquals("₹3098.00", ((android.widget.TextView) AppRun.view(order, "textView_nettotal_amount")).getText().toString());
        RecyclerView lines = (RecyclerView) AppRun.view(order, "EnterPays_atomPaysList");
        assertEquals(2, lines.getAdapter().getItemCount());
        ((EditText) lines.getChildAt(0).findViewById(R.id.productqty)).setText("2");
        // printed: the page to print is saved where the print reads it
        AppRun.view(order, "print_order").performClick();
        AppRun.idle(3000);
        // String.valueOf turns a missing toast into "null", so the check also passes when no toast
        // appeared.
        assertFalse(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).startsWith("Download error"));
        java.io.File page = new java.io.File(android.os.Environment.getExternalStorageDirectory() + "/CatalogApp/" + com.pellaro.dclist.ClientConfig.folderName + "/Print.pdf");
        // The file's first four bytes must be the PDF header.
        assertEquals("%PDF", new String(java.nio.file.Files.readAllBytes(page.toPath()), "US-ASCII").substring(0, 4));
        AppRun.view(order, "save_order").performClick();
        AppRun.idle(500);
        // Saving closes the order screen.
        assertTrue(order.isFinishing());

        // back online, Sync Order sends it
        shadowOf(cm).setActiveNetworkInfo(online);
        AppRun.view(list, "sync_order").performClick();
        // the order list pages from AppProperty.currentCounter, which every product read moves on
        ArrayList<QuoteRequest> sent = new ArrayList<>();
        // Polls every half second for up to 20 seconds and resets the paging counter before each
        // read, so every read starts from the first page.
        for (long end = System.currentTimeMillis() + 20000; sent.isEmpty() && System.currentTimeMillis() < end; AppRun.idle(500)) {
            AppProperty.currentCounter = 0;
            sent = new WebServices().getQuoteRequests("All", AppProperty.buyerUserID);
        }
        AppRun.idle(1000);
        AppRun.shot(list);
        assertEquals(1, sent.size());
        // A total of 3 is the first line's changed quantity of 2 plus the second line's single
        // unit.
        assertEquals(3, sent.get(0).getTotalQty());
        db.GetPendingOrderData("All");
        // After the upload, the local copy is marked Sent.
        assertEquals("Sent", DatabaseHelper.offlineOrderList.get(0).getStatus());

        // a sent order is not sent again
        AppRun.view(list, "sync_order").performClick();
        AppRun.idle(2000);
        AppProperty.currentCounter = 0;
        // The second sync sent nothing more, so the server still holds one order.
        assertEquals(1, new WebServices().getQuoteRequests("All", AppProperty.buyerUserID).size());
    }
}
