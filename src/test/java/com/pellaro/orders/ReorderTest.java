/*
 * Tests the reorder button on an order's details: two orders are created through Shop.order, the
 * first order is opened in InputQueryCart, and reorder must return to MainActivity with the
 * order's items in the shared AppProperty.orderedCart.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.MainActivity;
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
public class ReorderTest {
    @Test
    public void reorderingPutsTheOrdersItemsBackInTheCart() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        Shop.order(0, "createQuotationRequest", 1011, 2, 2021, 1);
        Activity details = OrderListTest.openFirstOrder(main, InputQueryCart.class);
        details.findViewById(R.id.reorder_btn).performClick();
        // The wait ends once a MainActivity is found or after 10 s, whichever comes first.
        main = AppRun.until(s -> s instanceof MainActivity, 10000);
        assertNotNull(main);
        // The cart holds two entries after the reorder.
        assertEquals(2, AppProperty.orderedCart.size());

        // a product sold in steps of three comes back with the quantity ordered, not a step more
        Shop.order(0, "createQuotationRequest", 3011, 6);
        details = OrderListTest.openFirstOrder(main, InputQueryCart.class);
        details.findViewById(R.id.reorder_btn).performClick();
        assertNotNull(AppRun.until(s -> s instanceof MainActivity, 10000));
        // Product 301's first cart line must hold exactly 6, parsed from its quantity text.
        assertEquals(6, Double.parseDouble(AppProperty.orderedCart.get(301).getCarts().get(0).getCartTotQty()), 0);
    }
}
