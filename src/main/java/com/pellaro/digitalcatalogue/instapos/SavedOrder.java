// Missing from the first commit; written from its callers (SavedOrderActivity, SaveOrderAdapter): a saved cart.
package com.pellaro.digitalcatalogue.instapos;

import java.util.ArrayList;

/**
 * Only getters exist, so values come only from parsing JSON text. An absent key leaves the list
 * null and the totals and date at 0.
 */
public class SavedOrder {
    private ArrayList<SaveOrderData> saveOrderDatas;
    private double totalAmount;
    /**
     * totalQty is a double, so fractional quantities such as 1.5 survive the round trip.
     */
    private double totalQty;
    private long orderDate;

    public ArrayList<SaveOrderData> getSaveOrderDatas() {
        return saveOrderDatas;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalQty() {
        return totalQty;
    }

    public long getOrderDate() {
        return orderDate;
    }
}
