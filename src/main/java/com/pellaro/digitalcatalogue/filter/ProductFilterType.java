// Replaces the missing ProductFilterType: one value of a product filter tab (value, request key, type)
// and whether its tab is selected.
package com.pellaro.digitalcatalogue.filter;

public class ProductFilterType {
    /**
     * Fixed at construction; only the selection can change afterwards, so one instance stands for
     * one value for its whole life.
     */
    private final String name, title, type;
    /**
     * Starts at the value given to the constructor; nothing in this class keeps it in step with
     * other instances, so exclusive selection is up to the caller.
     */
    private boolean selected;

    public ProductFilterType(String name, String title, String type, boolean selected) {
        this.name = name;
        this.title = title;
        this.type = type;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
