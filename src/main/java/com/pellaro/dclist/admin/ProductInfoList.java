// Replaces the missing com.pellaro.dclist.admin.ProductInfoList (not in the first commit); written from its callers.
package com.pellaro.dclist.admin;

public class ProductInfoList {

    /**
     * Held as a String here, whereas QuoteDetails.getPrice1 returns a double.
     */
    private String price1;

    public String getPrice1() {
        return price1;
    }
}
