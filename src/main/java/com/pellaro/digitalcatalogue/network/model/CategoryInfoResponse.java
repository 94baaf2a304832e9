// Missing from the first commit; written from its callers (ProductViewPagerFragment): data is the category's attribute object.
package com.pellaro.digitalcatalogue.network.model;

import com.google.gson.JsonObject;

public class CategoryInfoResponse {
    private String status;
    /**
     * Kept as a raw JsonObject, so attributes are read by key with no typed model. An absent data
     * key leaves it null.
     */
    private JsonObject data;

    public String getStatus() {
        return status;
    }

    public JsonObject getData() {
        return data;
    }
}
