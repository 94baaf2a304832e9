// Replaces the missing com.pellaro.dclist.Cartdata (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only pair of a product id and a fractional quantity; no code here assigns either field, so
 * both stay 0 unless filled from outside.
 */
public class Cartdata {

    private int productId;
    private double quantity;

    public int getProductId() {
        return productId;
    }

    public double getQuantity() {
        return quantity;
    }
}
