// Stand-in for the Bluetooth receipt printer (the device); missing from the first commit, written from its callers
// (InputQueryCart stops it, DeviceListActivity starts it): holds the serial connection to the chosen printer.
package com.pellaro.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;

import com.pellaro.digitalcatalogue.UILApplication;

import java.io.IOException;

/**
 * Started service that connects the app's Bluetooth socket off the main thread and closes it when
 * destroyed; binding is not supported.
 */
public class BlueToothConnectionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // connect() blocks until the link is made or fails, so it runs on its own thread.
        new Thread(() -> {
            UILApplication.getBluetoothAdapter();
            BluetoothSocket socket = UILApplication.getBluetoothSocket();
            try {
                if (socket != null && !socket.isConnected()) socket.connect();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed connect stops the service, which leads to onDestroy closing and
                // resetting the socket.
                stopSelf();
            }
        }).start();
        // If the system kills the service it is not restarted; a new start command is needed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (UILApplication.mBluetoothSocket != null) {
            try {
                UILApplication.mBluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // reConnectSocket runs even when there was no socket to close.
        UILApplication.reConnectSocket();
        super.onDestroy();
    }
}
