// Replaces the missing com.pellaro.dclist.OpeningBalanceResult (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Mutable record of a name, a user id, an integer quantity, a price and a status. Quantity can be
 * set but has no getter, so this class cannot read it back. The setters store any value without
 * checks.
 */
public class OpeningBalanceResult {

    private int quantity;
    private double price;
    private String name;
    private int userId;
    private String status;

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
