/*
 * Checks that tapping an order notification opens that order. A push message is fed straight into
 * the messaging service. The test checks that the resulting notification taps into SplashScreen,
 * then starts SplashScreen with the tap intent. After MainActivity appears, it polls the started
 * activities until the order screen starts, and checks the order's ids and the shared order
 * details.
 */
package com.pellaro.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.MyFirebaseMessagingService;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.start.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderNotificationTest {
    @Test
    public void tappingAnOrderNotificationOpensThatOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.startAs("retailer1", "pass123");

        // The service is built but not created; onMessageReceived is called on it directly.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();
        service.onMessageReceived(new RemoteMessage.Builder("pinko@fcm.example").addData("title", "Order PI/2024/0001")
                .addData("message", "Your order has been delivered").addData("orderid", "1").addData("notificationId", "41").build());
        // The notification is looked up by id 0, not by the notificationId 41 in the data, because
        // the device numbers notifications itself.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertNotNull(shown);
        // A tap always goes through SplashScreen first rather than straight to the order.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), tap.getComponent().getClassName());

        AppRun.shot(Robolectric.buildActivity(SplashScreen.class, tap).setup().get());
        assertNotNull(AppRun.until(screen -> screen instanceof MainActivity, 20000));
        // MainActivity loads the order, then opens its screen
        Intent order = null;
        // Polls up to 10 s and skips other started activities, including intents with no
        // component, until the order screen starts.
        for (int i = 0; i < 250 && order == null; i++) {
            AppRun.idle(40);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(InputQueryCart.class.getName())) {
                order = next;
            }
        }
        assertNotNull(order);
        // The quote id travels as a string extra, "1", which is taken from the message's orderid.
        assertEquals("1", order.getStringExtra("SELECTED_QUOTE_ID"));
        assertEquals("PI/2024/0001", order.getStringExtra("SELECTED_ORDER_NO"));
        // The order's details are left in shared state for the order screen to use.
        assertEquals(1, AppProperty.selectedQuoteDetails.getQuoteId());
    }
}
