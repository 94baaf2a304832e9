// Replaces the missing OrderListAdmin (not in the first commit), written from BranchOrDeliveryBoySelectionDialog:
// only the admin order list's shared state that the dialog filters after assigning an order.
package com.pellaro.digitalcatalogue.activity;

import android.widget.EditText;

import com.pellaro.dclist.QuoteRequest;

import java.util.ArrayList;

public class OrderListAdmin {
    public static ArrayList<QuoteRequest> QR_Result = new ArrayList<>(), Orig_QR_Result = new ArrayList<>();
    public static EditText search;
}
