/*
 * Checks that an admin can take a receipt for an order from the order list. The test places an
 * order for buyer 2, checks that the first row shows the receipt controls, and taps the receipt
 * button. It then checks the receipt screen's title and the toast, which names a receipt number.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.pellaro.digitalcatalogue.ReceiptActivity;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReceiptTest {
    @Test
    public void anAdminTakesAReceiptForAnOrderAndSeesTheCustomersBills() throws Exception {
        Activity main = AppRun.logIn("admin", "admin123");
        // Buyer 2 orders variant 2012 × 1 and variant 4011 × 2, so the list has an open order to
        // take a receipt for.
        Shop.order(2, "createQuotationRequest", 2012, 1, 4011, 2);
        GridView list = OrderListTest.openOrders(main);
        View receipt = list.getAdapter().getView(0, null, list).findViewById(R.id.receipt_layout);
        assertEquals(View.VISIBLE, receipt.getVisibility());
        // Builds the row again rather than reusing the one above; each getView call with a null
        // view makes a new row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.receipt_imagebutton).performClick();
        Activity screen = AppRun.until(s -> s instanceof ReceiptActivity, 10000);
        assertNotNull(screen);
        AppRun.idle(1500);
        AppRun.shot(screen);
        assertEquals("Sales Order", screen.getTitle().toString());
        // The toast text is passed as the assertion message, so a failure shows what was actually
        // toasted.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Receipt PI/"));
    }
}
