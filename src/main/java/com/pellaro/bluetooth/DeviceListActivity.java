// Stand-in for the Bluetooth receipt printer (the device); missing from the first commit, written from its caller
// (InputQueryCart): lists the paired Bluetooth devices (empty when none), stores the one tapped as the printer
// ("buletoothaddress", read by UILApplication) and starts BlueToothConnectionService for it.
package com.pellaro.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.milalor.util.PreferenceManager;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.pinkoimpex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its layout in code: a title over the paired-device list with an empty-text view; tapping
 * a device saves its address, resets the printer link, starts the connection service and returns
 * the address.
 */
public class DeviceListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Canceled is the default, so leaving without a tap reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        // 16 dp in pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Select a printer");
        title.setTextSize(20);
        title.setPadding(pad, pad, pad, pad);
        FrameLayout frame = new FrameLayout(this);
        ListView list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText(R.string.no_device_paired);
        empty.setPadding(pad, pad, pad, pad);
        frame.addView(list);
        frame.addView(empty);
        // The list shows the no-device text in its place while the adapter holds no items.
        list.setEmptyView(empty);
        root.addView(title);
        root.addView(frame);
        setContentView(root);

        final List<BluetoothDevice> devices = new ArrayList<>();
        List<String> names = new ArrayList<>();
        BluetoothAdapter adapter = UILApplication.getBluetoothAdapter();
        // Without an adapter the list stays empty and only the empty view shows.
        if (adapter != null) devices.addAll(adapter.getBondedDevices());
        // Each row reads name, newline, address; names and devices share positions, which the
        // click handler relies on.
        for (BluetoothDevice device : devices) names.add(device.getName() + "\n" + device.getAddress());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String address = devices.get(position).getAddress();
            // The preference is written before the socket is reset and the service started, so
            // those steps follow it.
            PreferenceManager.setPreference(this, "buletoothaddress", address);
            UILApplication.reConnectSocket();
            UILApplication.getBluetoothAdapter();
            startService(new Intent(this, BlueToothConnectionService.class));
            // The caller gets the chosen address under "device_address" with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("device_address", address));
            finish();
        });
    }
}
