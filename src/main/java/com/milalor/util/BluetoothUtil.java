// Stand-in for the Bluetooth receipt printer (the device); missing from the first commit, written from its caller
// (AddInvoice): finds the paired built-in printer ("InnerPrinter"), opens a serial socket to it and sends text.
package com.milalor.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.pellaro.digitalcatalogue.UILApplication;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class BluetoothUtil {
    /**
     * Compared with equals against each paired device's name, so the match is exact and
     * case-sensitive.
     */
    private static final String INNER_PRINTER = "InnerPrinter";

    // null when the device has no Bluetooth or it is switched off
    public static BluetoothAdapter getBTAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A disabled adapter is also reported as null, so getDevice then returns null at once
        // without touching Bluetooth.
        return adapter != null && adapter.isEnabled() ? adapter : null;
    }

    public static BluetoothDevice getDevice(BluetoothAdapter adapter) {
        if (adapter == null) return null;
        // Only devices already paired are searched, with no discovery, and the first one named
        // INNER_PRINTER wins.
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (INNER_PRINTER.equals(device.getName())) return device;
        }
        return null;
    }

    public static BluetoothSocket getSocket(BluetoothDevice device) throws IOException {
        // Uses the app-wide UUID from UILApplication; connect blocks until linked or throws
        // IOException, and the caller owns the returned socket and must close it.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UILApplication.applicationUUID);
        socket.connect();
        return socket;
    }

    /**
     * Sends the text as UTF-8 bytes and flushes, but leaves the stream open so further sends can
     * reuse the same socket.
     */
    public static void sendData(String data, BluetoothSocket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(data.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
