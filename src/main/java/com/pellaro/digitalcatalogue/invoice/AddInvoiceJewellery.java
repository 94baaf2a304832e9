// Replaces the missing AddInvoiceJewellery; written from its caller (ScannerActivity): the order form
// of the jewellery application type, which takes the scanned products.
package com.pellaro.digitalcatalogue.invoice;

import android.app.Activity;
import android.os.Bundle;

public class AddInvoiceJewellery extends AddInvoice {
    /**
     * Public static handle to the most recently created instance, set in onCreate. It keeps
     * pointing at that activity until another instance or other code replaces it.
     */
    public static AddInvoiceJewellery mAddInvoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so code that reaches the form through mAddInvoice finds
        // the base setup already done.
        mAddInvoice = this;
    }

    // Called with the scanner as the activity, so the products come from the camera.
    public void addBarCodeProducts(Activity activity, boolean dialog) {
        // Forwards to the inherited three-argument overload with true as the last argument,
        // passing activity and dialog through unchanged.
        addBarCodeProducts(activity, dialog, true);
    }
}
