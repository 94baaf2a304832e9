// Replaces the missing com.pellaro.dclist.admin.ReportType (not in the first commit); written from its callers.
package com.pellaro.dclist.admin;

public class ReportType {

    /**
     * Both fields have getters only; with no assignment here, type stays null and resourceImage
     * stays 0.
     */
    private String type;
    private int resourceImage;

    public String getType() {
        return type;
    }

    public int getResourceImage() {
        return resourceImage;
    }
}
