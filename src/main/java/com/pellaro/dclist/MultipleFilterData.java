// Replaces the missing com.pellaro.dclist.MultipleFilterData (not in the first commit); written from its callers.
package com.pellaro.dclist;

import java.util.ArrayList;

/**
 * Mutable pair of a filter title and a list of Product. The getter and setter pass the list by
 * reference, so changes made through the list are seen by every holder of that same list.
 */
public class MultipleFilterData {

    private String filter_title;
    private ArrayList<Product> filterProducts;

    public String getFilter_title() {
        return filter_title;
    }

    public void setFilter_title(String filter_title) {
        this.filter_title = filter_title;
    }

    public ArrayList<Product> getFilterProducts() {
        return filterProducts;
    }

    public void setFilterProducts(ArrayList<Product> filterProducts) {
        this.filterProducts = filterProducts;
    }
}
