/*
 * Posts one custom notification from broadcast extras (type, link, pid, cid, title, message) and
 * handles taps on its two buttons, which broadcast back to this receiver. The static fields hold
 * the builder, the built notification, the RemoteViews, the manager and the next intent across
 * instances. A non-null mContentView together with a non-null manager means a notification is
 * currently tracked. Types "product" and "link" cancel any tracked notification before a new one
 * is built, and "link" also opens the link at once. Types "viewProduct" and "openlink" come from
 * the buttons: they start an activity and return without posting.
 */
package com.milalor.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.airbnb.lottie.R;
import com.pellaro.digitalcatalogue.SplashScreen;
import com.pellaro.digitalcatalogue.UILApplication;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Every notify and cancel call pairs this tag with id 1, so each post replaces the single
     * notification instead of adding another.
     */
    final String NOTI_TAG = "NEW_RECEIVER";

    /**
     * This is the action of the broadcasts the notification buttons send. Those intents name no
     * component, so they reach whichever receiver is registered for this action.
     */
    final String BROADCAST_TAG = "NotificationBroadcastReceiverAction";

    Context context = null;

    /**
     * The static fields below outlive a single receiver instance. That is how a later broadcast
     * can find, update or cancel the notification an earlier one posted.
     */
    static NotificationCompat.Builder mBuilder;

    static Notification notification;

    static RemoteViews mContentView = null;

    static NotificationManager mNotificationManager = null;

    static Intent nextIntent;



    /**
     * Creating an instance while a notification is tracked cancels that notification and clears
     * the shared fields before onReceive can use them.
     */
    public NotificationBroadcastReceiver() {
        if (mContentView != null) {
            if (mNotificationManager != null) {
                mNotificationManager.cancel(NOTI_TAG, 1);
                mContentView = null;
                mNotificationManager = null;
                mBuilder = null;
                notification = null;
                nextIntent = null;
            }
        }
    }

    @SuppressWarnings({"unused", "deprecation"})
    @Override
    public void onReceive(final Context context, Intent intent) {

        this.context = context;
        // Defaults apply when an extra is missing. An empty type matches no case and leads
        // straight to posting, link stays null, and pid and cid stay 0.
        String type = "", link = null, title = "", message = "";
        int id = 0, cid = 0;

        if (intent.hasExtra("type")) {
            type = intent.getExtras().getString("type");
        }

        if (intent.hasExtra("link")) {
            link = intent.getExtras().getString("link");
        }

        if (intent.hasExtra("pid")) {
            id = intent.getExtras().getInt("pid");
        }
        if (intent.hasExtra("cid")) {
            cid = intent.getExtras().getInt("cid");
        }

        if (intent.hasExtra("title")) {
            title = intent.getExtras().getString("title");
        }
        if (intent.hasExtra("message")) {
            message = intent.getExtras().getString("message");
        }

        // Only "viewProduct" and "openlink" return. Every other type, including empty or unknown
        // ones, continues below to post or update the notification.
        switch (type) {
            case "product":
                // The cancel and reset happen only when both fields are set. Otherwise the state
                // is left as is, and a set mContentView is updated in place further down.
                if (mContentView != null) {
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(NOTI_TAG, 1);
                        mContentView = null;
                        mNotificationManager = null;
                        mBuilder = null;
                        notification = null;
                        nextIntent = new Intent();
                        nextIntent.setClassName(UILApplication.getAppContext().getPackageName(), SplashScreen.class.getName());
                        nextIntent.putExtra("type", "viewProduct");
                        nextIntent.putExtra("pid", id);
                        nextIntent.putExtra("cid", cid);
                        nextIntent.putExtra("title", title);
                        nextIntent.putExtra("message", message);
                    }
                }
                break;
            case "link":
                if (mContentView != null) {
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(NOTI_TAG, 1);
                        mContentView = null;
                        mNotificationManager = null;
                        mBuilder = null;
                        notification = null;
                        nextIntent = new Intent();
                        // Any exception from building or starting the view intent is caught
                        // silently. The break is therefore still reached, and a new notification
                        // is posted.
                        try {
                            nextIntent.setAction(Intent.ACTION_VIEW);
                            nextIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            Uri uri = Uri.parse(link);
                            nextIntent.setData(uri);
                            nextIntent.putExtra("type", "openlink");
                            nextIntent.putExtra("link", link);
                            nextIntent.putExtra("title", title);
                            nextIntent.putExtra("message", message);
                            context.startActivity(nextIntent);
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            // Handles a tap on the view-product button. It cancels the notification even when
            // mContentView is already null, clears the shared state, and opens the splash activity
            // with type "product" and the product extras.
            case "viewProduct":
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(NOTI_TAG, 1);
                }
                mContentView = null;
                mNotificationManager = null;
                mBuilder = null;
                notification = null;
                nextIntent = new Intent(context, SplashScreen.class);
                nextIntent.putExtra("type", "product");
                nextIntent.putExtra("pid", id);
                nextIntent.putExtra("cid", cid);
                nextIntent.putExtra("title", title);
                nextIntent.putExtra("message", message);
                // NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP
                // closes any activities above an existing splash instance in its task.
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(nextIntent);
                return;
            // Handles a tap on the open button. It opens the link through a browsable VIEW intent
            // in a new, cleared task and leaves the notification and shared state untouched.
            // Nothing is posted afterwards.
            case "openlink":
                nextIntent = new Intent();
                try {
                    nextIntent.setAction(Intent.ACTION_VIEW);
                    nextIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri uri = Uri.parse(link);
                    nextIntent.setData(uri);
                    nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    nextIntent.putExtra("link", link);
                    nextIntent.putExtra("title", title);
                    nextIntent.putExtra("message", message);
                    context.startActivity(nextIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }

        // Request codes 1 and 2 keep the two PendingIntents distinct, because intents that differ
        // only in extras would otherwise map to the same PendingIntent. FLAG_UPDATE_CURRENT swaps
        // in the latest extras, so a later broadcast with pid 7 makes an existing view-product
        // button carry pid 7.
        Intent open = new Intent(BROADCAST_TAG);
        open.putExtra("type", "openlink");
        open.putExtra("link", link);
        open.putExtra("title", title);
        open.putExtra("message", message);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingOpen = PendingIntent.getBroadcast(context, 1, open, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent viewProduct = new Intent(BROADCAST_TAG);
        viewProduct.putExtra("type", "viewProduct");
        viewProduct.putExtra("pid", id);
        viewProduct.putExtra("cid", cid);
        viewProduct.putExtra("title", title);
        viewProduct.putExtra("message", message);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingViewProduct = PendingIntent.getBroadcast(context, 2, viewProduct, PendingIntent.FLAG_UPDATE_CURRENT);

        if (mContentView != null) {

            mContentView.setImageViewResource(R.id.image, com.pellaro.pinkoimpex.R.drawable.c_alert_notify);
            mContentView.setTextViewText(butterknife.R.id.title, title);
            mContentView.setTextViewText(butterknife.R.id.text, message);
            mContentView.setOnClickPendingIntent(com.pellaro.pinkoimpex.R.id.open, pendingOpen);
            mContentView.setOnClickPendingIntent(com.pellaro.pinkoimpex.R.id.view_product, pendingViewProduct);

            // Both buttons start hidden. Open is shown for type link or openlink in any letter
            // case, and view-product is shown whenever pid is non-zero. For example, type
            // "product" with pid 42 shows only view-product, type "link" with pid 0 shows only
            // open, and an empty type with pid 0 shows neither.
            mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.view_product, View.GONE);
            mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.open, View.GONE);
            if (type.equalsIgnoreCase("link") || type.equalsIgnoreCase("openlink")) {
                mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.open, View.VISIBLE);
            }
            if (id != 0) {
                mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.view_product, View.VISIBLE);
            }

            // Reposting under the same tag and id replaces the shown notification. From Honeycomb
            // on, the notification is rebuilt from mBuilder, which was given this RemoteViews
            // object when it was created.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                mNotificationManager.notify(NOTI_TAG, 1, notification);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                mNotificationManager.notify(NOTI_TAG, 1, mBuilder.build());

        } else {

            // One RemoteViews layout serves as both the collapsed and the expanded content.
            mBuilder = new NotificationCompat.Builder(context).setSmallIcon(com.pellaro.pinkoimpex.R.drawable.c_alert_notify);

            mContentView = new RemoteViews(context.getPackageName(), com.pellaro.pinkoimpex.R.layout.item_common_notification);
            mContentView.setImageViewResource(R.id.image, com.pellaro.pinkoimpex.R.drawable.c_alert_notify);
            mContentView.setTextViewText(butterknife.R.id.title, title);
            mContentView.setTextViewText(butterknife.R.id.text, message);

            mBuilder.setCustomContentView(mContentView);
            mBuilder.setCustomBigContentView(mContentView);
            mContentView.setOnClickPendingIntent(com.pellaro.pinkoimpex.R.id.open, pendingOpen);

            mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.open, View.GONE);
            mContentView.setOnClickPendingIntent(com.pellaro.pinkoimpex.R.id.view_product, pendingViewProduct);
            mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.view_product, View.GONE);


            if (type.equalsIgnoreCase("link") || type.equalsIgnoreCase("openlink")) {
                mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.open, View.VISIBLE);
            }
            if (id != 0) {
                mContentView.setViewVisibility(com.pellaro.pinkoimpex.R.id.view_product, View.VISIBLE);
            }

            // Storing the built notification and the manager in the static fields is what marks a
            // notification as tracked, both for later broadcasts and for the constructor.
            notification = mBuilder.build();
            mNotificationManager = (NotificationManager) context.getSystemService
                    (Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(NOTI_TAG, 1, notification);
        }

    }
}
