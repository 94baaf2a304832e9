// Replaces the missing com.pellaro.dclist.Blog (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * No setter or constructor fills these fields, so they stay null unless set by reflection.
 */
public class Blog {

    private String blogName, blogUrl;

    public String getBlogName() {
        return blogName;
    }

    public String getBlogUrl() {
        return blogUrl;
    }
}
