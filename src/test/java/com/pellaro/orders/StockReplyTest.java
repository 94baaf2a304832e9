/*
 * Checks how a buyer answers a stock reply: online with a changed quantity, and offline through
 * the saved-orders screen. Each test creates a stock request through Shop and has staff mark it
 * "Stock Replied" on the web panel. It then opens the reply screen and submits. A successful
 * submission leaves the old quote "Converted" and a new quote, one id higher, "Ordered".
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.InputQueryCartForStockReply;
import com.pellaro.digitalcatalogue.OfflineOrderList;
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
public class StockReplyTest {
    @Test
    public void aStockReplyIsResubmittedWithTheChangedQuantity() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        // Stock request for variant 1012 × 4 and variant 4011 × 2.
        int asked = Shop.order(0, "createQuotationRequestForStock", 1012, 4, 4011, 2);
        // The status change is what makes the order open on the stock-reply screen.
        assertEquals("true", Shop.setStatus("admin", "admin123", asked, "Stock Replied"));
        Activity reply = OrderListTest.openFirstOrder(main, InputQueryCartForStockReply.class);
        RecyclerView lines = reply.findViewById(R.id.EnterPays_atomPaysList);
        // Measures and lays out the list at a fixed 720 × 1000 size so the RecyclerView creates
        // its child views. Without this, getChildAt(0) has no row to edit.
        lines.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        lines.layout(0, 0, 720, 1000);
        assertEquals(2, lines.getAdapter().getItemCount());
        // more than the godowns hold: the server refuses and the order stays as it was
        ((EditText) lines.getChildAt(0).findViewById(R.id.productqty)).setText("999");
        reply.findViewById(R.id.update_order).performClick();
        AppRun.idle(2500);
        // After the refused submission the order keeps its status.
        assertEquals("Stock Replied", new WebServices().getQuoteDetails(asked, 2).getStatus());
        ((EditText) lines.getChildAt(0).findViewById(R.id.productqty)).setText("3");
        AppRun.shot(reply);
        reply.findViewById(R.id.update_order).performClick();
        AppRun.idle(2500);
        QuoteRequest old = new WebServices().getQuoteDetails(asked, 2);
        assertEquals("Converted", old.getStatus());
        // The new order is expected at asked + 1, which holds only if nothing else creates a quote
        // in between.
        QuoteRequest placed = new WebServices().getQuoteDetails(asked + 1, 2);
        assertEquals("Ordered", placed.getStatus());
        assertEquals(5, placed.getTotalQty());
    }

    @Test
    public void aStockReplySavedWhenTheServerIsOutOfReachIsSentBySyncOrder() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        // Variant 1012 × 2 and variant 4011 × 1, which are sent unchanged, so the placed total is
        // 3.
        int asked = Shop.order(0, "createQuotationRequestForStock", 1012, 2, 4011, 1);
        assertEquals("true", Shop.setStatus("admin", "admin123", asked, "Stock Replied"));
        Activity reply = OrderListTest.openFirstOrder(main, InputQueryCartForStockReply.class);
        String host = ClientConfig.REST_HOSTNAME;
        // Points the app at an unreachable host so the submission fails. The real host is put back
        // right after the attempt, before the order is synced.
        ClientConfig.REST_HOSTNAME = "http://127.0.0.1:9/";
        reply.findViewById(R.id.update_order).performClick();
        AppRun.idle(2500);
        ClientConfig.REST_HOSTNAME = host;
        // Accepts the dialog shown after the failed send. The steps below expect this to leave the
        // reply in the offline-order list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(1500);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_offline_orders, 0);
        Activity offline = AppRun.until(s -> s instanceof OfflineOrderList, 8000);
        AppRun.idle(1000);
        // Exactly one saved order waits to be synced.
        assertEquals(1, ((GridView) AppRun.view(offline, "main_gv1")).getAdapter().getCount());
        // Syncing sends the saved reply to the real server, which places the new order.
        AppRun.view(offline, "sync_order").performClick();
        AppRun.idle(3000);
        AppRun.shot(offline);
        QuoteRequest placed = new WebServices().getQuoteDetails(asked + 1, 2);
        assertEquals("Ordered", placed.getStatus());
        assertEquals(3, placed.getTotalQty());
    }
}
