// Replaces the missing com.pellaro.dclist.FilterResponse (not in the first commit); written from its callers.
package com.pellaro.dclist;

import com.google.gson.JsonObject;

/**
 * Read-only reply carrying a status, a message and filter data held as a Gson JsonObject, so
 * callers walk the filter structure themselves. No code here assigns the fields.
 */
public class FilterResponse {

    private String status, message;
    private JsonObject filterData;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public JsonObject getFilterData() {
        return filterData;
    }
}
