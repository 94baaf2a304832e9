// Stand-in for the Bluetooth receipt printer (the device); missing from the first commit, written from its caller
// (InputQueryCart): the print dialog. Print sends AppProperty's header, text and footer to the chosen printer;
// the other buttons report to the ActionPrintListner.
package com.pellaro.bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.AsyncTask;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.milalor.util.BluetoothUtil;
import com.pellaro.dclist.AppProperty;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.listner.ActionPrintListner;

import java.io.IOException;

/**
 * Print dialog built in code: a mobile-number field above four equal-width buttons; each button
 * calls the listener, and Print also sends the receipt text to the printer socket.
 */
public class StickerOne extends Dialog {

    public StickerOne(Context context, final ActionPrintListner listener) {
        super(context);
        setTitle("Print");
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        final EditText mobile = new EditText(context);
        mobile.setHint("Mobile number");
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(mobile);
        LinearLayout buttons = new LinearLayout(context);
        String[] labels = {"Connect Printer", "Print", "Cancel", "Done"};
        for (int i = 0; i < labels.length; i++) {
            // Copied into a final so each click lambda keeps its own button index.
            final int which = i;
            Button button = new Button(context);
            button.setText(labels[i]);
            button.setOnClickListener(v -> {
                // Indexes 0 to 3 follow labels: Connect Printer, Print, Cancel, Done.
                if (which == 0) listener.onConnectPrinter(true);
                else if (which == 1) {
                    // onPrint runs first and print() reads AppProperty's texts afterwards, so
                    // changes the listener makes to them at once are printed.
                    listener.onPrint();
                    print();
                } else if (which == 2) listener.onCancel(true);
                else listener.onDone(mobile.getText().toString().trim());
            });
            // Width 0 with weight 1 gives each button an equal share of the row.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        setContentView(root);
    }

    private void print() {
        // The text is built on the main thread before the background step; three trailing newlines
        // add blank lines after the footer.
        final String text = AppProperty.printTextHeader + AppProperty.printText + AppProperty.printTextFooter + "\n\n\n";
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                UILApplication.getBluetoothAdapter();
                BluetoothSocket socket = UILApplication.getBluetoothSocket();
                // A null socket ends the job with a message instead of printing.
                if (socket == null) return "Connect a printer first";
                try {
                    // Connecting here lets Print work when the service has not connected yet;
                    // connect blocks, which is why this runs in the background.
                    if (!socket.isConnected()) socket.connect();
                    BluetoothUtil.sendData(text, socket);
                    return null;
                } catch (IOException e) {
                    e.printStackTrace();
                    // After a failed connect or send, reConnectSocket is called before the error
                    // is reported.
                    UILApplication.reConnectSocket();
                    return "Printer not reachable";
                }
            }

            @Override
            protected void onPostExecute(String error) {
                // null from the background step means success; any other string is the error
                // shown.
                Toast.makeText(getContext(), error == null ? "Printed" : error, Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
