// Replaces the missing FilterList: one value of a filter group shown by FilterListAdapter, and whether it is checked.
package com.pellaro.digitalcatalogue.filter;

public class FilterList {
    private String name;
    /**
     * Changed through setSelected; FilterFragment.getSelectedFilters reads it to decide which
     * values are saved.
     */
    private boolean selected;

    /**
     * name is the raw value of the group, shown as is and turned into FilterType JSON when
     * selected.
     */
    public FilterList(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
