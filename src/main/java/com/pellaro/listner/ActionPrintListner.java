// Missing from the first commit; written from its callers (InputQueryCart).
package com.pellaro.listner;

/**
 * Callbacks for a print flow: print, cancel, printer connection, and done with a mobile number.
 */
public interface ActionPrintListner {
    void onPrint();

    void onCancel(boolean flag);

    void onConnectPrinter(boolean submit);

    void onDone(String mobile);
}
