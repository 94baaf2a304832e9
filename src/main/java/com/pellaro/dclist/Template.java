// Replaces the missing com.pellaro.dclist.Template (not in the first commit); written from its callers.
package com.pellaro.dclist;

public class Template {

    /**
     * status is a String, not a boolean; all four fields have getters only and are never assigned
     * in this class.
     */
    private String name, keywords, imageUrl, status;

    public String getName() {
        return name;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }
}
