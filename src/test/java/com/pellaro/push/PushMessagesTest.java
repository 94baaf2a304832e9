/*
 * Checks how the messaging service turns each kind of push into notifications, and where each
 * notification's tap or button leads. Plain messages get one notification each, with separate tap
 * and dismiss intents. "product" and "link" messages use a custom layout under the "NEW_RECEIVER"
 * tag. "neworder" messages appear under "NEW_ORDER_RECEIVER" once the order's details have loaded.
 * The broadcast receivers behind the buttons lead to SplashScreen, which opens the order or leaves
 * the product for the main screen.
 */
package com.pellaro.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.pellaro.dclist.AppProperty;
import com.milalor.util.NewOrderBroadcastReceiver;
import com.milalor.util.NotificationBroadcastReceiver;
import com.pellaro.digitalcatalogue.InputQueryCart;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.MyFirebaseMessagingService;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.receiver.NotificationCancelReceiver;
import com.pellaro.pinkoimpex.R;
import com.pellaro.start.AppRun;
import com.pellaro.start.DialogShot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushMessagesTest {
    @Test
    public void eachPushShowsItsOwnNotificationAndDismissingOneLeavesTheOthers() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.startAs("retailer1", "pass123");
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The service is built but not created; messages are fed straight into onMessageReceived.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();

        // two plain messages, each tapped to its own order; the server's ids (1, 2) are not the device's (0, 1)
        service.onMessageReceived(message("1", "", "Your order was packed").addData("orderid", "1").build());
        service.onMessageReceived(message("2", "", "Your other order was packed").addData("orderid", "7").build());
        assertEquals(2, shown.size());
        // Each tap intent carries its own message's orderid, 1 and 7, so each tap opens the right
        // order.
        assertEquals(1, shadowOf(shown.getNotification(0).contentIntent).getSavedIntent().getIntExtra("orderid", 0));
        assertEquals(7, shadowOf(shown.getNotification(1).contentIntent).getSavedIntent().getIntExtra("orderid", 0));
        // Sends the first notification's delete intent to the cancel receiver, which removes only
        // that notification.
        new NotificationCancelReceiver().onReceive(app, shadowOf(shown.getNotification(0).deleteIntent).getSavedIntent());
        assertNull(shown.getNotification(0));
        assertNotNull(shown.getNotification(1));

        // a product and a link come as the custom notification with its buttons, not as a plain one
        service.onMessageReceived(message("3", "product", "Indigo Block Print Kurti is back").addData("pid", "101").addData("cid", "2").build());
        // Product and link messages both post under the tag "NEW_RECEIVER" with id 1. The custom
        // view is inflated to check which buttons are visible.
        View product = shown.getNotification("NEW_RECEIVER", 1).contentView.apply(app, null);
        DialogShot.view(product, "product_notification");
        assertEquals(View.VISIBLE, product.findViewById(R.id.view_product).getVisibility());
        assertEquals(View.GONE, product.findViewById(R.id.open).getVisibility());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel("NEW_RECEIVER", 1);
        service.onMessageReceived(message("4", "link", "Our lookbook is out").addData("link", AppRun.host() + "lookbook").build());
        View link = shown.getNotification("NEW_RECEIVER", 1).contentView.apply(app, null);
        DialogShot.view(link, "link_notification");
        assertEquals(View.VISIBLE, link.findViewById(R.id.open).getVisibility());
        // Two notifications remain: the second plain one and the link one.
        assertEquals(2, shown.size());

        // a new order comes as the order's notification once its details are loaded
        service.onMessageReceived(message("5", "neworder", "New order PI/2024/0001").addData("orderid", "1").addData("userId", "2").build());
        // Polls up to 10 s, because the new-order notification appears only after the order's
        // details have loaded.
        for (int i = 0; i < 250 && shown.getNotification("NEW_ORDER_RECEIVER", 1) == null; i++) {
            AppRun.idle(40);
        }
        DialogShot.view(shown.getNotification("NEW_ORDER_RECEIVER", 1).contentView.apply(app, null), "new_order_notification");
        // Three notifications now: the plain one, the link one and the new-order one.
        assertEquals(3, shown.size());

        // its open-order button: SplashScreen opens the order whose details the notification loaded
        new NewOrderBroadcastReceiver().onReceive(app, new Intent("NewOrderReceiverClient").putExtra("type", "openorder"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("orderid", 0));
        AppRun.shot(Robolectric.buildActivity(SplashScreen.class, open).setup().get());
        Intent order = null;
        // Keeps polling for up to 10 s until SplashScreen starts the order screen.
        for (int i = 0; i < 250 && order == null; i++) {
            AppRun.idle(40);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            order = next != null && next.getComponent().getClassName().equals(InputQueryCart.class.getName()) ? next : null;
        }
        assertNotNull(order);
        assertEquals("1", order.getStringExtra("SELECTED_QUOTE_ID"));

        // the product notification's button: SplashScreen leaves that product for the main screen to open
        new NotificationBroadcastReceiver().onReceive(app, new Intent("NotificationBroadcastReceiverAction")
                .putExtra("type", "viewProduct").putExtra("pid", 101).putExtra("cid", 2));
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), view.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreen.class, view).setup();
        Intent main = null;
        // The first activity that SplashScreen starts is expected to be MainActivity.
        for (int i = 0; i < 250 && main == null; i++) {
            AppRun.idle(40);
            main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // SplashScreen leaves the product and category ids in AppProperty for the main screen to
        // open.
        assertEquals(101, AppProperty.notificationPId);
        assertEquals(2, AppProperty.notificationCatId);
    }

    /**
     * Builds a message with a fixed title. An empty type adds no "type" key, which gives the plain
     * kind of notification.
     */
    private static RemoteMessage.Builder message(String id, String type, String text) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("pinko@fcm.example").addData("notificationId", id)
                .addData("title", "Pinko Impex").addData("message", text);
        return type.isEmpty() ? message : message.addData("type", type);
    }
}
