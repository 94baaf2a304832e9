// Replaces the missing com.pellaro.dclist.Department (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Read-only department name and image URL, both text; no code here assigns them, so both default
 * to null.
 */
public class Department {

    private String name, imageURL;

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }
}
