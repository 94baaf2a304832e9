/*
 * Checks the reprint of a receipt from an order's details screen for a retailer. Tapping reprint
 * should open a StickerOne dialog and fill AppProperty.printTextHeader and AppProperty.printText
 * with the receipt text. With no printer connected, Print only shows a toast. Both tests reach the
 * details screen through OrderListTest.openFirstOrder.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pellaro.bluetooth.StickerOne;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BluetoothReceiptTest {
    @Test
    public void aReceiptIsPreparedForTheBluetoothPrinterWhichMustBeConnectedFirst() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        Activity details = OrderListTest.openFirstOrder(main, InputQueryCart.class);
        View reprint = details.findViewById(R.id.reprint_button);
        assertEquals(View.VISIBLE, details.findViewById(R.id.reprint_lyt).getVisibility());
        reprint.performClick();
        AppRun.idle(300);
        Dialog printer = ShadowDialog.getLatestDialog();
        assertTrue(printer instanceof StickerOne);
        // The second argument to each assertTrue is the whole receipt text, so a failure shows
        // what was actually built.
        assertTrue(AppProperty.printTextHeader, AppProperty.printTextHeader.contains("Ravi Retail"));
        // (?s) lets .* run across line breaks. The receipt must contain KU-101-M, and later 749.00
        // followed by spaces and 1498.00. 1498.00 is twice 749.00.
        assertTrue(AppProperty.printText, AppProperty.printText.matches("(?s).*KU-101-M.*749\\.00 +1498\\.00.*"));
        // The Print button is found by its label in the dialog's view tree, since no id is used
        // here.
        CancelOrderTest.button(printer.getWindow().getDecorView(), "Print").performClick();
        AppRun.idle(1000);
        assertEquals("Connect a printer first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReprintedReceiptEndsWithTheNetTotal() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        Activity details = OrderListTest.openFirstOrder(main, InputQueryCart.class);
        details.findViewById(R.id.reprint_button).performClick();
        AppRun.idle(300);
        // matches() must cover the whole text, and only whitespace may follow the amount. So "Net
        // Total = 1498.00" has to be the last thing on the receipt.
        assertTrue(AppProperty.printText, AppProperty.printText.matches("(?s).*Net Total *= +1498\\.00\\s*"));
    }
}
