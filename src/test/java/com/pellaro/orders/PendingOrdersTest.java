/*
 * Checks that a sales login sees an open order placed for another buyer on the pending-order
 * screen, and can open it. The test places an order for buyer 2, goes through the navigation
 * drawer to the customer screen, then taps the pending-orders button. It expects exactly one row,
 * opens it, and checks the buyer's name and the number of order lines shown.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.digitalcatalogue.CustomerListForOrders;
import com.pellaro.digitalcatalogue.OrderList;
import com.pellaro.digitalcatalogue.PendingInputQueryCart;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PendingOrdersTest {
    @Test
    public void theOpenOrdersOfSubUsersOpenOnThePendingOrderScreen() throws Exception {
        Activity main = AppRun.logIn("sales1", "sales123");
        // Two lines, variant 3011 × 3 and variant 4012 × 1, which is why the opened order shows
        // two cart items.
        Shop.order(2, "createQuotationRequest", 3011, 3, 4012, 1);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_customers, 0);
        // Waits up to 10000 ms for a screen that matches the predicate, and answers null if none
        // appears in time.
        Activity customers = AppRun.until(s -> s instanceof CustomerListForOrders, 10000);
        assertNotNull(customers);
        AppRun.idle(1000);
        customers.findViewById(R.id.btn_pending_orders).performClick();
        Activity pending = AppRun.until(s -> s instanceof OrderList, 10000);
        AppRun.idle(1500);
        GridView list = pending.findViewById(R.id.main_gv1);
        AppRun.shot(pending);
        // the delivered seed order of the same buyer is not pending
        assertEquals(1, list.getAdapter().getCount());
        // Taps the details area of the single row, which opens that order's cart screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.lytDetails).performClick();
        Activity order = AppRun.until(s -> s instanceof PendingInputQueryCart, 10000);
        assertNotNull(order);
        assertEquals("Ravi Retail", ((TextView) order.findViewById(R.id.text2)).getText().toString());
        // Two items, one for each (variant, quantity) pair ordered above.
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.EnterPays_atomPaysList)).getAdapter().getItemCount());
        AppRun.shot(order);
    }
}
