// Replaces the missing com.pellaro.dclist.FirebaseKeys (not in the first commit); written from its callers: screen
// names reported to Firebase Analytics.
package com.pellaro.dclist;

/**
 * Four fixed screen-name strings. Editing one changes the name that gets recorded from then on, so
 * entries under the old and new names would not line up. The private constructor prevents
 * instances.
 */
public final class FirebaseKeys {

    public static final String CART_LIST = "Cart List";
    public static final String ORDER_DETAILS = "Order Details";
    public static final String ORDER_FORM = "Order Form";
    public static final String PRODUCTS_GRID = "Products Grid";

    private FirebaseKeys() {
    }
}
