// Replaces the missing com.pellaro.dclist.CustomOrderData (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Named quantity entry. The constructor fixes the name for good, while setQuantity can change the
 * quantity later. The quantity is a double, so fractional amounts such as 2.5 fit.
 */
public class CustomOrderData {

    private String name;
    private double quantity;

    public CustomOrderData(String name, double quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
