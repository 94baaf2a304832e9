// Missing from the first commit; written from its callers (AddProductDialog, ExpoItemHome, SubcategoryRepository): data is the category array.
package com.pellaro.digitalcatalogue.network.model;

import com.google.gson.JsonArray;

public class CategoryResponse {
    private String status;
    private String message;
    /**
     * A raw JsonArray, so the caller reads each category as a JsonElement. status and message are
     * free text and null when absent.
     */
    private JsonArray data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonArray getData() {
        return data;
    }
}
