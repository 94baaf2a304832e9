// Replaces the missing com.pellaro.dclist.ParentModel (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Read-only title plus a ChildModel list; nothing here assigns them, so getChildList may return
 * null.
 */
public class ParentModel {

    private String title;
    private ArrayList<ChildModel> childList;

    public String getTitle() {
        return title;
    }

    public ArrayList<ChildModel> getChildList() {
        return childList;
    }
}
