// Replaces the missing com.pellaro.dclist.PaymentProductResponse (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Read-only reply with a status, a message and a PaymentProduct list. Nothing here assigns them,
 * so getData may return null and must be checked before iterating.
 */
public class PaymentProductResponse {

    private String status, message;
    private ArrayList<PaymentProduct> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PaymentProduct> getData() {
        return data;
    }
}
