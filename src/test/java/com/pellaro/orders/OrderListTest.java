/*
 * Opens the retailer's order grid and the details of an order. openOrders and openFirstOrder are
 * static helpers that other order tests reuse. The test places a two-line order and expects a grid
 * of two orders. The first is marked Ordered, and its details list two lines.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.digitalcatalogue.InputQueryCart;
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
public class OrderListTest {
    /**
     * Opens the order grid from the drawer and waits for it to load. The grid is measured and laid
     * out at 720x1200 so the screenshot taken next has a size. Rows are built later through
     * getAdapter().getView, which does not need the layout.
     */
    public static GridView openOrders(Activity main) throws Exception {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_orders, 0);
        AppRun.idle(2000);
        GridView list = main.findViewById(R.id.main_gv1);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1200);
        AppRun.shot(main);
        return list;
    }

    /** Opens the orders and taps the first order's details, which open on the given screen. */
    static Activity openFirstOrder(Activity main, Class<? extends Activity> screen) throws Exception {
        GridView list = openOrders(main);
        list.getAdapter().getView(0, null, list).findViewById(R.id.lytDetails).performClick();
        // screen::isInstance waits for any activity of the given class, so callers choose the
        // details screen they expect.
        Activity details = AppRun.until(screen::isInstance, 10000);
        assertNotNull(details);
        return details;
    }

    @Test
    public void anOrderOfTwoItemsIsListedAndItsDetailsShowBothLines() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        // A positive quote id means the order was created before the grid is opened.
        int quoteId = Shop.order(0, "createQuotationRequest", 1011, 2, 2021, 1);
        assertTrue(quoteId > 0);
        GridView list = openOrders(main);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the new order, and its status reads Ordered.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Ordered", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.findViewById(R.id.lytDetails).performClick();
        Activity details = AppRun.until(s -> s instanceof InputQueryCart, 10000);
        assertNotNull(details);
        RecyclerView lines = details.findViewById(R.id.EnterPays_atomPaysList);
        // The details list one line for each item in the order, so two.
        assertEquals(2, lines.getAdapter().getItemCount());
        AppRun.shot(details);
    }
}
