// Missing from the first commit; written from its callers (CreateCustomPaymentActivity, OrderDetailsDialog).
package com.pellaro.listner;

/**
 * Returns a single string result to the caller once an action finishes.
 */
public interface ActionResult {
    void onResult(String result);
}
