// Replaces the missing com.pellaro.dclist.HomeCategoryFilter (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Name plus a selection flag. The constructor fixes the name, while the flag starts false and
 * changes only through setSelected; this class has no getter for the flag.
 */
public class HomeCategoryFilter {

    private String name;
    private boolean selected;

    // count and imageRes (callers pass 0 and a drawable) are not kept: nothing reads them.
    public HomeCategoryFilter(String name, int count, int imageRes) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
