/*
 * Records a no-order visit for a party and follows it into the party's order list. The sales-order
 * screen and the party come from SalesOrderTest's helpers. The server's order list is read before
 * and after the visit, with AppProperty.currentCounter reset each time, because the list pages
 * from that counter. The new order must add one to the count, hold one unit and be listed first
 * among the party's orders.
 */
package com.pellaro.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.cart.CartRun;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.CustomerListForOrders;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.OrderList;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoOrderVisitTest {
    @Test
    public void aNoOrderVisitIsRecordedForThePartyThoughItHasAMinimumOrderValue() throws Exception {
        Activity invoice = SalesOrderTest.salesOrder();
        SalesOrderTest.party(invoice);
        AppProperty.currentCounter = 0;
        // Baseline count of the orders on the server before the visit.
        int before = new WebServices().getQuoteRequests("All", 2).size();

        // No order: the listed "No order" product alone goes to the cart
        View noOrder = AppRun.view(invoice, "no_order_button");
        assertEquals(View.VISIBLE, noOrder.getVisibility());
        noOrder.performClick();
        // The button leaves the sales-order screen for the main screen.
        MainActivity main = (MainActivity) AppRun.until(s -> s instanceof MainActivity, 8000);
        assertNotNull(main);
        assertTrue(AppProperty.orderedCart.get(902) != null);
        // The cart holds exactly one entry, keyed 902.
        assertEquals(1, AppProperty.orderedCart.size());

        // placed, the visit is recorded for the party though it has a minimum order value
        // (the cart opens on the order form for a party's order)
        CartRun.openCart(main).getView().findViewById(R.id.place_order_btn).performClick();
        AppRun.idle(3000);
        AppRun.shot(main);
        AppProperty.currentCounter = 0;
        ArrayList<QuoteRequest> orders = new WebServices().getQuoteRequests("All", 2);
        assertEquals(before + 1, orders.size());
        // The first order returned is taken as the new one, carrying the single unit of the
        // no-order product.
        assertEquals(1, orders.get(0).getTotalQty());

        // and listed among the party's orders: drawer Customers, the party
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_customers, 0);
        Activity customers = AppRun.until(s -> s instanceof CustomerListForOrders, 8000);
        AppRun.idle(2000);
        GridView parties = (GridView) AppRun.view(customers, "main_gv1");
        // Clicks every row showing the party's name, which opens that party's orders.
        for (int i = 0; i < parties.getAdapter().getCount(); i++)
            if ("Ravi Retail".contentEquals(((TextView) parties.getAdapter().getView(i, null, parties).findViewById(R.id.tv_customer_name)).getText()))
                parties.performItemClick(null, i, i);
        Activity list = AppRun.until(s -> s instanceof OrderList, 8000);
        AppRun.idle(1500);
        AppRun.shot(list);
        GridView rows = list.findViewById(R.id.main_gv1);
        // The first order listed for the party has the number of the order just placed.
        assertEquals(orders.get(0).getOrderNo(), ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_orders_no)).getText().toString());
    }
}
