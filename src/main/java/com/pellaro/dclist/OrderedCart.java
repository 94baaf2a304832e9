// Replaces the missing com.pellaro.dclist.OrderedCart (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Pairs a list of Cart with a tax-type string. The list is kept by reference, not copied, so later
 * edits to the caller's list show through. The no-argument constructor leaves both fields null.
 */
public class OrderedCart {

    private ArrayList<Cart> carts;
    private String taxType;

    public OrderedCart() {
    }

    public OrderedCart(ArrayList<Cart> carts, String taxType) {
        this.carts = carts;
        this.taxType = taxType;
    }

    public ArrayList<Cart> getCarts() {
        return carts;
    }

    public String getTaxType() {
        return taxType;
    }
}
