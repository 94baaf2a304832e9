// Replaces the missing com.pellaro.dclist.OutstandingReportResponse (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Read-only reply with a status, a message and an OutstandingReport list. Nothing here assigns
 * them, so getData may return null and must be checked before iterating.
 */
public class OutstandingReportResponse {

    private String status, message;
    private ArrayList<OutstandingReport> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<OutstandingReport> getData() {
        return data;
    }
}
