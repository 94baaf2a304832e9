// Replaces the missing com.pellaro.dclist.ConfigResponse (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only status and message pair; no code here assigns either field, so both stay null unless
 * filled from outside.
 */
public class ConfigResponse {

    private String status, message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
