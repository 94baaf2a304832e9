// Replaces the missing com.pellaro.dclist.LandingParent (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Tree node with a title and a category id whose children are LandingParent too, so nesting can go
 * to any depth. Nothing here assigns the child list, so getChildList may return null and needs
 * checking before use.
 */
public class LandingParent {
    private String title;
    private int categoryId;
    private ArrayList<LandingParent> childList;

    public String getTitle() {
        return title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public ArrayList<LandingParent> getChildList() {
        return childList;
    }
}
