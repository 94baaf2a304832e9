// Replaces the missing com.pellaro.dclist.FilterObjectPrice (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only wrapper around a single text value; nothing here assigns it, so it defaults to null.
 */
public class FilterObjectPrice {

    private String value;

    public String getValue() {
        return value;
    }
}
