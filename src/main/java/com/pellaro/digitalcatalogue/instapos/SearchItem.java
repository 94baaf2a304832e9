// Replaces the missing com.pellaro.digitalcatalogue.instapos.SearchItem (not in the first commit); written from
// its caller SearchProductAdapter: one product suggestion (name, price, id = index into Constants.all_productsnew).
package com.pellaro.digitalcatalogue.instapos;

/**
 * All three values are strings as received. The price is shown or parsed by callers, productId
 * needs Integer.parseInt before any numeric use, and absent keys read as null.
 */
public class SearchItem {
    private String name;
    private String productPrice;
    private String productId;

    public String getName() {
        return name;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductId() {
        return productId;
    }
}
