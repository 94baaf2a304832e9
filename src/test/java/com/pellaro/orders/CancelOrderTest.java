/*
 * Checks cancelling and deleting orders from the retailer's order grid. Cancelling should ask for
 * confirmation and then for a reason in a FeedbackAlertDialog. That dialog refuses a reason that
 * is too thin. Once sent, the order's status on the server becomes Cancelled and the reason is
 * stored as feedback. Deleting should take exactly one order off the grid. The button helper finds
 * dialog buttons by their label and is reused by other tests.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.milalor.util.FeedbackAlertDialog;
import com.pellaro.dclist.Feedback;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CancelOrderTest {
    /**
     * Depth-first search of the view tree for the first Button whose text equals text, ignoring
     * case. Children are checked in index order and the first match wins. Returns null when no
     * button matches, or when v is neither a Button nor a ViewGroup.
     */
    static Button button(View v, String text) {
        if (v instanceof Button && ((Button) v).getText().toString().equalsIgnoreCase(text)) return (Button) v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                Button b = button(((ViewGroup) v).getChildAt(k), text);
                if (b != null) return b;
            }
        return null;
    }

    @Test
    public void cancellingAnOrderAsksWhyAndKeepsTheFeedback() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        // The returned quote id is used at the end to read the order's status back from the
        // server.
        int quoteId = Shop.order(0, "createQuotationRequest", 1011, 1, 2011, 1);
        GridView list = OrderListTest.openOrders(main);
        // Records the latest alert before the click. If the second row's cancel button opened a
        // dialog, getLatestAlertDialog would return a different object and assertSame would fail.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        View delivered = list.getAdapter().getView(1, null, list);
        delivered.findViewById(R.id.cancel_order).performClick();
        AppRun.idle(300);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        // The first row is cancelled. Its confirmation must be accepted before the reason dialog
        // appears.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cancel_order).performClick();
        AppRun.idle(300);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(300);
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof FeedbackAlertDialog);
        FeedbackAlertDialog why = (FeedbackAlertDialog) latest;
        // With only "no" as the message and no mobile number, Send leaves the dialog showing.
        why.edtMessage.setText("no");
        button(why.getWindow().getDecorView(), "Send").performClick();
        assertTrue(why.isShowing());
        why.edtMessage.setText("Ordered the wrong colour");
        why.edtMobile.setText("9000000002");
        AppRun.shot(main);
        button(why.getWindow().getDecorView(), "Send").performClick();
        AppRun.idle(2500);
        AppRun.shot(main);
        assertEquals("Cancelled", new WebServices().getQuoteDetails(quoteId, 2).getStatus());
        boolean kept = false;
        // |= keeps the flag true once any stored feedback contains the reason. The order of the
        // feedback list does not matter.
        for (Feedback f : new WebServices().getAllFeedback()) kept |= f.getMessage().contains("Ordered the wrong colour");
        assertTrue(kept);
    }

    @Test
    public void aDeletedOrderLeavesTheListOnce() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        // Shop.setStatus returns the text "true" when the status change as admin succeeds.
        int quoteId = Shop.order(0, "createQuotationRequest", 1011, 1);
        assertEquals("true", Shop.setStatus("admin", "admin123", quoteId, "Cancelled"));
        GridView list = OrderListTest.openOrders(main);
        // The count is taken before the delete. At least two orders are required so that one
        // remains to be counted afterwards.
        int before = list.getAdapter().getCount();
        assertTrue(before >= 2);

        // Deletes the first row and accepts the confirmation. The wait that follows lets the list
        // reload before it is counted.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_order).performClick();
        AppRun.idle(300);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle(2500);
        AppRun.shot(main);
        // the same orders again, less the deleted one
        assertEquals(before - 1, list.getAdapter().getCount());
    }
}
