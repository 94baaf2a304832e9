// Replaces the missing com.pellaro.dclist.CartResponse (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * No setters exist, so fields are filled only by reflection. The getters return the stored lists
 * themselves, and any list absent from the source stays null.
 */
public class CartResponse {

    private String status;
    private ArrayList<CartProduct> data;
    private ArrayList<Cartdata> cartdata;

    public String getStatus() {
        return status;
    }

    public ArrayList<CartProduct> getData() {
        return data;
    }

    public ArrayList<Cartdata> getCartdata() {
        return cartdata;
    }
}
