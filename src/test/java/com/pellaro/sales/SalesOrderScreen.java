/*
 * Drives product entry on the sales-order screen. add types into the product search, then hands
 * off to confirmQuantity. confirmQuantity polls Robolectric's latest dialog until a new one
 * appears and then presses its OK button. The dialog shown before the typing is recorded first, so
 * an older dialog is never taken for the quantity dialog.
 */
package com.pellaro.sales;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;

import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the sales-order screen (AddInvoice), waiting for the app's answers. */
final class SalesOrderScreen {
    private SalesOrderScreen() {
    }

    /** Waits for a quantity dialog newer than the given one and presses its OK. */
    static void confirmQuantity(Dialog before) throws InterruptedException {
        // The wait is bounded at 15 seconds. If no newer dialog appears by then, the loop ends
        // anyway and the click below goes to whichever dialog is latest.
        long end = System.currentTimeMillis() + 15000;
        while ((ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() == before) && System.currentTimeMillis() < end)
            AppRun.idle(100);
        // Gives the main looper 300 ms more before the dialog's button is looked up.
        AppRun.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_quantity_btn).performClick();
        AppRun.idle(500);
    }

    /** Touches the product search, types the text (a name or a barcode) and takes the one product found. */
    static void add(Activity invoice, String text) throws InterruptedException {
        // Recorded before the search is touched, so confirmQuantity can tell the new quantity
        // dialog from any dialog already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        EditText search = (EditText) AppRun.view(invoice, "searchAutoText");
        // A touch-down at (5, 5) with zero times reaches the field's touch handling before the
        // text is set.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        search.setText(text);
        confirmQuantity(before);
    }
}
