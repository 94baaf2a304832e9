/*
 * Checks two documents from the server for one order. After a single status change to Approved,
 * the order's history dialog should list two changes. From the details screen, "view estimate"
 * should start a VIEW intent whose URL returns a PDF. The PDF should mention the estimate and the
 * ordered item.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDocumentsTest {
    @Test
    public void anOrdersHistoryAndEstimateComeFromTheServer() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        int quoteId = Shop.order(0, "createQuotationRequest", 1011, 1, 2021, 1);
        assertEquals("true", Shop.setStatus("admin", "admin123", quoteId, "Approved"));
        GridView list = OrderListTest.openOrders(main);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.order_history).performClick();
        AppRun.idle(1500);
        Dialog history = ShadowDialog.getLatestDialog();
        RecyclerView changes = history.findViewById(R.id.order_history_rv);
        assertEquals(2, changes.getAdapter().getItemCount());
        // The history dialog is dismissed before the same row is tapped again to open the details.
        history.dismiss();

        row.findViewById(R.id.lytDetails).performClick();
        Activity details = AppRun.until(s -> s instanceof InputQueryCart, 10000);
        assertNotNull(details);
        details.findViewById(R.id.view_estimate_btn).performClick();
        // The intent the button started is taken from the application's started-activity queue. It
        // is inspected rather than run.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        try (InputStream pdf = new URL(viewer.getDataString()).openStream()) {
            // ISO-8859-1 maps every byte to exactly one character, so the binary PDF survives the
            // conversion. Its plain-text parts can then be searched.
            String text = new String(pdf.readAllBytes(), "ISO-8859-1");
            assertTrue(text.startsWith("%PDF"));
            assertTrue(text.contains("Estimate"));
            assertTrue(text.contains("Kota Doria Saree"));
        }
    }
}
