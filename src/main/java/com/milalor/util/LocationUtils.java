package com.milalor.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.pellaro.digitalcatalogue.activity.MapsActivityAdmin;
import com.pellaro.pinkoimpex.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for storing location-update state in the default shared preferences and for
 * reporting location results as notifications and text.
 */
public class LocationUtils {


    public static final String KEY_LOCATION_UPDATES_RESULT = "location-update-result";
    public static final String KEY_LOCATION = "locations";

    public static final String KEY_LOCATION_UPDATES_REQUESTED = "location-updates-requested";

    // location updates intervals in milliseconds
    public static long UPDATE_INTERVAL_IN_MILLISECONDS = 60000L;
    /**
     * Derived from the interval above at class load, so 60000 gives 30000; changing
     * UPDATE_INTERVAL_IN_MILLISECONDS later at runtime does not update this value.
     */
    public static long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    // request code to request a permission.
    public static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    public static final String CHANNEL_ID = "channel_01";
    /**
     * Tag is the simple name of MapsActivityAdmin, not of this class, so log lines from here
     * appear under that activity's name.
     */
    public static final String TAG = MapsActivityAdmin.class.getSimpleName();

   // Stores whether location updates have been requested

    public static void setRequestingLocationUpdates(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_LOCATION_UPDATES_REQUESTED, value)
                .apply();
    }

    // Returns the "location updates requested" boolean
    public static boolean getRequestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_LOCATION_UPDATES_REQUESTED, false);
    }

    /**
     * Posts a notification in the notification bar with the given details.
     * If the user clicks the notification, control goes to the MapsActivityAdmin.
     */
    public static void sendNotification(Context context, String notificationDetails) {
        // Create an explicit content Intent that starts MapsActivityAdmin.
        Intent notificationIntent = new Intent(context, MapsActivityAdmin.class);

        // Construct a task stack.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        // Add the parents of MapsActivityAdmin to the task stack.
        stackBuilder.addParentStack(MapsActivityAdmin.class);

        // Push the content Intent onto the stack.
        stackBuilder.addNextIntent(notificationIntent);

        // The extra is set after addNextIntent, so this only reaches the pending intent if the
        // stack holds this same Intent object rather than a copy.
        notificationIntent.putExtra("from_notification", true);

        // Get a PendingIntent containing the entire back stack.
        PendingIntent notificationPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        // This constructor takes no channel id; on Android O and above the channel is set further
        // down with setChannelId.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        // Define the notification settings.
        builder.setSmallIcon(R.drawable.c_alert)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.c_alert))
                .setColor(Color.RED)
                .setContentTitle("Location update")
                .setContentText(notificationDetails)
                .setContentIntent(notificationPendingIntent);

        // Dismiss notification once the user touches it.
        builder.setAutoCancel(true);

        // Get an instance of the Notification manager
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id again is allowed, so this runs on every
            // notification without error.
            CharSequence name = context.getString(R.string.app_name);
            // Create the channel for the notification
            NotificationChannel mChannel =
                    new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);

            // Set the Notification Channel for the Notification Manager.
            mNotificationManager.createNotificationChannel(mChannel);

            // Channel ID for Oreo
            builder.setChannelId(CHANNEL_ID); // Channel ID
        }

        // Issue the notification
        mNotificationManager.notify(0, builder.build());
    }

    /**
     * Returns the title for reporting about a list of {@link Location} objects.
     *
     * @param context The {@link Context}.
     */
    public static String getLocationResultTitle(Context context, List<Location> locations) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument, e.g. 3 locations gives the "many" form filled with 3.
        String numLocationsReported = context.getResources().getQuantityString(
                R.plurals.num_locations_reported, locations.size(), locations.size());
        return numLocationsReported + ": " + DateFormat.getDateTimeInstance().format(new Date());
    }


    /**
     * Returns the text for reporting about a list of Location objects.
     *
     * @param context   The {@link Context}.
     * @param locations A list of {@link Location}s.
     */
    public static String getLocationResultText(Context context, List<Location> locations) {
        // An empty list yields the unknown-location string instead of an empty text.
        if (locations.isEmpty()) {
            return context.getString(R.string.unknown_location);
        }
        // Each location becomes one "(lat, lng)" line ending in a newline, so the result always
        // ends with "\n".
        StringBuilder sb = new StringBuilder();
        for (Location location : locations) {
            sb.append("(");
            sb.append(location.getLatitude());
            sb.append(", ");
            sb.append(location.getLongitude());
            sb.append(")");
            sb.append("\n");
        }
        return sb.toString();
    }


     //Stores the location updates in permanent memory using shared preferences.
    public static void setLocationUpdatesResult(Context context, List<Location> locations) {

        // The summary is stored even for an empty list, as the title line plus the
        // unknown-location text.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_LOCATION_UPDATES_RESULT, getLocationResultTitle(context, locations)
                        + "\n" + getLocationResultText(context, locations))
                .apply();
        // Only the first location is kept as the JSON point, and only when present and non-null;
        // otherwise the earlier stored point remains unchanged.
        if (locations.size() > 0 && (locations.get(0)) != null) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString(KEY_LOCATION, new Gson().toJson(new LatLng(locations.get(0).getLatitude(), locations.get(0).getLongitude())))
                    .apply();
        }

    }


  // retrieves the last stored location (as JSON) from shared preferences.
    public static String getLocationResult(Context context) {
        // Returns the empty string when no location has been stored yet, so callers must check for
        // it before parsing the JSON.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_LOCATION, "");
    }


  //Fetches the location updates result from the shared preferences.
    public static String getLocationUpdatesResult(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_LOCATION_UPDATES_RESULT, "");
    }

   //reverse-geocodes the coordinates into an address string.
    public static String getAddressFromGoogle(Context mContext,double latitude, double longitude) {
        // Stays empty when the geocoder finds nothing or throws, so callers get "" rather than
        // null on failure.
        String currentAddress = "";
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {

            List<Address> listAddresses = geocoder.getFromLocation(latitude,
                    longitude, 1);

            // An empty result list passes the null check and makes get(0) throw; the catch below
            // then returns the empty address.
            if (null != listAddresses && listAddresses.get(0) != null && listAddresses.get(0).getAddressLine(0) != null) {

                // The loop runs to index <= max, so the line at getMaxAddressLineIndex() itself is
                // appended; with max 2, lines 0, 1 and 2 are joined.
                if (listAddresses.get(0).getMaxAddressLineIndex() > 0) {
                    StringBuilder strBuilder = new StringBuilder();
                    for (int i = 0; i <= listAddresses.get(0).getMaxAddressLineIndex(); i++) {
                        if (listAddresses.get(0).getAddressLine(i) != null) {
                            strBuilder.append(listAddresses.get(0)
                                    .getAddressLine(i)
                                    + ",");
                        }
                    }
                    String fullAddress = strBuilder.toString();
                    currentAddress = Util.removeCommas(fullAddress);
                } else {
                    // With max index 0 there is only a single line, used directly without comma
                    // handling.
                    currentAddress = listAddresses.get(0)
                            .getAddressLine(0);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentAddress;
    }

    // great-circle distance in km between two points
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

}
