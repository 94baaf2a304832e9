/*
 * Checks that the buyer can confirm a Delivered order as received. The admin sets the status, and
 * the first row then shows Delivered with its received control visible. Confirming the dialog
 * changes the status on the server to Received. A freshly built row then reads Received and hides
 * the control.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderReceivedTest {
    @Test
    public void theBuyerConfirmsADeliveredOrderAsReceived() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        int quoteId = Shop.order(0, "createQuotationRequest", 1011, 1, 2011, 2);
        // The status is changed through the admin account before the retailer's grid is opened.
        assertEquals("true", Shop.setStatus("admin", "admin123", quoteId, "Delivered"));
        GridView list = OrderListTest.openOrders(main);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Delivered", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The received control must be visible before it can be clicked.
        assertEquals(View.VISIBLE, row.findViewById(R.id.recieved_payment_tv).getVisibility());
        row.findViewById(R.id.recieved_payment_tv).performClick();
        AppRun.idle(300);
        AppRun.shot(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(2500);
        // The server copy is checked first. This shows the change was stored, not only drawn on
        // screen.
        assertEquals("Received", new WebServices().getQuoteDetails(quoteId, 2).getStatus());
        // The grid is laid out again before the second screenshot.
        list.layout(0, 0, 720, 1200);
        AppRun.shot(main);
        // A fresh row is built from the reloaded data, because the earlier row view still shows
        // Delivered.
        row = list.getAdapter().getView(0, null, list);
        assertEquals("Received", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.recieved_payment_tv).getVisibility());
    }
}
