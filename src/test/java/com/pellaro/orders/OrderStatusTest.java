/*
 * Checks that a staff login can move an order to a new status from the order list, and that the
 * server keeps that status. The test places a fresh order for buyer 2 through Shop and opens the
 * order list. From the first row it opens the status dialog, picks a voucher type and the
 * "Packing" status, and submits. It then reads the order back from the server by the quote id that
 * Shop returned.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderStatusTest {
    @Test
    public void staffWhoMayChangeStatusesMoveAnOrderOn() throws Exception {
        Activity main = AppRun.logIn("admin", "admin123");
        // The dialog's voucher-type spinner is expected to offer this voucher, so the test fails
        // early here if the login did not load it.
        assertTrue(AppProperty.voucherLIst.contains("Sales Order"));
        int quoteId = Shop.order(2, "createQuotationRequest", 1011, 1, 2021, 1);
        GridView list = OrderListTest.openOrders(main);
        // Builds row 0 straight from the adapter with no recycled view, so its buttons can be
        // checked without laying out or scrolling the grid.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.update_status_btn).getVisibility());
        row.findViewById(R.id.update_status_btn).performClick();
        AppRun.idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner statuses = dialog.findViewById(R.id.order_status_spn);
        Spinner vouchers = dialog.findViewById(R.id.voucher_type_spn);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.vouchertype_lyt).getVisibility());
        vouchers.setSelection(0);
        int packing = -1;
        // Finds the "Packing" entry by its text rather than a fixed index. If no entry matches,
        // packing stays -1.
        for (int k = 0; k < statuses.getCount(); k++) if ("Packing".equals(statuses.getItemAtPosition(k))) packing = k;
        statuses.setSelection(packing);
        AppRun.idle(300);
        dialog.findViewById(R.id.update_btn).performClick();
        // Waits for the server round trip before the status is read back.
        AppRun.idle(3000);
        AppRun.shot(main);
        // A fresh WebServices call reads the stored order, so this checks the server's record and
        // not just what the screen shows.
        assertEquals("Packing", new WebServices().getQuoteDetails(quoteId, 2).getStatus());
    }
}
