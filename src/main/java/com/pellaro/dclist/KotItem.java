// Replaces the missing com.pellaro.dclist.KotItem (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only entry with a quoteUID, a parcel value kept as text, and a fractional total quantity.
 * No code here assigns them.
 */
public class KotItem {

    private String quoteUID, parcel;
    private double totalQty;

    public String getQuoteUID() {
        return quoteUID;
    }

    public String getParcel() {
        return parcel;
    }

    public double getTotalQty() {
        return totalQty;
    }
}
