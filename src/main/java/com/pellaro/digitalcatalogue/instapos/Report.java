// Replaces the missing com.pellaro.digitalcatalogue.instapos.Report (not in the first commit); written from its
// caller OrderListRecyclerViewAdapter: one order row of the InstaPos order list.
package com.pellaro.digitalcatalogue.instapos;

/**
 * Holds one order row as read from a JSON answer. It has no setters or constructor, so only a
 * reflection-based mapper fills its fields. Absent keys leave orderId at 0 and the strings at
 * null.
 */
public class Report {
    private int orderId;
    private String orderDate;
    /**
     * Quantity, price and payment mode stay as the text that was sent, so callers format or parse
     * them themselves.
     */
    private String orderQuantity;
    private String orderPrice;
    private String orderPaymentMode;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderQuantity() {
        return orderQuantity;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderPaymentMode() {
        return orderPaymentMode;
    }
}
