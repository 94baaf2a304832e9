// Replaces the missing com.pellaro.dclist.MultiImage (not in the first commit); written from its callers.
package com.pellaro.dclist;

/**
 * Image URL plus a selected flag, both set by the constructor. setUrl can replace the URL later,
 * but the flag has no setter and keeps its constructed value.
 */
public class MultiImage {

    private String url;
    private boolean selected;

    public MultiImage(String url, boolean selected) {
        this.url = url;
        this.selected = selected;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }
}
