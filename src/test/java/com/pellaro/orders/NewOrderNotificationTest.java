/*
 * Drives NewOrderBroadcastReceiver by calling onReceive directly with hand-built intents. The
 * first test loads an order into AppProperty.selectedQuoteDetails and then sends the "openorder"
 * type. It expects the details screen of that order. The second test clears selectedQuoteDetails
 * and sends "nextdata", and expects no notification to be posted.
 */
package com.pellaro.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.milalor.util.NewOrderBroadcastReceiver;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.WebServices;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewOrderNotificationTest {
    @Test
    public void openingANewOrderNotificationEndsOnThatOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Starts the app as the admin, so the details screen can open.
        AppRun.startAs("admin", "admin123");
        // what the messaging service does for a new order: load it, then show the notification
        AppProperty.selectedQuoteDetails = new WebServices().getQuoteDetails(1, 2);
        new NewOrderBroadcastReceiver(true).onReceive(app, new Intent());
        // the notification's "open order" button
        new NewOrderBroadcastReceiver().onReceive(app, new Intent().putExtra("type", "openorder"));
        Activity details = AppRun.until(s -> s instanceof InputQueryCart, 20000);
        assertNotNull(details);
        // text3 on the details screen shows the order number of quote 1, the order loaded above.
        assertEquals("PI/2024/0001", ((TextView) details.findViewById(R.id.text3)).getText().toString());
    }

    @Test
    public void theNotificationsNextButtonAfterTheAppWasRestartedDoesNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // a restarted app holds no loaded order; the button's broadcast still comes
        AppProperty.selectedQuoteDetails = null;
        new NewOrderBroadcastReceiver().onReceive(app, new Intent("NewOrderReceiverClient")
                .putExtra("type", "nextdata").putExtra("currentArrayPos", 0));
        // No notification exists under tag NEW_ORDER_RECEIVER with id 1. An exception from
        // onReceive would fail the test before this check.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("NEW_ORDER_RECEIVER", 1));
    }
}
