/*
 * Checks that a buyer can reschedule an order's delivery, and that a time too close to now is
 * refused. pick drives the date dialog and then the time dialog, the same way the app shows them.
 * The first test call picks now and expects a toast and no stored time. The second picks a time
 * two days ahead and expects the server to store exactly that time.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;

import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RescheduleOrderTest {
    /**
     * The time dialog only appears after the date dialog is confirmed, so the order of steps
     * matters. Each getLatestDialog call comes after an idle, so it picks up the dialog that was
     * just shown.
     */
    static void pick(Activity details, Calendar when) throws Exception {
        details.findViewById(R.id.reschedule_order).performClick();
        AppRun.idle(300);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, the same as the month that DatePickerDialog.updateDate
        // takes, so no conversion is needed.
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(300);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(1500);
    }

    @Test
    public void aBuyerMovesTheDeliveryToALaterTime() throws Exception {
        Activity main = AppRun.logIn("retailer1", "pass123");
        int quoteId = Shop.order(0, "createQuotationRequest", 1011, 1, 2021, 1);
        Activity details = OrderListTest.openFirstOrder(main, InputQueryCart.class);

        // Picking the current time is refused because it is under half an hour away.
        pick(details, Calendar.getInstance());
        assertEquals("Delivery Time should atleast be half an hour or later", ShadowToast.getTextOfLatestToast());
        // A stored preferred delivery time of 0 shows that the refused choice never reached the
        // server.
        assertEquals(0, new WebServices().getQuoteDetails(quoteId, 2).getPreferredDeliveryTime());

        // Two days from now at 11:30, which is well past the half-hour minimum.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        later.set(Calendar.HOUR_OF_DAY, 11);
        later.set(Calendar.MINUTE, 30);
        pick(details, later);
        // The pickers only set the date, hour and minute. Seconds and milliseconds are zeroed so
        // the expected value matches; for example, 11:30:47.312 becomes 11:30:00.000.
        later.set(Calendar.SECOND, 0);
        later.set(Calendar.MILLISECOND, 0);
        assertEquals(later.getTimeInMillis(), new WebServices().getQuoteDetails(quoteId, 2).getPreferredDeliveryTime());
    }
}
