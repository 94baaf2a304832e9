/*
 * Turns each connectivity broadcast into a connected or not flag and passes it to a single static
 * listener, which a caller installs beforehand.
 */
package com.pellaro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Replaces the missing ConnectivityReceiver (written from its caller): tells the listener set
 * through UILApplication.setConnectivityListener whether the device is connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static and shared: one listener for the process, replaced by whoever sets it last.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as disconnected.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        boolean isConnected = network != null && network.isConnected();
        // Without a listener the change is dropped.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
