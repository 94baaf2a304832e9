// Replaces the missing NotificationCancelReceiver: the delete intent of a push notification
// (MyFirebaseMessagingService); cancels the notification whose id the extra "ID" names.
package com.pellaro.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Cancels the one notification named by the string extra ID.
 */
public class NotificationCancelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // The id must arrive as a numeric string; a missing extra or other text throws
            // NumberFormatException, which is only logged, leaving the notification shown.
            manager.cancel(Integer.parseInt(intent.getStringExtra("ID")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
